/*
 * Model loader for content URIs whose behavior is chosen by a type code fixed in the constructor.
 * Type 0 accepts any media URI and streams it. Type 1 accepts media URIs with no "video" path
 * segment and serves image thumbnails. Other types accept video media URIs and serve video
 * thumbnails. handles() and buildLoadData() switch on the same code, so one instance gives
 * matching answers to both.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ConnectivityLoader implements ModelLoader {

    public final byte type;

    public final Context context;

    @Override
    public final boolean handles(Object obj) {
        switch (this.type) {
            case 0:
                Uri uri = (Uri) obj;
                return MediaUris.isMediaUri(uri);
            case 1:
                Uri uri2 = (Uri) obj;
                return MediaUris.isMediaUri(uri2) && !uri2.getPathSegments().contains("video");
            default:
                Uri uri3 = (Uri) obj;
                if (MediaUris.isMediaUri(uri3) && uri3.getPathSegments().contains("video")) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.type) {
            case 0:
                Uri uri = (Uri) obj;
                return new LoadData(new UriKey(uri), new UriStreamFetcher(this.context, uri, (byte) 0));
            case 1:
                Uri uri2 = (Uri) obj;
                // Thumbnails are only served for small target sizes
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    return new LoadData(new UriKey(uri2), ThumbnailFetcher.build(this.context, uri2, new ImageStoreQuery(this.context.getContentResolver())));
                }
                return null;
            default:
                Uri uri3 = (Uri) obj;
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    // A video thumbnail is served only when TARGET_FRAME is present and exactly
                    // -1. A missing option or any other frame returns null.
                    Long l = (Long) options.getOptionValue(DataOptions.TARGET_FRAME);
                    if (l != null && l.longValue() == -1) {
                        return new LoadData(new UriKey(uri3), ThumbnailFetcher.build(this.context, uri3, new VideoThumbnailCursorSource(this.context.getContentResolver())));
                    }
                }
                return null;
        }
    }

    public ConnectivityLoader(Context context, byte type) {
        this.type = type;
        // Types 1 and 2 keep the application context, so a long-lived loader does not hold a
        // shorter-lived context. Type 0 stores the given context as is.
        switch (type) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }
}
