/*
 * A p12 subclass whose isSuspend is false. Its overrides s0, p and A0_2 return this same instance
 * after argument checks, h0 wraps it in a GenericAdapterHolder with mode 9, l returns null, and f0
 * only null-checks the collection.
 */
package unnamed;

import java.util.Collection;

public final class NonSuspendNode extends p12 {

    public NonSuspendNode(jx value, p12 parent, g5 key, df1 version, int state, s32 referrer) {
        super(value, parent, key, version, state, referrer);
    }

    @Override
    public final void f0(Collection collection) {
        // getClass here only forces a NullPointerException when the collection is null.
        collection.getClass();
    }

    @Override
    public final Object l(a10 value) {
        return null;
    }

    @Override
    public final ef0 h0() {
        return (ef0) (new GenericAdapterHolder(this, (byte) 9));
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final hf0 s0(int state, g5 parent, jx element, ff0 key, df1 continuation, s32 source) {
        element.getClass();
        // A state of 0 throws a NullPointerException through throw null; any other state goes on
        // to the null check and returns this.
        if (state == 0) {
            throw null;
        }
        parent.getClass();
        return this;
    }

    @Override
    public final fj p(jx element, int state, k00 continuation) {
        if (state == 0) {
            throw null;
        }
        continuation.getClass();
        return this;
    }

    @Override
    public final p12 A0_2(jx element, int state, k00 continuation) {
        if (state == 0) {
            throw null;
        }
        continuation.getClass();
        return this;
    }
}
