/*
 * A Function0 that serves the lazy values and actions of the electric add/edit screen, picked by
 * the kind byte: the record from the intent, the inflated layout binding, reopening the add/edit
 * screen that fits the current fuel type, the chosen date, a zero correction, a form observer, and
 * by default a mileage-check presenter. The presenter case builds two more instances of this
 * class, kinds 3 and 4, and passes them in as suppliers, so the presenter gets the date and
 * correction on demand rather than as fixed values.
 */
package unnamed;

import android.content.Intent;
import android.widget.EditText;

import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityAddEditElectricRecordBinding;
import com.calvomex.lorlalia.databinding.LayoutMileageCheckRowBinding;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRFuelRecord;

import kotlin.jvm.functions.Function0;

public final class ElectricAddEditInitializer implements Function0 {

    public final ElectricAddEditActivity activity;
    public final byte kind;

    public ElectricAddEditInitializer(ElectricAddEditActivity electricAddEditActivity, byte b) {
        kind = b;
        activity = electricAddEditActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Gives null when the intent has no such extra, which the cast lets through.
                return (BRFuelRecord) activity.getIntent().getSerializableExtra("BRFuelRecord");
            case 1:
                return ActivityAddEditElectricRecordBinding.inflate(activity.getLayoutInflater());
            case 2:
                // Reopen the add/edit screen that matches the current car's fuel type.
                BRCarFuelType type = CurrentCarRepository.instance.getCurrentFuelType();
                Class c;
                // Every fuel type except MIX and ELECTRIC opens FuelAddEditActivity.
                switch (type) {
                    case MIX:
                        c = MixAddEditActivity.class;
                        break;
                    case ELECTRIC:
                        c = ElectricAddEditActivity.class;
                        break;
                    default:
                        c = FuelAddEditActivity.class;
                        break;
                }
                activity.startActivity(new Intent(activity, c));
                // Finishing after starting the new screen replaces this one instead of stacking a
                // second copy.
                activity.finish();
                return kotlin.Unit.INSTANCE;
            case 3:
                Long l = (Long) activity.getViewModel().dateLive.getValue();
                // With no date chosen yet, the current time is returned.
                if (l == null) {
                    return Long.valueOf(System.currentTimeMillis());
                }
                return l.longValue();
            case 4:
                // The electric form keeps no odometer correction, so the check gets 0.
                return 0;
            case 5:
                ActivityAddEditElectricRecordBinding binding = activity.getBinding();
                BRFuelRecord record2 = activity.getRecord();
                return new ElectricRecordFormObserver(activity, binding, record2);
        }
        // The default kind builds the mileage check from the lichengTxv input, the check row, the
        // car and the record.
        ElectricAddEditActivity electricAddEditActivity = activity;
        EditText editText = electricAddEditActivity.getBinding().lichengTxv;
        // Both getClass calls only force a null check, so a missing view throws
        // NullPointerException here rather than inside the presenter.
        editText.getClass();
        LayoutMileageCheckRowBinding checkBinding = electricAddEditActivity.getBinding().mileageCheck;
        checkBinding.getClass();
        BRCar car = electricAddEditActivity.getViewModel().getCar();
        BRFuelRecord record = electricAddEditActivity.getRecord();
        return new MileageCheckPresenter(
                electricAddEditActivity,
                editText,
                checkBinding,
                car,
                record,
                CheckSource.EV,
                new ElectricAddEditInitializer(activity, (byte) 3),
                // the check is always on for this screen
                (kotlin.jvm.functions.Function0<Boolean>) () -> Boolean.TRUE,
                new ElectricAddEditInitializer(activity, (byte) 4)
        );
    }
}
