/*
 * Kotlin compile-time constant that holds a short. Its type is resolved as the built-in Short type
 * of the module it is asked about. toString writes the value as an int followed by ".toShort()",
 * so 5 prints "5.toShort()" and -3 prints "-3.toShort()".
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class ShortConstantValue extends IntegerValueConstant<Short> {
    public ShortConstantValue(short value) {
        super(value);
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        // The getClass() calls make a null module, or a module without built-ins, throw
        // NullPointerException before any lookup.
        module.getClass();
        KotlinBuiltIns builtIns = module.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT);
    }

    @Override
    public final String toString() {
        return ((Number) getValue()).intValue() + ".toShort()";
    }
}
