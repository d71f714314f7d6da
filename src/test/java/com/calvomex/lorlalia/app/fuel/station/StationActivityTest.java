/*
 * Robolectric tests of the station picker used by the fuel form, with data reset directly in the
 * object store boxes. The first test walks the whole chain: fuel form, station picker, map mode,
 * the station customize screen and its name dialog. It then hands results back down the chain with
 * returnResult and saves the fill, checking that the record points at the new station. The other
 * tests open the picker directly with SELECT and ELECTRIC extras. One picks a stored station from
 * the list and reads the result intent; the other switches to the map and counts the markers for a
 * stored station and a preset current location.
 */
package com.calvomex.lorlalia.app.fuel.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.utils.location.BRLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.AccountStore;
import unnamed.BoxStoreProvider;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;

/** The petrol form's station row: create a station on the map, which is then picked for the fill. */
@RunWith(RobolectricTestRunner.class)
public class StationActivityTest {

    /**
     * Runs every task queued on the main looper; it is called after clicks so posted work has
     * finished.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Hands the result of the screen that `caller` last started back to it, as Android does. */
    static void returnResult(Activity caller, Activity called) {
        ShadowActivity shadow = shadowOf(called);
        // The called screen must already have finished itself, or it has no result to hand back.
        assertTrue(called.isFinishing());
        // Takes the caller's next start-for-result intent off its queue and delivers the called
        // screen's result code and data against it. Calls must therefore run innermost screen
        // first.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    @Test
    public void aStationCreatedOnTheMapIsPickedForTheFill() throws InterruptedException {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setReplenishMode(1);
        // Saves the car straight into its box; clearing records and stations means exactly one of
        // each can exist at the end.
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).removeAll();
        BoxStoreProvider.getStore().boxFor(BRFuelStation.class).removeAll();

        FuelAddEditActivity form = Robolectric.buildActivity(FuelAddEditActivity.class).setup().get();
        // Waits up to about five seconds for the form's link input view to become enabled before
        // clicking.
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        form.findViewById(R.id.oilStationLay).performClick();
        // peek leaves the started intent queued, where returnResult later takes it with
        // getNextStartedActivityForResult.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        assertEquals(StationActivity.class.getName(), pick.getComponent().getClassName());

        StationActivity stations = Robolectric.buildActivity(StationActivity.class, pick).setup().get();
        idle();
        // Switches the picker to its map view, whose add button starts the customize screen.
        stations.findViewById(R.id.mapCB).performClick();
        idle();
        stations.findViewById(R.id.add_btn).performClick();
        Intent create = shadowOf(stations).peekNextStartedActivity();
        assertEquals(StationCustomizeActivity.class.getName(), create.getComponent().getClassName());

        StationCustomizeActivity customize = Robolectric.buildActivity(StationCustomizeActivity.class, create).setup().get();
        idle();
        // The OK click opens a dialog for the station's name; it is taken as the latest dialog.
        customize.findViewById(R.id.okBtn).performClick();
        idle();
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.stationNameTxv)).setText("River Road Fuel");
        named.findViewById(R.id.okBtn).performClick();
        idle();

        List<BRFuelStation> stored = BoxStoreProvider.getStore().boxFor(BRFuelStation.class).getAll();
        // After the dialog's OK, exactly one station is stored, under the typed name.
        assertEquals(1, stored.size());
        assertEquals("River Road Fuel", stored.get(0).getNAME());

        // Inner result first: the picker must receive the new station and finish before its own
        // result can go back to the form.
        returnResult(stations, customize);
        returnResult(form, stations);
        // Once the results have flowed back, the form's station row shows the new station's name.
        assertEquals("River Road Fuel", ((TextView) form.findViewById(R.id.oilStationTxv)).getText().toString());

        ((EditText) form.findViewById(R.id.lichengTxv)).setText("1200");
        // The liters field lives inside the link input view's own binding.
        form.getBinding().linkInputView.binding.literTxv.setText("40");
        form.findViewById(R.id.saveBtn).performClick();
        // Saving may finish asynchronously; waits up to about five seconds for the form to close.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) { idle(); Thread.sleep(50); }
        List<BRFuelRecord> records = BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
        assertEquals(1, records.size());
        // The saved record's station id must equal the stored station's id.
        assertEquals(stored.get(0).get_ID(), records.get(0).getSTATION_ID());
    }

    @Test
    public void aStoredStationIsPickedFromTheList() {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BoxStoreProvider.getStore().boxFor(BRFuelStation.class).removeAll();
        BRFuelStation station = new BRFuelStation();
        station.set_ID("station-1");
        station.setNAME("Hill Street Fuel");
        station.setSType(1);
        station.setTIME_STAMP(System.currentTimeMillis());
        BoxStoreProvider.getStore().boxFor(BRFuelStation.class).put(station);

        Intent pick = new Intent(RuntimeEnvironment.getApplication(), StationActivity.class)
                .putExtra("SELECT", true).putExtra("ELECTRIC", false);
        StationActivity stations = Robolectric.buildActivity(StationActivity.class, pick).setup().get();
        idle();
        RecyclerView list = stations.findViewById(R.id.recycleView);
        // Measure and layout create the view holder for position 0; without them it would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // In SELECT mode, tapping a row finishes the picker with the station serialized under
        // "Station".
        assertTrue(stations.isFinishing());
        BRFuelStation picked = (BRFuelStation) shadowOf(stations).getResultIntent().getSerializableExtra("Station");
        assertEquals("Hill Street Fuel", picked.getNAME());
    }

    @Test
    public void theMapShowsTheStoredStationsAndTheLocation() {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BoxStoreProvider.getStore().boxFor(BRFuelStation.class).removeAll();
        BRFuelStation station = new BRFuelStation();
        station.set_ID("station-2");
        station.setNAME("Hill Street Fuel");
        station.setSType(1);
        // E6 coordinates are degrees times one million, so 39900000 is 39.9 degrees.
        station.setLATITUDE_E6(39900000L);
        station.setLONGITUDE_E6(116400000L);
        station.setTIME_STAMP(System.currentTimeMillis());
        BoxStoreProvider.getStore().boxFor(BRFuelStation.class).put(station);
        BRLocation here = new BRLocation();
        here.setLatitude(39.91);
        here.setLongitude(116.41);
        // A static current location; it is reset in finally so later tests do not see it.
        AccountStore.currentLocation = here;
        // Grants both location permissions before the picker is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        try {
            Intent pick = new Intent(RuntimeEnvironment.getApplication(), StationActivity.class)
                    .putExtra("SELECT", true).putExtra("ELECTRIC", false);
            StationActivity stations = Robolectric.buildActivity(StationActivity.class, pick).setup().get();
            idle();
            stations.findViewById(R.id.mapCB).performClick();
            idle();
            MapView map = stations.findViewById(R.id.map_view);
            // one marker for the stored station, one for the location
            assertEquals(2, map.getOverlays().stream().filter(o -> o instanceof Marker).count());
        } finally {
            AccountStore.currentLocation = null;
        }
    }
}
