package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.database.ExpenseDB;

import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

/**
 * Hands out colors for expense types from a shared static pool. A color moves from the pool to the
 * used list through use().
 */
public class ExpenseTypeColorManager {
    private final static String _TAG = "ExpenseTypeColorManager";

    private static Integer[] COLORS = {
            -6215632,
            -16756069,
            -16744045,
            -5373857,
            -4486912,
            -3518976,
            -16737926,
            -16737195,
            -16739641,
            -9822908,
            -6581839,
            -2747022,
            -2851414,
            -8355712,
    };
    /**
     * Kept outside COLORS, so getColor(), getNextColor() and random() never hand it out.
     */
    private final static int GAS_EXPENSE_COLOR = -8967906;

    private static Vector<Integer> mColorsUsed = new Vector<Integer>();  // colors have been used by expenses of types
    private static Vector<Integer> mColorsInPool = new Vector<Integer>();

    public ExpenseTypeColorManager() {
        Collections.addAll(mColorsInPool, COLORS);
    }

    /**
     * Restores the start state: nothing is used and every predefined color is back in the pool, in
     * array order.
     */
    public static void reset() {
        mColorsInPool.clear();
        mColorsUsed.clear();
        Collections.addAll(mColorsInPool, COLORS);
    }

    /**
     * Retrieve all used colors from database
     *
     * @param cntx context
     * @return true - Ok; false - Failed
     */
    public static boolean loadUsedColors(Context cntx) {
        // Stays false only when no cursor comes back. Any non-null cursor gives true.
        boolean result = false;

        String[] prj = {"color"};
        Cursor c = ExpenseDB.Type.fetchAllExpTypes(cntx, prj);
        if (c != null) {
            do {
                // The projection holds only "color", so column 0 is that column.
                Integer colObj = getColorObj(c.getInt(0));
                use(colObj);
            } while (c.moveToNext());
            c.close();
            result = true;
        }

        return result;
    }

    public static Integer getColorObj(int color) {
        for (Integer col : COLORS) {
            if (color == col) {
                return col;
            }
        }
        // Unknown values are still returned so they can be marked used. They are never in the
        // pool.
        Log.e(_TAG, "Color " + String.format("%X", color) + " is not a predefined color. Create it one for it");
        return color; // new color
    }

    public static int getColor(int index) {
        int result = 0;
        int size = mColorsInPool.size();
        // Indexes follow the current pool order, which shifts as colors are used. Out of range
        // gives 0.
        if (index >= 0 && index < size) {
            result = mColorsInPool.get(index);
        } else {
            Log.e(_TAG, "Only " + size + " colors in pool. Can not get the color with index of " + index);
        }

        return result;
    }

    /**
     * Get the next (first) color in the pool.
     *
     * @return color code or 0 for some error
     */
    public static int getNextColor() {
        int result = 0;
        if (!mColorsInPool.isEmpty()) {
            // Only peeks. The color stays in the pool until use() is called with it.
            result = mColorsInPool.firstElement();
        } else {
            Log.e(_TAG, "No color in pool. instead return: " + String.format("%x", result));
        }
        return result;
    }

    public static boolean use(int color) {
        return use(getColorObj(color));
    }

    /**
     * Add the color to the used list and remove it from the pool. If the color could not be added to the used list, return false; otherwise return true.
     *
     * @param color - the color been used
     * @return false if adding to the used list failed, otherwise true
     */
    public static boolean use(Integer color) {
        boolean result = false;

        // A repeated color is not added twice and still counts as success.
        if (!mColorsUsed.contains(color)) {
            result = mColorsUsed.add(color);
            if (result) {
                Log.v(_TAG, "add color to in-use list: " + String.format("%X", color));
            } else {
                Log.e(_TAG, "failed to add color to in-use list: " + String.format("%X", color));
                return result;
            }
        } else {
            Log.w(_TAG, "color " + String.format("%X", color) + " has been used");
            result = true;
        }

        // color must stay an Integer here, since Vector.remove(int) would remove by index instead
        // of by value. A color not in the pool leaves it unchanged and the method still returns
        // true.
        result = mColorsInPool.remove(color);
        if (result) {
            Log.v(_TAG, "remove color from pool: " + String.format("%X", color));
        }
        return true;
    }


    /**
     * Randomly pick up one in the current color pool randomly
     *
     * @return the color code or -1 if no color in the pool
     */
    public static int random() {
        int result;
        if (mColorsInPool.size() > 0) {
            // Seeded from the clock on every call. The picked color is not removed from the pool.
            Random ran = new Random(Calendar.getInstance().getTimeInMillis());

            int newRan = ran.nextInt();
            int idx = Math.abs(newRan) % mColorsInPool.size();
            result = mColorsInPool.get(idx);
        } else {
            Log.e(_TAG, "No color in the pool");
            // -1 is not among the predefined colors, so callers can tell the pool was empty.
            result = -1;
        }
        return result;
    }

    public static int poolSize() {
        return mColorsInPool.size();
    }

    public static int getGasExpenseColor() {
        return GAS_EXPENSE_COLOR;
    }
}
