/*
 * Imports expense rows from a CSV file into the expense tables. parseCsv keeps the parsed
 * ExpenseRecord array together with the type names found in the file. insertRecords maps each name
 * to a stored expense type, creating any that are missing, then stamps the group id on each row,
 * stores the rows and reloads ExpenseTypes. parseCsv must have succeeded before insertRecords
 * runs, since both fields are read there. replaceRecords deletes the group's existing rows first
 * and puts them back if the insert reports failure.
 */
package com.calvomex.lorlalia;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.expense.ExpenseRecord;
import com.calvomex.lorlalia.expense.ExpenseTypeColorManager;
import com.calvomex.lorlalia.expense.ExpenseTypes;

public class UserExpenseCSVImportAct extends CSVImportAct {
    /**
     * Each record's expense type holds an index into typeNames until resolveExpenseTypes writes
     * the stored type id in its place.
     */
    private ExpenseRecord[] records;
    private String[] typeNames;

    /**
     * Looks up each name, and a result of -1 means no such type exists, so a new type is created
     * in the user-imported group. Example: names [fuel, toll], with fuel found as id 3 and toll
     * created as id 9, give typeIds [3, 9], so a record with type 1 becomes type 9.
     */
    private boolean resolveExpenseTypes(){
    long[] typeIds = new long[typeNames.length];
    for(int i = 0; i < typeNames.length; i++){
        long typeId = ExpenseDB.Type.getExpenseTypeIdByName(this,typeNames[i]);
        if(-1 == typeId){
            String groupName = getString(R.string.expense_type_user_imported);
            // The color manager is reset and reloaded for each new type before getNextColor
            // supplies the value stored as that type's order.
            ExpenseTypeColorManager.reset();
            ExpenseTypeColorManager.loadUsedColors(this);
            int typeOrder = ExpenseTypeColorManager.getNextColor();
            Log.v("UserExpenseCSVImportAct", "create new expense type: " + typeNames[i]);
            typeId = ExpenseDB.Type.createExpType(this,typeNames[i],groupName,typeOrder);
        }
        typeIds[i] = typeId;
    }

    // records carry the index into typeNames until the real type id is known
    for(ExpenseRecord record : records){
        // The index is held in the long type field, so it is cast back to int to index typeIds.
        record.setExpType(typeIds[(int)record.getExpType()]);
    }

        return true;
}

    @Override
    protected boolean insertRecords(long importGroupId){
        // Must run before the insert, because it rewrites each record's type index into a real
        // type id.
        resolveExpenseTypes();

        for (ExpenseRecord row : records) {
            row.setCarId(importGroupId);
        }

        boolean succeed = ExpenseDB.Data.insert(this, records);
        // Reloaded whether or not the insert succeeded, since resolveExpenseTypes may already have
        // created new types.
        ExpenseTypes.reload(this);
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
        ExpenseCsvParser importer = ExpenseCsvParser.create(this, groupTag);
        try{
            importer.parse(csv);
        }catch (CsvParseException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        records = importer.getRecords();
        typeNames = importer.getTypeNames();
        return true;
    }

    @Override
    protected void replaceRecords(long importGroupId){
        // The group's earlier rows are removed first, so re-inserting under the same group id does
        // not duplicate them. They are read beforehand and put back if the new rows cannot all be
        // stored.
        Cursor old = ExpenseDB.Data.fetchAllExpOfCar(this, null, (int) importGroupId);
        // The old rows are copied into memory before the cursor is closed and the rows are
        // deleted.
        ExpenseRecord[] oldRecords = ExpenseDB.Data.fetchAllExpRecordFromCursor(old);
        old.close();
        ExpenseDB.Data.deleteRecordsByCarId(this, importGroupId);
        // The restore happens only when insertRecords returns false.
        if (!insertRecords(importGroupId)) {
            ExpenseDB.Data.deleteRecordsByCarId(this, importGroupId);
            ExpenseDB.Data.insert(this, oldRecords);
        }
    }
}
