/*
 * Reads and writes expense_types_tbl and expense_tbl through the database opened by DBOpenHelper.
 * Fetch methods return cursors the caller must close, or build ExpenseRecord or Calendar values
 * from them. The per-car queries and date aggregates use getSelectedCarId, so their results follow
 * whichever car is currently selected. Writes use ContentValues and report success as a row id or
 * as an affected-row count compared with an expected number.
 */
package com.calvomex.lorlalia.expense;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.calvomex.lorlalia.DBOpenHelper;

import java.util.Calendar;

public class ExpenseDBAdapter extends DBOpenHelper {

	private static final String _TAG = "ExpenseDBAdapter";
	

	public ExpenseDBAdapter(Context _context) {
		super(_context);
	}
	
	//
	// expense type batch
	//
	public Cursor fetchExpType(long id) {
		Cursor mCursor = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
	
		// The id is concatenated into the selection. The cursor is moved to its first row so
		// callers can read columns directly; an unknown id gives a cursor with count 0.
		mCursor = db.query(true, 
				"expense_types_tbl", 
				new String[] {
						"_id", 
						"name",
						"description",
						"color",
				}, 
				"_id" + "=" + id, 
				null, null, null, null, null
			);
		
		if (mCursor == null){
			Log.w(_TAG, "failed to get the expense type with id " + id);
		} else {
			mCursor.moveToFirst();
		}		
		return mCursor;
	}	
	
	public Cursor fetchExpTypeByName(String name) {
		Cursor mCursor = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
	
		// The name is bound as a selection argument and must match exactly, so " Fuel" does not
		// match "Fuel".
		mCursor = db.query(true, 
				"expense_types_tbl", 
				new String[] {
						"_id", 
						"name",
						"description",
						"color",
				}, 
				"name" + "=?", 
				new String[] { String.valueOf(name) }, null, null, null, null
			);
		
		if (mCursor == null){
			Log.w(_TAG, "failed to get the expense type with name " + name);
		} else {
			mCursor.moveToFirst();
		}		
		return mCursor;
	}
	
	/**
	 * Returns "" when no row matches; column 1 is name in fetchExpType's projection.
	 */
	public String getExpenseTypeNameById(long id){
		String typeName = "";
		Cursor resCur = this.fetchExpType(id);
		if (null == resCur) {
			Log.e(_TAG, "Failed to query expense type name for id " + id);
		} else if (resCur.getCount() == 0){
			Log.w(_TAG, "Cannot find name for id " + id);
		} else {
			typeName = resCur.getString(1);
			resCur.close();
		}
		return typeName;
	}
	
	/**
	 * Returns -1 when no row matches; column 0 is _id. If several types share the name, the first
	 * row's id is used.
	 */
	public long getExpenseTypeIdByName(String typeName) {
		long id = -1;
		Cursor resCur = this.fetchExpTypeByName(typeName);
		if (null == resCur) {
			Log.e(_TAG, "Failed to query expense type id for name " + typeName);
		} else if (resCur.getCount() == 0){
			Log.w(_TAG, "Cannot find expense type id for name " + typeName);
		} else {
			id = resCur.getLong(0);
			resCur.close();
		}
		return id;
	}
	
	/**
	 * Every type, with no ordering.
	 */
	public Cursor fetchAllExpTypes() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query("expense_types_tbl",
				new String[] {
						"_id", 
						"name",
						"description",
						"color",
				}, 
				null, null, null, null, null);
		
	}	
	
	//
	// expense records
	//
	public Cursor fetchAllExp() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Expenses of all cars, newest first by the millisecond date.
		return db.query("expense_tbl",
				new String[] {
						"_id", 
						"date",
						"expense",
						"type",
						"description",
						"carId",
				}, 
				null, null, null, null, 
				"date" + " DESC");
	}	
	
	/**
	 * Like fetchAllExp, but limited to the currently selected car.
	 */
	public Cursor fetchAllExpOfSelectedCar() {
		long carId = getSelectedCarId();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		String where = "carId" + " = ?";
		String [] whereValue = {Long.toString(carId)};
		return db.query("expense_tbl",
				new String[] {
						"_id", 
						"date",
						"expense",
						"type",
						"description",
						"carId",
				}, 
				where, whereValue, null, null, 
				"date" + " DESC");
	}	
	
	/**
	 * Returns one row per type, with columns type and expSum, largest total first. Both bounds are
	 * inclusive in epoch milliseconds, so an expense dated exactly at to is counted.
	 */
	public Cursor sumExpenseByType(Calendar from, Calendar to){
		long carId = getSelectedCarId();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		String sql = "select " + "type" + ", " 
		    +" sum(" + "expense" +") as expSum "
			+" from " + "expense_tbl" 
			+ " where " + "carId" +"=" + carId
			+ " and "
			+  " date" + " >= " + from.getTimeInMillis()
			+ " and "
			+  " date" + " <= " + to.getTimeInMillis()
			+ " group by " + "type"
			+ " order by expSum desc" 
				;
		
		Cursor mCursor = db.rawQuery(sql, null);
		
		return mCursor;
	}	

	public ExpenseRecord fetchExpById(long _id) {

        ExpenseRecord record ;

    	SQLiteDatabase db = this.getReadableDatabase();
		
		String where = "_id" + " = ?";
		String [] whereValue = { Long.toString(_id)};
		
		Cursor mCursor = db.query("expense_tbl",
				new String[] {
						"_id", 
						"date",
						"expense",
						"type",
						"description",
						"carId",
				}, 
				where, whereValue, null, null, null);
		
		if (mCursor != null && mCursor.moveToFirst()) {
			// Column order follows the projection above; date is in epoch milliseconds and type
			// holds an expense_types_tbl _id.
			record = new ExpenseRecord(   mCursor.getLong(0) // _id
										, mCursor.getLong(1) // date in milliseconds
										, mCursor.getFloat(2) // expense
										, mCursor.getLong(3) // type in _id
										, mCursor.getString(4) // description
										, mCursor.getLong(5) // carId
					);
			mCursor.close();
		} else {
			Log.w(_TAG, "Failed to fetch expense record with id " + _id);
			// Callers get null both for an unknown id and when the query yields no cursor.
			record = null;
		}
		
		return record;
	}
		
	public boolean updateExpType(long id, String name, String description, int color){
	    ContentValues cv = new ContentValues();
	    cv.put("name", name);
	    cv.put("description", description);
	    cv.put("color", color);
	    
		String where = "_id"+ " = ?";
		String [] whereValue = { Long.toString(id)};

		SQLiteDatabase db = this.getWritableDatabase();
		int rowDeleted = db.update("expense_types_tbl", cv, where, whereValue);
		db.close();
		// True only when exactly one row changed; an unknown id gives 0 and so false.
		return (1 == rowDeleted) ;    	
    }

	public boolean deleteExpType(long _id){
		// Ids of 0 or below are rejected without opening the database.
		if (0 < _id){
			String where = "_id"+ " = ?";
			String [] whereValue = { Long.toString(_id)};

			SQLiteDatabase db = this.getWritableDatabase();
			int rowDeleted = db.delete("expense_types_tbl", where, whereValue);
			db.close();
			return (1 == rowDeleted) ;
		}
		return false;
    }
	
	public long createExpType(String name, String description, int color){
		// work around the empty name
		name = name.trim();
		if (TextUtils.isEmpty(name)){
			return -1;
		}
		
		ContentValues vals = new ContentValues();
		vals.put("name", name);
		vals.put("description", description.trim());
		vals.put("color", color);
		
		SQLiteDatabase db = this.getWritableDatabase();
		long ret = db.insert("expense_types_tbl", null, vals);
		db.close();
		return ret;
	}
	
	public boolean createDefaultExpenseTypes(){
		boolean bRet;
		
		SQLiteDatabase db = this.getWritableDatabase();
		// Delegates to the DBOpenHelper overload that takes an open database, then closes it.
		bRet = createDefaultExpenseTypes(db);
		db.close();
		
		return bRet;	
	}
	
	public long addExpense(Calendar when, float exp, long typeId, String description, long carId){
	    ContentValues vals = new ContentValues();
    	// The date is stored as epoch milliseconds, the same unit the range queries compare
    	// against. The return value is the new row id, or -1 when the insert fails.
    	vals.put("date", when.getTime().getTime());  // in milliseconds 
    	vals.put("expense", exp);
    	vals.put("type", typeId);
    	vals.put("description", description);
    	vals.put("carId", carId);
    	return this.getWritableDatabase().insert("expense_tbl", null, vals);
	}
	
	
	public boolean deleteExpense(long _id){
		if (0 < _id){
			String where = "_id"+ " = ?";
			String [] whereValue = { Long.toString(_id)};
			int rowDeleted = this.getWritableDatabase().delete("expense_tbl", where, whereValue);
			return (1 == rowDeleted) ;
		}
		return false;
    }
	
	public boolean deleteRecordsByCarId(long _id){
		if (0 < _id){
			SQLiteDatabase db = this.getWritableDatabase();
			String where = "carId"+ " = ?";
			String [] whereValue = { Long.toString(_id)};
			
			int rowDeleted = db.delete("expense_tbl", where, whereValue);
			db.close();
			// True when at least one row was removed, so a car with no expenses gives false.
			return (0 < rowDeleted);
		}
		return false;
    }
  
	public boolean updateExpense(long recordId, Calendar when, float Expense, long typeId,
			String desc, long carId) {
	    ContentValues cv = new ContentValues();
	    cv.put("date", when.getTimeInMillis());
	    cv.put("expense", Expense);
	    cv.put("type", typeId);
	    cv.put("description", desc);  
	    cv.put("carId", carId);  
	    
		String where = "_id"+ " = ?";
		String [] whereValue = { Long.toString(recordId)};
		
		SQLiteDatabase db = this.getWritableDatabase();
		int rowUpdated = db.update("expense_tbl", cv, where, whereValue);
		db.close();
		// True only when exactly one record was updated.
		return (1 == rowUpdated);    	
	}    

	public Calendar getDateOfFirstRecord(){
		long carId = getSelectedCarId();
		
		SQLiteDatabase db = this.getReadableDatabase();

		// min over no rows still yields one row, holding NULL, so moveToFirst succeeds even for a
		// car without expenses.
		String sql = "select min(" + "date" +")"
			+" from " + "expense_tbl" 
			+ " where "
			+  "carId" +"=" + carId;

		Cursor mCursor = db.rawQuery(sql, null);
		
		Calendar cld = null;
		if (mCursor != null && mCursor.moveToFirst()) {
			long dateInMilli = mCursor.getLong(0);
            mCursor.close();
            cld = Calendar.getInstance();
            cld.setTimeInMillis(dateInMilli);
		} else {
			Log.v(_TAG, "No record found in " + "expense_tbl" + ".");
		} 
		
		return cld;		
	}
	
	// Return: Calendar or null
	public Calendar QueryDateOfFirstRecord(Calendar from, Calendar to){
		long carId = getSelectedCarId();
		
		SQLiteDatabase db = this.getReadableDatabase();

		// The earliest date of the selected car within inclusive bounds, in milliseconds.
		String sql = "select min(" + "date" +")"
			+" from " + "expense_tbl" 
            + " where "
            +  "carId" + "=" + carId
    		+ " and "
            +  " date" + " >= " + from.getTimeInMillis()
            + " and "
            +  " date" + " <= " + to.getTimeInMillis()
			;

		Cursor mCursor = db.rawQuery(sql, null);
		
		Calendar cld = null;
		if (mCursor != null && mCursor.moveToFirst()) {
		    long dateInMilli = mCursor.getLong(0);
			mCursor.close();
			// An empty range yields an aggregate row with NULL rather than no row, so emptiness is
			// detected here: any value of 0 or below leaves the result null.
			if (dateInMilli > 0) {
				cld = Calendar.getInstance();
	            cld.setTimeInMillis(dateInMilli);
			}
		} else {
		    Log.v(_TAG, "No record found in " + "expense_tbl" + ".");
		} 
		
		return cld;     
    }
	
	public Calendar getDateOfLastRecord(){
		long carId = getSelectedCarId();
		
		SQLiteDatabase db = this.getReadableDatabase();

		// The latest date of the selected car, built the same way as getDateOfFirstRecord.
		String sql = "select max(" + "date" +")"
			+" from " + "expense_tbl" 
			+ " where "
			+  "carId" +"=" + carId;

		Cursor mCursor = db.rawQuery(sql, null);
		
		Calendar cld = null;
		if (mCursor != null && mCursor.moveToFirst()) {
			long dateInMilli = mCursor.getLong(0);
            mCursor.close();
            cld = Calendar.getInstance();
            cld.setTimeInMillis(dateInMilli);
		} else {
			Log.v(_TAG, "No record found in " + "expense_tbl" + ".");
		} 
		
		return cld;		
	}	
	


	public int getRecordNum(){
		int ret;
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Counts rows by a full query over expense_tbl, covering every car.
		Cursor mCursor = db.query("expense_tbl", null,null, null, null, null, null);
		
		if (mCursor == null) {
			ret=0;
		} else {
			ret = mCursor.getCount();
			mCursor.close();
			db.close();
		}
		
		return ret;
	}

	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A where clause of "1" matches every row, so both tables are emptied while their
		// structure remains.
		db.delete("expense_types_tbl", "1", null);
		db.delete("expense_tbl", "1", null);
		db.close();
	}

	public boolean insert(ExpenseType[] expenseTypes) {
		
		// Null or empty input counts as success, and nothing is written.
		if (null == expenseTypes || 0 == expenseTypes.length){
			Log.w(_TAG, "No expense Type to be inserted into database.");
			return true;
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv;
	    for (int idx = 0; idx < expenseTypes.length; idx++){
	    	cv = new ContentValues();
	    	// The stored _id is kept, so imported expense records still reference the same type
	    	// ids.
	    	cv.put("_id", expenseTypes[idx].getId());
	    	cv.put("name", expenseTypes[idx].getName().toString());
	    	cv.put("description", expenseTypes[idx].getDescription());
	    	cv.put("color", expenseTypes[idx].getColor());
	    	
	    	db = this.getWritableDatabase();
    		long id = db.insert("expense_types_tbl", null, cv);
    		// The loop stops at the first failed row and returns false; rows inserted before it
    		// stay, because no transaction wraps the loop.
    		if (-1 == id) {
	    		Log.e(_TAG, "failed to insert expense type record: " 
					+ idx 
					+ ", " + expenseTypes[idx].getName()
	    		);
	    		db.close();
	    		return false;
    		}
		}
	    db.close();
	    return true;
	}

	public boolean insert(ExpenseRecord[] expenseRecords) {
		// Null or empty input counts as success, and nothing is written.
		if (null == expenseRecords || 0 == expenseRecords.length){
			Log.w(_TAG, "No expense record to be inserted into database.");
			return true;
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		
	    for (int idx = 0; idx < expenseRecords.length; idx++){
	    	ContentValues vals = new ContentValues();
	    	// _id is left out, so each record gets a new row id, while its date (as milliseconds),
	    	// type and carId are kept.
	    	vals.put("date", expenseRecords[idx].getExpDate().getTime().getTime());
	    	vals.put("expense", expenseRecords[idx].getExpense());
	    	vals.put("type", expenseRecords[idx].getExpType());
	    	vals.put("description", expenseRecords[idx].getExpDesc());
	    	vals.put("carId", expenseRecords[idx].getCarId());

	    	db = this.getWritableDatabase();
    		long id = db.insert("expense_tbl", null, vals);
    		// The loop stops at the first failed row and returns false; rows inserted before it
    		// remain in the table.
    		if (-1 == id) {
	    		Log.e(_TAG, "failed to insert expense record: " 
					+ idx 
					+ ", " + expenseRecords[idx].getExpDate().getTime().getTime()
	    		);
	    		db.close();
	    		return false;
    		}
		}
	    db.close();
	    return true;
	}
}
