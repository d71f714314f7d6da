/*
 * Receives a decoded bitmap with its request key, or notice that the load was cleared.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
  void onResourceReady(ImageRequestKey key, Bitmap bitmap);

  void onLoadCleared();
}
