/*
 * Loads fuel-fill records from a CSV file into memory as Record objects. A caller gets the shared
 * instance through getInstance, which also sets the file path for the next read. It then calls
 * read with a charset name, and getRecords to collect the parsed rows. read skips the header and
 * blank lines, splits each other line with LorlaliaUtils.parseCsvLine and passes single columns to
 * the create* helpers, which check and convert them. The first bad line stops the whole import
 * with a LorlaliaException holding a localized message; rows parsed before it stay in the list
 * until the next read clears it.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.station.Station;
import com.calvomex.lorlalia.util.LorlaliaUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class is responsible for read and parse the imported CSV file
 * 
 */
public class UserCSVImporter {

    private static final String _TAG = "UserCSVImporter";

    /**
     * Single shared importer, created by the first getInstance call with that call's context;
     * contexts passed to later calls are ignored.
     */
    private static UserCSVImporter _instance = null;

    /**
     * Static, so every getInstance call overwrites the path for the one shared instance, and read
     * opens whichever path was set last.
     */
    private static String mFileName;
    /**
     * Minimum column count for a data line; the highest index read below is 11, so a shorter line
     * would fail inside get.
     */
    private static int COL_NUM = 12;

    private ArrayList<Record> mRecordList = new ArrayList<Record>();
    private Context mContext;

    /**
     * Carries a 1-based column number next to the localized detail text; the helpers throw it and
     * read turns it into a LorlaliaException naming file, line and column.
     */
    private class InvalidFieldException extends Exception {
        private static final long serialVersionUID = 1L;
        private int mColumnIdx = 0;

        InvalidFieldException(int colIdx, String detail) {
            super(detail);
            mColumnIdx = colIdx;
        }
        public int getColumnIdx() {
            return mColumnIdx;
        }
    }

    protected UserCSVImporter(Context context) {
        mContext = context;
    }
    
    /**
     * synchronized so that two threads making the first call still create only one instance.
     */
    public static synchronized UserCSVImporter getInstance(Context context, String fileName) {
        if (_instance == null) {
            _instance = new UserCSVImporter(context);
        }
        mFileName = fileName;
        return _instance;
    }

    // read file into memory
    public synchronized void read(CharSequence charset) throws LorlaliaException {
        if (mContext == null) {
            Log.e(_TAG, "context is null. import aborted.");
            throw new LorlaliaException(mContext.getString(R.string.failure_internal_error));
        }
        // Cleared first so that a reused instance never mixes rows from an earlier file with this
        // one.
        mRecordList.clear();
        InputStreamReader isr;
        try {
            isr = new InputStreamReader(new FileInputStream(mFileName), charset.toString());
        } catch (FileNotFoundException fne1) {
            fne1.printStackTrace();
            // file cannot be opened
            throw new LorlaliaException(mContext.getResources().getString(
                    R.string.file_not_open_for_import, mFileName));
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            throw new LorlaliaException(mContext.getString(
                    R.string.fuel_eco_failure_unsupported_charset, charset));
        }
        BufferedReader bufReader = new BufferedReader(isr);
        String aLine;
        // Starts at 1 and grows after every data or blank line, so it holds 1 while the second
        // physical line (the first data line) is handled; the parse and column-count messages add
        // one to it.
        int lineNum = 1;
        
        try {
            // The first line is dropped unread even if it holds data; for an empty file both reads
            // return null, the loop never runs and the list stays empty.
            bufReader.readLine();   // skip first line (header).
            aLine = bufReader.readLine();
            while (null != aLine) {
                if (0 == aLine.length()) {
                    lineNum++;
                    aLine = bufReader.readLine();
                    continue; // skip an empty line
                }
                List<String> lineVector = LorlaliaUtils.parseCsvLine(aLine);
                // A null result marks a line that could not be split; the streams are closed
                // before throwing because this exception leaves the method without passing the
                // closes at the end of the loop.
                if (null == lineVector) {
                    Log.e(_TAG, "parse line error: " + lineNum);
                    isr.close();
                    bufReader.close();
                    throw new LorlaliaException(String.format("parse line error: %s : %d", mFileName, (lineNum + 1)));
                }
                int actualColNum = lineVector.size();
                // Lines with more than COL_NUM columns are accepted and the extra columns are
                // ignored.
                if (actualColNum < COL_NUM) {
                    isr.close();
                    bufReader.close();
                    throw new LorlaliaException(mContext.getResources().getString(
                            R.string.Not_enough_columns, mFileName, (lineNum + 1), actualColNum, COL_NUM));
                }
                // Column layout: 0 date, 1 time, 2 odometer, 3 price, 4 amount, 6 fill-up flag, 7
                // oil type, 8 remarks, 9 and 10 flags, 11 station; index 5 is not read.
                Calendar when = createWhen(lineVector.get(0).trim(), lineVector.get(1).trim());
                int odometer = createOdometer(lineVector.get(2).trim());
                float price = createPrice(lineVector.get(3).trim());
                float yuan = createYuan(lineVector.get(4).trim());
                boolean gassup = createGasup(lineVector.get(6).trim());
                OilType oilType = createOilType(lineVector.get(7).trim());
                String remarks = lineVector.get(8).trim();
                boolean forgetLastTime = createForgetLastTime(lineVector.get(9).trim());
                boolean isLightOn = createLightOn(lineVector.get(10).trim());
                Station station = Station.createFromFormatterString(lineVector.get(11).trim());
                
                Record aRecord = new Record(when, odometer, price, oilType, yuan, gassup, remarks, -1L,
                        forgetLastTime, isLightOn, station);
                Log.v(_TAG, aRecord.toString());
                mRecordList.add(aRecord);
                lineNum++;
                aLine = bufReader.readLine();
            }
            isr.close();
            bufReader.close();
        } catch (InvalidFieldException ex) {
            ex.printStackTrace();
            // meet an invalid field
            throw new LorlaliaException(mContext.getResources().getString(
                    R.string.io_error_for_column_field, mFileName, lineNum, ex.getColumnIdx(), ex.getMessage()));
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // fail on line %d
            throw new LorlaliaException(mContext.getResources().getString(
                    R.string.io_error_for_line, mFileName, lineNum));
        }
    }

    /**
     * Accepts values above 0 and up to 99999, so "0" or "-3" fail with column 5; the exception is
     * built up front so that the parse failure and the range failure share it.
     */
    private float createYuan(String yuanStr) throws InvalidFieldException {
        InvalidFieldException iyexp = new InvalidFieldException(5, mContext.getResources().getString(
                R.string.import_invalid_yuan, yuanStr));
        float yuan = 0.0f;
        try {
            yuan = Float.valueOf(yuanStr);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            throw iyexp;
        }
        // above 0.0, up to 99999.0
        if (yuan <= 0.0f || yuan > 99999.0f) {
            throw iyexp;
        }
        return yuan;
    }

    /**
     * Same pattern as createYuan with range (0, 9999]: "7.5" passes, "10000" fails with column 4.
     */
    private float createPrice(String priceStr) throws InvalidFieldException {
        InvalidFieldException ipexp = new InvalidFieldException(4, mContext.getResources().getString(
                R.string.import_invalid_price, priceStr));
        float price = 0.0f;
        try {
            price = Float.valueOf(priceStr.trim());
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            throw ipexp;
        }
        // above 0.0, up to 9999.0
        if (price <= 0.0f || price > 9999.0f) {
            throw ipexp;
        }
        return price;
    }

    /**
     * Range check is inclusive at both ends; the value is parsed as a float and truncated by
     * intValue, so "12345.9" gives 12345.
     */
    private int createOdometer(String odometerStr) throws InvalidFieldException {
        // 0 to 1,000,000
        InvalidFieldException iodexp = new InvalidFieldException(3, mContext.getResources().getString(
                R.string.import_invalid_odometer, odometerStr));
        Float odometerF = 0.0f;
        try {
            odometerF = Float.valueOf(odometerStr.trim());
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            throw iodexp;
        }
        if (odometerF < 0.0f || odometerF > 1E06f) {
            throw iodexp;
        }
        return odometerF.intValue();
    }

    /**
     * Never throws: an empty string, an unknown name without '#', or a non-numeric part before '#'
     * all fall back to the default type.
     */
    private OilType createOilType(String oilTypeStr) {
        // 记得校验传进来的id在不在已有的字典中
        // 1
        // 1#
        // #
        // 93
        OilType oilType = null;
        if (null == oilTypeStr || 0 == oilTypeStr.length()) {
            // set to default type
            oilType = OilType.createDefault();
        } else {
            // look up the name among the known oil types
            int otInt = OilTypes.getIdByName(mContext, oilTypeStr.trim());
            // A positive id means the trimmed text matched a known type name, so that id is used
            // directly.
            if (otInt > 0) { // a known oil type name
                oilType = OilType.create(otInt);
            } else {
                int sharpIdx = oilTypeStr.indexOf('#');
                if (-1 == sharpIdx) { // no '#'
                    oilType = OilType.createDefault();
                } else { // something exists before '#'
                    // Takes the number before '#': "92#" gives id 92, while "#" leaves an empty
                    // string that fails to parse and so yields the default.
                    String idStr = oilTypeStr.substring(0, sharpIdx);
                    int id = 1;
                    try {
                        id = Integer.valueOf(idStr.trim()).intValue();
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        // parse error, use default id
                        return OilType.createDefault();
                    }
                    oilType = OilType.create(id);
                }
            }
        }
        return oilType;
    }

    /**
     * Starts from the current time and overwrites date and time fields; "2015-03-07" gives year
     * 2015, MONTH 2, day 7. Fewer than three tokens in either part throws, extra tokens are
     * ignored, and the default lenient Calendar rolls values such as month 13 into the next year.
     */
    private Calendar createWhen(String dateStr, String timeStr) throws InvalidFieldException {
        Calendar when = Calendar.getInstance();
        // parse date
        StringTokenizer stringTokenizer = new StringTokenizer(dateStr.trim(), "-");
        InvalidFieldException ifexp = new InvalidFieldException(1, mContext.getResources().getString(
                R.string.import_invalid_date));
        if (stringTokenizer.countTokens() < 3) {
            throw ifexp;
        }
        try {
            int year = Integer.valueOf(stringTokenizer.nextToken()).intValue();
            int month = Integer.valueOf(stringTokenizer.nextToken()).intValue();
            int date = Integer.valueOf(stringTokenizer.nextToken()).intValue();
            when.set(Calendar.YEAR, year);
            when.set(Calendar.MONTH, month - 1); // due to for Calendar is based 0
            when.set(Calendar.DATE, date);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            throw ifexp;
        }

        // parse time
        stringTokenizer = new StringTokenizer(timeStr.trim(), ":");
        ifexp = new InvalidFieldException(2, mContext.getResources().getString(R.string.import_invalid_time));
        if (stringTokenizer.countTokens() < 3) {
            throw ifexp;
        }
        try {
            int hour = Integer.valueOf(stringTokenizer.nextToken()).intValue();
            int minute = Integer.valueOf(stringTokenizer.nextToken()).intValue();
            int second = Integer.valueOf(stringTokenizer.nextToken()).intValue();
            when.set(Calendar.HOUR_OF_DAY, hour);
            when.set(Calendar.MINUTE, minute);
            when.set(Calendar.SECOND, second);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            throw ifexp;
        }
        return when;
    }

    /**
     * An empty value is an error, but any value other than exactly "1" ("0", "yes", "true") gives
     * false.
     */
    private boolean createGasup(String gasupStr) throws InvalidFieldException {
        InvalidFieldException exp = new InvalidFieldException(7, mContext.getResources().getString(
                R.string.import_invalid_gassup));
        if (null == gasupStr || 0 == gasupStr.length()) {
            throw exp;
        } else {
            return gasupStr.equals("1") ? true : false;
        }
    }

    private boolean createForgetLastTime(String forgetStr) throws InvalidFieldException {
        InvalidFieldException exp = new InvalidFieldException(10, mContext.getResources().getString(
                R.string.import_invalid_forget_last_time));
        if (null == forgetStr || 0 == forgetStr.length()) {
            throw exp;
        } else {
            return forgetStr.equals("1") ? true : false;
        }
    }
    
    private boolean createLightOn(String lightOnStr) throws InvalidFieldException {
        InvalidFieldException exp = new InvalidFieldException(11, mContext.getResources().getString(
                R.string.import_invalid_light_on));
        if (null == lightOnStr || 0 == lightOnStr.length()) {
            throw exp;
        } else {
            return lightOnStr.equals("1") ? true : false;
        }
    }

    /**
     * Copies the list into a new array sized to its current contents, so changes to the array
     * don't touch the stored list.
     */
    public Record[] getRecords() {
        Record[] returnArray = new Record[mRecordList.size()];
        return mRecordList.toArray(returnArray);
    }
}
