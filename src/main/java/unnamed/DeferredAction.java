package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;
import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding;
import com.calvomex.lorlalia.model.BRCar;


import kotlin.jvm.functions.Function0;


/**
 * Packs up to three arguments with a kind tag so one Function0 class serves several deferred
 * calls. Each kind casts the arguments to its own types, so a kind paired with the wrong arguments
 * throws ClassCastException.
 */
public final class DeferredAction implements Function0 {
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DeferredAction(Object firstArg, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                BRCar entity = (BRCar) this.firstArg;
                Function0 def = (Function0) this.secondArg;
                Activity ctx = (Activity) this.thirdArg;
                // The callback runs only when the draft save succeeds; either way a short toast
                // reports cleared or failed.
                if (CarRepository3.saveCarDraft(entity, null)) {
                    def.invoke();
                    Toast.makeText(ctx, "已清空草稿", 0).show();
                } else {
                    Toast.makeText(ctx, "清空草稿失败，请重试", 0).show();
                }
                return kotlin.Unit.INSTANCE;
            // Every kind other than 2 handles a notice bar click.
            default:
                FuelFragment.onNoticeBarClick((FuelFragment) this.firstArg, (LayoutHomeNoticeBarBinding) this.secondArg, (HomeNoticeData) this.thirdArg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
