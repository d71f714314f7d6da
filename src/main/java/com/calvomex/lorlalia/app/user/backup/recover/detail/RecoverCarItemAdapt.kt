/*
 * Shows one row per car summary record in the recover detail list, filling the shared backup car
 * item layout with the car name, odometer sum, consumption, cost and income counts and the last
 * record date.
 */
package com.calvomex.lorlalia.app.user.backup.recover.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptBackupDetailCarItemBinding
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import com.mx.solravel.anytype.MXBaseTypeAdapt
import unnamed.ViewUtils

class RecoverCarItemAdapt : MXBaseTypeAdapt<BackUpCarInfoItem>() {

    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        // The row is inflated unattached, leaving the list to add it.
        return AdaptBackupDetailCarItemBinding.inflate(inflater, group, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: BackUpCarInfoItem) {
        val info = record
        (binding as AdaptBackupDetailCarItemBinding).apply {
            nameTxv.text = info.car.CAR_NAME
            odoSumTxv.text = info.odoSum.toString()
            csptCountTxv.text = info.csptCount.toString()
            costCountTxv.text = info.costCount.toString()
            incomeCountTxv.text = info.incomeCount.toString()
            // Dates of zero or below are shown as empty text instead of a formatted date, and
            // setting empty text also clears any value from an earlier bind of the row.
            lastDateTxv.text = if (info.lastDate > 0L) ViewUtils.formatDate(info.lastDate, "yyyy年MM月dd日 HH:mm") else ""
        }
    }

}
