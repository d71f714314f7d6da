package com.calvomex.lorlalia.util;

import android.graphics.Bitmap;

/** Bitmap helpers of the older screens. */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** The bitmap scaled to width x height (filtered). */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
