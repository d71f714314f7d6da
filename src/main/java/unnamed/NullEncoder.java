package unnamed;

import kotlinx.serialization.modules.SerializersModuleKt;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.encoding.AbstractEncoder;

/**
 * Encoder that writes nothing; encodeValue only rejects null through getClass().
 */
public final class NullEncoder extends AbstractEncoder {
    public static final NullEncoder INSTANCE = new NullEncoder();
    public static final SerializersModule emptyModule = SerializersModuleKt.getEmptySerializersModule();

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
