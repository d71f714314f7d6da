/*
 * Supplies one of three values for IncomeTypeAddEditActivity when invoked: the freshly inflated
 * screen binding, the eight default color image views taken from that binding, or the income type
 * carried by the launching intent, chosen by the stored selector byte.
 */
package unnamed;

import android.widget.ImageView;

import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityAddEditIncomeTypeBinding;
import com.calvomex.lorlalia.model.BRIncomeType;

import kotlin.jvm.functions.Function0;

// kind 0: view binding, kind 1: default color views, otherwise: income type from the intent
public final class IncomeTypeSupplier implements Function0 {
    /**
     * Fixed at construction; any value other than 0 or 1 falls through to the intent lookup.
     */
    public final byte kind;
    public final IncomeTypeAddEditActivity activity;

    public IncomeTypeSupplier(IncomeTypeAddEditActivity incomeTypeAddEditActivity, byte parameter) {
        this.kind = parameter;
        this.activity = incomeTypeAddEditActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityAddEditIncomeTypeBinding.inflate(this.activity.getLayoutInflater());
            case 1:
                // Views are read through getBinding() at call time, so the binding must already be
                // available; defColor1 to defColor8 land at indexes 0 to 7.
                return new ImageView[]{
                        this.activity.getBinding().defColor1,
                        this.activity.getBinding().defColor2,
                        this.activity.getBinding().defColor3,
                        this.activity.getBinding().defColor4,
                        this.activity.getBinding().defColor5,
                        this.activity.getBinding().defColor6,
                        this.activity.getBinding().defColor7,
                        this.activity.getBinding().defColor8
                };
            default:
                // Yields null when the intent has no "IncomeType" extra.
                return (BRIncomeType) this.activity.getIntent().getSerializableExtra("IncomeType");
        }
    }
}
