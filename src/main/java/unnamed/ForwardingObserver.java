/*
 * A LiveData observer that forwards each change to one of three screens, chosen by the type code
 * given at construction. Code 0 passes the value to the fuel fragment, and 1 rebuilds the fuel
 * list adapter and ignores the value. Any other code passes the value to the full-screen picker
 * fragment.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.mx.quasatra.app.picker.fragment.MXFullScreenFragment;

public final class ForwardingObserver implements Observer {

    /**
     * Decides how target is cast in onChanged, so the code and the target's class must agree, or a
     * ClassCastException follows.
     */
    public final byte type;
    public final Object target;

    public ForwardingObserver(Object o, byte b) {
        this.type = b;
        this.target = o;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0 -> FuelFragment.applyObservedValue((FuelFragment) target, value);
            case 1 -> {
                var activity = (FuelListActivity)target;
                activity.setupAdapter();
            }
            default -> MXFullScreenFragment.f((MXFullScreenFragment) target, value);
        }
    }
}
