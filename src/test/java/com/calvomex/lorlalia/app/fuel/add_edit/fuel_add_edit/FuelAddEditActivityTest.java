/*
 * Robolectric tests drive the petrol fill-up form the way a user does. fromPlusMenu resets the
 * current car and its fuel records, then reaches the form through the main screen's add and fuel
 * buttons. type waits for the form to finish loading, enters odometer, litres and price, marks a
 * full fill and saves, and idleUntilClosed keeps the main looper running while the save completes.
 * Stored records are then read straight from the object box. The helpers are package-visible
 * statics because the sibling test classes reuse them.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.mx.quasatra.builder.MXPickerBuilder;

import unnamed.BoxStoreProvider;
import unnamed.CurrentCarRepository;
import unnamed.KeyValueUtils;

/** A petrol fill-up typed into the form opened from the main screen's "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class FuelAddEditActivityTest {

    /**
     * Hands the after-test teardown to the helper shared with the cost tests.
     */
    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Runs the tasks queued on the paused main looper; work posted back later from another thread
     * needs a further call, which is why the polling loops pair it with a sleep.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Saving writes on a background dispatcher: idle the main looper until the form closes. */
    static void idleUntilClosed(android.app.Activity form) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds; it returns without failing if the form
        // never finishes, leaving that to the caller's assertions.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) { idle(); Thread.sleep(50); }
    }

    /**
     * Gives every test the same start: a token value is written, the current car gets replenish
     * mode 1 and is persisted, and every fuel record is removed.
     */
    static Intent fromPlusMenu() {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CurrentCarRepository.instance.getCurrentCar();
        car.setReplenishMode(1);
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).removeAll();
        // A null draft keeps an earlier test's half-typed input from being restored into this
        // form.
        CurrentCarRepository.instance.saveCarDraft(car, null);
        return fromPlusMenuKeepingRecords();
    }

    /**
     * Opens the form through the UI without touching stored records, so a second fill can follow
     * the first; the started intent is returned for the caller to build the form with.
     */
    static Intent fromPlusMenuKeepingRecords() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.addBtn).performClick();
        main.findViewById(R.id.fuelBtn).performClick();
        idle();
        // getNextStartedActivity takes the recorded start off the queue, so this intent is read
        // only here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FuelAddEditActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the form whether or not it closed, so a caller can inspect a form held open by a
     * dialog.
     */
    static FuelAddEditActivity type(Intent intent, String odometer, String liters, String price) throws InterruptedException {
        FuelAddEditActivity form = Robolectric.buildActivity(FuelAddEditActivity.class, intent).setup().get();
        // the form links its inputs once it is filled (after the price look-up): type after that
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        ((EditText) form.findViewById(R.id.lichengTxv)).setText(odometer);
        // Litres and price sit inside the linked input view's own binding, not the activity
        // layout.
        form.getBinding().linkInputView.binding.literTxv.setText(liters);
        form.getBinding().linkInputView.binding.priceTxv.setText(price);
        // Marks the fill as full; FuelFragmentTest shows that the fuel tab measures consumption
        // between full fills.
        form.findViewById(R.id.fullOnRB).performClick();
        idle();
        form.findViewById(R.id.saveBtn).performClick();
        idleUntilClosed(form);
        return form;
    }

    static List<BRFuelRecord> stored() {
        return BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
    }

    @Test
    public void aFillTypedIntoTheFormIsStored() throws InterruptedException {
        // 40 l at 7.5 per litre: 40 × 7.5 = 300, expected in both YUAN and SF_YUAN.
        FuelAddEditActivity form = type(fromPlusMenu(), "1000", "40", "7.5");
        List<BRFuelRecord> records = stored();
        assertEquals(1, records.size());
        assertEquals(1000, records.get(0).getODOMETER());
        assertEquals(300f, records.get(0).getYUAN(), 0.01f);
        assertEquals(300f, records.get(0).getSF_YUAN(), 0.01f);
        assertEquals(true, form.isFinishing());
        // After saving, the form starts the trip report.
        assertEquals(TripReportActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // the next full fill gives the fuel tab its consumption: 35 l over 500 km
        type(fromPlusMenuKeepingRecords(), "1500", "35", "7.5");
        // A new main screen reads the figure: (1500 − 1000) = 500 km on 35 l gives 35 / 500 × 100
        // = 7.00, shown with two decimals.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("7.00", ((TextView) main.findViewById(R.id.currentOilTxv)).getText().toString());
    }

    /**
     * Depth-first dump of every TextView's text, each followed by " | ", used to make failure
     * messages show what the screen held.
     */
    static void texts(View v, StringBuilder b) { if (v instanceof TextView) b.append(((TextView) v).getText()).append(" | "); if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b); }

    /** Clicks the button with this text in the dialog on top. */
    static void answer(String button) {
        // Takes the newest dialog, so an older dialog still open underneath is not searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View found = findText(dialog.getWindow().getDecorView(), button);
        // A missing button fails with every label in the dialog, not a bare assertion.
        if (found == null) { StringBuilder b = new StringBuilder(); texts(dialog.getWindow().getDecorView(), b); throw new AssertionError(b.toString()); }
        found.performClick();
    }

    @Test
    public void theOdometerChecksCatchAMissingOrLowerReading() throws InterruptedException {
        // Stores the reference fill at 1000 km and leaves it in place for the checks below.
        type(fromPlusMenu(), "1000", "40", "7.5");
        // A plain intent opens the form directly, so unlike fromPlusMenu it clears neither the
        // stored fill nor anything else.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelAddEditActivity.class);

        // no reading: a tip, nothing stored
        FuelAddEditActivity form = type(intent, "", "35", "7.5");
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入当前里程！"));
        assertFalse(form.isFinishing());
        assertEquals(1, stored().size());

        // a reading below the last one (a mistyped 9000 as 900): asked, "check" keeps the form open
        form = type(intent, "900", "35", "7.5");
        // type has already pressed save once, so the question is showing; this answer leaves the
        // form open with one record.
        answer("检查一下");
        idle();
        assertFalse(form.isFinishing());
        assertEquals(1, stored().size());

        // typed again and kept anyway: stored as typed
        form.findViewById(R.id.saveBtn).performClick();
        idle();
        answer("仍要添加");
        idleUntilClosed(form);
        assertEquals(2, stored().size());
    }

    @Test
    public void anEditedFormLeftWithBackIsKeptAsADraftAndRestored() throws InterruptedException {
        // fromPlusMenu starts from a null draft and no records, so anything restored later comes
        // from this test's cancel.
        Intent intent = fromPlusMenu();
        FuelAddEditActivity form = Robolectric.buildActivity(FuelAddEditActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("2345");
        form.findViewById(R.id.fullOnRB).performClick();
        // Cancel stores nothing, yet the typed reading and the full choice are kept as the car's
        // draft.
        form.findViewById(R.id.cancelBtn).performClick();
        idleUntilClosed(form);
        assertEquals(0, stored().size());

        // A second form from the same intent restores both inputs once it has finished loading.
        FuelAddEditActivity again = Robolectric.buildActivity(FuelAddEditActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !again.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        assertEquals("2345", ((EditText) again.findViewById(R.id.lichengTxv)).getText().toString());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.fullOnRB)).isChecked());
        // Resets the draft so the 2345 reading is not restored into forms opened later.
        CurrentCarRepository.instance.saveCarDraft(CurrentCarRepository.instance.getCurrentCar(), null);
    }

    @Test
    public void aReceiptPhotoIsUploadedAndKeptWhenRecognitionIsRefused() throws Exception {
        stubs.server.BackendServer.start();
        FuelAddEditActivity form = Robolectric.buildActivity(FuelAddEditActivity.class, fromPlusMenu()).setup().get();
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        // The recognition button starts the image picker for a result, which the test answers
        // itself.
        form.findViewById(R.id.aiBtn).performClick();
        idle();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;

        // A real 40 × 60 JPEG is written to the cache dir so the picked path points to an actual
        // image file.
        File photo = new File(form.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's answer: RESULT_OK with the path list under MXPickerBuilder.KEY_RESULT.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MXPickerBuilder.KEY_RESULT, picked));
        // the upload and the recognition request run on the IO dispatcher
        View refused = null;
        // Polls up to 200 × 50 ms, about ten seconds, for a showing dialog carrying the refusal
        // text.
        for (int i = 0; i < 200 && refused == null; i++) {
            idle();
            Thread.sleep(50);
            Dialog top = ShadowDialog.getLatestDialog();
            if (top != null && top.isShowing()) refused = findText(top.getWindow().getDecorView(), "暂不支持识别");
        }
        assertNotNull("the recognition stand-in refuses and the form says so", refused);
        // The refusal does not drop the photo: the grid holds one path under the files dir's
        // cspt_remark_img, not the cache path that was picked.
        List<String> photos = form.getBinding().photoGridView.getAllPath();
        assertEquals(1, photos.size());
        assertTrue(photos.get(0), photos.get(0).contains("/files/cspt_remark_img"));
    }
}
