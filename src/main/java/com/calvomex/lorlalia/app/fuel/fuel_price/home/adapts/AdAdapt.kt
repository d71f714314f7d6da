/*
 * Shows one list row that holds a single ad view, and reports zero rows while no ad view is held.
 * Binding replaces the container's content only when the held view differs from its first child,
 * so rebinding with the same ad leaves the container as it is.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptFuelPriceAdItemBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

internal class AdAdapt : MXSingleLineAdapt() {
    private var adView: View? = null
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptFuelPriceAdItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewBinding) {
        val b = binding as AdaptFuelPriceAdItemBinding
        val ad = adView
        if (ad == null) {
            b.adContentLay.removeAllViews()
        } else if (b.adContentLay.getChildAt(0) != ad) {
            b.adContentLay.removeAllViews()
            b.adContentLay.addView(
                ad,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun getItemCount(): Int {
        // With no ad there is nothing to show, so the row is dropped instead of showing an empty
        // container.
        if (adView == null) {
            return 0
        }
        return super.getItemCount()
    }
}
