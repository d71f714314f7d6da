/*
 * Zero-argument supplier bound to a StationMapFragment; calling it asks the fragment to create one
 * overlay, chosen by kind.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment;

import kotlin.jvm.functions.Function0;

public final class StationMapSupplier implements Function0 {
    public final StationMapFragment fragment;
    public final byte kind;

    public StationMapSupplier(StationMapFragment stationMapFragment, byte kind) {
        this.kind = kind;
        this.fragment = stationMapFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 gives the POI overlay; any other kind gives the location overlay.
            case 0:
                return StationMapFragment.createPoiOverlay(this.fragment);
            default:
                return StationMapFragment.createLocationOverlay(this.fragment);
        }
    }
}
