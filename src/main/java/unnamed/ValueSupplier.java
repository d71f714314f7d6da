/*
 * A no-argument function that returns the SourceHolder given at construction; kind is stored and
 * read but does not change the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier extends LambdaBase implements Function0 {
    public final byte kind;
    public final SourceHolder value;

    public ValueSupplier(SourceHolder value, byte kind) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        return value;
    }
}
