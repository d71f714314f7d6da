/*
 * Supplies the ViewModelProvider.Factory for a view model whose store owner comes from a Lazy.
 * Each invoke reads the owner and prefers that owner's own default factory. It falls back to the
 * fragment's default factory when the owner has none or returns null.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FuelFragmentViewModelFactory extends Lambda implements Function0 {
    public final FuelFragment fuelFragment;
    public final Lazy ownerProducer;

    public FuelFragmentViewModelFactory(FuelFragment fuelFragment, Lazy ownerProducer) {
        super(0);
        this.fuelFragment = fuelFragment;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy here creates the owner on first use, so building this object does not
        // create it.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.getValue();
        HasDefaultViewModelProviderFactory factory = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) owner;
        }
        if (factory != null) {
            ViewModelProvider.Factory defaultViewModelProviderFactory = factory.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory or its
        // factory is null.
        return this.fuelFragment.getDefaultViewModelProviderFactory();
    }
}
