/*
 * Upload-result callback: on completion it measures the time elapsed since startTime and passes
 * the data list, success flag, duration, a label and the message on.
 */
package unnamed;

import java.util.List;

public final class ReportCallback implements com.tencent.bugly.proguard.ah {

    public Object data;
    public boolean realtime;
    public long startTime;

    @Override
    public void a(boolean success, String message) {
        long duration = System.currentTimeMillis() - startTime;
        List data = (List) this.data;

        // realtime picks the "realtime" label, otherwise "cache".
        String type = realtime ? "realtime" : "cache";
        com.tencent.bugly.proguard.as.a(data, success, duration, type, message);
        com.tencent.bugly.proguard.as.a(success, data);
    }

    public boolean matchesSession(long sessionId) {
          return this.data != LifecycleState.DESTROYED &&
                startTime == sessionId;
    }

}
