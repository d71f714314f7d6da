/*
 * Wraps a content provider's expense entries and expense types in static helpers, grouped into two
 * nested classes, one per table URI. Each helper builds a selection, ContentValues or an
 * id-appended URI and calls the Context's ContentResolver. Fetch helpers return Cursors, records
 * or ids. Change helpers report success by checking the affected row count. Callers close returned
 * Cursors, except where an empty result has already been closed and turned into null.
 */
package com.calvomex.lorlalia.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.calvomex.lorlalia.expense.ExpenseRecord;
import com.calvomex.lorlalia.expense.ExpenseType;

import java.util.Calendar;

public class ExpenseDB {
	private final static String _TAG = "ExpenseDB";

	/* constants */
	public static final String KEY_EXP_SUM = "expsum";

	/**
	 * Expense table: column names, the content URI under the provider authority, and query and
	 * write helpers.
	 */
	public static class Data implements BaseColumns {
		/* column names */
		public static final String KEY_EXP_DATE = "date";
		public static final String KEY_EXP_EXPENSE = "expense";
		public static final String KEY_EXP_TYPE = "type";
		public static final String KEY_EXP_DESC = "description";
		public static final String KEY_EXP_CAR_ID = "carId";

		public final static String PATH = "expense/data";
		public final static Uri CONTENT_URI = Uri
				.parse("content://com.calvomex.lorlalia.provider/" + PATH);

		public static Cursor fetchAllExp(Context ctxt, String[] fields) {
			return fetchAllExp(ctxt, fields, null);
		}

		public static Cursor fetchAllExp(Context ctxt, String[] fields,
				String orderBy) {
			// Falls back to newest date first when no order is given.
			String sort = TextUtils.isEmpty(orderBy) ? (KEY_EXP_DATE + " DESC")
					: orderBy;

			Cursor data = ctxt.getContentResolver().query(CONTENT_URI, fields,
					null, null, sort);

			// An empty result is closed and returned as null, so a non-null cursor is already on
			// its first row.
			if (data != null && !data.moveToFirst()) {
				data.close();
				data = null;
			}

			return data;
		}

		public static Cursor fetchAllExpOfSelectedCar(Context ctxt) {
			// The car id is concatenated into the selection; results come oldest first and the
			// cursor is not moved.
			String selection = Data.KEY_EXP_CAR_ID + "="
					+ CarContract.getSelectedCarId(ctxt);

			return ctxt.getContentResolver().query(CONTENT_URI, null,
					selection, null, Data.KEY_EXP_DATE + " ASC");
		}

		public static Cursor fetchAllExpOfCar(Context ctxt, String[] fields,
				int car_id) {
			String selection = Data.KEY_EXP_CAR_ID + "=" + car_id;
			return ctxt.getContentResolver().query(CONTENT_URI, fields,
					selection, null, Data.KEY_EXP_DATE + " ASC");
		}

		public static ExpenseRecord fetchExpById(Context ctxt, long exp_id) {
			Uri uri = ContentUris.withAppendedId(Data.CONTENT_URI, exp_id);
			final String[] expensePro = new String[] { Data._ID,
					Data.KEY_EXP_DATE, Data.KEY_EXP_EXPENSE, Data.KEY_EXP_TYPE,
					Data.KEY_EXP_DESC, Data.KEY_EXP_CAR_ID };
			// The projection order matches the ExpenseRecord constructor arguments read by
			// position below: id, date, amount, type, description, car.
			Cursor aCursor = ctxt.getContentResolver().query(uri, expensePro,
					null, null, null);

			ExpenseRecord curExp = null;
			if (aCursor != null && aCursor.moveToFirst()) {
				curExp = new ExpenseRecord(aCursor.getLong(0),
						aCursor.getLong(1),
						aCursor.getFloat(2),
						aCursor.getLong(3),
						aCursor.getString(4),
						aCursor.getLong(5));
				// The cursor is closed only on this path; a missing row yields null and a warning.
				aCursor.close();
			} else {
				Log.w(_TAG, "Failed to fetch expense record with id " + exp_id);
			}
			return curExp;
		}

		/**
		 * Reads the row at the cursor's current position by column name, so the cursor must
		 * already be positioned and must include all six columns.
		 */
		public static ExpenseRecord fetchExpRecordFromCursor(Cursor cursor) {
			if (cursor == null || cursor.getCount() == 0
					|| cursor.isClosed()) {
				return null;
			}
			return new ExpenseRecord(cursor.getLong(cursor
					.getColumnIndex(Data._ID)), cursor.getLong(cursor
					.getColumnIndex(Data.KEY_EXP_DATE)), cursor.getFloat(cursor
					.getColumnIndex(Data.KEY_EXP_EXPENSE)), cursor.getLong(cursor
					.getColumnIndex(Data.KEY_EXP_TYPE)), cursor.getString(cursor
					.getColumnIndex(Data.KEY_EXP_DESC)), cursor.getLong(cursor
					.getColumnIndex(Data.KEY_EXP_CAR_ID)));
		}
		
		public static ExpenseRecord[] fetchAllExpRecordFromCursor(Cursor cursor) {
			ExpenseRecord[] expRecords = null;
			if (cursor != null && cursor.getCount() !=0 && !cursor.isClosed()) {
				int recCount = cursor.getCount();
				expRecords = new ExpenseRecord[recCount];
				for (int i = 0; i < recCount; i++) {
					// Each row is positioned explicitly, so the cursor's starting position does
					// not matter; no rows gives null rather than an empty array.
					cursor.moveToPosition(i);
					expRecords[i] = fetchExpRecordFromCursor(cursor);
				}
			}
			return expRecords;
		}

		public static long addExpense(Context ctxt, Calendar expDate,
				float expense, long type_id, String desc, long carId) {
			ContentValues initialValues = new ContentValues();
			// Dates are stored as epoch milliseconds.
			initialValues.put(Data.KEY_EXP_DATE, expDate.getTime().getTime());
			initialValues.put(Data.KEY_EXP_EXPENSE, expense);
			initialValues.put(Data.KEY_EXP_TYPE, type_id);
			initialValues.put(Data.KEY_EXP_DESC, desc);
			initialValues.put(Data.KEY_EXP_CAR_ID, carId);
			Uri result = ctxt.getContentResolver().insert(CONTENT_URI,
					initialValues);
			// The new row id is parsed from the last segment of the URI that insert returns.
			return Long.valueOf(result.getLastPathSegment());
		}

		public static boolean deleteExpense(Context ctxt, long exp_id) {
			boolean bdeleted = false;
			// Ids of zero or below are skipped and reported as false.
			if (0 < exp_id) {
				Uri uri = ContentUris.withAppendedId(Data.CONTENT_URI, exp_id);
				int ndeleted = ctxt.getContentResolver().delete(uri, null, null);
				// Success means exactly one row was removed.
				if (1 == ndeleted) {
					bdeleted = true;
				}
			}
			return bdeleted;
		}

		public static boolean deleteRecordsByCarId(Context ctxt, long carId) {
			boolean bdeleted = false;
			if (0 < carId) {
				String where = Data.KEY_EXP_CAR_ID + "=" + carId;
				int ndeleted = ctxt.getContentResolver().delete(
						CONTENT_URI, where, null);
				// Any positive count is success, since the where clause can match many expenses of
				// one car.
				if (ndeleted > 0) {
					bdeleted = true;
				}
			}
			return bdeleted;
		}

		public static boolean updateExpense(Context ctxt, long expid,
				Calendar expDate, float expense, long type_id, String desc,
				long carId) {
			ContentValues args = new ContentValues();
			args.put(Data.KEY_EXP_DATE, expDate.getTimeInMillis());
			args.put(Data.KEY_EXP_EXPENSE, expense);
			args.put(Data.KEY_EXP_TYPE, type_id);
			args.put(Data.KEY_EXP_DESC, desc);
			args.put(Data.KEY_EXP_CAR_ID, carId);

			Uri uri = ContentUris.withAppendedId(Data.CONTENT_URI, expid);
			int updated = ctxt.getContentResolver().update(uri, args, null,
					null);

			// True only when exactly one row changed.
			return (1 == updated);
		}

		public static boolean insert(Context context,
				ExpenseRecord[] expenseRecords) {
			boolean bResult = true;
			// A null or empty array counts as success with nothing written.
			if (expenseRecords == null || expenseRecords.length == 0) {
				Log.w(_TAG, "No expense record to be inserted into database.");
				return bResult;
			}
			ContentResolver cr = context.getContentResolver();
			for (int i = 0; i < expenseRecords.length; i++) {
				ContentValues initialValues = new ContentValues();
				initialValues.put(Data.KEY_EXP_DATE, expenseRecords[i]
						.getExpDate().getTime().getTime());
				initialValues.put(Data.KEY_EXP_EXPENSE,
						expenseRecords[i].getExpense());
				initialValues.put(Data.KEY_EXP_TYPE,
						expenseRecords[i].getExpType());
				initialValues.put(Data.KEY_EXP_DESC,
						expenseRecords[i].getExpDesc());
				initialValues.put(Data.KEY_EXP_CAR_ID,
						expenseRecords[i].getCarId());
				// Rows are inserted one by one with no rollback. The loop stops at the first
				// exception and returns false, and rows inserted before it stay in place.
				try {
					cr.insert(CONTENT_URI, initialValues);
				} catch (Exception e) {
					Log.e(_TAG, "failed to insert expense record: "
							+ i + ", "
							+ expenseRecords[i].getExpDate().getTime()
									.getTime());
					bResult = false;
					break;
				}
			}
			return bResult;
		}
	}

	/**
	 * Expense type table: names, descriptions and colours, with lookup and edit helpers.
	 */
	public static class Type implements BaseColumns {
		/* column names */
		public static final String KEY_EXP_TYPE_NAME = "name";
		public static final String KEY_EXP_TYPE_DESC = "description";
		public static final String KEY_EXP_TYPE_COLOR = "color";

		public final static String PATH = "expense/type";
		public final static Uri CONTENT_URI = Uri
				.parse("content://com.calvomex.lorlalia.provider/" + PATH);

		public static long getExpenseTypeIdByName(Context ctxt, String name) {
			long type_id = -1;
			// The name is bound as a selection argument; the result is the first matching id, or
			// -1 when no row matches.
			Cursor data = ctxt.getContentResolver().query(CONTENT_URI,
					new String[] { Type._ID },
					Type.KEY_EXP_TYPE_NAME + "=?",
					new String[] { String.valueOf(name) }, null);
			if (data != null) {
				if (data.moveToFirst()) {
					type_id = data.getLong(0);
				}
				data.close();
			}
			return type_id;
		}

		/**
		 * 
		 * @param type_id
		 * @param type_name
		 * @param type_desc
		 * @return true if updated successfully
		 */
		public static boolean updateExpType(Context ctxt, long type_id,
				String type_name, String type_desc, int type_color) {
			ContentValues args = new ContentValues();
			args.put(Type.KEY_EXP_TYPE_NAME, type_name);
			args.put(Type.KEY_EXP_TYPE_DESC, type_desc);
			args.put(Type.KEY_EXP_TYPE_COLOR, type_color);

			// Unlike the expense helpers, this targets the row with a where clause on _ID against
			// the table URI rather than an id-appended URI.
			String where = Type._ID + "=" + type_id;
			int updated = ctxt.getContentResolver().update(CONTENT_URI, args,
					where, null);
			return (1 == updated);
		}

		/**
		 * return true if delete successful
		 * 
		 * @param type_id
		 * @return
		 */
		public static boolean deleteExpType(Context ctxt, long type_id) {
			boolean bdeleted = false;
			if (0 < type_id) {
				String where = Type._ID + "=" + type_id;
				int ndeleted = ctxt.getContentResolver().delete(CONTENT_URI,
						where, null);
				// Success means exactly one type row was removed.
				if (1 == ndeleted) {
					bdeleted = true;
				}
			}
			return bdeleted;
		}

		/**
		 * if type_name is empty, return negative number, else create a new
		 * expense type with the specified type_name.
		 * 
		 * @param type_name
		 * @param type_desc
		 * @param type_color
		 * @return when succeed, return the type id of a newly created expense
		 *         type, or return negative number
		 */
		public static long createExpType(Context ctxt, String type_name,
				String type_desc, int type_color) {
			long id = -1;

			// Both type_name and type_desc are trimmed, so neither may be null; a name that is
			// blank after trimming returns -1 without inserting.
			type_name = type_name.trim();
			if (!TextUtils.isEmpty(type_name)) {
				ContentValues cv = new ContentValues();
				cv.put(Type.KEY_EXP_TYPE_NAME, type_name);
				cv.put(Type.KEY_EXP_TYPE_DESC, type_desc.trim());
				cv.put(Type.KEY_EXP_TYPE_COLOR, type_color);

				Uri result = ctxt.getContentResolver().insert(CONTENT_URI, cv);
				// The new type id is parsed from the last segment of the URI that insert returns.
				id = Long.valueOf(result.getLastPathSegment());
			}

			return id;
		}

		public static Cursor fetchAllExpTypes(Context ctxt, String[] fields) {
			Cursor data = ctxt.getContentResolver().query(CONTENT_URI, fields,
					null, null, null);
			// Same empty-to-null rule as fetchAllExp: a non-null result is already on its first
			// row.
			if (null != data && !data.moveToFirst()) {
				data.close();
				data = null;
			}
			return data;
		}

		public static boolean insert(Context context,
				ExpenseType[] expenseTypes) {
			boolean bResult = true;
			if (expenseTypes == null || expenseTypes.length == 0) {
				Log.w(_TAG, "No expense Type to be inserted into database.");
				return bResult;
			}
			ContentResolver cr = context.getContentResolver();
			for (int i = 0; i < expenseTypes.length; i++) {
				ContentValues initialValues = new ContentValues();
				// The _ID column is supplied from each ExpenseType instead of being left out of
				// the values.
				initialValues.put(Type._ID, expenseTypes[i].getId());
				initialValues.put(Type.KEY_EXP_TYPE_NAME, expenseTypes[i]
						.getName().toString());
				initialValues.put(Type.KEY_EXP_TYPE_DESC,
						expenseTypes[i].getDescription());
				initialValues.put(Type.KEY_EXP_TYPE_COLOR,
						expenseTypes[i].getColor());
				try {
					cr.insert(CONTENT_URI, initialValues);
				} catch (Exception e) {
					Log.e(_TAG, "failed to insert expense type record: " + i
							+ ", " + expenseTypes[i].getName());
					bResult = false;
					// Stops at the first failed insert, keeping the rows written before it.
					break;
				}
			}
			return bResult;
		}

	}

}
