/*
 * Final subclass of ObjectWrapper that passes its value straight on to the superclass constructor.
 */
package unnamed;

public final class ObjectHolder extends ObjectWrapper {
    public ObjectHolder(Object value) {
        super(value);
    }
}
