/*
 * Supplies data rewinders by kind, giving both the class each kind handles and the wrapper it
 * builds. Kind 0 covers ByteBuffer through ProtoTypeTable. Kind 1 wraps any value in
 * PassThroughRewinder. All other kinds wrap a ParcelFileDescriptor with Glide's
 * ParcelFileDescriptorRewinder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

public final class DataRewinderFactory implements TypeBinder
{
    public final byte kind;
    
    public DataRewinderFactory(final byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Class getTargetClass() {
        switch (this.kind) {
            default: {
                return ParcelFileDescriptor.class;
            }
            case 1: {
                // Kind 1 has no target class: asking for it throws, although wrapValue still
                // accepts any object for this kind.
                throw new UnsupportedOperationException("Not implemented");
            }
            case 0: {
                return ByteBuffer.class;
            }
        }
    }
    
    @Override
    public final ValueRewinder wrapValue(final Object o) {
        switch (this.kind) {
            case 1: {
                return new PassThroughRewinder(o);
            }
            default: {
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor)o);
            }
            case 0: {
                // The value must be a ByteBuffer, or the cast throws ClassCastException.
                return new ProtoTypeTable((ByteBuffer)o, (byte)2);
            }
        }
    }
}
