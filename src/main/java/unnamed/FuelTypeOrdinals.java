/*
 * At class load, builds a table indexed by BRCarFuelType ordinal: ELECTRIC maps to 1, MIX maps to
 * 2, and every other constant stays 0.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCarFuelType;

/**
 * Maps [BRCarFuelType] ordinals to switch case indices.
 */
public abstract class FuelTypeOrdinals {
    public static final int[] $SwitchMap$com$calvomex$lorlalia$model$BRCarFuelType;

    static {
        int[] ordinals = new int[BRCarFuelType.values().length];
        try {
            ordinals[BRCarFuelType.ELECTRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BRCarFuelType.MIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvomex$lorlalia$model$BRCarFuelType = ordinals;
    }
}
