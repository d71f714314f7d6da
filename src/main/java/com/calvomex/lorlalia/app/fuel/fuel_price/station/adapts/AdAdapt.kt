/*
 * Holds one ad view supplied from outside and shows it inside an inflated container row. While no
 * ad view is held it reports zero rows; otherwise the count comes from MXSingleLineAdapt.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationAdItemBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class AdAdapt : MXSingleLineAdapt() {
    private var adView: View? = null

    override fun getItemCount(): Int {
        if (adView == null) return 0
        return super.getItemCount()
    }

    override fun createItem(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return AdaptStationAdItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewBinding) {
        binding as AdaptStationAdItemBinding
        val currentAd = adView
        if (currentAd == null) {
            binding.root.removeAllViews()
            return
        }
        // Skipping when the ad is already the first child avoids detaching and re-attaching the
        // same view on every rebind; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        if (binding.root.getChildAt(0) == currentAd) return
        binding.root.removeAllViews()
        binding.root.addView(currentAd, -1, -2)
    }
}
