/*
 * Enum-like entry named "Int" whose shared INT instance carries the integer factory function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntValueType extends EnumEntry {
    public static final IntValueType INT = new IntValueType("Int", PrimitiveFactories.INT_FACTORY);

    public IntValueType(String str, Function1 function1) {
        super(str, function1);
    }
}
