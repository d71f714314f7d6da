/*
 * Fills each VIP payment record row from an Order_list item: name as given, price turned from
 * cents into a two-decimal figure, added days shown as "+N天", and time as given.
 */
package com.calvomex.lorlalia.app.vip.pay_list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.app.vip.Order_list
import com.calvomex.lorlalia.databinding.AdaptVipPayRecordBinding
import com.mx.solravel.anytype.MXBaseTypeAdapt

import unnamed.ViewUtils

class VipPayRecordAdapt : MXBaseTypeAdapt<Order_list>() {

    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return AdaptVipPayRecordBinding.inflate(inflater, group, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: Order_list) {
        val info = record
        // The cast relies on the binding having come from createItem above.
        val dataBinding = binding as AdaptVipPayRecordBinding

        dataBinding.info1Txv.text = info.name
        // Price is stored in cents
        dataBinding.info2Txv.text = info.price?.let { it.toIntOrNull() }?.let {
            ViewUtils.formatNumber(it / 100f, 2, 2)
        }
        dataBinding.info3Txv.text = "+${info.days}天"
        dataBinding.info4Txv.text = info.time
    }
}
