package unnamed;

public enum FunctionKind {
    Function(PackageNames.builtIns, "Function"),
    SuspendFunction(PackageNames.coroutines, "SuspendFunction"),
    KFunction(PackageNames.reflect, "KFunction"),
    KSuspendFunction(PackageNames.reflect, "KSuspendFunction");

    public final ElementKey packageFqName;

    public final String packagePrefix;

    public static final PlatformAdapter Companion = new PlatformAdapter((byte) 27);

    FunctionKind(final ElementKey packageFqName, final String classNamePrefix) {
        this.packageFqName = packageFqName;
        this.packagePrefix = classNamePrefix;
    }

    /**
     * The name is the prefix followed by the arity: SuspendFunction with 2 gives
     * "SuspendFunction2". packageFqName plays no part here.
     */
    public final Identifier classIdFor(int arity) {
        StringBuilder builder = new StringBuilder(this.packagePrefix);
        Identifier name = Identifier.of(builder.append(arity).toString());

        return name;
    }
}
