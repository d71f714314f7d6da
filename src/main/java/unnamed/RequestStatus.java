/*
 * Request outcomes, each carrying a fixed Chinese message; NONE is the success case.
 */
package unnamed;

/**
 * 描述:请求结果状态
 */

public enum RequestStatus{
    NONE("成功"), NO_NETWORK("网络未连接"), NETWORK_ERROR("网络请求失败"), SERVER_REJECT("服务器返回失败"), EMPTY_DATA("本地数据为空"), PARSE_ERROR("响应解析失败"), UNKNOWN("未知错误");

    public final String message;

    RequestStatus(String msg) {
        this.message = msg;
    }
}
