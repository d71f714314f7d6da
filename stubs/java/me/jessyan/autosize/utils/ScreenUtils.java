// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): the screen size in pixels.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
