/*
 * Click listener for the unregister screen: kind 0 closes the activity, and any other kind
 * launches a coroutine in the activity's scope that runs an ActivityActionLambda bound to the
 * activity.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.user.info.UnregisterActivity;

public final class UnregisterClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is special.
     */
    public final int kind;
    public final UnregisterActivity activity;

    public UnregisterClickHandler(UnregisterActivity unregisterActivity, int i) {
        kind = i;
        activity = unregisterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = UnregisterActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                int i2 = UnregisterActivity.DEFAULT_VALUE;
                CoroutineLauncher.launch(activity.getScope(), null, new ActivityActionLambda(activity, null, 1), 3);
                return;
        }
    }
}
