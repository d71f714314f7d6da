/*
 * Wraps another ModeBase and forwards most calls to it, with a mode byte choosing a few
 * behaviours. In mode 0 isActive comes from the delegate, isEmpty is always true, and resolve
 * attaches the context's type parameter to the delegate's answer; in any other mode isActive and
 * isEmpty fall back to ModeBase and resolve is a plain forward.
 */
package unnamed;

public final class ModeDelegate extends ModeBase {
    /**
     * 0 enables the overrides; all non-zero values behave the same.
     */
    public final byte mode;
    public final ModeBase delegate;

    public ModeDelegate(ModeBase delegate, byte mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public boolean isActive() {
        byte modeValue = this.mode;
        return switch (modeValue) {
            case 0 -> {
                boolean activeValue = this.delegate.isActive();
                yield activeValue;
            }
            default -> super.isActive();
        };
    }

    @Override
    public boolean isEmpty() {
        byte modeValue = this.mode;
        return switch (modeValue) {
            case 0 -> {
                boolean emptyValue = true;
                yield emptyValue;
            }
            default -> super.isEmpty();
        };
    }

    @Override
    public final SetLike apply(SetLike input) {
        SetLike result = input;
        byte modeValue = this.mode;
        // Both branches forward to the delegate, so mode has no effect here.
        switch (modeValue) {
            case 0:
                result = this.delegate.apply(input);
                break;
            default:
                result = this.delegate.apply(input);
                break;
        }
        return result;
    }

    @Override
    public final TypedMember resolve(TypeRef context) {
        byte modeValue = this.mode;
        return switch (modeValue) {
            case 0 -> {
                // A null from the delegate is returned as is; otherwise withParameter is applied
                // with the context's declaration when it is a TypeParameterRef, or with null when
                // it is not.
                TypedMember resolved = this.delegate.resolve(context);
                if (resolved != null) {
                    Object declaration = context.typeConstructor().declaration();
                    resolved = ContinuationInterceptorHelper.withParameter(resolved, declaration instanceof TypeParameterRef ? (TypeParameterRef) declaration : null);
                }
                yield resolved;
            }
            default -> this.delegate.resolve(context);
        };
    }

    @Override
    public final boolean isComplete() {
        byte modeValue = this.mode;
        return switch (modeValue) {
            case 0 -> this.delegate.isComplete();
            default -> this.delegate.isComplete();
        };
    }

    @Override
    public final TypeRef getItem(int index, TypeRef input) {
        TypeRef result;
        // Index 0 throws a NullPointerException in every mode; any other index returns the
        // delegate's item for that index.
        byte modeValue = this.mode;
        switch (modeValue) {
            case 0:
                result = input;
                if (index != 0) {
                    result = this.delegate.getItem(index, input);
                } else {
                    throw null;
                }
                break;
            default:
                result = input;
                if (index != 0) {
                    result = this.delegate.getItem(index, input);
                } else {
                    throw null;
                }
                break;
        }
        return result;
    }
}
