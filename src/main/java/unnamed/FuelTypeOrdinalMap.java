/*
 * Maps fuel type ordinals to switch case numbers: MIX to 1, ELECTRIC to 2, and every other type to
 * 0.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCarFuelType;

public abstract class FuelTypeOrdinalMap {
    public static final int[] $SwitchMap$com$calvomex$lorlalia$model$BRCarFuelType;

    static {
        int[] ordinals = new int[BRCarFuelType.values().length];
        // Each assignment is guarded so the table still builds if that constant is absent from the
        // enum at runtime; its slot then stays 0.
        try {
            ordinals[BRCarFuelType.MIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BRCarFuelType.ELECTRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvomex$lorlalia$model$BRCarFuelType = ordinals;
    }
}
