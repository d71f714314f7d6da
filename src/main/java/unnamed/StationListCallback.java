/*
 * A one-argument function that passes its argument to one of two static handlers of the station
 * list fragment and returns that handler's result. Kind 0 treats the argument as a location
 * result, and every other kind treats it as a list of stations.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment;
import com.calvomex.lorlalia.utils.location.BRLocation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class StationListCallback implements Function1 {
    public final int kind;
    public final StationListFragment sam;

    public StationListCallback(StationListFragment stationListFragment, int i) {
        this.kind = i;
        this.sam = stationListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        StationListFragment stationListFragment = this.sam;
        switch (this.kind) {
            case 0:
                return StationListFragment.onLocationResult(stationListFragment, (BRLocation) obj);
            default:
                return StationListFragment.onStationsResult(stationListFragment, (ArrayList) obj);
        }
    }
}
