/*
 * Creates four ThreadLocal objects in a local array when the class loads; it exposes only
 * DEFAULT_SLOT, which is 0.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int DEFAULT_SLOT = 0;

    static {
        ThreadLocal[] threadLocalArr = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalArr[i] = new ThreadLocal();
        }
    }
}
