/*
 * Handles clicks on the badge screen by launching a coroutine task in the activity's scope, with
 * the mode chosen at construction picking which task runs.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity;

public final class CsptMyBadgeClickListener implements View.OnClickListener {
    public final byte mode;
    public final CsptMyBadgeActivity activity;


    public CsptMyBadgeClickListener(CsptMyBadgeActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        CsptMyBadgeActivity activity = this.activity;
        // Mode 0 launches a CoroutineTask built with code 8, and any other mode launches a
        // BadgeCoroutineTask built with code 0. Both use the same null second argument and last
        // argument 3, so they differ only in the task object.
        switch (mode) {
            case 0: {
                int i = CsptMyBadgeActivity.initTrigger;
                CommonUtils.launchAtomic(activity.getScope(), null, new CoroutineTask(activity, null, (byte) 8), 3);
                return;
            }
            default: {
                int i = CsptMyBadgeActivity.initTrigger;
                CommonUtils.launchAtomic(activity.getScope(), null, new BadgeCoroutineTask(activity, null, (byte) 0), 3);
                return;
            }
        }
    }
}
