/*
 * Supplies the lazy type column width as the screen width minus half of it, truncated. For
 * example, 1080 gives 540, and 1081 gives 1081 - 540 = 541, so an odd remainder goes to this
 * column.
 */
package com.calvomex.lorlalia.app;

import com.calvomex.lorlalia.base.MyApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Width of the type column: half of the screen width
final class ChexingWidthProvider extends Lambda implements Function0 {
    public static final ChexingWidthProvider INSTANCE = new ChexingWidthProvider();

    public final int computeWidth() {
        MyApp.Companion companion = MyApp.Companion;
        int screenWidth = companion.getScreenWidth();
        double width = (double)companion.getScreenWidth();
        Double.isNaN(width);
        return screenWidth - (int)(width * 0.5);
    }

    @Override
    public Object invoke() {
        return this.computeWidth();
    }

    ChexingWidthProvider() {
        super(0);
    }
}
