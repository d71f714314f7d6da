/*
 * Immutable chain of key/value nodes ending in another ValueChain; lookups walk it from this node,
 * and updates build new nodes instead of changing existing ones.
 */
package unnamed;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.collections.CollectionsKt;

public final class KeyValueNode extends ValueChain {
    public final TypeKey key;
    public final Object value;
    public final ValueChain next;

    public KeyValueNode(TypeKey key, Object value, ValueChain next) {
        super();
        // Rejects a null key, value or next with NullPointerException, so a stored value is never
        // null.
        key.getClass();
        value.getClass();
        next.getClass();
        this.key = key;
        this.value = value;
        this.next = next;
    }

    @Override // unnamed.ValueChain
    public final Object compute(TypeKey key) {
        key.getClass();
        if (key.equals(this.key)) {
            // The stored value is cast through the Java class obtained from the key; a key that
            // does not match is passed down the chain.
            return JvmClassMappingKt.getJavaClass(key).cast(this.value);
        }
        return this.next.compute(key);
    }

    @Override // unnamed.ValueChain
    public final ValueChain withValue(TypeKey key, Object value) {
        ValueChain valueChainWithValue;
        key.getClass();
        boolean matches = key.equals(this.key);
        ValueChain valueChain = this.next;
        if (matches) {
            valueChainWithValue = valueChain;
        } else {
            // The key is removed from the tail first, and unchanged tails are shared. For example,
            // with A=1 -> B=2, withValue(B, 3) drops B below, rebuilds A over the shorter tail,
            // then puts B=3 in front; a null value only removes the key.
            valueChainWithValue = valueChain.withValue(key, null);
            if (valueChainWithValue != valueChain) {
                valueChainWithValue = new KeyValueNode(this.key, this.value, valueChainWithValue);
            } else {
                // The rest of the chain is unchanged, so this node can be reused as is
                valueChainWithValue = this;
            }
        }
        if (value != null) {
            return new KeyValueNode(key, value, valueChainWithValue);
        }
        return valueChainWithValue;
    }

    @Override
    public final String toString() {
        // Joins the reversed sequence inside braces; a limit of -1 disables truncation.
        return CollectionsKt.joinToString((Iterable) CollectionsKt.reversed((Iterable) SequencesKt.toList(SequencesKt.generateSequence(this, new ActionFunction((byte) 19)))), ", ", "{", "}", -1, "...", new ActionFunction((byte) 20));
    }
}
