/*
 * Lazily computes data for a GeneratedSerialDescriptor, chosen by mode. Mode 0 gives the child
 * serializers, or the shared empty array if there are none. Mode 1 gives the descriptors of the
 * type-parameter serializers. Any other mode computes a hash from the owner and its type-parameter
 * descriptors.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class SerializerProvider2 implements Function0
{
    public final byte mode;
    public final GeneratedSerialDescriptor owner;
    
    public SerializerProvider2(final GeneratedSerialDescriptor owner, final byte mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return CommonUtils2.computeHashCode(this.owner, (SerialDescriptor[])this.owner.typeParameterDescriptors.getValue());
            }
            case 1: {
                final GeneratedSerializer generated = this.owner.generatedSerializer;
                Serializer[] serializers;
                ArrayList list;
                // With no generated serializer, or no type-parameter serializers, a null list is
                // passed to toDescriptorArray.
                if (generated != null && (serializers = generated.typeParametersSerializers()) != null) {
                    list = new ArrayList(serializers.length);
                    for (final Serializer serializer : serializers) {
                        list.add(serializer.getDescriptor());
                    }
                }
                else {
                    list = null;
                }
                return CornerTreatmentFactory.toDescriptorArray(list);
            }
            case 0: {
                final GeneratedSerializer generated2 = this.owner.generatedSerializer;
                Serializer[] array2;
                if (generated2 != null && (array2 = generated2.childSerializers()) != null) {
                    return array2;
                }
                // Returns the shared empty array rather than null, so callers can iterate the
                // result without a check.
                array2 = MathUtils.EMPTY_SERIALIZERS;
                return array2;
            }
        }
    }
}
