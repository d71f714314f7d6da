/*
 * A Function1 whose behavior is fixed by the kind byte given at construction. Kind 0 turns a
 * string into an Identifier, kind 1 invokes a KeyedSupplier's supplier, and kinds 2 and 3 return
 * the Descriptor unchanged after a cast. Any other kind tests whether an ElementKey differs from
 * TypeConstants.DEFAULT_KEY.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    public final byte kind;

    public DispatchFunction(byte organizationalKind) {
        this.kind = organizationalKind;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;

        switch (kind) {
            case 0:
                return Identifier.of((String) argument);
            case 1:
                return ((KeyedSupplier) argument).supplier.invoke();
            case 2:
                return (Descriptor) argument;
            case 3:
                return (Descriptor) argument;
            default: {
                ElementKey elementKey = (ElementKey) argument;
                Boolean result;
                if (elementKey != null) {
                    result = !elementKey.equals(TypeConstants.DEFAULT_KEY);
                } else {
                    // A null key is reported through Logger2, and null is returned if that call
                    // returns.
                    Logger2.throwIllegalArgument(
                            "Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                    result = null;
                }
                return result;
            }
        }
    }
}
