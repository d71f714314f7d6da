package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Runs a query against the given Uri and returns the resulting Cursor.
 */
public interface CursorQueryable {
    /**
     * Takes only the Uri; no projection, selection or sort order is passed.
     */
    Cursor query(Uri uri);
}
