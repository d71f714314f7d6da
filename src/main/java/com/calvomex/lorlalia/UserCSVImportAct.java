package com.calvomex.lorlalia;

import android.widget.Toast;

import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.Record;

public class UserCSVImportAct extends CSVImportAct {

    private Record[] records;

    @Override
    protected boolean insertRecords(long importGroupId){
        // Requires a prior successful parseCsv call, since records is only assigned there.
        for (Record row : records) {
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
        return text != null && parseCsv(fileName, text);
    }

    protected boolean parseCsv(String groupTag, CharSequence csv){
        FuelCsvParser importer = FuelCsvParser.create(this, groupTag);
        try{
            importer.parse(csv);
        }catch (CsvParseException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            // On a parse failure, records keeps whatever an earlier successful parse left in it.
            return false;
        }
        records = importer.getRecords();
        return true;
    }

    @Override
    protected void replaceRecords(long importGroupId){
        // The group's earlier rows are removed first, so the same rows are not stored twice under
        // one group id.
        ConsumptionDbContract.deleteRecordsOfCar(this, importGroupId);
        insertRecords(importGroupId);
    }
}
