// Stand-in for the Heytap (OPPO) push SDK's statistics logger (not served): records nothing.
package unnamed;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public class AdLogger {
    public static void logEvent(Context context, String event, DataMessage message) {
    }
}
