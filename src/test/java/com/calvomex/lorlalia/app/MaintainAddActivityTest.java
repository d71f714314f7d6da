/*
 * Loads the selected car from AppHolder's car box, then fills the maintenance form's mileage,
 * spend and item fields and saves. After declining the follow-up dialog, it reads DataManager's
 * maintenance list for that car. The item text has extra spaces around and between its two
 * entries, and the stored value shows them trimmed and joined by a comma.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.DataManager;
import com.calvomex.lorlalia.model.MaintainBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppHolder;

/** Older maintenance form: an entry saved in MaintainAddActivity is stored in DataManager's box. */
@RunWith(RobolectricTestRunner.class)
public class MaintainAddActivityTest {

    @Test
    public void savedEntryIsStoredForTheSelectedCar() {
        // The car is read before the form opens, and its uuid is the key under which the saved
        // entry must be stored.
        BRCar car = AppHolder.getCarBox().loadSelectedCar();
        MaintainAddActivity add = Robolectric.buildActivity(MaintainAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaintainAddActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.lcTxv)).setText("12000");
        ((EditText) add.findViewById(R.id.zcTxv)).setText("350");
        ((EditText) add.findViewById(R.id.typesTxv)).setText(" 机油  机滤 ");
        // Saving raises a dialog, and idling lets it appear before the test reads the latest one.
        add.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declines the follow-up offer of a spend record: the form closes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        // Exactly one entry for the car, holding 12000 as the current mileage, 350 as the spend
        // and the two items.
        List<MaintainBean> stored = DataManager.INSTANCE.getIMaintainBean().getListByCar(car.getCAR_UUID());
        assertEquals(1, stored.size());
        assertEquals(12000, stored.get(0).CURRENT_MILEAGE);
        assertEquals(350f, stored.get(0).SPEND, 0.001f);
        assertEquals("机油,机滤", stored.get(0).MAINTAINS);
    }
}
