/*
 * Supplies one fixed footer row for the VIP payment list: it inflates its layout on each
 * createItem call and binds no data.
 */
package com.calvomex.lorlalia.app.vip.pay_list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.databinding.AdaptVipPayBottomBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class VipPayBottomAdapt : MXSingleLineAdapt() {
    override fun bindView(binding: ViewBinding) {
        // Static layout, nothing to bind
    }

    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        // Passing false leaves attaching the view to the list container.
        return AdaptVipPayBottomBinding.inflate(inflater, group, false)
    }
}
