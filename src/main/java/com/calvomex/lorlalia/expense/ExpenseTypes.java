package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.ExpenseDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Static cache of expense type rows in cursor order. A "position" is an index into this list.
 */
public class ExpenseTypes {
    public static final String _TAG = "ExpenseTypes";

    private static ArrayList<ExpenseType> mExpTypes = new ArrayList<>();

    private Context mContext;

    /** A handle on the shared cache for callers that hold the types as an object. */
    public ExpenseTypes(Context cntx) {
        mContext = cntx;
    }

    public boolean load() {
        return load(mContext);
    }

    /**
     * Appends only, so callers clear the list first. An empty cursor adds nothing.
     */
    private static void load(Cursor c) {
        if (c.moveToFirst()) {
            do {
                long id = c.getLong(c.getColumnIndex("_id"));
                String name = c.getString(c.getColumnIndex("name"));
                String desc = c.getString(c.getColumnIndex("description"));
                int color = c.getInt(c.getColumnIndex("color"));

                ExpenseType et = new ExpenseType(id, name, desc, color);
                mExpTypes.add(et);
            } while (c.moveToNext());
        }
    }

    private static boolean load(Context cntx, boolean force) {
        boolean result = true;
        // Fetches only when forced or when nothing is cached, so an empty table is queried again
        // on every load(). Returns true when no fetch is needed.
        if (force || mExpTypes.isEmpty()) {
            Cursor c = ExpenseDB.Type.fetchAllExpTypes(cntx, null);
            if (c != null) {
                // Cleared only once a cursor exists, so a failed fetch keeps the old entries.
                mExpTypes.clear();
                load(c);
                c.close();
            } else {
                result = false;
            }
        }

        return result;
    }

    public static boolean load(Context cntx) {
        return load(cntx, false);
    }

    public static void reload(Context cntx) {
        load(cntx, true);
    }

    /**
     * The cursor is not closed here; the caller keeps it.
     */
    public static void reload(Cursor c) {
        mExpTypes.clear();
        load(c);
    }

    public static List<ExpenseType> getExpenseTypes() {
        // The live list, not a copy, so changes made through it alter the cache.
        return mExpTypes;
    }

    public static ExpenseType getExpenseTypeByPos(int _pos) {
        // pos must also be below getCount(). Larger values throw from ArrayList.get.
        if ((_pos >= 0) && (!mExpTypes.isEmpty())) {
            return mExpTypes.get(_pos);
        } else {
            Log.w(_TAG, "could not find description for the expense type with position " + _pos);
            return null;
        }
    }

    /**
     * Retrieve ExpenseType object according to the unique id
     *
     * @param typeId id of the expense type
     * @return type object or null
     */
    public static ExpenseType getExpenseTypeById(long typeId) {
        for (ExpenseType t : mExpTypes) {
            if (t.getId() == typeId) {
                return t;
            }
        }
        Log.w(_TAG, "Unknown type for id " + typeId);
        return null;
    }

    /** The name of the type with this id, or null for an unknown id. */
    public static String getNameById(long typeId) {
        ExpenseType t = getExpenseTypeById(typeId);
        return t == null ? null : t.getName();
    }

    /** The colour of the type with this id, or white for an unknown id. */
    public static int getColorById(long typeId) {
        ExpenseType t = getExpenseTypeById(typeId);
        return t == null ? android.graphics.Color.WHITE : t.getColor();
    }

    public static int getPosById(long id) {
        int pos = 0;
        for (ExpenseType t : mExpTypes) {
            if (t.getId() == id) {
                return pos;
            }
            pos++;
        }
        Log.w(_TAG, "Unknown type for id " + id);
        // -1 means the id is not in the cache.
        return -1;
    }

    public static long getIdByPos(int pos)  {
        // pos must be in range or get throws, so -1 comes only from a null entry.
        ExpenseType type = mExpTypes.get(pos);
        if (type != null) {
            return type.getId();
        } else {
            return -1;
        }
    }

    public static int getCount() {
        return mExpTypes.size();
    }

    /**
     * Get the default type name by locale language
     *
     * @return the localized name for an unknown type
     */
    public static String getDefaultName(Context cntx) {
        String noTag = cntx.getString(R.string.expense_his_unknown_type);
        return noTag;
    }

    public static String[] getNames() {
        String[] names = new String[getCount()];

        // names[i] lines up with getExpenseTypeByPos(i).
        for (int i = 0; i < getCount(); i++) {
            names[i] = mExpTypes.get(i).getName().toString();
        }

        return names;
    }
}
