/*
 * Base of a chain of keyed values: the base lookup yields null, and withValue prepends a
 * KeyValueNode only for a non-null value, returning this unchanged for null.
 */
package unnamed;

public abstract class ValueChain {
    public Object compute(ChainKey key) {
        return null;
    }

    public ValueChain withValue(ChainKey key, Object value) {
        return value != null ? new KeyValueNode(key, value, this) : this;
    }
}
