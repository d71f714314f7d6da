/*
 * Supplies one fixed row that inflates the empty-comment layout and has no data to bind, so it
 * looks the same on every bind.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationCommentEmptyBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class CommentEmptyAdapt : MXSingleLineAdapt() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationCommentEmptyBinding.inflate(inflater, parent, false)
    }

    /**
     * The layout carries no per-item data, so there is nothing to set here.
     */
    override fun bindView(binding: ViewBinding) {}
}
