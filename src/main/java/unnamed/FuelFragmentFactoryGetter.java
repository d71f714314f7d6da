/*
 * Zero-argument Kotlin lambda that returns the default ViewModel provider factory of the activity
 * hosting a FuelFragment.
 */
package unnamed;
import kotlin.jvm.internal.Lambda;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;

import kotlin.jvm.functions.Function0;

public final class FuelFragmentFactoryGetter extends Lambda implements Function0 {

    public final FuelFragment fragment;

    public FuelFragmentFactoryGetter(FuelFragment fuelFragment) {
        super(0);
        this.fragment = fuelFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke this only while the fragment is attached.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
