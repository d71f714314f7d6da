/*
 * Adapts a no-argument action into a one-argument callback: the typed invoke receives the
 * Exception, ignores it, runs the action and returns Unit.
 */
package com.calvomex.lorlalia.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorCallbackAdapter extends Lambda implements Function1 {
    final Function0 action;

    ErrorCallbackAdapter(Function0 action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Exception) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Exception exc) {
        action.invoke();
    }
}
