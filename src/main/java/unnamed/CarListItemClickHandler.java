/*
 * Handles a click on a car in the car list with the tapped BRCar, choosing its action by mode.
 * Mode 0 launches a coroutine on the activity's scope. Every other mode opens the add-car screen
 * for that car. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import com.calvomex.lorlalia.app.car.car_list.CarListActivity;
import com.calvomex.lorlalia.model.BRCar;

import kotlin.jvm.functions.Function1;

public final class CarListItemClickHandler implements Function1
{
    public final byte mode;
    public final CarListActivity activity;
    
    public CarListItemClickHandler(final CarListActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            default: {
                // The getClass() call throws NullPointerException if the clicked item is null,
                // before anything is opened.
                final BRCar brCar = (BRCar)o;
                brCar.getClass();
                CurrentCarRepository.instance.getClass();
                CurrentCarRepository.openAddCar(this.activity, brCar, null);
                return UnitValue.INSTANCE;
            }
            case 0: {
                final BRCar brCar2 = (BRCar)o;
                brCar2.getClass();
                // A CarCoroutineLambda built with code 5 is started on the activity's scope. This
                // method does not wait for the coroutine; it returns once the coroutine is
                // launched.
                CommonUtils.launchAtomic(this.activity.getScope(), null, new CarCoroutineLambda(this.activity, brCar2, null, (byte)5), 3);
                return UnitValue.INSTANCE;
            }
        }
    }
}
