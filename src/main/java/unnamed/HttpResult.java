package unnamed;

/**
 * One HTTP exchange as the backup upload records it: the status code and body, or -1 with the
 * exception's class name and message when the request failed.
 */
public final class HttpResult {
    public final int code;
    public final String body;
    public final String errorName;
    public final String errorMessage;

    public HttpResult(int code, String body, String errorName, String errorMessage) {
        this.code = code;
        this.body = body;
        this.errorName = errorName;
        this.errorMessage = errorMessage;
    }
}
