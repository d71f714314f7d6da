// Stand-in for the Heytap (OPPO) push SDK's push service singleton (not served; the code names it
// PushRegistry): its message parsers, its callback processors, and whether the phone has the
// Heytap push service.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PushRegistry {
    public static final PushRegistry instance = new PushRegistry();

    /** The SDK's two parsers: kind 0 builds command messages, kind 1 data messages. */
    public final ArrayList<ParserEntry> messageParsers = new ArrayList<>();
    /** The SDK's two processors: mode 0 handles command messages, mode 1 data messages. */
    public final ArrayList<CallbackEntry> callbacks = new ArrayList<>();

    private PushRegistry() {
        messageParsers.add(new ParserEntry(0));
        messageParsers.add(new ParserEntry(1));
        callbacks.add(new CallbackEntry(0));
        callbacks.add(new CallbackEntry(1));
    }

    /** Push works only where the Heytap (or older ColorOS) push service is installed. */
    public boolean isPushAvailable(Context context) {
        for (String name : new String[]{"com.heytap.mcs", "com.coloros.mcs"}) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
