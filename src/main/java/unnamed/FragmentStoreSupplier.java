/*
 * Supplies either the hosting activity's ViewModelStore or its default creation extras for a list
 * fragment, chosen by a selector fixed at construction, so view models can be scoped to the
 * activity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentStoreSupplier extends Lambda implements Function0 {
    public final int selector;
    public final ListFragment fragment;

    public FragmentStoreSupplier(ListFragment listFragment, int selector) {
        super(0);
        this.selector = selector;
        this.fragment = listFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        Fragment fragment = this.fragment;
        // Selector 0 gives the store and any other value gives the extras. requireActivity throws
        // if the fragment is not attached.
        switch (selector) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            default:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
