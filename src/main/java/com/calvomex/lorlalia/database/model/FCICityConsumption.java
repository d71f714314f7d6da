/*
 * Turns per-day reference consumption values, keyed by yyyy-MM-dd strings in refConsumptions, into
 * the date and consumption arrays inherited from ConsumptionRecords, shifted up or down by stdCon
 * to give a high or a low reference line. The four public convert methods all delegate to one
 * private converter and differ only in date range and in the sign of the offset. Status 0 means
 * usable; a failed conversion stores a nonzero error code and a localized message, while a
 * successful one leaves status as it was.
 */
package com.calvomex.lorlalia.database.model;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.consumption.ConsumptionRecords;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

public class FCICityConsumption extends ConsumptionRecords {
    /**
     * Both codes are nonzero, so isAvailable returns false after either failure.
     */
    private static final int ERROR_RECORD_EMPTY = 1001;
    private static final int ERROR_RECORD_INVALID = 1002;

    private static final String _TAG = FCICityConsumption.class.getSimpleName();

    private int status = 1; // 0 - success | 1 - failed
    private String message = "";
    public String province;
    public String city;
    public int modelId;
    public String modelName;
    public float modelAvgCspt;
    private int samples;
    public HashMap<String, Float> refConsumptions;
    private float stdCon;

    public FCICityConsumption(boolean status, String message) {
        this.status = status ? 0 : 1;
        this.message = message;
    }

    /**
     * On failure returns false with status and message set. On success the inherited arrays hold
     * one entry per in-range day, sorted by ascending time; both date bounds are inclusive.
     */
    private boolean convertRecordsFromRawData(Context context, long dateFrom, long dateTo, float stdCon) {
        if (context == null) {
            Log.e(_TAG, "Failed to convert records from raw data since context is null");
            return false;
        }
        if (refConsumptions != null) {
            Date date;
            Float cspt;
            long timeToSet;
            HashMap<Long, Float> cspts = new HashMap<>();
            // Keys are visited in sorted order. A single unparsable key aborts the whole
            // conversion before initConsumption runs, so the earlier arrays stay untouched.
            for (String key : new TreeSet<>(refConsumptions.keySet())) {
                // Parsing with a ParsePosition returns null on bad input instead of throwing; a
                // good key gives local midnight of that day.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(key, new ParsePosition(0));
                if (date == null) {
                    status = ERROR_RECORD_INVALID;
                    message = context.getString(R.string.fci_error_server_data_invalid);
                    return false;
                }
                timeToSet = date.getTime();
                if (timeToSet >= dateFrom && timeToSet <= dateTo) {
                    // Example: a raw value of 7.5 with stdCon 0.8 is stored as 8.3 for the high
                    // line and 6.7 for the low line.
                    cspts.put(timeToSet, refConsumptions.get(key) + stdCon);
                }
            }
            // A non-null but empty map, or one with no key in range, gives size 0 and still
            // returns true.
            int size = cspts.size();
            initConsumption(size);
            Long[] sDate = new Long[size];
            cspts.keySet().toArray(sDate);
            // The HashMap keeps no order, so the timestamps are sorted before both arrays are
            // filled.
            Arrays.sort(sDate);
            int index = 0;
            for (Long aSDate : sDate) {
                cspt = cspts.get(aSDate);
                this.date[index] = aSDate;
                consumption[index] = cspt;
                index++;
            }
        } else {
            // With no raw data the arrays are reset to zero length and the empty-record error is
            // set.
            initConsumption(0);
            status = ERROR_RECORD_EMPTY;
            message = context.getString(R.string.fci_error_no_data);
            return false;
        }
        return true;
    }

    public boolean convertRecordsFromRawDataForHighReference(Context context) {
        // The range runs from epoch 0 to now, so only entries dated after now are dropped.
        return convertRecordsFromRawData(context, 0, Calendar.getInstance().getTimeInMillis(), stdCon);
    }

    public boolean convertRecordsFromRawDataForHighReference(Context context, long start, long end) {
        return convertRecordsFromRawData(context, start, end, stdCon);
    }

    public boolean convertRecordsFromRawDataForLowReference(Context context) {
        // Same range, with the offset negated for the lower line.
        return convertRecordsFromRawData(context, 0, Calendar.getInstance().getTimeInMillis(), -stdCon);
    }

    public boolean convertRecordsFromRawDataForLowReference(Context context, long start, long end) {
        return convertRecordsFromRawData(context, start, end, -stdCon);
    }

    public String getCity() {
        return city;
    }

    public String getMessage() {
        return message;
    }

    public String getProvince() {
        return province;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only for status 0: the constructor maps true to 0, while setError and both conversion
     * errors set nonzero codes.
     */
    public boolean isAvailable() {
        return status == 0;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Uses the generic failure code 1, not one of the ERROR_ constants.
     */
    public void setError(String message) {
        this.status = 1;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
