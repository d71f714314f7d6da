package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Property that can also be invoked as a zero-argument function.
 */
public interface LazyProvider extends ReflectProperty, Function0 {

    PropertyGetter provide();

    @Override
    Object call(Object... args);

}
