/*
 * Watches a content URI and, on each change, passes mIdentifierItemId on: to
 * IdentifierIdClient.onIdentifierChange for kind 0, or to PlatformAdapter.query for any other
 * kind. Both calls go through the type name, so mIdentifierIdClient is only checked for null to
 * allow the call. If it is unset, the change is logged instead.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

public final class IdentifierObserver extends ContentObserver {

    public final byte kind;

    public IdentifierObserver(Handler handler, byte kind) {
        super(handler);
        this.kind = kind;
    }

    /**
     * Both fields are set from outside after construction and must be set before a change arrives,
     * or the change is only logged.
     */
    public byte mIdentifierItemId;
    public Object mIdentifierIdClient;

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 0: {
                if ((IdentifierIdClient) mIdentifierIdClient != null) {
                    IdentifierIdClient.onIdentifierChange(mIdentifierItemId);
                } else {
                    Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
                }
                return;
            }
            default: {
                if ((PlatformAdapter) mIdentifierIdClient != null) {
                    PlatformAdapter.query(mIdentifierItemId);
                } else {
                    Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
                }
                return;
            }
        }
    }
}
