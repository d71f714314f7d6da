/*
 * Click handler for the station customizing screen. A mode set at construction picks the action:
 * modes 0 and 1 close the activity. Any other mode builds a station at the map's current center
 * and opens a dialog for it.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity;
import com.calvomex.lorlalia.model.BRFuelStation;

public final class StationClickListener implements View.OnClickListener {
    public final int mode;
    public final StationCustomizeActivity activity;

    public StationClickListener(StationCustomizeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        StationCustomizeActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int initialValue = StationCustomizeActivity.initialValue;
                activity.finish();
                break;
            }
            case 1: {
                int initialValue = StationCustomizeActivity.initialValue;
                activity.finish();
                break;
            }
            default: {
                int initialValue = StationCustomizeActivity.initialValue;
                // The projection's center may be null; then the click does nothing.
                TripleDouble tripleDouble = activity.getBinding().mapView.getProjection().centerPoint;
                if (tripleDouble != null) {
                    BRFuelStation station = new BRFuelStation();
                    // Degrees are stored as microdegrees and truncated toward zero by the long
                    // cast. For example, 2.5 becomes 2500000.
                    station.setLONGITUDE_E6((long) (tripleDouble.longitude * 1e6));
                    // For the id built next, adding 90 and 180 degrees makes both parts
                    // non-negative. The shifted longitude stays below 360000000, which is under
                    // 2^30, so the two parts never overlap. For example, latitude 0 and longitude
                    // 0 give (90000000 << 30) + 180000000.
                    station.setLATITUDE_E6((long) (tripleDouble.latitude * 1e6));
                    // The id packs the shifted latitude above the shifted longitude.
                    station.set_ID(String.valueOf(((station.getLATITUDE_E6() + 90000000L) << 30) + (station.getLONGITUDE_E6() + 180000000L)));
                    // The value of stateLazy is unboxed through Number, so it must be numeric.
                    station.setSType(((Number) activity.stateLazy.getValue()).intValue());
                    station.setSrc("customized");
                    station.setCoordinate_type(AppState.coordSystem);
                    station.setTIME_STAMP(System.currentTimeMillis());

                    // The dialog gets the new station and a callback bound to this activity with
                    // selector 0.
                    new MultiModeDialog(activity, station, new StationCustomizeCallback(activity, 0)).show();
                }
                break;
            }
        }
    }
}
