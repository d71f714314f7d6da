/*
 * Looks up a video's thumbnail file path in MediaStore. It queries the external video thumbnails
 * table for rows with kind 1 whose video_id is the last path segment of the given URI, and returns
 * only the _data column.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailCursorSource implements ThumbnailQuery {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public VideoThumbnailCursorSource(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
        // A URI ending in /42 selects video_id 42. The Cursor comes straight from
        // ContentResolver.query, which can return null.
        return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }
}
