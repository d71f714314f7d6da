/*
 * Zero-argument function that builds a piece of the VIP screen chosen by kind. Kind 0 inflates the
 * activity's view binding, and any other value collects the activity's three pay item views in a
 * fixed order.
 */
package unnamed;

import com.calvomex.lorlalia.app.vip.VipActivity;
import com.calvomex.lorlalia.app.vip.views.VipPayView;
import com.calvomex.lorlalia.databinding.ActivityVipBinding;

import kotlin.jvm.functions.Function0;

public final class VipLazyFactory implements Function0 {
    public final byte kind;
    public final VipActivity activity;

    public VipLazyFactory(VipActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte kind = this.kind;
        VipActivity activity = this.activity;

        switch (kind) {
            case 0:
                return ActivityVipBinding.inflate(activity.getLayoutInflater());
            default:
                // Reads the activity's binding, so that binding must already exist when this runs.
                return new VipPayView[]{activity.getBinding().payItem1, activity.getBinding().payItem2, activity.getBinding().payItem3};
        }
    }
}
