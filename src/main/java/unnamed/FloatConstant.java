/*
 * kotlin-reflect constant holding a float value: its type resolves to the built-in primitive Float
 * of the module passed in, and toString writes it in Kotlin source form.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class FloatConstant extends ConstantValue {
    public FloatConstant(float value) {
        super(value);
    }

    @Override
    public KotlinType getType(ModuleDescriptor receiver) {
        // The built-ins come from the given module, so the returned type belongs to that module.
        KotlinBuiltIns provider = receiver.getBuiltIns();
        return provider.getPrimitiveKotlinType(PrimitiveType.FLOAT);
    }

    @Override
    public final String toString() {
        // A stored value of 2 prints as "2.0.toFloat()".
        return ((Number) getValue()).floatValue() + ".toFloat()";
    }
}
