/*
 * Zero-argument function that returns either the view-model store of the UserFragment's host
 * activity (kind 0) or that activity's default view-model creation extras (any other kind). It
 * looks the value up on each invoke.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import com.calvomex.lorlalia.app.user.user_home.UserFragment;

import kotlin.jvm.functions.Function0;

public final class UserFragmentViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final UserFragment fragment;

    public UserFragmentViewModelSupplier(UserFragment userFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = userFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws an IllegalStateException when the fragment is not
                // attached to an activity.
                return this.fragment.requireActivity().getViewModelStore();
            default:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
