/*
 * Built once at class load: maps each BRCarFuelType ordinal to a case number, FUEL 1, ELECTRIC 2,
 * MIX 3, any other constant 0.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCarFuelType;

/**
 * Maps {@link BRCarFuelType} ordinals to switch case labels.
 */
public abstract class FuelTypeSwitchMap4 {
    public static final int[] FUEL_TYPE_SWITCH_MAP;

    static {
        int[] is = new int[BRCarFuelType.values().length];
        // Each constant is guarded alone, so one missing at run time leaves its slot at 0.
        try {
            is[BRCarFuelType.FUEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BRCarFuelType.ELECTRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BRCarFuelType.MIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        FUEL_TYPE_SWITCH_MAP = is;
    }
}
