/*
 * Serves a SQLite database of fuel records, cars, expense types and expenses through content URIs,
 * and a UriMatcher maps each URI to a table and an operation. The nested helper builds the version
 * 8 schema, upgrades older databases step by step and runs the restore flow. That flow is: a
 * restore/begin/<version> insert rebuilds four empty temp tables, restore inserts fill them, and a
 * restore/done/<version> insert drops the live tables and renames the temp tables in their place.
 * Most writes then notify observers, and query cursors watch their request URI so they can be
 * refreshed.
 */
package com.calvomex.lorlalia.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.expense.ExpenseTypeColorManager;
import com.calvomex.lorlalia.expense.ExpenseTypes;

public class DataProvider extends ContentProvider {
	
	private static final String TAG = "DataProvider";
	
	/**
	 * Begin and done are matched only with a numeric version segment appended, as in
	 * restore/begin/8, and only insert handles them; the exp_type_default URI is handled only by
	 * update.
	 */
	public static final Uri restoreBeginUri = Uri.parse("content://com.calvomex.lorlalia.provider/restore/begin");
	public static final Uri restoreDoneUri = Uri.parse("content://com.calvomex.lorlalia.provider/restore/done");
	public static final Uri restoreExpTypeDefaultUri = Uri.parse("content://com.calvomex.lorlalia.provider/restore/exp_type_default");

	/** The same restore URIs under the names the backup and import code uses. */
	public static final Uri RESTORE_BEGIN_URI = restoreBeginUri;
	public static final Uri RESTORE_DONE_URI = restoreDoneUri;
	/**
	 * Restore inserts return one of these bases with the new temp-table row id appended.
	 */
	public static final Uri RECORD_TMP_URI = ConsumptionDbContract.TEMP_DIR_URI;
	public static final Uri CAR_TMP_URI = CarContract.TEMP_DIR_URI;
	public static final Uri EXP_TYPE_TMP_URI = ExpenseContract.ExpenseTypeContract.TEMP_DIR_URI;
	public static final Uri EXP_TMP_URI = ExpenseContract.ExpenseDbContract.TEMP_DIR_URI;
	
	/**
	 * Created in onCreate; every query, insert, update and delete gets its database from this
	 * helper.
	 */
	private DatabaseHelper dbHelper;
	
	private static final UriMatcher uriMatcher;
	
	static {
		// Codes come in groups of ten: 1/2 records, 11/12/13 cars, 21/22 expense types, 31/32
		// expenses, with the lower code for the whole table and the next for one row. The "#"
		// segment matches only digits, so the last path segment handed to buildSelection or
		// Integer.valueOf is numeric.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "record", 1);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "record/#", 2);
		
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "car", 11);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "car/#", 12);
		// Handled only in update, where it changes which car is selected instead of editing the
		// row's values.
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "car/select/#", 13);
		
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "expense/type", 21);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "expense/type/#", 22);
		
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "expense/data", 31);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "expense/data/#", 32);
		
		// The 1001 to 1004 inserts write to the temp tables, so they have no effect on the live
		// data until a restore/done insert swaps the tables.
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/record", 1001);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/car", 1002);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/exp_type", 1003);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/exp", 1004);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/begin/#", 1005);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/done/#", 1006);
		uriMatcher.addURI("com.calvomex.lorlalia.provider", "restore/exp_type_default", 1007);
	}
	
	/**
	 * Keeps the context for string resources, the content resolver and MyStations, all used during
	 * creation, upgrade and restore.
	 */
	static class DatabaseHelper extends SQLiteOpenHelper {		
		private Context context;
		
		public DatabaseHelper(Context context) {
			// SQLiteOpenHelper compares the stored version with 8 and calls onCreate for a new
			// file or onUpgrade for an older one.
			super(context, "oil_db", null, 8);
			this.context = context;
		}
		
		/**
		 * The flag is cleared on every car first and then set on one row, so afterwards only that
		 * id has selected=1; if no row has that id, no car is selected.
		 */
		private void updateSelectedCar(SQLiteDatabase db, long selectedCarId) {
			ContentValues values = new ContentValues();
			values.put("selected", 0);			
			db.update("cars_tbl", values, "selected=1", null);
			
			values.put("selected", 1);			
			db.update("cars_tbl", values, "_id=" + selectedCarId, null);
		}
		
		/**
		 * Each schema statement is logged at verbose level before it runs.
		 */
		private void execLoggedSql(SQLiteDatabase db, String sql) {
			Log.v(TAG, sql);
			db.execSQL(sql);
		}
		
		/**
		 * Existing rows get color 0 from the column default, and createDefaultExpenseTypes then
		 * gives each of them a real color.
		 */
		private void upgradeFrom4To5(SQLiteDatabase db) {
			String sql = "alter table expense_types_tbl add column color INTEGER CONSTRAINT expTypeColorConstr NOT NULL DEFAULT 0";
			execLoggedSql(db, sql);
			createDefaultExpenseTypes(db);
			
			Log.w(TAG, "the database upgraded from version 4 to 5");
		}
		
		private void upgradeFrom5To6(SQLiteDatabase db) {
			String sql = "alter table cars_tbl add column model INTEGER DEFAULT -1";
			execLoggedSql(db, sql);
			// Each car that exists at upgrade time then gets its own generated uuid.
			sql = "alter table cars_tbl add column uuid INTEGER DEFAULT -1";
			execLoggedSql(db, sql);
			// Every car id is read and each row gets a separate generateUuid() value, so cars do
			// not keep the shared -1 default.
			Cursor cursor = db.query("cars_tbl", new String[]{"_id"}, null, null, null, null, null);
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				values.put("uuid", CarContract.generateUuid());
				db.update("cars_tbl", values, "_id=?", new String[]{Long.toString(cursor.getLong(0))});
			}
			cursor.close();
			
			Log.w(TAG, "the database upgraded from version 5 to 6");
		}
		
		/**
		 * Reached with oldVersion 5, 6 or 7. The new column is added without a default, so a value
		 * has to be written into every row here.
		 */
		private void upgradeFrom6To8(SQLiteDatabase db, int oldVersion) {
			String sql = "alter table records_tbl add column stationId INTEGER";
			execLoggedSql(db, sql);

			// Rows from version 6 or earlier have no station data to carry over, so they get -1, the
			// same "no station" value used when a stored station fails to parse.
			if (oldVersion <= 6) {
				sql = "update records_tbl set stationId=-1";
				execLoggedSql(db, sql);
			} else {
				// Only version 7 reaches this branch, since onUpgrade passes 6 or 7 and all lower
				// values take the branch above.
				migrateStationsToIds(db);
			}

			Log.w(TAG, "the database upgraded from version " + oldVersion + " to 8");
		}

		/**
		 * Parses each record's JSON station string, adds the station to MyStations and stores its
		 * id in stationId. A string that fails to parse stores -1. An empty table returns early
		 * without saving MyStations.
		 */
		private void migrateStationsToIds(SQLiteDatabase db) {
			Cursor cursor = db.query("records_tbl",
					new String[]{"_id", "station"},
					null, null, null, null, null, null);
			if (cursor == null || !cursor.moveToFirst()) {
				if (cursor != null) {
					cursor.close();
				}
				return;
			}

			MyStations stations = MyStations.getInstance(context);
			// One ContentValues is reused for every row, because each pass overwrites its only
			// key.
			ContentValues values = new ContentValues(1);
			do {
				long stationId = -1L;
				long recordId = cursor.getLong(0);
				MyStations.Station station = MyStations.Station.fromJsonString(cursor.getString(1));
				if (station != null) {
					stationId = station.getId();
					stations.insert(station);
				}

				values.put("stationId", stationId);
				db.update("records_tbl", values,
						"_id=" + recordId, null);
			} while (cursor.moveToNext());

			cursor.close();
			// The collected stations are saved once, after all rows are handled and before the
			// JSON column is cleared below.
			stations.save(context);

			// The stations are now referenced by id, so the old JSON column is cleared
			String sql = "update records_tbl set station=''";
			execLoggedSql(db, sql);
		}

		/**
		 * Defines the version 8 schema. Missing NOT NULL record fields roll back the transaction,
		 * a record's type defaults to 92, and a car's model and uuid default to -1.
		 * createTempTables repeats these definitions, and a restore renames those temp tables into
		 * live ones, so a schema change has to be made in both places.
		 */
		private void createTables(SQLiteDatabase db) {
			String sql = String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER CONSTRAINT idConstr PRIMARY KEY AUTOINCREMENT, date INTEGER CONSTRAINT dateConstr NOT NULL ON CONFLICT ROLLBACK, odometer INTEGER CONSTRAINT odometerConstr NOT NULL ON CONFLICT ROLLBACK, price REAL CONSTRAINT liteConstr NOT NULL ON CONFLICT ROLLBACK, yuan REAL CONSTRAINT yuanConstr NOT NULL ON CONFLICT ROLLBACK, type INTEGER CONSTRAINT typeConstr DEFAULT 92, gassup INTEGER CONSTRAINT gassUPConstr NOT NULL ON CONFLICT ROLLBACK, remark STRING, carId INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK, forget INTEGER CONSTRAINT forgetConstr NOT NULL ON CONFLICT ROLLBACK  DEFAULT 0, lightOn INTEGER CONSTRAINT lightOnConstr NOT NULL ON CONFLICT ROLLBACK  DEFAULT 0, stationId INTEGER )",
					"records_tbl");
			execLoggedSql(db, sql);
			
			sql = String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, selected INTEGER DEFAULT  0, model INTEGER DEFAULT -1, uuid INTEGER DEFAULT -1 );",
					"cars_tbl");
			execLoggedSql(db, sql);
			
			sql = String.format("CREATE TABLE IF NOT EXISTS  %s (_id INTEGER CONSTRAINT idConstr PRIMARY KEY AUTOINCREMENT, name TEXT, description STRING, color INTEGER CONSTRAINT expTypeColorConstr NOT NULL DEFAULT 0 );",
					"expense_types_tbl");
			execLoggedSql(db, sql);
			
			sql = String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER CONSTRAINT expIdConstr PRIMARY KEY AUTOINCREMENT, date INTEGER CONSTRAINT expDateConstr NOT NULL, expense REAL CONSTRAINT expExpenseConstr NOT NULL, type INTEGER CONSTRAINT expTypeConstr NOT NULL, description TEXT, carId INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK);",
					"expense_tbl");
			execLoggedSql(db, sql);
		}
		
		/**
		 * Assigns a color to each existing expense type and inserts no rows. The ids are copied
		 * into an array and the cursor is closed before any update runs.
		 */
		private void createDefaultExpenseTypes(SQLiteDatabase db) {
			Log.v(TAG, "Create default expense types");
			
			Cursor cursor = db.query("expense_types_tbl", new String[] {"_id"}, 
					null, null, null, null, null);
						
			// With no expense types there is nothing to recolor, so the method logs and returns.
			if (cursor == null || !cursor.moveToFirst()) {
				if (cursor != null) {
					cursor.close();
				}
				Log.w(TAG, "No expense type to be updated");
				return;
			}
			
			int count = cursor.getCount();
			long[] typeIds = new long[count];
			for (int i = 0; i < count; i++) {
				cursor.moveToPosition(i);
				typeIds[i] = cursor.getLong(0);
			}
			
			cursor.close();
			
			// The color sequence restarts here, and a color is marked used only after its update
			// changed exactly one row.
			ExpenseTypeColorManager.reset();
			for (int i = 0; i < count; i++) {
				ContentValues newValues = new ContentValues();
				int color = ExpenseTypeColorManager.getNextColor();
				newValues.put("color", color);
				int ret = db.update("expense_types_tbl", newValues, "_id=" + typeIds[i], null);
				if (1 == ret) {
					ExpenseTypeColorManager.use(color);
					Log.v(TAG, "Update expense type " + typeIds[i] + " with color " + String.format("%X", color));
				} else {
					Log.e(TAG, "Failed to update expense type " + typeIds[i]);
				}
			}
		}
		
		/**
		 * A new database starts with one car, named from a string resource, given its own uuid and
		 * marked selected. The return value is the new row id, or -1 if SQLiteDatabase.insert
		 * fails.
		 */
		private long insertDefaultCar(SQLiteDatabase db) {
			ContentValues newValues = new ContentValues();
			newValues.put("name", context.getString(R.string.carmgt_my_car));
			newValues.put("uuid", CarContract.generateUuid());
			newValues.put("selected", 1);
			
			return db.insert("cars_tbl", null, newValues);
		}
		
		private void removeExpenseTypes(SQLiteDatabase db) {
			int rows = db.delete("expense_types_tbl", null, null);
			Log.w(TAG, "remove " + rows + " expense types.");
		}
		
		/**
		 * All four temp tables are dropped first, so rows left by an earlier unfinished restore
		 * are discarded. The expense temp tables are created only when dbVersion is above 3:
		 * begin/3 creates just records_tmp and cars_tmp.
		 */
		public void createTempTables(SQLiteDatabase db, int dbVersion) {
			String sql = "DROP TABLE IF EXISTS records_tmp";
			execLoggedSql(db, sql);
			sql = "DROP TABLE IF EXISTS cars_tmp";
			execLoggedSql(db, sql);
			sql = "DROP TABLE IF EXISTS expense_types_tmp";
			execLoggedSql(db, sql);
			sql = "DROP TABLE IF EXISTS expense_tmp";
			execLoggedSql(db, sql);
			
			sql = String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER CONSTRAINT idConstr PRIMARY KEY AUTOINCREMENT, date INTEGER CONSTRAINT dateConstr NOT NULL ON CONFLICT ROLLBACK, odometer INTEGER CONSTRAINT odometerConstr NOT NULL ON CONFLICT ROLLBACK, price REAL CONSTRAINT liteConstr NOT NULL ON CONFLICT ROLLBACK, yuan REAL CONSTRAINT yuanConstr NOT NULL ON CONFLICT ROLLBACK, type INTEGER CONSTRAINT typeConstr DEFAULT 92, gassup INTEGER CONSTRAINT gassUPConstr NOT NULL ON CONFLICT ROLLBACK, remark STRING, carId INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK, forget INTEGER CONSTRAINT forgetConstr NOT NULL ON CONFLICT ROLLBACK  DEFAULT 0, lightOn INTEGER CONSTRAINT lightOnConstr NOT NULL ON CONFLICT ROLLBACK  DEFAULT 0, stationId INTEGER )",
					"records_tmp");
			execLoggedSql(db, sql);
			
			sql = String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, selected INTEGER DEFAULT  0, model INTEGER DEFAULT -1, uuid INTEGER DEFAULT -1 );",
					"cars_tmp");
			execLoggedSql(db, sql);
			
			if (dbVersion > 3) {
				sql = String.format("CREATE TABLE IF NOT EXISTS  %s (_id INTEGER CONSTRAINT idConstr PRIMARY KEY AUTOINCREMENT, name TEXT, description STRING, color INTEGER CONSTRAINT expTypeColorConstr NOT NULL DEFAULT 0 );",
						"expense_types_tmp");
				execLoggedSql(db, sql);
				
				sql = String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER CONSTRAINT expIdConstr PRIMARY KEY AUTOINCREMENT, date INTEGER CONSTRAINT expDateConstr NOT NULL, expense REAL CONSTRAINT expExpenseConstr NOT NULL, type INTEGER CONSTRAINT expTypeConstr NOT NULL, description TEXT, carId INTEGER CONSTRAINT carIdConstr NOT NULL ON CONFLICT ROLLBACK);",
						"expense_tmp");
				execLoggedSql(db, sql);
			}
		}
		
		/**
		 * Replaces all expense types with the entries of two parallel resource arrays and gives
		 * them fixed ids 1..n, so three names get _id 1, 2 and 3. The old rows are deleted first,
		 * so a false return because of empty or unequal arrays leaves the table empty.
		 */
		protected boolean insertDefaultExpenseTypes(SQLiteDatabase db) {
			removeExpenseTypes(db);
			
			String[] names = context.getResources().getStringArray(R.array.expense_type_strings);
			if (names.length <= 0) {
				Log.e(TAG, "could not load expense type names");
				return false;
			}
			
			String[] descriptions = context.getResources().getStringArray(R.array.expense_description_strings);
			if (descriptions.length <= 0) {
				Log.e(TAG, "could not load expense description");
				return false;
			} else if (names.length != descriptions.length) {
				Log.e(TAG, "Expense type names mismatch with descriptions");
				return false;
			}
			
			ExpenseTypeColorManager.reset();
			for (int i = 0; i < names.length; ++i) {
				ContentValues newValues = new ContentValues();
				
				newValues.put("name", names[i]);
				newValues.put("description", descriptions[i]);
				// Here each color is marked used as soon as it is taken, so every new type gets
				// the next color in the sequence.
				int color = ExpenseTypeColorManager.getNextColor();
				ExpenseTypeColorManager.use(color);
				newValues.put("color", color);
				newValues.put("_id", i + 1);
				
				// On any failed insert the colors are reset and all types are deleted again, so no
				// partial set remains.
				if (-1 == db.insert("expense_types_tbl", null, newValues)) {
					Log.e(TAG, "Failed to insert default expense type " + names[i]);
					ExpenseTypeColorManager.reset();
					removeExpenseTypes(db);
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * Must follow createTempTables with the same dbVersion, because ALTER TABLE ... RENAME on
		 * a missing temp table raises an error. For a version of 3 or less only records and cars
		 * are replaced, and the expense tables keep their current data.
		 */
		public void restoreTempTables(SQLiteDatabase db, int dbVersion) {
			String sql = "DROP TABLE records_tbl";
			execLoggedSql(db, sql);
			sql = String.format("ALTER TABLE %s RENAME TO %s", "records_tmp", "records_tbl");
			execLoggedSql(db, sql);
			
			sql = "DROP TABLE cars_tbl";
			execLoggedSql(db, sql);
			sql = String.format("ALTER TABLE %s RENAME TO %s", "cars_tmp", "cars_tbl");
			execLoggedSql(db, sql);
			
			if (dbVersion > 3) {
				sql = "DROP TABLE expense_types_tbl";
				execLoggedSql(db, sql);
				sql = String.format("ALTER TABLE %s RENAME TO %s", "expense_types_tmp", "expense_types_tbl");
				execLoggedSql(db, sql);
				
				sql = "DROP TABLE expense_tbl";
				execLoggedSql(db, sql);
				sql = String.format("ALTER TABLE %s RENAME TO %s", "expense_tmp", "expense_tbl");
				execLoggedSql(db, sql);
			}
			
			// Observers are notified only after every rename has run, so a refreshed query reads
			// the restored tables.
			ContentResolver resolver = context.getContentResolver();
			resolver.notifyChange(CarContract.CONTENT_URI, null);
			resolver.notifyChange(ConsumptionDbContract.CONTENT_URI, null);
			if (dbVersion > 3) {
				// ExpenseTypes is reloaded before the expense URIs are notified.
				ExpenseTypes.reload(context);
				resolver.notifyChange(ExpenseContract.ExpenseTypeContract.CONTENT_URI, null);
				resolver.notifyChange(ExpenseContract.ExpenseDbContract.CONTENT_URI, null);
			}
		}

		/**
		 * SQLiteOpenHelper runs this inside a transaction when the file is first opened. It
		 * creates the schema, one selected car and the default expense types.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			createTables(db);
			insertDefaultCar(db);
			insertDefaultExpenseTypes(db);
		}

		/**
		 * SQLiteOpenHelper runs this inside a transaction.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading from version " + oldVersion + " to " + newVersion);
			
			// Each step falls through to the next one
			switch (oldVersion) {
				case 4:
					upgradeFrom4To5(db);
				case 5:
					upgradeFrom5To6(db);
				case 6:
				case 7:
					upgradeFrom6To8(db, oldVersion);
				default:
					;
			}
		}

	}

	/**
	 * Table URIs pass the caller's selection through unchanged, and row URIs prefix it with the
	 * id. Restore and select codes throw IllegalArgumentException. The request URI is notified
	 * even when no row was deleted.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rows = 0;
		String table;
		
		switch (uriMatcher.match(uri)) {
			case 1:
				table = "records_tbl";
				break;
			case 11:
				table = "cars_tbl";
				break;
			case 21:
				table = "expense_types_tbl";
				break;
			case 31:
				table = "expense_tbl";
				break;
			case 2:
				table = "records_tbl";
				selection = buildSelection("_id", uri.getLastPathSegment(), selection);
				break;
			case 12:
				table = "cars_tbl";
				selection = buildSelection("_id", uri.getLastPathSegment(), selection);
				break;
			case 22:
				table = "expense_types_tbl";
				selection = buildSelection("_id", uri.getLastPathSegment(), selection);
				break;
			case 32:
				table = "expense_tbl";
				selection = buildSelection("_id", uri.getLastPathSegment(), selection);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			
		}
		rows = db.delete(table, selection, selectionArgs);
		
		Log.v(TAG, "delete " + uri);
		getContext().getContentResolver().notifyChange(uri, null);
		return rows;
	}

	/**
	 * No MIME type is reported for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Live-table inserts throw SQLException when the returned id is 0 or less, and notify the new
	 * row's URI. Restore inserts return their temp URI without checking the id and without
	 * notifying anyone. Begin and done return null.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri newUri = null;
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table;
		
		switch (uriMatcher.match(uri)) {
			case 1:
				table = "records_tbl";
				break;
			case 11:
				table = "cars_tbl";
				break;
			case 21:
				table = "expense_types_tbl";
				break;
			case 31:
				table = "expense_tbl";
				break;
			case 1001: {
				// The "_id" null-column hack lets an empty ContentValues still insert a row, with
				// SQLite assigning the id.
				long id = db.insert("records_tmp", "_id", values);
				return ContentUris.withAppendedId(ConsumptionDbContract.TEMP_DIR_URI, id);
			}
			case 1002: {
				long id = db.insert("cars_tmp", "_id", values);
				return ContentUris.withAppendedId(CarContract.TEMP_DIR_URI, id);
			}
			case 1003: {
				long id = db.insert("expense_types_tmp", "_id", values);
				return ContentUris.withAppendedId(ExpenseContract.ExpenseTypeContract.TEMP_DIR_URI, id);
			}
			case 1004: {
				long id = db.insert("expense_tmp", "_id", values);
				return ContentUris.withAppendedId(ExpenseContract.ExpenseDbContract.TEMP_DIR_URI, id);
			}
			case 1005:
				// The path segment is the data version, and it decides whether the expense temp
				// tables take part.
				dbHelper.createTempTables(db, Integer.valueOf(uri.getLastPathSegment()));
				return newUri;
			case 1006:
				dbHelper.restoreTempTables(db, Integer.valueOf(uri.getLastPathSegment()));
				return newUri;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		long id = db.insert(table, "_id", values);
		if (id <= 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		
		// The URI is matched again to build the result from the contract's content URI plus the
		// new id, rather than from the request URI.
		switch (uriMatcher.match(uri)) {
			case 1:
				newUri = ContentUris.withAppendedId(ConsumptionDbContract.CONTENT_URI, id);
				break;
			case 11:
				newUri = ContentUris.withAppendedId(CarContract.CONTENT_URI, id);
				break;
			case 21:
				newUri = ContentUris.withAppendedId(ExpenseContract.ExpenseTypeContract.CONTENT_URI, id);
				break;
			case 31:
				newUri = ContentUris.withAppendedId(ExpenseContract.ExpenseDbContract.CONTENT_URI, id);
				break;
		}
		
		getContext().getContentResolver().notifyChange(newUri, null);
		return newUri;
	}

	/**
	 * Only the helper is built here, so the database file is opened or created on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Row URIs add an id condition to the caller's selection, and restore or select codes throw
	 * IllegalArgumentException.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String table;
		
		Cursor cursor = null;
		
		switch (uriMatcher.match(uri)) {
		case 1:
			table = "records_tbl";
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 11:
			table = "cars_tbl";
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 21:
			table = "expense_types_tbl";
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 31:
			table = "expense_tbl";
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 2:
			table = "records_tbl";
			selection = buildSelection("_id", uri.getLastPathSegment(), selection);
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 12:
			table = "cars_tbl";
			selection = buildSelection("_id", uri.getLastPathSegment(), selection);
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 22:
			table = "expense_types_tbl";
			selection = buildSelection("_id", uri.getLastPathSegment(), selection);
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 32:
			table = "expense_tbl";
			selection = buildSelection("_id", uri.getLastPathSegment(), selection);
			cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		// The cursor watches the request URI, so the notifyChange calls in insert, update, delete
		// and restore can prompt its owner to reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}
	
	/**
	 * For example, ("_id", "5", "carId=?") gives "_id=5 AND (carId=?)". The parentheses keep an OR
	 * in the caller's text from escaping the id filter, and a null or empty selection gives just
	 * "_id=5". The id is written into the SQL directly, so selectionArgs still line up with the
	 * caller's placeholders.
	 */
	private String buildSelection(String keyId, String id, String selection) {
		String query= keyId + "=" + id;
		if (null != selection && !selection.equals("")) {
			query = query + " AND (" + selection + ")";
		}
		return query;
	}

	/**
	 * Table and row URIs notify the request URI after updating. The car-select and default-types
	 * codes return 0 whatever they changed.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String table;
		switch (uriMatcher.match(uri)) {
			case 1:
				table = "records_tbl";
				count = db.update(table, values, selection, selectionArgs);
				break;
			case 11:
				table = "cars_tbl";
				count = db.update(table, values, selection, selectionArgs);
				break;
			case 21:
				table = "expense_types_tbl";
				count = db.update(table, values, selection, selectionArgs);
				break;
			case 31:
				table = "expense_tbl";
				count = db.update(table, values, selection, selectionArgs);
				break;
			case 2:
				table = "records_tbl";
				// This id variable is declared in the switch scope and reused by the later row
				// cases.
				String id = uri.getLastPathSegment();
				count = db.update(table, values, buildSelection("_id", id, selection), selectionArgs);
				break;
			case 12:
				table = "cars_tbl";
				id = uri.getLastPathSegment();
				count = db.update(table, values, buildSelection("_id", id, selection), selectionArgs);
				break;
			case 13:
				// Returns before the notifyChange below, so no observer is notified when the
				// selected car changes.
				dbHelper.updateSelectedCar(db, Long.valueOf(uri.getLastPathSegment()));
				return count;
			case 22:
				table = "expense_types_tbl";
				id = uri.getLastPathSegment();
				count = db.update(table, values, buildSelection("_id", id, selection), selectionArgs);
				break;
			case 32:
				table = "expense_tbl";
				id = uri.getLastPathSegment();
				count = db.update(table, values, buildSelection("_id", id, selection), selectionArgs);
				break;
			case 1007:
				// The boolean result is ignored, and observers of the expense type URI are
				// notified whether or not the types were rebuilt.
				dbHelper.insertDefaultExpenseTypes(db);
				getContext().getContentResolver().notifyChange(ExpenseContract.ExpenseTypeContract.CONTENT_URI, null);
				return count;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
