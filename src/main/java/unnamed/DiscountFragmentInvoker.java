/*
 * Wraps one of six static factory calls on CsptDiscountFragment as a no-argument Kotlin function,
 * so a single class can serve as several lazy initializers, with the one to run chosen by an
 * integer selector fixed at construction.
 */
package unnamed;

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;

import kotlin.jvm.functions.Function0;

public final class DiscountFragmentInvoker implements Function0 {
    public final int selector;
    public final CsptDiscountFragment fragment;

    public DiscountFragmentInvoker(CsptDiscountFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return CsptDiscountFragment.createDistanceFilter(fragment);
            case 1:
                return CsptDiscountFragment.createCsptFilter(fragment);
            case 2:
                return CsptDiscountFragment.createPlatformFilter(fragment);
            case 3:
                return CsptDiscountFragment.createSortFilter(fragment);
            case 4:
                return CsptDiscountFragment.createLocationBiz(fragment);
            // Any selector outside 0 to 4, including negative values, falls through to the
            // location lifecycle factory.
            default:
                return CsptDiscountFragment.createLocationLifecycle(fragment);
        }
    }
}
