/*
 * Wraps a stored target as a no-argument Kotlin function whose invoke passes it to one of three
 * dialog dismiss handlers. The byte code given at construction picks the handler, and invoke
 * returns that handler's result.
 */
package com.mx.peldetra;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
    public final byte kind;
    public final Object target;

    public DispatchFunction0(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kind selects which dialog callback this instance forwards to.
        switch (this.kind) {
            case 0:
                return MXDialog$selectMultiSync$3.onDismiss(this.target);
            case 1:
                return MXDialog$selectSync$2.onDismiss(this.target);
            // Any kind other than 0 or 1, negative values included, goes to the tip handler.
            default:
                return MXDialog$tipSync$2.onDismiss(this.target);
        }
    }
}
