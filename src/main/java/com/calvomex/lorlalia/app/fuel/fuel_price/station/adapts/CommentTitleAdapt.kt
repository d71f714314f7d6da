/*
 * A single-row header adapter that inflates the comment title layout and shows the constructor's
 * name; the binding passed to bindView must come from that layout, or the cast throws.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationCommentTitleBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

internal class CommentTitleAdapt(private val name: String) : MXSingleLineAdapt() {
    override fun bindView(binding: ViewBinding) {
        binding as AdaptStationCommentTitleBinding
        binding.titleTxv.text = name
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationCommentTitleBinding.inflate(inflater, parent, false)
    }
}
