package unnamed;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps of a given size and takes back those no longer used.
 */
public interface ResourceHolder {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    Bitmap createBitmapNoHash(int width, int height, Bitmap.Config config);
}
