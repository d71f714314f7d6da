package unnamed;

/**
 * Implemented by elements that expose their annotations as a collection.
 */
public interface Annotated {
   EmptyCollection getAnnotations();
}
