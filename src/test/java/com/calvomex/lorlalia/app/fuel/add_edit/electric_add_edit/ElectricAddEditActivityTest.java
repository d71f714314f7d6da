/*
 * Tests the charge form that the main screen's "+" menu opens for an electric car. formIntentFor
 * signs the user in, sets the current car's replenish mode, clears earlier fill records and
 * returns the intent the fuel button records; each test builds ElectricAddEditActivity from it.
 * Inputs link and saves complete only after the click, so the helpers poll the main looper with 50
 * ms sleeps, up to 100 rounds, before typing or checking. The tests cover a stored charge, an
 * odometer below earlier records that brings up MileageConfirmDialog instead of saving, and the
 * date picker keeping today's date.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.views.LinkageInputElectricView;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BoxStoreProvider;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;

/** A charge typed into the form that the "+" menu opens for an electric car. */
@RunWith(RobolectricTestRunner.class)
public class ElectricAddEditActivityTest {

    @After
    public void closeActivities() {
        // Qualified so the call reaches CostTestSupport and not this method itself.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Runs the tasks already queued on the main looper; work on other threads is waited for by the
     * sleeps in the loops.
     */
    public static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Saving writes on a background dispatcher: idle the main looper until the form closes. */
    public static void idleUntilClosed(android.app.Activity form) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds; on timeout it returns without error, and
        // the callers' isFinishing check then fails.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) { idle(); Thread.sleep(50); }
    }

    /** A signed-in user's car set to the replenish mode; "+" then "fuel" on the main screen: the form's intent. */
    public static Intent formIntentFor(int replenishMode) {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setReplenishMode(replenishMode);
        // The car with the new mode is put back into its box, so the stored car carries the mode.
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        // Removing all fill records gives each test an empty history; the low-odometer test adds
        // its own records after this.
        BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).removeAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.addBtn).performClick();
        // The "+" button is clicked before fuelBtn, as a user would do it.
        main.findViewById(R.id.fuelBtn).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Types a charge of 40 kWh at 800 km into the form once its inputs are linked, saves, and checks the stored record. */
    public static void chargeAndCheck(android.app.Activity form, LinkageInputElectricView input) throws InterruptedException {
        // the form links its inputs once it is filled: type after that
        for (int i = 0; i < 100 && !input.enabled; i++) { idle(); Thread.sleep(50); }
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("800");
        // The 40 is typed into the linked view's literTxv, and the stored record must carry 40
        // kWh.
        input.binding.literTxv.setText("40");
        idle();
        form.findViewById(R.id.saveBtn).performClick();
        idleUntilClosed(form);
        List<BRFuelRecord> records = BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
        assertEquals(1, records.size());
        // Replenish type 2 matches the mode 2 that the tests pass to formIntentFor.
        assertEquals(2, records.get(0).getReplenishType());
        assertEquals(800, records.get(0).getODOMETER());
        assertEquals(40f, records.get(0).getChargedKwh(), 0.01f);
        assertEquals(true, form.isFinishing());
    }

    @Test
    public void aChargeOnAnElectricCarIsStored() throws InterruptedException {
        Intent next = formIntentFor(2);
        // With mode 2, the fuel button starts the electric form.
        assertEquals(ElectricAddEditActivity.class.getName(), next.getComponent().getClassName());
        ElectricAddEditActivity form = Robolectric.buildActivity(ElectricAddEditActivity.class, next).setup().get();
        chargeAndCheck(form, form.getBinding().linkInputElectricView);
    }

    @Test
    public void aChargeBelowTheLastOdometerIsQuestionedNotStored() throws InterruptedException {
        Intent next = formIntentFor(2);
        long carId = CurrentCarRepository.instance.getCurrentCar().getCAR_UUID();
        for (int km : new int[]{3100, 3480}) {
            BRFuelRecord r = new BRFuelRecord();
            r.setCAR_ID(carId);
            r.setReplenishType(2);
            r.setODOMETER(km);
            // 3100 km is dated 20 days back and 3480 km 10 days back (86400000 ms per day), so
            // 3480 is the latest reading.
            r.setDATE(System.currentTimeMillis() - (km == 3100 ? 20 : 10) * 86400000L);
            BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).put(r);
        }
        ElectricAddEditActivity form = Robolectric.buildActivity(ElectricAddEditActivity.class, next).setup().get();
        LinkageInputElectricView input = form.getBinding().linkInputElectricView;
        // Waits until both the linked inputs and the input helper's check are enabled, so the
        // odometer check applies on save.
        for (int i = 0; i < 100 && !(input.enabled && form.getInputHelper().getCheckEnabled()); i++) { idle(); Thread.sleep(50); }
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("3000");
        input.binding.literTxv.setText("40");
        idle();
        form.findViewById(R.id.saveBtn).performClick();
        // A fixed second of idling, 20 rounds of 50 ms with no early exit, because the form is
        // expected to stay open.
        for (int i = 0; i < 20; i++) { idle(); Thread.sleep(50); }
        // The latest dialog must be a MileageConfirmDialog.
        assertEquals(true, org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.MileageConfirmDialog);
        // Only the two seeded records remain, so the charge was not stored.
        assertEquals(2, BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).count());
        assertEquals(false, form.isFinishing());
    }

    /** Confirming the date picker as it opens keeps today's date. */
    @Test
    public void theDatePickerKeepsThePickedDay() {
        Intent next = formIntentFor(2);
        ElectricAddEditActivity form = Robolectric.buildActivity(ElectricAddEditActivity.class, next).setup().get();
        idle();
        form.findViewById(R.id.dateLay).performClick();
        idle();
        // The latest dialog is the picker that the dateLay click opened.
        unnamed.TimePickerDialog picker = (unnamed.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // addBtn confirms the picker without changing its value.
        picker.getBinding().addBtn.performClick();
        idle();
        java.util.Calendar stored = java.util.Calendar.getInstance();
        stored.setTimeInMillis((Long) form.getViewModel().dateLive.getValue());
        // Only the day of month is compared, so the time of day does not affect the check.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), stored.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
