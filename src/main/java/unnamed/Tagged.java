package unnamed;

/**
 * Declares no members; it only adds a distinct type on top of Marked.
 */
public interface Tagged extends Marked {
}
