/*
 * Single shared entry named "Unit", built with BuilderLambdas.UNIT_BUILDER through EnumEntry's
 * constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UnitType extends EnumEntry {
    public static final UnitType INSTANCE = new UnitType("Unit", BuilderLambdas.UNIT_BUILDER);

    public UnitType(String str, Function1 function1) {
        super(str, function1);
    }
}
