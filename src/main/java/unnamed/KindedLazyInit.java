/*
 * A zero-argument function whose kind byte, fixed at construction, picks the result of invoke:
 * kind 0 builds a new HostView over owner, and any other kind returns owner.createValue().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class KindedLazyInit extends LambdaBase implements Function0 {
    public final LazyHost owner;
    public final byte kind;

    public KindedLazyInit(LazyHost owner, byte kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return new HostView(owner);
            }

            default -> {
                return owner.createValue();
            }
        }
    }
}
