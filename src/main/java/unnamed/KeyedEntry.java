package unnamed;

/**
 * Context element that exposes the key it is stored under.
 */
public interface KeyedEntry extends CoroutineContextElement {
    ContextKey getKey();
}
