package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * When java.sql is absent every factory and adapter here stays null, so check sqlAvailable before
 * use.
 */
public abstract class SqlTypes {
    public static final boolean sqlAvailable;
    public static SqlTypeFactory sqlDateFactory;
    public static SqlTypeFactory sqlTimestampFactory;
    public static TypeAdapterInstance dateTypeAdapter;
    public static TypeAdapterInstance timeTypeAdapter;
    public static TypeAdapterInstance timestampTypeAdapter;

    static {
        boolean z = false;
        // java.sql may be missing at runtime
        try {
            // The probe runs before any java.sql type is touched; the Date and Timestamp
            // references below are reached only after it succeeds.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException ignore) {
        }
        sqlAvailable = z;
        if (z) {
            sqlDateFactory = new SqlTypeFactory(Date.class, 0);
            sqlTimestampFactory = new SqlTypeFactory(Timestamp.class, 1);
            dateTypeAdapter = SqlTypeAdapters.DATE_TYPE_ADAPTER;
            timeTypeAdapter = SqlTypeAdapters.TIME_TYPE_ADAPTER;
            timestampTypeAdapter = TimestampTypeAdapters.TIMESTAMP_TYPE_ADAPTER;
        } else {
            sqlDateFactory = null;
            sqlTimestampFactory = null;
            dateTypeAdapter = null;
            timeTypeAdapter = null;
            timestampTypeAdapter = null;
        }
    }
}
