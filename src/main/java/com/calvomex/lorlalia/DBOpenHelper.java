/*
 * Defines the schema of a four-table SQLite database (records, cars, expense types, expenses) and
 * builds or migrates it through SQLiteOpenHelper. On a fresh install onCreate runs the current
 * CREATE statements. It then inserts one default car and marks it selected, and fills the expense
 * types from string-array resources with colors from ExpenseTypeColorManager. On an older install
 * onUpgrade chains per-version steps from the stored version up to DATABASE_VERSION, reusing the
 * same default-car and expense-type helpers. getSelectedCarId and getSelectedCarName read the
 * first car whose selected flag is 1, and each *_NUM constant is a column position in a create
 * statement or car projection.
 */
package com.calvomex.lorlalia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calvomex.lorlalia.expense.ExpenseTypeColorManager;
import com.calvomex.lorlalia.station.MyStations;

import java.util.UUID;

import org.json.JSONException;

public class DBOpenHelper extends SQLiteOpenHelper {
    private final static String _TAG="DBOpenHelper";

	/**
	 * Name of the database file; changing it makes the helper open a different, empty database
	 * instead of the existing one.
	 */
	private static final String DATABASE_NAME = "oil_db";  
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
	 * each new upgrade step must be added to every case of the switch that has to reach it.
	 */
	private static final int DATABASE_VERSION = 7;  
	public static final String RECORD_TABLE_NAME = "records_tbl";  
	public static final String CAR_TABLE_NAME = "cars_tbl";
	public static final String EXPENSE_TYPE_TABLE_NAME = "expense_types_tbl";
	public static final String EXPENSE_TABLE_NAME = "expense_tbl";
	
	public static final String FIELD_ID = "_id";
	public static final String DATE = "date";
	public static final String ODOMETER = "odometer";
	public static final String PRICE = "price";
	public static final String YUAN = "yuan";
	public static final String TYPE = "type";
	public static final String GASS_UP = "gassup";
	public static final String REMARK = "remark";
	public static final String CAR_ID = "carId";
	public static final String FORGET_LAST_TIME = "forget";
	public static final String LIGHT_ON = "lightOn";
	public static final String STATION = "station";
	
    // Table cars_tbl
    public static final String KEY_CAR_ID = "_id";
    /**
     * The car *_NUM values are positions in the projections of fetchAllCars and fetchSelectedCar,
     * which list the columns in the same order as the create statement; reordering either one
     * breaks reads by index.
     */
    public static final int KEY_CAR_ID_NUM = 0;
    public static final String KEY_CAR_NAME = "name";
    public static final int KEY_CAR_NAME_NUM = 1;
    public static final String KEY_CAR_SELECTED = "selected";
    public static final int KEY_CAR_SELECTED_NUM = 2;
    public static final String KEY_CAR_MODEL_ID = "model";
    public static final int KEY_CAR_MODEL_ID_NUM = 3;
    public static final String KEY_CAR_UUID = "uuid";
    public static final int KEY_CAR_UUID_NUM = 4;
    
    // Table expense_types_tbl
    public static final String KEY_EXP_TYPE_ID = "_id";
    public static final int KEY_EXP_TYPE_ID_NUM = 0;
    public static final String KEY_EXP_TYPE_NAME = "name";
    public static final int KEY_EXP_TYPE_NAME_NUM = 1;
    public static final String KEY_EXP_TYPE_DESC = "description";
    public static final int KEY_EXP_TYPE_DESC_NUM = 2;
    public static final String KEY_EXP_TYPE_COLOR = "color";
    public static final int KEY_EXP_TYPE_COLOR_NUM = 3;
    
    // Table expense_tbl
    public static final String KEY_EXP_DATE = "date";
    /**
     * The expense *_NUM values follow the column order of SQL_CREATE_EXPENSE_TABLE: _id 0, date 1,
     * expense 2, type 3, description 4, carId 5.
     */
    public static final int KEY_EXP_DATE_NUM = 1;
    public static final String KEY_EXP_EXPENSE = "expense";
    public static final int KEY_EXP_EXPENSE_NUM = 2;
    public static final String KEY_EXP_TYPE = "type";
    public static final String KEY_EXP_DESC = "description";
    public static final int KEY_EXP_DESC_NUM = 4;
    public static final String KEY_EXP_CAR_ID = "carId";
    public static final int KEY_EXP_CAR_ID_NUM = 5;
    
    /**
     * Column index of the expense type in expense_tbl;
     * its value is an id of expense_types_tbl
     */
    public static final int KEY_EXP_TYPE_NUM = 3;
    
    public static final String KEY_EXP_ID = "_id";
    public static final int KEY_EXP_ID_NUM = 0;


    /**
     * NOT NULL ON CONFLICT ROLLBACK means that writing a null to such a column aborts the
     * statement and rolls back the whole enclosing transaction, not just the one row.
     */
    private static final String SQL_CREATE_RECORD_TABLE =
            "CREATE TABLE IF NOT EXISTS " +
            RECORD_TABLE_NAME + " (" + FIELD_ID + " INTEGER CONSTRAINT idConstr PRIMARY KEY AUTOINCREMENT, " +
            DATE + " INTEGER CONSTRAINT dateConstr NOT NULL ON CONFLICT ROLLBACK, " +
            ODOMETER + " INTEGER CONSTRAINT odometerConstr NOT NULL ON CONFLICT ROLLBACK, " +
            PRICE + " REAL CONSTRAINT liteConstr NOT NULL ON CONFLICT ROLLBACK, " +
            YUAN + " REAL CONSTRAINT yuanConstr NOT NULL ON CONFLICT ROLLBACK, " +
            TYPE + " INTEGER CONSTRAINT typeConstr DEFAULT 93, " +
            GASS_UP + " INTEGER CONSTRAINT gassUPConstr NOT NULL ON CONFLICT ROLLBACK, " +
            REMARK + " STRING, " +
            CAR_ID + " INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK, " +
            FORGET_LAST_TIME + " INTEGER CONSTRAINT forgetConstr NOT NULL ON CONFLICT ROLLBACK " +
            " DEFAULT 0, " +
            LIGHT_ON + " INTEGER CONSTRAINT lightOnConstr NOT NULL ON CONFLICT ROLLBACK " +
            " DEFAULT 0, " +
            STATION + " TEXT )";

    /**
     * uuid defaults to -1, the value generateCarUUID steers away from, so a row inserted without a
     * uuid stays distinguishable.
     */
    private static final String SQL_CREATE_CAR_TABLE =
    		"CREATE TABLE IF NOT EXISTS " +
    		CAR_TABLE_NAME + " (" + KEY_CAR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
    		KEY_CAR_NAME + " TEXT, " +
    		KEY_CAR_SELECTED + " INTEGER DEFAULT  0, " + 
    		KEY_CAR_MODEL_ID + " INTEGER DEFAULT -1, " +
    		KEY_CAR_UUID + " INTEGER DEFAULT -1" + " );";
    
    private static final String SQL_CREATE_EXPENSE_TYPE_TABLE =
    		"create table if not exists " +
    		EXPENSE_TYPE_TABLE_NAME + "(" + KEY_EXP_TYPE_ID + " INTEGER CONSTRAINT idConstr PRIMARY KEY AUTOINCREMENT, " + 
    		KEY_EXP_TYPE_NAME + " TEXT, " + 
    		KEY_EXP_TYPE_DESC + " STRING, " + 
    		KEY_EXP_TYPE_COLOR + " INTEGER CONSTRAINT " + 
    		"expTypeColorConstr NOT NULL DEFAULT 0 );";

    /**
     * Only carId uses ON CONFLICT ROLLBACK here; the other NOT NULL columns use SQLite's default
     * ABORT, which undoes just the failing statement.
     */
    private static final String SQL_CREATE_EXPENSE_TABLE =
    		"create table if not exists " +
    		EXPENSE_TABLE_NAME + "(" + KEY_EXP_ID + " INTEGER CONSTRAINT expIdConstr PRIMARY KEY AUTOINCREMENT, " +
    		KEY_EXP_DATE + " INTEGER CONSTRAINT expDateConstr NOT NULL, " + 
    		KEY_EXP_EXPENSE + " REAL CONSTRAINT expExpenseConstr NOT NULL, " + 
    		KEY_EXP_TYPE + " INTEGER CONSTRAINT expTypeConstr NOT NULL, " + 
    		KEY_EXP_DESC + " TEXT, " + 
    		KEY_EXP_CAR_ID + " INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK);";

    /**
     * Supplies the string resources, string arrays and dummy station used while the database is
     * created or upgraded.
     */
    protected Context mContext;	
    
    public DBOpenHelper(Context context) {  
        super(context, DATABASE_NAME, null, DATABASE_VERSION);  
        mContext = context;
    }
    
    /**
     * The tables must exist before the default car and expense types are inserted, so this order
     * matters; createDefaultCar also marks the new car selected.
     */
    @Override  
    public void onCreate(SQLiteDatabase db) {  
    	createTableIfNotExists(db);
        createDefaultCar(db);
    	createDefaultExpenseTypes(db);
    }  

    /**
     * IF NOT EXISTS makes each statement a no-op when its table is already there.
     */
    private void createTableIfNotExists(SQLiteDatabase db) {
    	Log.v(_TAG, SQL_CREATE_RECORD_TABLE);  
    	db.execSQL(SQL_CREATE_RECORD_TABLE);  
    	
    	Log.v(_TAG, SQL_CREATE_CAR_TABLE);
    	db.execSQL(SQL_CREATE_CAR_TABLE);
    	
    	Log.v(_TAG, SQL_CREATE_EXPENSE_TYPE_TABLE);
    	db.execSQL(SQL_CREATE_EXPENSE_TYPE_TABLE);

    	Log.v(_TAG, SQL_CREATE_EXPENSE_TABLE);
    	db.execSQL(SQL_CREATE_EXPENSE_TABLE);
    }

    
    @Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	Log.w(_TAG, "Upgrading from version " + oldVersion + " to " +  
    			newVersion);

    	// Tables created by the current CREATE statements already contain
    	// the columns of later versions, so some steps are skipped.
    	switch (oldVersion) {
    	case 1:
    		upgradeF1T2(db);
    		upgradeF2T3(db);
    		upgradeF3T4(db);
    		Log.w(_TAG, "Nothing to do from vertion 4 to 5");
    		Log.w(_TAG, "Nothing to do from vertion 5 to 6");
    		upgradeF6T7(db);
    		break;
    	case 2:
    		upgradeF2T3(db);
    		upgradeF3T4(db);
    		Log.w(_TAG, "Nothing to do from vertion 4 to 5");
    		Log.w(_TAG, "Nothing to do from vertion 5 to 6");
    		upgradeF6T7(db);
    		break;
    	case 3:
    		upgradeF3T4(db);
    		Log.w(_TAG, "Nothing to do from vertion 4 to 5");
    		upgradeF5T6(db);
    		upgradeF6T7(db);
    		break;
    	case 4:
    		upgradeF4T5(db);
    		upgradeF5T6(db);
    		upgradeF6T7(db);
    		break;
    	case 5:
    		upgradeF5T6(db);
    		upgradeF6T7(db);
    		break;
    	case 6:
    		upgradeF6T7(db);
    		break;
        // A stored version outside 1 to 6 gets no changes.
        default:
        	break;
    	}
    }
    
    /**
     * Adds the remark column; existing rows get null in it.
     */
    private void upgradeF1T2(SQLiteDatabase db) {
		String sql = "alter table " + DBOpenHelper.RECORD_TABLE_NAME + 
				 " add column " +
				 DBOpenHelper.REMARK + " STRING";
		db.execSQL(sql);
	
		Log.v(_TAG, sql);
		Log.w(_TAG, "the database upgraded from version 1 to 2");
    }
    
    private void upgradeF2T3(SQLiteDatabase db) {
    	// The car table is created with the current statement, so it already has the model and
    	// uuid columns.
    	db.execSQL(SQL_CREATE_CAR_TABLE);
    	
    	Log.v(_TAG, SQL_CREATE_CAR_TABLE);
    	
    	// SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so existing
    	// rows get 0 until the update below.
    	String sql = "alter table " + DBOpenHelper.RECORD_TABLE_NAME + 
    			 " add column " +
    			 DBOpenHelper.CAR_ID + 
    			 " INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK DEFAULT 0";
    	db.execSQL(sql);
    	
    	Log.v(_TAG, sql);
    	
    	// create the default car
    	this.createDefaultCar(db);
    	
    	// get id of the default car
    	long carId = this.getFirstCarId(db);
    	
    	// update exist all record to the default car
    	sql = "update " + DBOpenHelper.RECORD_TABLE_NAME +
    			" set " + DBOpenHelper.CAR_ID + "=" + carId;
    	// Every record already in the table is assigned the default car's id; if no car row could
    	// be read, getFirstCarId's -1 is written instead.
    	db.execSQL(sql);
    	
    	Log.v(_TAG, sql);
    	Log.w(_TAG, "the database upgraded from version 2 to 3");
    }

    /**
     * Besides the expense tables, version 4 needs the forget and lightOn record columns, which
     * record tables from version 3 lack.
     */
    private void upgradeF3T4(SQLiteDatabase db) {
    	// add create expenses table
    	db.execSQL(SQL_CREATE_EXPENSE_TYPE_TABLE);
    	Log.v(_TAG, SQL_CREATE_EXPENSE_TYPE_TABLE);
    	
    	db.execSQL(SQL_CREATE_EXPENSE_TABLE);
    	Log.v(_TAG, SQL_CREATE_EXPENSE_TABLE);
    	
    	// createDefaultExpenseTypes already gives each type a color; createDefaultExpTypeColors
    	// then resets the color manager and assigns colors again by row id.
    	this.createDefaultExpenseTypes(db);
    	this.addColumnForgetLastTime(db);
    	this.addColumnLightOn(db);
    	this.createDefaultExpTypeColors(db);    	
    	
    	Log.w(_TAG, "the database upgraded from version 3 to 4");
    }

    private void upgradeF4T5(SQLiteDatabase db) {
    	/* 
    	 * add a column named color. Upgrading from version 3
    	 * must not run this step, because the expense types
    	 * table created there already has the color column and
    	 * adding the duplicate column would fail.
    	 */    	
    	String sql = "alter table " 
    			+ EXPENSE_TYPE_TABLE_NAME 
    			+ " add column " + KEY_EXP_TYPE_COLOR + 
    			" INTEGER CONSTRAINT expTypeColorConstr NOT NULL DEFAULT 0";
    	db.execSQL(sql);
    	Log.v(_TAG, sql);
    	
    	// Colors can only be written once the column exists; until then every existing type holds
    	// the default 0.
    	this.createDefaultExpTypeColors(db);
    	
    	Log.w(_TAG, "the database upgraded from version 4 to 5");
    }

    private void upgradeF5T6(SQLiteDatabase db) {
    	String sql = "alter table " 
    			+ CAR_TABLE_NAME 
    			+ " add column " + KEY_CAR_MODEL_ID + " " +
    			"INTEGER DEFAULT -1";
    	db.execSQL(sql);
    	Log.v(_TAG, sql);
    	
    	// Each existing car row then gets its own generated uuid.
    	sql = "alter table "
    			+ CAR_TABLE_NAME
    			+ " add column " + KEY_CAR_UUID + " " +
    			"INTEGER DEFAULT -1";
    	db.execSQL(sql);
    	Log.v(_TAG, sql);
    	// Each existing car is updated by its _id while the cursor stays open, with a separate
    	// generateCarUUID call per row.
    	Cursor cursor = db.query(CAR_TABLE_NAME, new String[] {FIELD_ID}, null, null, null, null, null);
    	if (cursor != null) {
    		while (cursor.moveToNext()) {
    			ContentValues cv = new ContentValues();
    			cv.put(KEY_CAR_UUID, generateCarUUID());
    			db.update(CAR_TABLE_NAME, cv, FIELD_ID + " = ?",
    					new String[] {Long.toString(cursor.getLong(0))});
    		}
    		cursor.close();
    	}
    	
    	Log.w(_TAG, "the database upgraded from version 5 to 6");
    }
    
    private void upgradeF6T7(SQLiteDatabase db) {
    	// add station column
    	String sql = "alter table " + DBOpenHelper.RECORD_TABLE_NAME + 
   			 " add column " +
   			 DBOpenHelper.STATION + " TEXT";
		db.execSQL(sql);
		Log.v(_TAG, sql);
    	
    	// create the JSON string of a dummy station
    	String stationJsonStr = "";
    	// If building the JSON throws, the error is logged and the update below still runs with
    	// the initial value.
    	try {
			stationJsonStr = MyStations.createDummy(mContext).createJsonObj().toString();
		} catch (JSONException e) {
			Log.w(_TAG, "Unexpected error of creating dummy station JSON string");
			e.printStackTrace();
		}
    	
    	// set station string
    	sql = "update " + DBOpenHelper.RECORD_TABLE_NAME + 
    			" set " + STATION + "='" + stationJsonStr + "'";
    	// Every existing record receives the same dummy station JSON.
    	db.execSQL(sql);
    	Log.v(_TAG, sql);
    	Log.w(_TAG, "the database upgraded from version 6 to 7");
    }

    /**
     * Reads all type ids into an array and closes the cursor before any update, then gives each
     * type the next color from a freshly reset ExpenseTypeColorManager.
     */
    private void createDefaultExpTypeColors(SQLiteDatabase db) {
    	Log.v(_TAG, "Create default expense types");
    	
    	String [] projection = { KEY_EXP_TYPE_ID };
    	Cursor cursor = db.query(DBOpenHelper.EXPENSE_TYPE_TABLE_NAME,
    			projection, null, null, null, null, null);
    	
    	if (cursor == null) {
    		Log.w(_TAG, "Failed to query expense types for update");
    		return;
    	}
    	
    	// exists, but empty
    	if (!cursor.moveToFirst()) {
    		cursor.close();
    		Log.w(_TAG, "No expense type to be updated");
    		return;
    	} else {
        	// save expense type ID
        	int typeCount = cursor.getCount();
        	// The array is sized from getCount, so 5 types fill indexes 0 to 4, each read after
        	// moveToPosition.
        	Long typeIds[] = new Long[typeCount];
        	
        	for (int i = 0; i < typeCount; i++) {
        		cursor.moveToPosition(i);
        		// KEY_EXP_TYPE_ID_NUM is 0, which is also the only column in this projection.
        		typeIds[i] = new Long(cursor.getLong(KEY_EXP_TYPE_ID_NUM));
        	}
        	cursor.close();
        	
        	ExpenseTypeColorManager.reset();
        	// update expense type with colors
        	for (int i = 0; i < typeCount; i++) {
        		ContentValues cv = new ContentValues();
        		int color = ExpenseTypeColorManager.getNextColor();
        		cv.put(KEY_EXP_TYPE_COLOR, color);
        		String whereClause = FIELD_ID + " = ?";
        		String idStr = Long.toString(typeIds[i].longValue());
        		String [] whereValue = {idStr};
        		
        		int record = db.update(EXPENSE_TYPE_TABLE_NAME, cv, whereClause, whereValue);
        		// A color is marked used only when exactly one row was updated, so a failed update
        		// leaves it free for the next type.
        		if (record == 1) {
        			ExpenseTypeColorManager.use(color);
    				Log.v(_TAG, "Update expense type " + idStr + " with color " +
    						String.format("%X", color));
        		} else {
        			Log.e(_TAG, "Failed to update expense type " + idStr);
        		}
        	}
    	}
    }
    
    /**
     * DEFAULT 0 gives every existing record a value, so the NOT NULL constraint holds for rows
     * already stored.
     */
    private void addColumnLightOn(SQLiteDatabase db) {
		String sql = "alter table " + DBOpenHelper.RECORD_TABLE_NAME +  
				 " add column " +  
				 DBOpenHelper.LIGHT_ON +  
				 " INTEGER CONSTRAINT lightOnConstr NOT NULL ON CONFLICT ROLLBACK DEFAULT 0";  
		Log.v(_TAG, sql);
		db.execSQL(sql);
	}
    
    private void addColumnForgetLastTime(SQLiteDatabase db) {
		String sql = "alter table " + DBOpenHelper.RECORD_TABLE_NAME +  
				 " add column " +  
				 DBOpenHelper.FORGET_LAST_TIME +  
				 " INTEGER CONSTRAINT lightOnConstr NOT NULL ON CONFLICT ROLLBACK " +
				 " DEFAULT 0";  
		Log.v(_TAG, sql);
		db.execSQL(sql);
	}
    
    /**
     * Takes the low 64 bits of a random UUID and redraws while the result equals -1, the uuid
     * column default, for at most 100 redraws; after that the last draw is returned as it is.
     */
    public static long generateCarUUID() {
    	long uuid = UUID.randomUUID().getLeastSignificantBits();
    	int tryIdx = 0;
    	while ((-1 == uuid) &&
    			(tryIdx < 100)) {
    		uuid = UUID.randomUUID().getLeastSignificantBits();
    		tryIdx++;
    	}
    	
    	return uuid;
    }
    
    /**
     * On a failed insert it logs and returns without selecting anything; otherwise it selects the
     * car that fetchAllCars returns first, which in a freshly created table is the one just
     * inserted.
     */
    private void createDefaultCar(SQLiteDatabase db) {
    	ContentValues vals = new ContentValues();
    	vals.put(KEY_CAR_NAME, mContext.getString(R.string.carmgt_my_car));
    	vals.put(KEY_CAR_UUID, generateCarUUID());

    	long row = db.insert(CAR_TABLE_NAME, null, vals);
    	
    	if (-1 == row) {
    		Log.e(_TAG, "could not create the default car");
    		return;
    	}
    	
    	// get the id of the default car
    	long firstCarId = this.getFirstCarId(db);
    	
    	// select it now!
    	this.selectCar(db, firstCarId);
    }

    /**
     * Returns the _id of the first row from fetchAllCars, or -1 when the query gives no cursor or
     * no rows; the cursor is closed in both branches.
     */
    private long getFirstCarId(SQLiteDatabase db) throws SQLException {
    	long carId = -1;
    	Cursor cursor = this.fetchAllCars(db);
    	
        if (cursor != null) {
        	 if (! cursor.moveToFirst()) {
        		 cursor.close();
        	 } else {
        		 carId = cursor.getLong(0);
        		 
        		 cursor.close();
        	 }
    	}
		return carId;
    }
    
    /**
     * The columns are listed in the same order as the KEY_CAR_*_NUM indexes.
     */
    private Cursor fetchAllCars(SQLiteDatabase db) {
    	return db.query(CAR_TABLE_NAME, new String[] {FIELD_ID, 
    			KEY_CAR_NAME, KEY_CAR_SELECTED, KEY_CAR_MODEL_ID, KEY_CAR_UUID}, null, null, null, null, null);
    }
    
	/**
	 * Clears the selected flag on every car and then sets it on id, so afterwards at most one car
	 * is selected, and none if id matches no row. Returns false if either statement throws, and in
	 * that case the flags may already be cleared.
	 */
	private boolean selectCar(SQLiteDatabase db, long id) 
	{
		boolean result = true;
		
		try {
			// deselect all cars
			String sql = "update " + CAR_TABLE_NAME + " set " + KEY_CAR_SELECTED + " = 0"; 
			db.execSQL(sql);
			
			// select the given car
			sql = "update " + CAR_TABLE_NAME + " set " + KEY_CAR_SELECTED + " = 1" + " where " +
						FIELD_ID + "=" + id;
			db.execSQL(sql);
		} catch (SQLException e) {
			Log.e(_TAG, "failed to select car with id " + id);
			result = false;
		}
		
		return result;
	}
    
    
	/**
	 * A where clause of "1" matches every row, so delete removes all types and returns how many
	 * were removed, for the log.
	 */
	private void dropExpenseTypes(SQLiteDatabase db) {
    	int numDel = db.delete(DBOpenHelper.EXPENSE_TYPE_TABLE_NAME, 
    			"1", null);
    	
    	Log.w(_TAG, "remove " + numDel + " expense types.");
    }
    
    /**
     * Removes all expense types, then recreates the defaults
     * from the resources, each with its own color.
     * @param db the database to write to
     * @return true if all default expense types were inserted
     */
    protected boolean createDefaultExpenseTypes(SQLiteDatabase db) {
    	// The table is emptied before the resource checks, so any false return below leaves no
    	// expense types at all.
    	dropExpenseTypes(db);    	
    	
    	String [] names = mContext.getResources().getStringArray(R.array.expense_type_strings); 
    	if (names.length <= 0) {
    		Log.e(_TAG, "could not load expense type names");
    		return false;
    	}
    	String [] descriptions = mContext.getResources().getStringArray(R.array.expense_description_strings);
    	if (descriptions.length <= 0) {
    		Log.e(_TAG, "could not load expense description");
    		return false;
    	}
    	
    	// Names and descriptions are paired by index, so both arrays must have the same length.
    	if (names.length != descriptions.length) {
    			Log.e(_TAG, "Expense type names mismatch with descriptions");
    			return false;
    	}
    	ExpenseTypeColorManager.reset();
    	for (int i = 0; i < names.length; i++) {
        	ContentValues vals = new ContentValues();
        	vals.put(KEY_EXP_TYPE_NAME, names[i]);
        	vals.put(KEY_EXP_TYPE_DESC, descriptions[i]);
        	// Each color is taken and marked used before its insert, so the next iteration gets a
        	// different one.
        	int color = ExpenseTypeColorManager.getNextColor();
        	ExpenseTypeColorManager.use(color);
        	vals.put(KEY_EXP_TYPE_COLOR, color);

        	long row = db.insert(EXPENSE_TYPE_TABLE_NAME, null, vals);
        	
        	if (-1 == row) {
        		Log.e(_TAG, "Failed to insert default expense type " +  names[i]);
        		// A failed insert also deletes the rows already inserted and resets the colors, so
        		// the table is never left half filled.
        		ExpenseTypeColorManager.reset();
        		dropExpenseTypes(db);
        		return false;
        	}
    	}
    	
    	return true;
    }
    
    /**
     * fetchSelectedCar returns a cursor already on its first row, so column 0 (_id) is read
     * directly; -1 means no car has selected = 1. The database opened here is closed after a
     * successful read.
     */
    public long getSelectedCarId() {
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = fetchSelectedCar(db);
		long carId = -1;
		
		if (null == cursor) {
			return carId;
		}
		
		carId = cursor.getLong(0);
		
		cursor.close();
		db.close();
		
		return carId;
    }
    
    public String getSelectedCarName() {
    	Cursor cursor = this.fetchSelectedCar();
		String name;
		
		if (null == cursor) {
			name = "";
		} else {
		
			// Column 1 is the car name; this method does not close the database that
			// fetchSelectedCar opened.
			name = cursor.getString(1);
			
			cursor.close();
		}
		
		return name;
    }

	/**
	 * Opens a readable database for the query; the caller must close the returned cursor.
	 */
	protected Cursor fetchSelectedCar() throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		
		return fetchSelectedCar(db);
	}

    /**
     * A DISTINCT query for selected = 1 that returns null both when no cursor comes back and when
     * no row matches; otherwise the cursor sits on the first match and the caller must close it.
     */
    private Cursor fetchSelectedCar(SQLiteDatabase db) throws SQLException {
    	Cursor mCursor = db.query(
    			true, CAR_TABLE_NAME, new String[] {
    					FIELD_ID,
    					KEY_CAR_NAME,
    					KEY_CAR_SELECTED,
    					KEY_CAR_MODEL_ID,
    					KEY_CAR_UUID}, KEY_CAR_SELECTED + "=1",
    					null, null, null, null, null);
    	
    	if (mCursor != null) {
    		if (! mCursor.moveToFirst()) {
    			mCursor = null;
    		}
    	}
    	
    	return mCursor;
    }    
}
