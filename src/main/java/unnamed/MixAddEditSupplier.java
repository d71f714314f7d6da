/*
 * Zero-argument supplier for the mixed-power add/edit screen, where an action code chooses what a
 * call produces. Codes 0 and 1 read intent extras, 2 inflates the view binding, 3 gives the record
 * date, 4 builds the record presenter, 5 and 6 feed the mileage check, and 7 reopens the add
 * screen that matches the car's current fuel type. The default code builds a MileageCheckPresenter
 * and gives it three more instances of this class with codes 3, 5 and 6 as its suppliers. Nothing
 * is cached, so every invoke recomputes its value from the activity's current state.
 */
package unnamed;

import android.content.Intent;
import android.widget.EditText;

import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding;
import com.calvomex.lorlalia.databinding.LayoutMileageCheckRowBinding;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRCsptOrderInfo;
import com.calvomex.lorlalia.model.BRFuelRecord;

import kotlin.jvm.functions.Function0;

public final class MixAddEditSupplier implements Function0 {

    public final byte action;

    public final MixAddEditActivity activity;

    public MixAddEditSupplier(MixAddEditActivity mixAddEditActivity, byte action) {
        this.action = action;
        this.activity = mixAddEditActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Class cls;
        MixAddEditActivity mixAddEditActivity = this.activity;
        switch (this.action) {
            case 0: {
                // getSerializableExtra returns null when the extra is absent, so this is null when
                // no record was passed.
                return (BRFuelRecord) mixAddEditActivity.getIntent().getSerializableExtra("BRFuelRecord");
            }
            case 1: {
                return (BRCsptOrderInfo) mixAddEditActivity.getIntent().getSerializableExtra("BRCsptOrderInfo");
            }
            case 2: {
                return ActivityAddEditMixRecordBinding.inflate(mixAddEditActivity.getLayoutInflater());
            }
            case 3: {
                Long lValue = mixAddEditActivity.getViewModel().dateLive.getValue();
                // When the view model has no date yet, the current time at the moment of the call
                // is used instead.
                return lValue != null ? lValue.longValue() : System.currentTimeMillis();
            }
            case 4: {
                // The presenter gets the activity's binding and record and the current value of
                // the type options, cast to BRCsptOrderInfo.
                return new MixRecordPresenter(mixAddEditActivity, mixAddEditActivity.getBinding(), mixAddEditActivity.getRecord(), (BRCsptOrderInfo) mixAddEditActivity.getTypeOptions().getValue());
            }
            case 5: {
                // The mixed form has no full-tank flag, so the mileage check is always on.
                return Boolean.TRUE;
            }
            case 6: {
                // When an existing record is being edited, the mileage value is always 0. Only a
                // new record reads the typed odometer text.
                if (mixAddEditActivity.getRecord() != null) {
                    return 0;
                }
                // Example: " 12345 " gives 12345. Empty text, "12a" or a number too large for an
                // int makes toIntOrNull return null, which becomes 0.
                Integer numValue = kotlin.text.StringsKt.toIntOrNull(mixAddEditActivity.getBinding().lichengTxv.getText().toString().trim());
                return numValue != null ? numValue.intValue() : 0;
            }
            case 7: {
                // Example: ELECTRIC opens ElectricAddEditActivity. Any type other than MIX or
                // ELECTRIC falls to FuelAddEditActivity.
                BRCarFuelType fuelType = CarRepository.instance.getCurrentFuelType();
                switch (fuelType) {
                    case MIX:
                        cls = MixAddEditActivity.class;
                        break;
                    case ELECTRIC:
                        cls = ElectricAddEditActivity.class;
                        break;
                    default:
                        cls = FuelAddEditActivity.class;
                        break;
                }
                mixAddEditActivity.startActivity(new Intent(mixAddEditActivity, (Class<?>) cls));
                // The new screen is started before finish(), so this screen is replaced rather
                // than stacked. Unit is returned because Kotlin callers of this code expect Unit.
                mixAddEditActivity.finish();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                EditText lichengTxv = mixAddEditActivity.getBinding().lichengTxv;
                LayoutMileageCheckRowBinding mileageCheck = mixAddEditActivity.getBinding().mileageCheck;
                BRCar car = mixAddEditActivity.getViewModel().getCar();
                BRFuelRecord record = mixAddEditActivity.getRecord();
                // These suppliers are fresh instances of this class rather than snapshot values.
                // The presenter therefore reads the date, the always-on flag and the typed mileage
                // at the moment it checks.
                MixAddEditSupplier timeSupplier = new MixAddEditSupplier(mixAddEditActivity, (byte) 3);
                MixAddEditSupplier fullSupplier = new MixAddEditSupplier(mixAddEditActivity, (byte) 5);
                MixAddEditSupplier mileageSupplier = new MixAddEditSupplier(mixAddEditActivity, (byte) 6);
                // The check is tagged as coming from the mixed-power form.
                CheckSource powerType = CheckSource.MIX;
                return new MileageCheckPresenter(mixAddEditActivity, lichengTxv, mileageCheck, car, record, powerType, timeSupplier, fullSupplier, mileageSupplier);
            }
        }
    }
}
