package unnamed;

/**
 * Holder of a value that is handed out on request.
 *
 * @param T the type of the value.
 */
public interface Lazy<T> {
  /**
   * Returns the value.
   */
  public T getValue();
}
