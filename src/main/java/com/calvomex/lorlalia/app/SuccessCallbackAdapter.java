/*
 * Adapts a no-argument action into a one-argument callback: the Object is unboxed as a Boolean
 * whose value is ignored, the action runs and Unit is returned; PreLoadActivity chains its start
 * step this way.
 */
package com.calvomex.lorlalia.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SuccessCallbackAdapter extends Lambda implements Function1 {
    final Function0 action;

    SuccessCallbackAdapter(Function0 action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean flag) {
        action.invoke();
    }
}
