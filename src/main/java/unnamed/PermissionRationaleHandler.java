/*
 * Handles the answer from a permission dialog. A true answer opens this app's page in the system
 * settings. Then the stored callback, if there is one, receives the fixed result given at
 * construction, and the dialog is closed.
 */
package unnamed;
import kotlin.Unit;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class PermissionRationaleHandler implements Function1 {
    public final PermissionDialog dialog;
    public final Function1 callback;
    public final boolean result;

    public PermissionRationaleHandler(PermissionDialog permissionDialog, Function1 function1, boolean result) {
        this.dialog = permissionDialog;
        this.callback = function1;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.dialog.getContext().getPackageName(), null));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when the dialog's context
                // is not an activity.
                intent.addFlags(268435456);
                this.dialog.getContext().startActivity(intent);
            } catch (Exception unused) {
            }
        }
        // Any failure to open settings is swallowed above, so the callback and the dismiss still
        // run; the callback gets the stored result, not the argument.
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(this.result));
        }
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
