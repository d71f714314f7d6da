/*
 * Talks to a single notification endpoint through the shared singleton INSTANCE. One call fetches
 * the current notifications. Three calls report that a notification was delivered, had its detail
 * opened, or had its link clicked. Each request is a string map holding an action code under "a"
 * and the auth token read from AccessTokenStore, plus the notification id under "ntfid" for
 * reports. HttpUtil sends the map and Gson maps the reply onto NotifyResult. A call succeeds only
 * when the reply parses and its status is 0. Errors are logged and turned into null or false
 * rather than thrown.
 */
package com.calvomex.lorlalia.biz;

import android.util.Log;

import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.models.NotificationBean;
import com.calvomex.lorlalia.util.HttpUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationBiz {
    /**
     * Shared by all four requests; the server picks the operation from the "a" parameter, not from
     * the path.
     */
    private static String notifyUrl = "https://www.fuel-log.example/api/ntf.php";
    public static final NotificationBiz INSTANCE = new NotificationBiz();
    /**
     * Reads INSTANCE, so INSTANCE must be declared above; static fields initialise in textual
     * order, and the reverse order would throw a NullPointerException during class initialisation.
     */
    private static final String TAG = INSTANCE.getClass().getSimpleName();

    /**
     * Private, so the class is reached only through INSTANCE.
     */
    private NotificationBiz() {}

    /**
     * 获取（服务器端推送过来的）通知消息
     *
     * @return 返回当前存在的通知消息
     */
    @Nullable
    public final List<NotificationBean> fetchNotifications() {
        // Stays null unless the server answers with status 0, which lets callers tell a failed
        // fetch (null) from a successful one with no messages (empty list).
        ArrayList<NotificationBean> notificationBeenList = null;

        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("a", "q");

        AccessTokenStore authStore = AccessTokenStore.getInstance(MyApp.getInstance());
        requestParam.put("auth_token", authStore.getAuthToken());

        try {
            String resultStr = HttpUtil.request(notifyUrl, requestParam);
            NotifyResult result = new Gson().fromJson(resultStr, NotifyResult.class);
            // A null parse or any non-zero status, including the default -1 when the reply has no
            // status field, leaves the list null.
            if (result != null && result.getStatus() == 0) {
                notificationBeenList = result.getNotifications() != null
                        ? result.getNotifications()
                        : new ArrayList<NotificationBean>();
            }
        } catch (Exception e) {
            // Network, token and JSON errors all land here; execution then falls through and the
            // method returns null.
            e.printStackTrace();
            Log.d(TAG, "Failed to get notification list. error message:" + e.getMessage());
        }

        // 按时间从新到旧的顺序排序
        if (notificationBeenList != null) {
            // Sorting a copy leaves the list held by the parsed NotifyResult unchanged.
            List<NotificationBean> sortedList = new ArrayList<>(notificationBeenList);
            // Newest first: issued times 100, 300, 200 come out as 300, 200, 100.
            Collections.sort(sortedList, new IssuedTimeComparator<NotificationBean>());
            return sortedList;
        }
        return null;
    }

    /**
     * 提交通知已送达标记
     *
     * @param notification 通知消息对象
     * @return 操作是否成功
     */
    public final boolean reportDelivered(@NotNull NotificationBean notification) {
        // Becomes true only on a status-0 reply; any exception leaves it false.
        boolean result = false;

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("a", "delivered");
        // Sent as a decimal string because every request parameter is a string.
        parmas.put("ntfid", String.valueOf(notification.getId()));

        AccessTokenStore authStore = AccessTokenStore.getInstance(MyApp.getInstance());
        parmas.put("auth_token", authStore.getAuthToken());

        try {
            String resultStr = HttpUtil.request(notifyUrl, parmas);

            // Only the status is read from this reply; a notifications field, if present, is
            // ignored.
            NotifyResult result2 = new Gson().fromJson(resultStr, NotifyResult.class);
            if (result2 != null && result2.getStatus() == 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to upload notification delivery event. error message:" + e.getMessage());
        }

        return result;
    }

    /**
     * 提交通知消息已打开标记
     *
     * @param notification 通知消息对象
     * @return 操作是否成功
     */
    public final boolean reportDetailClicked(@NotNull NotificationBean notification) {
        boolean result = false;

        HashMap<String, String> parmas = new HashMap<>();
        // This action code is the only difference from reportDelivered; the server tells the
        // events apart by it.
        parmas.put("a", "detailclicked");
        parmas.put("ntfid", String.valueOf(notification.getId()));

        AccessTokenStore authStore = AccessTokenStore.getInstance(MyApp.getInstance());
        parmas.put("auth_token", authStore.getAuthToken());

        try {
            String resultStr = HttpUtil.request(notifyUrl, parmas);

            NotifyResult result2 = new Gson().fromJson(resultStr, NotifyResult.class);
            if (result2 != null && result2.getStatus() == 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to upload notification open event. error message:" + e.getMessage());
        }

        return result;
    }

    /**
     * 提交点击链接事件
     *
     * @param notification 通知消息对象
     * @return 操作是否成功
     */
    public final boolean reportMsgClicked(@NotNull NotificationBean notification) {
        boolean result = false;

        HashMap<String, String> parmas = new HashMap<>();
        // Action code for a click on the message link, as opposed to "detailclicked" for opening
        // the detail.
        parmas.put("a", "msgclicked");
        parmas.put("ntfid", String.valueOf(notification.getId()));

        AccessTokenStore authStore = AccessTokenStore.getInstance(MyApp.getInstance());
        parmas.put("auth_token", authStore.getAuthToken());

        try {
            String resultStr = HttpUtil.request(notifyUrl, parmas);

            NotifyResult result2 = new Gson().fromJson(resultStr, NotifyResult.class);
            if (result2 != null && result2.getStatus() == 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to upload normal notification click event. error message:" + e.getMessage());
        }

        return result;
    }

    /**
     * Generic only in its signature: each element is cast to NotificationBean, so sorting any
     * other type throws ClassCastException. Comparing rhs to lhs reverses the natural order, which
     * puts the newest issued time first.
     */
    private static final class IssuedTimeComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T lhs, T rhs) {
            return Long.valueOf(((NotificationBean) rhs).getIssued_time())
                    .compareTo(Long.valueOf(((NotificationBean) lhs).getIssued_time()));
        }
    }

    // 临时数据存放类，仅仅是为了方便Gson解析
    public static final class NotifyResult {
        @Nullable
        private ArrayList<NotificationBean> notifications;
        /**
         * Gson builds this class through its no-argument constructor, so the -1 stays when the
         * reply has no status field, and callers then treat the reply as a failure.
         */
        private int status = -1;

        @Nullable
        public final ArrayList<NotificationBean> getNotifications() {
            return notifications;
        }

        public final int getStatus() {
            return status;
        }

        public final void setNotifications(@Nullable ArrayList<NotificationBean> notifications) {
            this.notifications = notifications;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }
}
