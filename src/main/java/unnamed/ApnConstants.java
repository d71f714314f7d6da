/*
 * Holds a default APN id of zero and parses the preferred-APN content URI when the class loads.
 */
package unnamed;

import android.net.Uri;

public abstract class ApnConstants {
    public static final int defaultApnId = 0;

    static {
        Uri.parse("content://telephony/carriers/preferapn");
    }
}
