package unnamed;

/**
 * Binds values for one target class, wrapping raw objects as BoundValue.
 */
public interface TypeBinder {
    Class getTargetClass();

    BoundValue wrapValue(Object obj);
}
