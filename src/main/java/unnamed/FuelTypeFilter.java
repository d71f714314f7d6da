/*
 * Predicate over fuel records that is true when a record's TYPE equals the type given at
 * construction; the result is returned as a boxed Boolean.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRFuelRecord;

import kotlin.jvm.functions.Function1;

public final class FuelTypeFilter implements Function1 {
    public final int type;

    public FuelTypeFilter(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object o) {
        return ((BRFuelRecord) o).getTYPE() == this.type;
    }
}
