package unnamed;

/**
 * An annotated element that reports a single reflected type.
 */
public interface Typed extends Annotated {
    ReflectType getType();
}
