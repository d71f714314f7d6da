package com.calvomex.lorlalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.CarDB;

/**
 * The older screens' way to the cars: the car management dialog (CarsManagementAct), or a list to
 * pick the selected car from.
 */
public final class CarManager {
    private CarManager() {
    }

    /** Opens car management; an activity that can't hold the dialog fragment gets the pick list. */
    public static void open(Activity act) {
        if (act instanceof FragmentActivity) {
            CarsManagementAct.createCarsManagementDialog((FragmentActivity) act);
        } else {
            selectCar(act);
        }
    }

    /** Lists the cars; the one tapped becomes the selected car. */
    public static void selectCar(final Activity act) {
        final Cursor c = CarDB.fetchAllCars(act, new String[]{"_id", "name"});
        if (c == null) {
            return;
        }
        new AlertDialog.Builder(act)
                .setTitle(R.string.carmgt_select_a_car)
                .setCursor(c, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (c.moveToPosition(which)) {
                            CarContract.selectCar(act, c.getLong(0));
                        }
                    }
                }, "name")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        c.close();
                    }
                })
                .show();
    }
}
