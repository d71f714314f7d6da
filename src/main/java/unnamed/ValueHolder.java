/*
 * Value resolver that also exposes its held value as an Object.
 */
package unnamed;

public interface ValueHolder extends ValueResolver {
    Object getValue();
}
