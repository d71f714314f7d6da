/*
 * A three-argument Kotlin function object that ignores its arguments and always returns Unit; the
 * shared INSTANCE passes arity 3 to Lambda.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class UnitInvoke3 extends Lambda implements Function3 {
    public static final UnitInvoke3 INSTANCE = new UnitInvoke3(3);

    public UnitInvoke3(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
