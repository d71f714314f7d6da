package unnamed;

public final class FallbackBuiltInsModule extends Errors {

    public static final FallbackBuiltInsModule INSTANCE;

    @Override
    public final ItemFilter getStatusSource() {
        // This comes from the shared PlatformAdapter filter, not from per-instance state.
        return PlatformAdapter.itemFilter;
    }
    static {
        // initialize() runs before the instance is published through INSTANCE.
        FallbackBuiltInsModule instance = new FallbackBuiltInsModule(new Variance("FallbackBuiltIns"));
        instance.initialize();
        INSTANCE = instance;
    }

    public FallbackBuiltInsModule(Variance variance) {
        super(variance);
    }

}
