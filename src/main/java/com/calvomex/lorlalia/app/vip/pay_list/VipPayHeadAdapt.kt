/*
 * Supplies one fixed header row for the VIP payment list: it inflates its own layout and leaves
 * bindView empty because the row has no data.
 */
package com.calvomex.lorlalia.app.vip.pay_list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.databinding.AdaptVipPayHeadBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class VipPayHeadAdapt : MXSingleLineAdapt() {
    override fun bindView(binding: ViewBinding) {
        // Static layout, nothing to bind
    }

    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        // The view is not attached here, so the list decides where it goes.
        return AdaptVipPayHeadBinding.inflate(inflater, group, false)
    }
}
