package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.OilDB;

import java.util.Calendar;

/**
 * The state of one reminder of the selected car, read again by refresh(): hidden (no car or
 * reminder off), normal (the date is more than the reminder days away), due (within the reminder
 * days or past the date; enabled while the date itself has not passed yet), or an invalid setting
 * or too few fill-ups to predict from (errorMessage says which).
 */
public abstract class MaintChecker {
    private static final long DAY = 24L * 60 * 60 * 1000;

    protected final Context context;
    protected long carId = -1;
    protected boolean on;
    protected long dueDate = -1;
    protected int reminderDays;
    public String errorMessage;

    protected MaintChecker(Context context) {
        this.context = context;
    }

    /** Reads the setting of the selected car (carId) into on, dueDate, reminderDays, errorMessage. */
    protected abstract void load();

    public void refresh() {
        carId = CarContract.getSelectedCarId(context);
        on = false;
        dueDate = -1;
        reminderDays = 0;
        errorMessage = null;
        if (carId >= 0) {
            load();
        }
    }

    /** The loading step both reminders share: the setting as the car's model stores it. */
    protected final void setUp(boolean on, int reminderDays, long nextMaintDate) {
        this.on = on;
        this.reminderDays = reminderDays;
        this.dueDate = nextMaintDate;
    }

    /**
     * The maintenance is expected once the car reaches maintOdometer: from its newest fill-up at its
     * recent average daily distance, as MaintPredictor predicts; with fewer than 3 fill-ups it can't
     * be predicted (errorMessage says so).
     */
    protected final void expectDueDate(int maintOdometer) {
        try (Cursor c = OilDB.getRecordsOfCar(context, OilDB.RECORD_PROJECTION, carId, "date ASC")) {
            if (c.getCount() < 3 || !c.moveToLast()) {
                errorMessage = context.getString(R.string.maintPredictor_msg_not_enough_oil_record);
                return;
            }
            float avg = new MaintPredictor(context).calculateRecentAvgDistance(c);
            if (avg > 0) {
                dueDate = c.getLong(c.getColumnIndexOrThrow("date"))
                        + Math.round((maintOdometer - c.getInt(c.getColumnIndexOrThrow("odometer"))) / avg) * DAY;
            }
        } catch (LorlaliaException e) {
            Log.w("MaintChecker", e.getMessage());
        }
    }

    /** When the maintenance is expected, or null when not known. */
    public Calendar getExpectedMaintDate() {
        if (dueDate <= 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dueDate);
        return c;
    }

    public long getCarId() {
        return carId;
    }

    public boolean hasInvalidSetting() {
        return errorMessage != null;
    }

    public boolean isHidden() {
        return carId < 0 || !on;
    }

    private boolean inWindow() {
        return !isHidden() && !hasInvalidSetting() && dueDate > 0
                && System.currentTimeMillis() >= dueDate - reminderDays * DAY;
    }

    public boolean isDue() {
        return inWindow();
    }

    public boolean isNormal() {
        return !inWindow();
    }

    public boolean isEnabled() {
        return inWindow() && System.currentTimeMillis() < dueDate;
    }
}
