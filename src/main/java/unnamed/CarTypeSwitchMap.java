package unnamed;

import com.calvomex.lorlalia.model.CarTypeEnum;

/**
 * Maps each CarTypeEnum ordinal to a case number: MOTO 1, TRUCK 2.
 */
public abstract class CarTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvomex$lorlalia$model$CarTypeEnum;

    static {
        // Constants not listed keep 0, and a missing constant is skipped through the swallowed
        // NoSuchFieldError.
        int[] mapping = new int[CarTypeEnum.values().length];
        try {
            mapping[CarTypeEnum.MOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CarTypeEnum.TRUCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvomex$lorlalia$model$CarTypeEnum = mapping;
    }
}
