/*
 * Singleton empty value; all of its behavior comes from AbstractEmptyValue.
 */
package unnamed;

public final class EmptyValue extends AbstractEmptyValue {

    public static final EmptyValue INSTANCE = new EmptyValue();
}
