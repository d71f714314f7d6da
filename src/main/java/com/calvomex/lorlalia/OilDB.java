package com.calvomex.lorlalia;

import android.content.Context;
import android.database.Cursor;

import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;

import java.util.Calendar;

/**
 * A session on the selected car's fill-ups for the consumption charts: records of a date range,
 * read through DataProvider. close() ends the session (nothing stays open between calls).
 */
public class OilDB {
    private final Context mContext;

    public OilDB(Context context) {
        mContext = context;
    }

    /** The selected car's fill-ups dated from begin to end, oldest first. */
    public Record[] getRecords(Calendar begin, Calendar end) {
        Cursor c = mContext.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                com.calvomex.lorlalia.database.OilDB.RECORD_PROJECTION,
                "carId=? AND date>=? AND date<=?",
                new String[]{String.valueOf(CarContract.getSelectedCarId(mContext)),
                        String.valueOf(begin.getTimeInMillis()), String.valueOf(end.getTimeInMillis())},
                "date ASC");
        try {
            return com.calvomex.lorlalia.database.OilDB.fetchAllRecordsFromCursor(c);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public void close() {
    }
}
