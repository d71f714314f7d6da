package unnamed;

/**
 * Encoder that writes nothing; encodeValue only rejects null through getClass().
 */
public final class NullEncoder extends AbstractEncoder {
    public static final NullEncoder INSTANCE = new NullEncoder();
    public static final SerializersModuleImpl emptyModule = EmptySerializersModules.INSTANCE;

    @Override
    public final void encodeValue(Object obj) {
        obj.getClass();
    }

    @Override
    public final void encodeNull() {
    }

    @Override
    public final SerializersModule getSerializersModule() {
        return emptyModule;
    }
}
