/*
 * Stateless title lookup shared through INSTANCE: position 0 returns the first string and 1 the
 * second; any other position throws ArrayIndexOutOfBoundsException.
 */
package com.calvomex.lorlalia.app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Maps a tab position to its title
final class TitleProvider extends Lambda implements Function1 {
    public static final TitleProvider INSTANCE = new TitleProvider();

    TitleProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke(((Number) p1).intValue());
    }

    public final String invoke(int position) {
        String[] strArr =
        {"支出类型",
        "收入类型"};
        return strArr[position];
    }
}
