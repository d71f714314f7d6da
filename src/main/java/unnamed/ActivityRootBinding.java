/*
 * A ViewBinding that builds its root view through one of two static helpers, chosen by the kind
 * byte given at construction.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.wxapi.WXEntryActivity;
import com.mx.solravel.anytype.MXEmptyLine;

public final class ActivityRootBinding implements ViewBinding {
    public final KeyEvent.Callback target;
    public final byte kind;

    public ActivityRootBinding(KeyEvent.Callback callback, byte b) {
        kind = b;
        target = callback;
    }
    @Override
    public final View getRoot() {
        // Kind 0 needs target to be a ViewGroup and every other kind needs a WXEntryActivity; a
        // mismatched target throws ClassCastException here.
        switch (kind) {
            case 0:
                return MXEmptyLine.b((ViewGroup) target);
            default:
                return WXEntryActivity.createRootView((WXEntryActivity) target);
        }
    }
}
