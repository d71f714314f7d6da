package com.calvomex.lorlalia.expense;

import android.content.Context;

/**
 * Expense type helpers of the older screens.
 */
public class ExpenseUtils {
	/**
	 * Rebuilds the color pool from the expense types now in the database (after a restore or a
	 * reset of the types), so new types get colors no type uses yet.
	 */
	public static void reloadExpenseTypes(Context context) {
		ExpenseTypeColorManager.reset();
		ExpenseTypeColorManager.loadUsedColors(context);
	}
}
