/*
 * Drives the petrol form of a car with replenish mode 1 and a saved odometer correction of 50000
 * through the correction screen and back, then saves a fill-up and checks the stored odometer.
 * Setup goes through the shared key-value store and object store. The form's for-result intent is
 * followed into LcCorrectActivity, and its result is handed back by hand. The finally block writes
 * the car back with no correction, even when an assertion fails.
 */
package com.calvomex.lorlalia.app.car.lc_correct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.BoxStoreProvider;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;
import unnamed.OdometerTipDialog;

/**
 * A car whose odometer was reset keeps a correction: the petrol form shows it, opens the correction
 * screen from it, and adds the corrected value to the typed reading once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class LcCorrectActivityTest {

    /**
     * Runs the tasks queued on the main looper, including ones posted back from background work;
     * it does not wait for work still running elsewhere, so the polling loops below also sleep.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void theCorrectionIsChangedAndAddedToTheTypedReading() throws InterruptedException {
        // Signs in the way the other tests do, by storing a token under USER_TOKEN_KEY before any
        // screen opens.
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setReplenishMode(1);
        car.setOdometerCorrection(50000);
        // The mode and correction must be stored before the form is built, since the form reads
        // the car when it loads.
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        // Empties the fuel records so that the single record counted at the end is the one this
        // test saves.
        BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).removeAll();
        try {
            FuelAddEditActivity form = Robolectric.buildActivity(FuelAddEditActivity.class).setup().get();
            // Polls up to 100 times, 50 ms apart (about 5 s), until the link input is enabled; if
            // it never is, the loop just ends and the assertions below report the failure.
            for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
            assertEquals(View.VISIBLE, form.findViewById(R.id.lcjzLay).getVisibility());
            assertEquals("+ 50000", ((TextView) form.findViewById(R.id.lichengJiuzhengTxv)).getText().toString());

            form.findViewById(R.id.settingZhuiJiaTxv).performClick();
            // Robolectric records the for-result start instead of launching it; the same intent is
            // used to build the correction screen and to route its result back.
            Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(LcCorrectActivity.class.getName(), open.getComponent().getClassName());
            LcCorrectActivity correct = Robolectric.buildActivity(LcCorrectActivity.class, open).setup().get();
            idle();
            EditText value = correct.findViewById(R.id.odometerCorrectionTxv);
            assertEquals("50000", value.getText().toString());
            value.setText("60000");
            correct.findViewById(R.id.saveBtn).performClick();
            // Activities built separately exchange no results, so the correction screen's result
            // code and intent are delivered to the form by hand.
            shadowOf(form).receiveResult(open, shadowOf(correct).getResultCode(), shadowOf(correct).getResultIntent());
            idle();
            assertEquals("+ 60000", ((TextView) form.findViewById(R.id.lichengJiuzhengTxv)).getText().toString());

            ((EditText) form.findViewById(R.id.lichengTxv)).setText("300");
            // The liters field sits inside the link input view's own binding, not in the activity
            // layout.
            form.getBinding().linkInputView.binding.literTxv.setText("40");
            form.findViewById(R.id.saveBtn).performClick();
            idle();
            // With a correction set, saving first shows an OdometerTipDialog; only its confirm
            // button goes on with the save.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals(OdometerTipDialog.class, ask.getClass());
            ask.findViewById(R.id.confirmBtn).performClick();
            for (int i = 0; i < 100 && !form.isFinishing(); i++) { idle(); Thread.sleep(50); }
            List<BRFuelRecord> records = BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
            assertEquals(1, records.size());
            // The typed reading 300 plus the corrected 60000 gives 60300 as the stored odometer.
            assertEquals(60300, records.get(0).getODOMETER());
        } finally {
            // Null removes the correction; the put writes the car back to the store.
            car.setOdometerCorrection(null);
            BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        }
    }
}
