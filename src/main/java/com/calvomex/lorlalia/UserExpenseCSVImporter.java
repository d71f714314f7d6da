/*
 * Loads expense records from a CSV file in the same steps as the fuel importer: getInstance sets
 * the shared path, read parses the file, then getRecords and getTypes return the results. Each
 * data line gives a date, a time, a type name, an amount and a description. read turns each type
 * name into a small integer, assigned in order of first appearance. It keeps the names in a
 * parallel list, so getTypes maps each record's type index back to its text. An invalid line stops
 * the import with a LorlaliaException.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.expense.ExpenseRecord;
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
 * This class is responsible for read and parse the imported CSV file and build
 * the ExpenseRecord list
 * 
 */
public class UserExpenseCSVImporter {

    private static final String _TAG = "UserExpenseCSVImporter";

    private static UserExpenseCSVImporter _instance = null;

    /**
     * Static and replaced by every getInstance call, so read opens the most recently passed path.
     */
    private static String mFileName;
    /**
     * Minimum columns per data line; columns 0 to 4 are read.
     */
    private static int COL_NUM = 5;

    private ArrayList<ExpenseRecord> mRecordList = new ArrayList<ExpenseRecord>();
    /**
     * Distinct type names in order of first appearance; a name's list index is the type value
     * stored in its ExpenseRecord.
     */
    private ArrayList<String> mTypeList = new ArrayList<String>();
    private Context mContext;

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

    protected UserExpenseCSVImporter(Context context) {
        mContext = context;
    }
    
    public static synchronized UserExpenseCSVImporter getInstance(Context context, String fileName) {
        if (_instance == null) {
            _instance = new UserExpenseCSVImporter(context);
        }
        mFileName = fileName;
        return _instance;
    }

    public synchronized void read(CharSequence charset) throws LorlaliaException {
        if (mContext == null) {
            Log.e(_TAG, "context is null. import aborted.");
            throw new LorlaliaException(mContext.getString(R.string.failure_internal_error));
        }
        mRecordList.clear();
        // Both lists are reset together so that type indices in new records match getTypes.
        mTypeList.clear();
        
        // read file
        InputStreamReader isr;
        try {
            isr = new InputStreamReader(new FileInputStream(mFileName), charset.toString());
        } catch (FileNotFoundException fne1) {
            fne1.printStackTrace();
            // file cannot be opened
            throw new LorlaliaException(mContext.getString(R.string.expense_import_failure_read_file));
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            throw new LorlaliaException(mContext.getString(
                    R.string.expense_export_failure_unsupported_charset, charset));
        }
        
        // build ExpenseRecord list
        BufferedReader bufReader = new BufferedReader(isr);
        String aLine;
        // Holds 1 while the first data line (the second physical line) is handled, and grows after
        // each data or blank line.
        int lineNum = 1;
        try {
            bufReader.readLine(); // skip first line (header).
            aLine = bufReader.readLine();
            while (null != aLine) {
                if (0 == aLine.length()) {
                    lineNum++;
                    aLine = bufReader.readLine();
                    continue;
                }
                List<String> lineVector = LorlaliaUtils.parseCsvLine(aLine);
                int actualColNum = lineVector.size();
                // Only the reader is closed here before leaving through the exception.
                if (actualColNum < COL_NUM) {
                    bufReader.close();
                    throw new LorlaliaException(mContext.getResources().getString(
                            R.string.Not_enough_columns, mFileName, lineNum, actualColNum, COL_NUM));
                }

                Calendar when = createWhen(lineVector.get(0).trim(), lineVector.get(1).trim());
                String type = lineVector.get(2).trim();
                float yuan = createYuan(lineVector.get(3).trim());
                String description = lineVector.get(4).trim();

                // Type numbering by first appearance: types "Food", "Fuel", "Food" get 0, 1, 0,
                // and getTypes returns ["Food", "Fuel"].
                int typeInt = mTypeList.indexOf(type);
                if (typeInt < 0) {
                    mTypeList.add(type);
                    typeInt = mTypeList.indexOf(type);
                }
                // Records get -1L in both id positions; only the type index and parsed fields come
                // from the file.
                ExpenseRecord aRecord = new ExpenseRecord(-1L, when, yuan, typeInt, description, -1L);
                Log.v(_TAG, aRecord.toString());
                mRecordList.add(aRecord);
                lineNum++;
                aLine = bufReader.readLine();
            }
            bufReader.close();
            isr.close();
        } catch (InvalidFieldException ex) {
            ex.printStackTrace();
            // meet an invalid field
            throw new LorlaliaException(mContext.getResources().getString(
                    R.string.io_error_for_column_field, mFileName, lineNum, ex.getColumnIdx(), ex.getMessage()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new LorlaliaException(mContext.getResources().getString(R.string.file_not_open_for_import,
                    mFileName));
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw new LorlaliaException(mContext.getResources().getString(R.string.io_error_for_line, mFileName,
                    lineNum));
        }
    }

    /**
     * Accepts (0, 99999]; "0" or values above the limit throw with column 5, the same exception
     * object as for text that does not parse.
     */
    private float createYuan(String yuanStr) throws InvalidFieldException {
        InvalidFieldException iyexp = new InvalidFieldException(5, mContext.getResources().getString(
                R.string.import_invalid_yuan, yuanStr));
        float yuan = 0.0f;
        try {
            yuan = Float.valueOf(yuanStr).floatValue();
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
     * Same parsing as the fuel importer: "2015-03-07" and "08:30:00" set year 2015, MONTH 2, day 7
     * and 08:30:00; fewer than three tokens in either part throws with column 1 or 2.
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

    public ExpenseRecord[] getRecords() {
        ExpenseRecord[] returnArray = new ExpenseRecord[mRecordList.size()];
        return mRecordList.toArray(returnArray);
    }
    
    /**
     * Index i of the returned array is the name for records whose type is i, valid for the last
     * read.
     */
    public String[] getTypes() {
        String[] returnArray = new String[mTypeList.size()];
        return mTypeList.toArray(returnArray);
    }
}
