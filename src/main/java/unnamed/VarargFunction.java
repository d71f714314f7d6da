package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A kotlin Function3 whose call receives its arguments as one array.
 */
public interface VarargFunction extends BaseFunction, Function3 {
    @Override
    Object call(Object... args);
}
