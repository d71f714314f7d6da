/*
 * Extends a built-ins package base with a lazily created customizer and an extra class-name
 * filter. The customizer comes from a storage-backed lazy value fed by a KindedSupplier of kind 6
 * and is read through a reflected property. getBuiltInsCustomizer and getOwnerCustomizer both
 * return that customizer. getExtraClassNames appends to the base names a BuiltInClassFactory built
 * from this holder's storage context and built-ins module.
 */
package unnamed;

public final class JvmBuiltInsHolder extends BuiltInsPackageBase {

    public BuiltInsSettings customizerSettings;
    public final StorageLazyValue customizerLazy;
    public static final ReflectProperty[] customizerProperties;

    static {
        // Builds the single reflected property that getCustomizer passes to StorageValues.getValue
        // to read the lazy value.
        ReflectionBridge reflection = ReflectionHolder.factory;
        ClassHandle reference = reflection.classRef(JvmBuiltInsHolder.class);
        String propertyName = "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;";
        customizerProperties = new ReflectProperty[]{reflection.property(new PropertyRefInfo(reference, "customizer", propertyName))};
    }

    public JvmBuiltInsHolder(ModuleContext moduleContext) {
        super(moduleContext);
        KindedSupplier creator = new KindedSupplier(6, this, moduleContext);
        StorageLazyValue lazyValue = new StorageLazyValue(moduleContext, creator);
        this.customizerLazy = lazyValue;
        // setUpModule runs in the constructor only when the ordinal is 1 or 2; any other result
        // skips it.
        int mode = KindOrdinals.ordinal(1);
        switch (mode) {
            case 1:
                setUpModule();
                return;
            case 2:
                setUpModule();
                return;
        }
    }

    public final BuiltInsCustomization getCustomizer() {
        ReflectProperty property = customizerProperties[0];
        return (BuiltInsCustomization) StorageValues.getValue(this.customizerLazy, property);
    }

    @Override
    public final ClassPartsProvider getBuiltInsCustomizer() {
        return getCustomizer();
    }

    @Override
    public final Iterable getExtraClassNames() {
        Iterable defaultIterable = super.getExtraClassNames();
        Object filter = BuiltInClassFactory.defaultInstance;
        ModuleNode jvmModule = builtInsModule();
        // Null-checks the built-ins module before the factory is created from it.
        jvmModule.getClass();
        ModuleContext moduleContext = this.storageContext;
        BuiltInClassFactory classFilter = new BuiltInClassFactory(moduleContext, jvmModule);
        return CollectionUtils.plusElement(defaultIterable, classFilter);
    }

    @Override
    public final DeclarationFilter getOwnerCustomizer() {
        return getCustomizer();
    }
}
