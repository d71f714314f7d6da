/*
 * Zero-argument Kotlin function that, on invoke, calls one of three static StationListFragment
 * helpers for its fragment, chosen by the kind byte: 0 creates the recent adapter, 1 the
 * delete-tip adapter, and any other value reloads stations.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment;

import kotlin.jvm.functions.Function0;

public final class StationListSupplier implements Function0 {
    public final byte kind;
    public final StationListFragment fragment;

    public StationListSupplier(StationListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        StationListFragment fragment = this.fragment;
        switch(kind) {
            case 0:
                return StationListFragment.createRecentAdapt(fragment);
            case 1:
                return StationListFragment.createDeleteTipAdapt(fragment);
            default:
                // Kinds other than 0 and 1, negatives included, fall here.
                return StationListFragment.reloadStations(fragment);
        }
    }
}
