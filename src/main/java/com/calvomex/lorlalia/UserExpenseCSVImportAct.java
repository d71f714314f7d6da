package com.calvomex.lorlalia;

import android.util.Log;
import android.widget.Toast;

import com.calvomex.lorlalia.database.ExpenseImportDao;
import com.calvomex.lorlalia.database.ExpenseTypeDao;
import com.calvomex.lorlalia.expense.ExpenseRecord;
import com.calvomex.lorlalia.expense.ExpenseTypeManager;

public class UserExpenseCSVImportAct extends CsvImportActivity{
    private ExpenseRecord[] records;
    private String[] typeNames;

    /**
     * Maps each parsed type name to a stored type id. A missing name is created under the
     * user-imported group with the next free order. Always returns true.
     */
    private boolean resolveExpenseTypes(){
    long[] typeIds = new long[typeNames.length];
    for(int i = 0; i < typeNames.length; i++){
        long typeId = ExpenseTypeDao.findIdByName(this,typeNames[i]);
        if(-1 == typeId){
            String groupName = getString(R.string.expense_type_user_imported);
            ExpenseTypeManager.getInstance();
            ExpenseTypeManager.init(this);
            int typeOrder = ExpenseTypeManager.getNextOrder();
            Log.v("UserExpenseCSVImportAct", "create new expense type: " + typeNames[i]);
            typeId = ExpenseTypeDao.insert(this,typeNames[i],groupName,typeOrder);
        }
        typeIds[i] = typeId;
    }

    // records carry the index into typeNames until the real type id is known
    for(ExpenseRecord record : records){
        // Each stored index must lie within typeNames, or the array access throws.
        record.setTypeId(typeIds[(int)record.getTypeId()]);
    }

        return true;
}

    @Override
    protected boolean importRecords(long importGroupId){
        // Must run before the insert so that records carry real type ids rather than name indices.
        resolveExpenseTypes();

        for (ExpenseRecord row : records) {
            row.setImportGroupId(importGroupId);
        }

        boolean succeed = ExpenseImportDao.insertRecords(this, records);
        if( succeed ){
            Toast.makeText(this,R.string.msg_import_succeed, Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this,R.string.msg_import_failed,Toast.LENGTH_LONG).show();
        }

        return succeed;
    }

    @Override
    protected boolean parseCsv(String groupTag, CharSequence csv){
        ExpenseCsvParser importer = ExpenseCsvParser.create(this, groupTag);
        try{
            importer.parse(csv);
        }catch (CsvParseException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        records = importer.getRecords();
        // Record type ids index into this array, so both must come from the same parse.
        typeNames = importer.getTypeNames();
        return true;
    }

    @Override
    protected void reimport(long importGroupId){
        // The group's earlier rows are removed first, so re-inserting under the same group id does
        // not duplicate them.
        ExpenseImportDao.deleteImportGroup(this,importGroupId);
        importRecords(importGroupId);
    }
}
