package unnamed

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment

/** Location-switch callback of the discount tab: re-checks whether location can be used. */
class TipUpdateListener(private val fragment: CsptDiscountFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!fragment.isActive()) return
        fragment.vm.setLocationEnabled(fragment.locationBiz.isReady())
    }
}
