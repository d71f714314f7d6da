package com.calvomex.lorlalia;

import android.content.Context;
import android.database.Cursor;

import com.calvomex.lorlalia.consumption.ConsumptionData;
import com.calvomex.lorlalia.consumption.ConsumptionRecords.ConsumptionException;
import com.calvomex.lorlalia.consumption.ConsumptionRecords.DateRange;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.Record;

/**
 * The selected car's fill-ups for the trip report, newest first, each with its single consumption
 * (-1 where none can be calculated); when the odometer readings contradict each other, the two
 * dates of the invalid pair instead.
 */
public class TripDataLoader {
    private final Context context;
    private Record[] records = new Record[0];
    private DateRange invalidRange;

    public TripDataLoader(Context context) {
        this.context = context;
    }

    public void load() {
        invalidRange = null;
        long carId = CarContract.getSelectedCarId(context);
        Cursor c = context.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                ConsumptionDbContract.PROJECTION, "carId=?", new String[]{String.valueOf(carId)},
                "date DESC");
        if (c == null) {
            records = new Record[0];
            return;
        }
        try {
            records = new Record[c.getCount()];
            int i = 0;
            if (c.moveToFirst()) {
                do {
                    records[i++] = ConsumptionDbContract.readRecord(c);
                } while (c.moveToNext());
            }
            ConsumptionData data = null;
            try {
                data = new ConsumptionData(c);
            } catch (ConsumptionException e) {
                invalidRange = new DateRange(e.getFromDate(), e.getToDate());
            }
            // The consumption data runs oldest first, the records newest first.
            for (int pos = 0; pos < records.length; pos++) {
                float cspt = data == null ? -1f : data.getConsumption(records.length - 1 - pos);
                records[pos].setConsumption(cspt > 0 ? cspt : -1f);
            }
        } finally {
            c.close();
        }
    }

    public Record[] getRecords() {
        return records;
    }

    public boolean hasInvalidData() {
        return invalidRange != null;
    }

    public DateRange getInvalidRange() {
        return invalidRange;
    }
}
