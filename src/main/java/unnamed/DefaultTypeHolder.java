/*
 * A container box preset with the default algorithm spec.
 */
package unnamed;

public final class DefaultTypeHolder extends ContainerBox {
    public DefaultTypeHolder() {
        super(AlgorithmSpec.DEFAULT);
    }
}
