/*
 * Zero-argument Kotlin function whose result depends on kind. Kind 0 returns a new SafeRunnable
 * wrapping the owner on every call. Any other value, negative ones included, defers to
 * owner.createValue().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyFactory extends LambdaBase implements Function0 {
    public final byte kind;
    public final ViewModelOwner owner;

    public LazyFactory(ViewModelOwner viewModelOwner, byte b) {
        super(0);
        this.kind = b;
        this.owner = viewModelOwner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        ViewModelOwner viewModelOwner = this.owner;
        switch (b) {
            case 0:
                return new SafeRunnable(viewModelOwner);
            default:
                return viewModelOwner.createValue();
        }
    }
}
