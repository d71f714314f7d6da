/*
 * Header row that shows a notice text and, when adView is set, hosts that view in adContentLay.
 * With no adView, the container is emptied and hidden on every bind.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.adapts

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationMostChipHeadBinding
import com.mx.solravel.anytype.MXSingleLineAdapt
import utils.HtmlUtils
import unnamed.hide
import unnamed.show

class HeadAdapt : MXSingleLineAdapt() {
    private var adView: View? = null

    private fun updateAdView(itemView: AdaptStationMostChipHeadBinding) {
        if (adView == null) {
            itemView.adContentLay.removeAllViews()
            itemView.adContentLay.hide()
            return
        }
        itemView.adContentLay.show()
        // Skips re-adding when the view is already the first child, so rebinding the header
        // doesn't detach and reattach it.
        if (itemView.adContentLay.getChildAt(0) == adView) {
            return
        } else {
            itemView.adContentLay.removeAllViews()
            // -1 and -2 are the Android MATCH_PARENT width and WRAP_CONTENT height.
            itemView.adContentLay.addView(adView, -1, -2)
        }
    }

    override fun bindView(binding: ViewBinding) {
        binding as AdaptStationMostChipHeadBinding
        updateAdView(binding)
        // The notice is parsed as HTML so that the span built by HtmlUtils.colorText, with color
        // #F83D3D, renders inside the plain text.
        binding.tipTxv.text = Html.fromHtml(
            "本表根据本次调价后92#/E92#的车友实际支付价格统计。实际优惠政策可能比较复杂，请车友${
                HtmlUtils.colorText(
                    "先打加油站电话核实后再前往", "#F83D3D"
                )
            }"
        )
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationMostChipHeadBinding.inflate(inflater, parent, false)
    }
}
