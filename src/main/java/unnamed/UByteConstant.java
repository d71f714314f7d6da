/*
 * Constant of Kotlin's unsigned byte type in the reflection descriptor model. It finds its type by
 * looking up UByte in a module and its dependencies, falling back to an error type, and prints
 * itself as a conversion expression.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UnsignedValueConstant;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public final class UByteConstant extends UnsignedValueConstant {
    public UByteConstant(byte value) {
        super(value);
    }

    public KotlinType getType(ModuleDescriptor module) {
        // A null module throws here, before the lookup.
        module.getClass();
        ClassDescriptor uByteDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uByte);
        KotlinType type;
        if (uByteDescriptor != null) {
            type = uByteDescriptor.getDefaultType();
        } else {
            type = null;
        }

        // When UByte is not found, an error type of kind NOT_FOUND_UNSIGNED_TYPE naming UByte is
        // returned instead, so this method always gives a non-null type.
        if (type == null) {
            String[] arguments = {"UByte"};
            type = ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, arguments);
        }

        return type;
    }

    @Override
    public final String toString() {
        // The stored value is printed as an int, so a stored 5 gives 5.toUByte().
        return ((Number) this.getValue()).intValue() + ".toUByte()";
    }
}
