/*
 * Supplies one of three values for the station customize activity, chosen by kind. Kind 0 inflates
 * the view binding, 1 reads the S_TYPE intent extra, and anything else wraps the binding's map
 * view in a MapViewHelper.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity;
import com.calvomex.lorlalia.databinding.ActivityStationCustomizeBinding;

import kotlin.jvm.functions.Function0;

public final class StationCustomizeProvider implements Function0 {
    public final int kind;
    public final StationCustomizeActivity activity;

    public StationCustomizeProvider(StationCustomizeActivity stationCustomizeActivity, int i) {
        this.kind = i;
        this.activity = stationCustomizeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityStationCustomizeBinding.inflate(this.activity.getLayoutInflater());
            case 1:
                // The value falls back to 1 when the extra is absent.
                return Integer.valueOf(this.activity.getIntent().getIntExtra("S_TYPE", 1));
            default:
                return new MapViewHelper(this.activity.getBinding().mapView);
        }
    }
}
