/*
 * Single-method contract returning a float measurement for a scope and constraints.
 */
package unnamed;

public interface Measurable {
    float measure(MeasureScope measureScope, Constraints constraints);
}
