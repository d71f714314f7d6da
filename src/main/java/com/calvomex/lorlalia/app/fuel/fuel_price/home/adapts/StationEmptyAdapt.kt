/*
 * Supplies a single placeholder row from the empty-item layout. bindView does nothing, so the row
 * shows only what the inflated layout itself defines and needs no data.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.home.adapts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptFuelPriceEmptyItemBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

internal class StationEmptyAdapt : MXSingleLineAdapt() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptFuelPriceEmptyItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ViewBinding) {

    }
}
