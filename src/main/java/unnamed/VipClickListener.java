package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.calvomex.lorlalia.app.vip.VipActivity;
import com.mx.dalraria.MXStarter;

/**
 * Type 0 opens the VIP screen, type 1 loads a reward video, and any other type closes the dialog
 * with result false.
 */
public final class VipClickListener implements View.OnClickListener {
    public final int type;
    public final NoAdDialog dialog;

    public VipClickListener(NoAdDialog noAdDialog, int i) {
        this.type = i;
        this.dialog = noAdDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        NoAdDialog noAdDialog = this.dialog;
        switch (i) {
            case 0:
                MXStarter mXStarter = MXStarter.INSTANCE;
                BaseActivity baseActivity = noAdDialog.activity;
                mXStarter.start(baseActivity, VipActivity.class, new ActivityResultDispatcher(noAdDialog, 24));
                return;
            case 1:
                noAdDialog.showProgress("正在加载激励视频...");
                // The flag is set before the load is launched, so it is already true when the
                // result lambda runs.
                noAdDialog.loadingReward = true;
                AdConfig adConfig = AdConfig.INSTANCE;
                BaseActivity activity = noAdDialog.activity;
                String userId = AccountStore.getAccountId();
                DispatchingLambda onResult = new DispatchingLambda(noAdDialog, 23);
                // The job runs in the activity's lifecycle scope, so it is cancelled when that
                // activity is destroyed.
                // RequestCoroutine 8 waits for the ad SDK, loads the reward video (second slot) and
                // hands its outcome to onResult.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new RequestCoroutine(onResult, activity, userId, null, (byte) 8), 3);
                return;
            default:
                // The result is set before dismiss, so dismiss handling sees FALSE.
                noAdDialog.result = Boolean.FALSE;
                noAdDialog.dismiss();
                return;
        }
    }
}
