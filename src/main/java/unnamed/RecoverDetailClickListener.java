/*
 * Handles clicks on the recover detail screen: one mode just closes it, and the other opens the
 * backup history screen and then closes this one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;
import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity;

public final class RecoverDetailClickListener implements View.OnClickListener {
    public final byte mode;
    public final RecoverDetailActivity activity;

    public RecoverDetailClickListener(RecoverDetailActivity recoverDetailActivity, byte b) {
        this.mode = b;
        this.activity = recoverDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        RecoverDetailActivity recoverDetailActivity = this.activity;
        switch (b) {
            case 0:
                int i = RecoverDetailActivity.initTrigger;
                // Mode 0 only finishes the activity, returning to whatever is below it on the back
                // stack.
                recoverDetailActivity.finish();
                return;
            default:
                int i2 = RecoverDetailActivity.initTrigger;
                // Every other mode starts the history screen before finishing, so it is launched
                // from this still-live activity and then takes its place instead of stacking on
                // top of it.
                recoverDetailActivity.startActivity(new Intent(recoverDetailActivity, BackUpHistoryActivity.class));
                recoverDetailActivity.finish();
                return;
        }
    }
}
