package unnamed;

import android.graphics.Bitmap;

/**
 * Told when a bitmap has been decoded.
 */
public interface ResourceCallback {
    void onResourceReady(ResourceCallback cb, Bitmap bitmap);
}
