/*
 * Singleton function reference that exposes TypeStrings.typeToString as a Kotlin Function1,
 * casting its argument to Type.
 */
package unnamed;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;

public final class TypeToStringFunction extends FunctionRefBase implements Function1 {
    /**
     * The arguments describe the referenced function: arity 1, owner TypeStrings, its name, and
     * its JVM descriptor from Type to String.
     */
    public static final TypeToStringFunction INSTANCE = new TypeToStringFunction(1, TypeStrings.class, "typeToString",
            "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1);

    public TypeToStringFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj0) {
        return TypeStrings.typeToString((Type) obj0);
    }
}
