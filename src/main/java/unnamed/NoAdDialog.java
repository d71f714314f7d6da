package unnamed;

import android.os.Bundle;

import com.calvomex.lorlalia.databinding.DialogPkCheckBinding;
import com.mx.peldetra.base.MXBaseDialog;

/**
 * The no-ad dialog (layout dialog_pk_check), written from its callers: "become VIP" opens the VIP
 * screen and, back from it, noAd tells whether the no-ad time is running (ActivityResultDispatcher
 * 24); "watch video" loads a reward video whose outcome becomes result (DispatchingLambda 23);
 * cancel closes it with result false (VipClickListener).
 */
public final class NoAdDialog extends MXBaseDialog {
    public final BaseActivity activity;
    public Boolean result;
    public boolean noAd;
    public boolean loadingReward;
    public DialogPkCheckBinding binding;

    public NoAdDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPkCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tobeVipBtn.setOnClickListener(new VipClickListener(this, 0));
        binding.watchVideoBtn.setOnClickListener(new VipClickListener(this, 1));
        binding.cancelBtn.setOnClickListener(new VipClickListener(this, 2));
    }

    public void showProgress(String msg) {
        activity.showProgress(msg);
    }

    @Override
    public void dismiss() {
        // The reward video's progress belongs to the load this dialog started.
        if (loadingReward) {
            activity.dismissProgress();
        }
        super.dismiss();
    }
}
