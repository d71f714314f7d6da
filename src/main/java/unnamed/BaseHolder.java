/*
 * Abstract subclass that only passes its wrapped object to the ValueWrapper constructor.
 */
package unnamed;

public abstract class BaseHolder extends ValueWrapper {
    public BaseHolder(Object o) {
        super(o);
    }
}
