/*
 * Names the four families of Kotlin function types. Each pairs the package its classes live in
 * with the prefix their class names start with, and can build the class name for a given arity.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public enum FunctionKind {
    Function(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, "Function"),
    SuspendFunction(StandardNames.COROUTINES_PACKAGE_FQ_NAME, "SuspendFunction"),
    KFunction(StandardNames.KOTLIN_REFLECT_FQ_NAME, "KFunction"),
    KSuspendFunction(StandardNames.KOTLIN_REFLECT_FQ_NAME, "KSuspendFunction");

    public final FqName packageFqName;

    public final String packagePrefix;

    public static final PlatformAdapter Companion = new PlatformAdapter((byte) 27);

    FunctionKind(final FqName packageFqName, final String classNamePrefix) {
        this.packageFqName = packageFqName;
        this.packagePrefix = classNamePrefix;
    }

    public final Name classIdFor(int arity) {
        // The name is the prefix followed by the arity in decimal, so SuspendFunction with arity 2
        // gives SuspendFunction2; the package is not part of the result.
        StringBuilder builder = new StringBuilder(this.packagePrefix);
        Name name = Name.identifier(builder.append(arity).toString());

        return name;
    }
}
