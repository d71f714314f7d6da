/*
 * Maps BRCarFuelType ordinals to switch case numbers, FUEL to 1 and ELECTRIC to 2, for switch
 * statements over that enum.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCarFuelType;

public abstract class CarFuelTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvomex$lorlalia$model$BRCarFuelType;

    static {
        // The array has one slot per enum constant, so any ordinal left unmapped stays 0, and a
        // constant missing at runtime is skipped through the caught NoSuchFieldError.
        int[] iArr = new int[BRCarFuelType.values().length];
        try {
            iArr[BRCarFuelType.FUEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BRCarFuelType.ELECTRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvomex$lorlalia$model$BRCarFuelType = iArr;
    }
}
