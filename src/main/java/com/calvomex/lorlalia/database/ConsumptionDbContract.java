package com.calvomex.lorlalia.database;

import android.net.Uri;

/**
 * The fill-up records table (records_tbl) of DataProvider: its URIs.
 */
public final class ConsumptionDbContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.calvomex.lorlalia.provider/record");

    /** Restore rows go here (records_tmp). */
    public static final Uri TEMP_DIR_URI = Uri.parse("content://com.calvomex.lorlalia.provider/restore/record");

    private ConsumptionDbContract() {
    }
}
