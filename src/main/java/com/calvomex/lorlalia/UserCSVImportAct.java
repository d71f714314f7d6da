/*
 * Imports fuel-consumption rows from a CSV file. importFile reads the text, and parseCsv turns it
 * into Record objects kept in the records field. insertRecords then stamps each record with the
 * import group id, stores them all and reports the outcome in a toast. Because records is shared
 * state, parseCsv must succeed before insertRecords or replaceRecords run. replaceRecords swaps a
 * group's stored rows for the parsed ones and puts the old rows back when storing does not
 * succeed.
 */
package com.calvomex.lorlalia;

import android.database.Cursor;
import android.widget.Toast;

import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.Record;

public class UserCSVImportAct extends CSVImportAct {

    /**
     * Set only by a successful parseCsv and null until then; a failed parse leaves the previous
     * value in place.
     */
    private Record[] records;

    @Override
    protected boolean insertRecords(long importGroupId){
        for (Record row : records) {
            // The group id goes into the carId column, so every imported row is tied to that
            // group.
            row.setCarId(importGroupId);
        }

        boolean succeed = ConsumptionDbContract.insertRecords(this, records);
        if( succeed ){
            Toast.makeText(this,R.string.msg_import_succeed, Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this,R.string.msg_import_failed,Toast.LENGTH_LONG).show();
        }

        return succeed;
    }

    @Override
    protected boolean importFile(String fileName, CharSequence charset) {
        String text = CsvLines.readText(fileName, charset);
        // A null read short-circuits, so parsing is skipped and false is returned.
        return text != null && parseCsv(fileName, text);
    }

    protected boolean parseCsv(String groupTag, CharSequence csv){
        FuelCsvParser importer = FuelCsvParser.create(this, groupTag);
        try{
            importer.parse(csv);
        }catch (CsvParseException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        records = importer.getRecords();
        return true;
    }

    @Override
    protected void replaceRecords(long importGroupId){
        // The group's earlier rows are removed first, so the same rows are not stored twice under
        // one group id. They are read beforehand and put back if the new rows cannot all be stored
        // (a failed insert throws here).
        Cursor c = getContentResolver().query(ConsumptionDbContract.CONTENT_URI, ConsumptionDbContract.PROJECTION,
                "carId=?", new String[]{String.valueOf(importGroupId)}, null);
        // The array is sized from the cursor count and filled by cursor position, so index i holds
        // row i of the query.
        Record[] old = new Record[c.getCount()];
        while (c.moveToNext()) {
            old[c.getPosition()] = ConsumptionDbContract.readRecord(c);
        }
        c.close();
        ConsumptionDbContract.deleteRecordsOfCar(this, importGroupId);
        boolean inserted = false;
        try {
            inserted = insertRecords(importGroupId);
        } finally {
            if (!inserted) {
                ConsumptionDbContract.deleteRecordsOfCar(this, importGroupId);
                ConsumptionDbContract.insertRecords(this, old);
            }
        }
    }
}
