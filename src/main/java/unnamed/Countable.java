/*
 * Contract for an object with a readable and settable count and with checks for empty and full.
 */
package unnamed;

public interface Countable {
    int getCount();

    boolean isEmpty();

    boolean isFull();

    void setCount(int count);
}
