/*
 * Checks once, at class load, whether java.sql.Date exists. If it does, the class publishes Gson's
 * SQL date, time and timestamp adapter factories and date types from SqlTypesSupport; otherwise
 * every one of these static fields is null.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;

public abstract class SqlTypes {
    /**
     * Check this before using the other fields, which are all null when it is false.
     */
    public static final boolean sqlAvailable;
    public static DefaultDateTypeAdapter.DateType sqlDateFactory;
    public static DefaultDateTypeAdapter.DateType sqlTimestampFactory;
    public static TypeAdapterFactory dateTypeAdapter;
    public static TypeAdapterFactory timeTypeAdapter;
    public static TypeAdapterFactory timestampTypeAdapter;

    static {
        boolean z = false;
        // java.sql may be missing at runtime
        try {
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException ignore) {
        }
        sqlAvailable = z;
        // SqlTypesSupport is referenced only inside this branch, so it is initialised only where
        // the java.sql probe succeeded.
        if (z) {
            sqlDateFactory = SqlTypesSupport.DATE_DATE_TYPE;
            sqlTimestampFactory = SqlTypesSupport.TIMESTAMP_DATE_TYPE;
            dateTypeAdapter = SqlTypesSupport.DATE_FACTORY;
            timeTypeAdapter = SqlTypesSupport.TIME_FACTORY;
            timestampTypeAdapter = SqlTypesSupport.TIMESTAMP_FACTORY;
        } else {
            sqlDateFactory = null;
            sqlTimestampFactory = null;
            dateTypeAdapter = null;
            timeTypeAdapter = null;
            timestampTypeAdapter = null;
        }
    }
}
