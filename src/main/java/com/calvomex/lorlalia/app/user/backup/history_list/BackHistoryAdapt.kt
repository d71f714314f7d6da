/*
 * Lists backup history entries, one row per record, showing only each entry's backup time as a
 * formatted date.
 */
package com.calvomex.lorlalia.app.user.backup.history_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.BackHistoryItemBinding
import com.calvomex.lorlalia.model.BRBackupInfo
import com.mx.solravel.MXBaseSimpleAdapt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BackHistoryAdapt : MXBaseSimpleAdapt<BRBackupInfo>() {

    /**
     * The English locale gives ASCII digits whatever the device locale; one formatter is shared by
     * all binds of this adapter.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)

    override fun createItem(inflater: LayoutInflater, group: ViewGroup, viewType: Int): ViewBinding {
        return BackHistoryItemBinding.inflate(inflater, group, false)
    }

    override fun bindView(position: Int, binding: ViewBinding, record: BRBackupInfo) {
        // backupTime is in seconds and Date takes milliseconds, so it is multiplied by 1000L in
        // Long arithmetic; for example 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
        val info = record
        (binding as BackHistoryItemBinding).timeTxv?.text = dateFormat.format(
            Date(info.backupTime * 1000L)
        )
    }

}
