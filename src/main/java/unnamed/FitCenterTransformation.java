package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Glide transformation that scales bitmaps to fit inside the target size while keeping their
 * aspect ratio.
 */
public final class FitCenterTransformation extends BitmapTransformation {

    /**
     * The class-name bytes feed the disk cache key, so cached results of this transformation share
     * that identity.
     */
    public static final byte[] FITCENTER_KEY = ("com.bumptech.glide.load.resource.bitmap.FitCenter").getBytes(Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messages) {
        messages.update(FITCENTER_KEY);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, source, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object object) {
        // Any two instances are equal because the transformation has no settings.
        return (object instanceof FitCenterTransformation);
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashing consistent with equals, which treats all instances as one.
        return 1572326941;
    }
}
