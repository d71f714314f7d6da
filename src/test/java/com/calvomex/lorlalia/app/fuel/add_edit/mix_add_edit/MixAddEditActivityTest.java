/*
 * Robolectric tests of the combined form that the "+" menu opens for the car set up by
 * ElectricAddEditActivityTest.formIntentFor(3), reusing that class's idle helpers. The first test
 * saves an electric record through the shared electric helper, then a petrol record on a second
 * form from the same intent, and picks the petrol one out of the two stored records by its
 * odometer. The second leaves a half-typed petrol entry with cancel and checks that it returns as
 * a draft without being reported as saved.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivityTest.idle;
import static com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivityTest.idleUntilClosed;

import android.content.Intent;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivityTest;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BoxStoreProvider;
import unnamed.CurrentCarRepository;

/** A hybrid record typed into the form that the "+" menu opens for a hybrid car. */
@RunWith(RobolectricTestRunner.class)
public class MixAddEditActivityTest {

    @Test
    public void aHybridRecordIsStored() throws InterruptedException {
        // Argument 3 yields an intent for MixAddEditActivity, checked right away.
        Intent next = ElectricAddEditActivityTest.formIntentFor(3);
        assertEquals(MixAddEditActivity.class.getName(), next.getComponent().getClassName());
        MixAddEditActivity form = Robolectric.buildActivity(MixAddEditActivity.class, next).setup().get();
        // The electric half is entered and checked by the helper shared with the electric form's
        // tests, given this form's electric input view.
        ElectricAddEditActivityTest.chargeAndCheck(form, form.getBinding().linkInputElectricView);

        // the same car fills petrol next: the fuel half of the form
        form = Robolectric.buildActivity(MixAddEditActivity.class, next).setup().get();
        // Waits up to about five seconds for the linked inputs to be enabled.
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        // Switches the form to its petrol half before the petrol fields are typed.
        form.getBinding().fuelCB.performClick();
        idle();
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("1100");
        form.getBinding().linkInputView.binding.literTxv.setText("30");
        form.getBinding().linkInputView.binding.priceTxv.setText("7.5");
        // filled up to the full mark: the after-fill bar typed to 100
        ((EditText) form.getBinding().fuelAfterBar.findViewById(R.id.percentTxv)).setText("100");
        idle();
        form.findViewById(R.id.saveBtn).performClick();
        idleUntilClosed(form);
        List<BRFuelRecord> records = BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
        assertEquals(2, records.size());
        // Stored order is not relied on: the record at 1100 km is the petrol fill.
        BRFuelRecord petrol = records.get(0).getODOMETER() == 1100 ? records.get(0) : records.get(1);
        assertEquals(1, petrol.getReplenishType());
        assertEquals(1100, petrol.getODOMETER());
        // 30 l × 7.5 = 225 for both amounts.
        assertEquals(225f, petrol.getYUAN(), 0.01f);
        assertEquals(225f, petrol.getSF_YUAN(), 0.01f);
        // The typed 100 is stored as the fraction 1.0, and although no full button was pressed the
        // record is a full fill.
        assertEquals(1f, petrol.getFPercentAfterFuel(), 0.001f);
        assertEquals(true, petrol.getGASS_UP());
    }

    @Test
    public void anEditedNewRecordLeftWithBackIsKeptAsADraftAndNotReportedAsSaved() throws InterruptedException {
        Intent next = ElectricAddEditActivityTest.formIntentFor(3);
        MixAddEditActivity form = Robolectric.buildActivity(MixAddEditActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        form.getBinding().fuelCB.performClick();
        idle();
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("1234");
        ((EditText) form.getBinding().fuelAfterBar.findViewById(R.id.percentTxv)).setText("100");
        idle();
        // Cancels with a reading of 1234 and the after-fill bar at 100.
        form.findViewById(R.id.cancelBtn).performClick();
        idleUntilClosed(form);
        assertEquals(true, form.isFinishing());
        // The form finishes with RESULT_CANCELED and stores no record, even though it keeps a
        // draft.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertEquals(0, BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).count());

        // A new form from the same intent restores the typed reading once loaded.
        MixAddEditActivity again = Robolectric.buildActivity(MixAddEditActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !again.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        assertEquals("1234", ((EditText) again.findViewById(R.id.lichengTxv)).getText().toString());
        // Resets the draft so the 1234 reading does not carry into forms opened later.
        CurrentCarRepository.instance.saveCarDraft(CurrentCarRepository.instance.getCurrentCar(), null);
    }
}
