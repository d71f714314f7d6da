package com.calvomex.lorlalia.database;

import android.net.Uri;

/**
 * The expense tables of DataProvider: their URIs.
 */
public final class ExpenseContract {
    private ExpenseContract() {
    }

    /** Expense types (expense_types_tbl). */
    public static final class ExpenseTypeContract {
        public static final Uri CONTENT_URI = Uri.parse("content://com.calvomex.lorlalia.provider/expense/type");

        /** Restore rows go here (expense_types_tmp). */
        public static final Uri TEMP_DIR_URI = Uri.parse("content://com.calvomex.lorlalia.provider/restore/exp_type");

        private ExpenseTypeContract() {
        }
    }

    /** Expense records (expense_tbl). */
    public static final class ExpenseDbContract {
        public static final Uri CONTENT_URI = Uri.parse("content://com.calvomex.lorlalia.provider/expense/data");

        /** Restore rows go here (expense_tmp). */
        public static final Uri TEMP_DIR_URI = Uri.parse("content://com.calvomex.lorlalia.provider/restore/exp");

        private ExpenseDbContract() {
        }
    }
}
