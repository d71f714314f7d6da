/*
 * Zero-argument action bound to a SkinSelectActivity. Mode 0 inflates the activity's view binding
 * with its layout inflater and returns it. Any other mode starts VipActivity and returns Unit.
 */
package unnamed;

import android.content.Intent;

import com.calvomex.lorlalia.app.user.app_skin.SkinSelectActivity;
import com.calvomex.lorlalia.app.vip.VipActivity;
import com.calvomex.lorlalia.databinding.ActivitySkinSelectBinding;

import kotlin.jvm.functions.Function0;

public final class SkinSelectAction implements Function0 {
    public final SkinSelectActivity activity;
    public final int mode;

    public SkinSelectAction(SkinSelectActivity selectActivity, int mode) {
        this.mode = mode;
        this.activity = selectActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        SkinSelectActivity selectActivity = this.activity;
        switch (i) {
            case 0:
                return ActivitySkinSelectBinding.inflate(selectActivity.getLayoutInflater());
            default:
                selectActivity.startActivity(new Intent(selectActivity, VipActivity.class));
                // Unit is returned so the result still fits Function0 for callers that ignore it.
                return kotlin.Unit.INSTANCE;
        }
    }
}
