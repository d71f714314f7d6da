/*
 * Abstract int holder whose static increment reads the value through getValue and writes back the
 * value plus one through setValue.
 */
package unnamed;

public abstract class CounterHolder {
    public static void increment(CounterHolder storage) {
        storage.setValue(storage.getValue() + 1);
    }

    public abstract Object getRaw();

    public abstract int getValue();

    public abstract void setValue(int i);
}
