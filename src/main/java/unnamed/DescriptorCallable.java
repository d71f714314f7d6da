package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A property reference that exposes its descriptor and can be called with varargs or with no
 * arguments.
 */
public interface DescriptorCallable extends PropertyRef, Function0
{

    NoArgGetter getDescriptor();

    @Override
    Object call(Object... param);
}
