/*
 * A click handler for the list screen whose action depends on the kind byte: 0 finishes the
 * activity, 1 shows a CarSettingsDialog, and any other kind starts MaintainAddEditActivity.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity;
import com.calvomex.lorlalia.app.maintain.MaintainListActivity;
import com.mx.dalraria.MXStarter;

public final class MaintainListClickListener implements View.OnClickListener {
    public final MaintainListActivity activity;
    public final byte kind;

    public MaintainListClickListener(MaintainListActivity maintainListActivity, byte b) {
        kind = b;
        activity = maintainListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The dialog gets a kind-1 MaintainListCallback on the same activity.
                new CarSettingsDialog(activity, new MaintainListCallback(activity, (byte) 1)).show();
                return;
        }
        // The list reloads when the add screen reports RESULT_OK.
        MaintainListCallback handler = new MaintainListCallback(activity, (byte) 0);
        MXStarter.INSTANCE.start(activity, MaintainAddEditActivity.class, (resultCode, data) -> {
            // The callback gets true only for RESULT_OK; a canceled or any other result code
            // passes false.
            handler.invoke(resultCode == android.app.Activity.RESULT_OK);
            return kotlin.Unit.INSTANCE;
        });
    }
}
