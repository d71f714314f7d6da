/*
 * Supplies the lazy series column width as the screen width minus three quarters of it, truncated.
 * For example, 1080 gives 1080 - 810 = 270, and 1081 gives 1081 - 810 = 271, so truncation rounds
 * the quarter up.
 */
package com.calvomex.lorlalia.app;

import com.calvomex.lorlalia.base.MyApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Width of the series column: a quarter of the screen width
final class ChexiWidthProvider extends Lambda implements Function0 {
    public static final ChexiWidthProvider INSTANCE = new ChexiWidthProvider();

    public final int computeWidth() {
        MyApp.Companion companion = MyApp.Companion;
        int screenWidth = companion.getScreenWidth();
        double width = (double)companion.getScreenWidth();
        Double.isNaN(width);
        return screenWidth - (int)(width * 0.75);
    }

    @Override
    public Object invoke() {
        return this.computeWidth();
    }

    ChexiWidthProvider() {
        super(0);
    }
}
