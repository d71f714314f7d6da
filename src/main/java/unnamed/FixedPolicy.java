/*
 * A Countable policy that ignores writes and always reports itself both empty and full with a
 * fixed count of 14.
 */
package unnamed;

public final class FixedPolicy implements Countable {
    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void setCount(int i) {
    }

    @Override
    public final boolean isFull() {
        return true;
    }

    @Override
    public final int getCount() {
        return 14;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Every FixedPolicy equals every other, which agrees with the constant hashCode.
        if (!(obj instanceof FixedPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 14;
    }
}
