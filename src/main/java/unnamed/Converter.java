/*
 * Single-method conversion from an Input value to a Result.
 */
package unnamed;

public interface Converter<Input, Result> {
    Result convert(Input input);
}
