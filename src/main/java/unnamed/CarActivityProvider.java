/*
 * Lazy value provider tied to one AddCarActivity: type 0 inflates the car add/edit view binding
 * with the activity's layout inflater. Any other type reads the "Car" serializable extra from the
 * activity's launching intent.
 */
package unnamed;

import android.app.Activity;

import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity;
import com.calvomex.lorlalia.databinding.ActivityCarAddEditBinding;
import com.calvomex.lorlalia.model.BRCar;

import kotlin.jvm.functions.Function0;

public final class CarActivityProvider implements Function0 {
    public final byte type;
    public final AddCarActivity activity;

    public CarActivityProvider(AddCarActivity addCarActivity, byte i) {
        this.type = i;
        this.activity = addCarActivity;
    }

    @Override
    public final Object invoke() {
        byte i = this.type;
        Activity addCarActivity = this.activity;
        switch (i) {
            case 0:
                int mode = AddCarActivity.NO_ID;
                return ActivityCarAddEditBinding.inflate(addCarActivity.getLayoutInflater());
            default:
                int mode2 = AddCarActivity.NO_ID;
                // getSerializableExtra returns null when the intent has no "Car" extra, so this
                // yields null then; an extra of another type throws ClassCastException at the
                // cast.
                return (BRCar) addCarActivity.getIntent().getSerializableExtra("Car");
        }
    }
}
