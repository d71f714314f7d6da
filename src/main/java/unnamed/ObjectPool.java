/*
 * Contract for a pool of one item class, with get, getSize and recycle.
 */
package unnamed;

public interface ObjectPool {
    Class getItemClass();

    Object get();

    int getSize();

    void recycle();
}
