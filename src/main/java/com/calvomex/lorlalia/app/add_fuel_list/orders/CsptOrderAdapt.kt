/*
 * Fills each row of the consumption order list from a StationCsptOrderBean. createItem inflates
 * the AdaptCsptOrderBinding row, and bindView copies the bean's name, fuel item, litres, amount,
 * pay time, source icon, pay status and store logo into it.
 */
package com.calvomex.lorlalia.app.add_fuel_list.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean
import com.calvomex.lorlalia.databinding.AdaptCsptOrderBinding
import com.mx.solravel.MXBaseSimpleAdapt
import unnamed.formatDecimal
import unnamed.loadImage

class CsptOrderAdapt(list: ArrayList<StationCsptOrderBean> = ArrayList()) : MXBaseSimpleAdapt<StationCsptOrderBean>(list) {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return AdaptCsptOrderBinding.inflate(inflater,parent,false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: StationCsptOrderBean) {
        // This cast only holds because createItem always inflates AdaptCsptOrderBinding.
        val rbind= binding as AdaptCsptOrderBinding
        rbind.nameTxv.text=record.storeName
        rbind.csptTypeTxv.text=record.itemName
        rbind.csptLiterTxv.text="${record.quantity}升"
        // totalMoney is divided by 100 before formatting, so 28550 becomes 285.5.
        rbind.spendYuanTxv.text=(record.totalMoney/100f).formatDecimal(2, 2)
        rbind.timeTxv.text=record.payTime

        rbind.platformImg.setImageResource(record.sourceIconRes)
        // Only payStatus 1 counts as paid. Any other value, including 0 or an unknown code, shows
        // unpaid.
        rbind.statusTxv.text=if(record.payStatus==1){"已支付"}else{"未支付"}

        loadImage(record.storeLogo, rbind.stationIconImg, 0)
    }

}
