/*
 * Robolectric tests of the petrol form's remark photos and of the image picker it opens. The first
 * test opens the form with FuelAddEditActivityTest's helpers, taps the grid's add cell, answers
 * the picker with a freshly written PNG and waits for it to appear in the grid. It then saves and
 * looks the image up by the stored record's box id. The second test builds the picker on its own
 * and follows its camera cell through the permission request to the camera intent. Grid child
 * counts are read only after layOut has measured and placed the grid.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.mx.quasatra.builder.MXPickerBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A remark photo picked through the grid's add cell of the petrol form. */
@RunWith(RobolectricTestRunner.class)
public class FuelAddEditPhotoTest {

    /** The generated placeholder layout does not scroll: lay the grid out as if scrolled into view. */
    static void layOut(FuelAddEditActivity form) {
        // Uses EXACTLY specs of 1080 × 1200 px and places the grid at the origin, the same size on
        // every call, so both child counts are taken under one layout.
        android.view.View grid = form.getBinding().photoGridView;
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1200);
    }

    @Test
    public void aPhotoPickedFromTheGridIsShownAndSavedWithTheRecord() throws Exception {
        stubs.server.BackendServer.start();
        FuelAddEditActivity form = Robolectric.buildActivity(FuelAddEditActivity.class, FuelAddEditActivityTest.fromPlusMenu()).setup().get();
        // Waits up to about five seconds for the form's linked inputs to be enabled before
        // touching it.
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { FuelAddEditActivityTest.idle(); Thread.sleep(50); }

        // the grid starts with its add cell only; tapping it opens the picker
        layOut(form);
        assertEquals(1, form.getBinding().photoGridView.getChildCount());
        // The picker start is polled for below rather than read once right after the tap.
        form.getBinding().photoGridView.getChildAt(0).performClick();
        Intent picker = null;
        // Up to 100 rounds of 20 ms; each read takes the start off the queue, so the intent is
        // kept as soon as one is found.
        for (int i = 0; i < 100 && picker == null; i++) {
            FuelAddEditActivityTest.idle();
            Thread.sleep(20);
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
            if (next != null) picker = next.intent;
        }
        assertEquals(com.mx.quasatra.app.MXImgPickerActivity.class.getName(), picker.getComponent().getClassName());

        // A 30 × 30 PNG in the cache dir serves as the picked photo.
        File photo = new File(form.getCacheDir(), "pump.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MXPickerBuilder.KEY_RESULT, picked));
        // uploaded on the IO dispatcher, then the grid shows it next to the add cell
        List<String> photos = form.getBinding().photoGridView.getAllPath();
        for (int i = 0; i < 200 && photos.isEmpty(); i++) {
            FuelAddEditActivityTest.idle();
            Thread.sleep(50);
            photos = form.getBinding().photoGridView.getAllPath();
        }
        // With no photo in the grid, the last dialog's labels go into the failure message to show
        // what the form reported.
        if (photos.isEmpty() && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) {
            StringBuilder tip = new StringBuilder();
            FuelAddEditActivityTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), tip);
            throw new AssertionError("no photo in the grid; last dialog: " + tip);
        }
        assertEquals(1, photos.size());
        layOut(form);
        // Two children now: the photo cell and the add cell.
        assertEquals(2, form.getBinding().photoGridView.getChildCount());

        ((EditText) form.findViewById(R.id.lichengTxv)).setText("1000");
        form.getBinding().linkInputView.binding.literTxv.setText("40");
        form.getBinding().linkInputView.binding.priceTxv.setText("7.5");
        form.findViewById(R.id.saveBtn).performClick();
        FuelAddEditActivityTest.idleUntilClosed(form);
        List<BRFuelRecord> records = FuelAddEditActivityTest.stored();
        assertEquals(1, records.size());
        // the record's remark images are kept in their own box, tagged with the record
        List<com.calvomex.lorlalia.model.BRRemarkImage> kept =
                unnamed.RemarkImageRepository.getInstance().findByRecord(com.calvomex.lorlalia.model.BRRemarkImage.TYPE_CSPT, records.get(0).getBox_id());
        assertEquals(1, kept.size());
        assertEquals(photos.get(0), kept.get(0).getName());
        assertTrue(photos.get(0), photos.get(0).contains("cspt_remark_img"));
    }

    @Test
    public void thePickersCameraCellAsksForTheCameraPermissionAndOpensTheCameraOnceGranted() {
        // FileProvider keeps the roots of an earlier test's data dir in a static map: start from a clean one
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Only media reading is granted here, so the camera permission is still missing when the
        // camera cell is tapped.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Enables the picker's camera cell and names CAMERA as the permission it requires.
        Intent intent = new MXPickerBuilder().setCameraEnable(true, android.Manifest.permission.CAMERA).createIntent(app);
        com.mx.quasatra.app.MXImgPickerActivity picker = Robolectric.buildActivity(com.mx.quasatra.app.MXImgPickerActivity.class, intent).setup().get();
        FuelAddEditActivityTest.idle();
        // Walks the picker's views by position: the content view's first child, then its first
        // child as the page, whose third child is the grid with the camera cell first; a change to
        // the picker's layout moves these indexes.
        android.view.ViewGroup container = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup page = (android.view.ViewGroup) container.getChildAt(0); // the picker page: title bar, folders, grid
        ((android.view.ViewGroup) page.getChildAt(2)).getChildAt(0).performClick(); // the grid's camera cell
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        // The message includes any activity started instead, telling a skipped permission check
        // apart from a tap that did nothing.
        assertTrue("camera permission not asked for; started: " + shadowOf(picker).peekNextStartedActivity(),
                asked != null && asked.requestedPermissions[0].equals(android.Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The grant is delivered by hand: CAMERA is granted on the shadow application and
        // onRequestPermissionsResult gets the recorded request code with PERMISSION_GRANTED.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Once granted, the picker starts the system image-capture intent.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivity().getAction());
    }
}
