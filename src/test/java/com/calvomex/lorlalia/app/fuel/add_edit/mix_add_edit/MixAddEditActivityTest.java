package com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BoxStoreProvider;
import unnamed.CarRepository3;
import unnamed.KeyValueUtils;

/** A hybrid record typed into the form that the "+" menu opens for a hybrid car. */
@RunWith(RobolectricTestRunner.class)
public class MixAddEditActivityTest {

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Saving writes on a background dispatcher: idle the main looper until the form closes. */
    static void idleUntilClosed(android.app.Activity form) throws InterruptedException {
        for (int i = 0; i < 100 && !form.isFinishing(); i++) { idle(); Thread.sleep(50); }
    }

    @Test
    public void aHybridRecordIsStored() throws InterruptedException {
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-1");
        BRCar car = CarRepository3.instance.getCurrentCar();
        car.setReplenishMode(3);
        BoxStoreProvider.getStore().boxFor(BRCar.class).put(car);
        BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).removeAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.addBtn).performClick();
        main.findViewById(R.id.fuelBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MixAddEditActivity.class.getName(), next.getComponent().getClassName());

        MixAddEditActivity form = Robolectric.buildActivity(MixAddEditActivity.class, next).setup().get();
        // the form links its inputs once it is filled: type after that
        for (int i = 0; i < 100 && !form.getBinding().linkInputElectricView.enabled; i++) { idle(); Thread.sleep(50); }
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("800");
        form.getBinding().linkInputElectricView.binding.literTxv.setText("40");
        idle();
        form.findViewById(R.id.saveBtn).performClick();
        idleUntilClosed(form);
        List<BRFuelRecord> records = BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).getReplenishType());
        assertEquals(800, records.get(0).getODOMETER());
        assertEquals(40f, records.get(0).getChargedKwh(), 0.01f);
        assertEquals(true, form.isFinishing());

        // the same car fills petrol next: the fuel half of the form
        form = Robolectric.buildActivity(MixAddEditActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !form.getBinding().linkInputView.enabled; i++) { idle(); Thread.sleep(50); }
        form.getBinding().fuelCB.performClick();
        idle();
        ((EditText) form.findViewById(R.id.lichengTxv)).setText("1100");
        form.getBinding().linkInputView.binding.literTxv.setText("30");
        form.getBinding().linkInputView.binding.priceTxv.setText("7.5");
        idle();
        form.findViewById(R.id.saveBtn).performClick();
        idleUntilClosed(form);
        records = BoxStoreProvider.getStore().boxFor(BRFuelRecord.class).getAll();
        assertEquals(2, records.size());
        BRFuelRecord petrol = records.get(0).getODOMETER() == 1100 ? records.get(0) : records.get(1);
        assertEquals(1, petrol.getReplenishType());
        assertEquals(1100, petrol.getODOMETER());
        assertEquals(225f, petrol.getYUAN(), 0.01f);
        assertEquals(225f, petrol.getSF_YUAN(), 0.01f);
    }
}
