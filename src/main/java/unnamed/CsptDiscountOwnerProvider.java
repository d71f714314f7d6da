/*
 * Returns either the host activity's ViewModelStore or its default CreationExtras each time it is
 * invoked for a CsptDiscountFragment, which lets view models be obtained at activity scope.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;

import kotlin.jvm.functions.Function0;

public final class CsptDiscountOwnerProvider extends Lambda implements Function0 {

    public final byte actionType;
    public final CsptDiscountFragment fragment;

    public CsptDiscountOwnerProvider(CsptDiscountFragment fragment, byte actionType) {
        // The Lambda superclass takes the function's arity, which is zero here to match Function0.
        super(0);
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte type = this.actionType;
        CsptDiscountFragment self = this.fragment;
        // Code 0 yields the store, and every other code yields the creation extras.
        // requireActivity throws if the fragment is not attached, so invoke must run only after
        // attachment.
        if (type == 0) {
            ViewModelStore store = self.requireActivity().getViewModelStore();
            return store;
        } else {
            CreationExtras extras = self.requireActivity().getDefaultViewModelCreationExtras();
            return extras;
        }
    }
}
