/*
 * Boxes one value and delegates equality, hashing and printing to it; a ChannelResult.Failed value
 * prints as itself, anything else as Value(...). The value must be non-null, since equals and
 * hashCode call methods on it directly.
 */
package unnamed;

public final class ValueHolder3 {
    public static final kotlinx.coroutines.channels.ChannelResult.Companion FACTORY = kotlinx.coroutines.channels.ChannelResult.Companion;
    public final Object value;

    public ValueHolder3(Object value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof ValueHolder3 && this.value.equals(((ValueHolder3)object).value) ? true : false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value instanceof kotlinx.coroutines.channels.ChannelResult.Failed ? ((kotlinx.coroutines.channels.ChannelResult.Failed)this.value).toString() : "Value(" + this.value + ")";
    }
}
