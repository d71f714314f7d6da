/*
 * Constant value whose Kotlin type is the type of the wrapped annotation descriptor; getType
 * ignores the module and casts the value, so it needs an AnnotationDescriptor even when built
 * through the Object constructor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeWrapper extends ConstantValue {
    public TypeWrapper(AnnotationDescriptor symbol) {
        super(symbol);
    }

    @Override
    public KotlinType getType(ModuleDescriptor owner) {
        return ((AnnotationDescriptor) getValue()).getType();
    }

    public TypeWrapper(Object value) {
        super(value);
    }
}
