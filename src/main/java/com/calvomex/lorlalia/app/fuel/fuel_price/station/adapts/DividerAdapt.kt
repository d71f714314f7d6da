/*
 * Supplies a static divider row: it only inflates the divider layout and carries no data.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationDividerBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class DividerAdapt : MXSingleLineAdapt() {
    override fun createItem(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return AdaptStationDividerBinding.inflate(inflater, parent, false)
    }

    /**
     * Nothing in the divider depends on state, so no per-bind work is needed.
     */
    override fun bindView(binding: ViewBinding) {

    }
}
