package com.calvomex.lorlalia;

import android.widget.Toast;

import com.calvomex.lorlalia.database.FuelImportDao;

public class UserCSVImportAct extends CsvImportActivity{

    private ImportRow[] records;

    @Override
    protected boolean importRecords(long importGroupId){
        // Requires a prior successful parseCsv call, since records is only assigned there.
        for (ImportRow row : records) {
            row.setImportGroupId(importGroupId);
        }

        boolean succeed = FuelImportDao.insertRecords(this, records);
        if( succeed ){
            Toast.makeText(this,R.string.msg_import_succeed, Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this,R.string.msg_import_failed,Toast.LENGTH_LONG).show();
        }

        return succeed;
    }

    @Override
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
    protected void reimport(long importGroupId){
        // The group's earlier rows are removed first, so the same rows are not stored twice under
        // one group id.
        FuelImportDao.deleteImportGroup(this,importGroupId);
        importRecords(importGroupId);
    }
}
