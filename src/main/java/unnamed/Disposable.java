/*
 * Declares the single dispose method that implementing classes provide.
 */
package unnamed;

public interface Disposable {
    void dispose();
}
