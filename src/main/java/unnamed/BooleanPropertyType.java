/*
 * Wraps a value whose Kotlin type is the given module's built-in primitive Boolean, looked up
 * again on each call.
 */
package unnamed;

import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class BooleanPropertyType extends ValueWrapper {


	public BooleanPropertyType(Object hasMember) {
		super(hasMember);
	}

	@Override
	public KotlinType getType(ModuleDescriptor host) {
		// Both the module and its built-ins must be non-null, or requireNonNull throws
		// NullPointerException.
		Objects.requireNonNull(host);
		KotlinBuiltIns p = host.getBuiltIns();
		Objects.requireNonNull(p);
		return p.getPrimitiveKotlinType(PrimitiveType.BOOLEAN);
	}
}
