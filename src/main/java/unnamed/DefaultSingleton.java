/*
 * A shared count source whose count is always zero.
 */
package unnamed;

public final class DefaultSingleton extends CountSource {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();

    @Override
    public final int getCount() {
        return 0;
    }
}
