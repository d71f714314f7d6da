/*
 * Binds a single header row that can hold an ad view. When adView is set, it is placed in the
 * container and shown. Otherwise the container is emptied and hidden.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_hot.adapts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationHotHeadBinding
import com.mx.solravel.anytype.MXSingleLineAdapt
import unnamed.gone
import unnamed.visible

class HeadAdapt : MXSingleLineAdapt() {

    private var adView: View? = null


    override fun bindView(binding: ViewBinding) {
        binding as AdaptStationHotHeadBinding
        adView?.let {
            binding.adContentLay.visible()
            // The view is re-added only when it is not already the first child, so rebinding does
            // not detach and reattach it.
            if (binding.adContentLay.getChildAt(0) != it) {
                binding.adContentLay.removeAllViews()
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                binding.adContentLay.addView(it, -1, -2)
            }
        } ?: run {
            binding.adContentLay.removeAllViews()
            binding.adContentLay.gone()
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationHotHeadBinding.inflate(inflater, parent, false)
    }
}
