/*
 * Zero-argument function that, on each call, returns the default ViewModel factory of the
 * fragment's host activity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment;

import kotlin.jvm.functions.Function0;

// Supplies the host activity's default ViewModel factory.
public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    public final StationMapFragment fragment;
    public ViewModelFactoryLambda(StationMapFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
