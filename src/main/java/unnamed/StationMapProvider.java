/*
 * Zero-argument factory bound to a StationMapFragment. Mode 0 returns what createPoiOverlay gives
 * for the fragment, and any other mode returns what createMyLocationOverlay gives.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment;

import kotlin.jvm.functions.Function0;

public final class StationMapProvider implements Function0 {
    public final int mode;
    public final StationMapFragment fragment;

    public StationMapProvider(StationMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the static helper again, passing the bound fragment.
        switch (this.mode) {
            case 0:
                return StationMapFragment.createPoiOverlay(this.fragment);
            default:
                return StationMapFragment.createMyLocationOverlay(this.fragment);
        }
    }
}
