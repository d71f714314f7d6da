/*
 * Builds the one header row of the backup detail screen. It stamps the row with the time the
 * adapter was created and tells the user which cloud backup entry to choose to restore this data.
 */
package com.calvomex.lorlalia.app.user.backup.backup.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptBackupDetailHeadBinding
import com.mx.solravel.anytype.MXSingleLineAdapt
import unnamed.ViewUtils

class BackupDetailHeadAdapt : MXSingleLineAdapt() {

    /**
     * Captured once at construction, so every bind shows the same time, however late it runs.
     */
    private val createTime = System.currentTimeMillis()

    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return AdaptBackupDetailHeadBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: ViewBinding) {
        val vb = binding as AdaptBackupDetailHeadBinding
        // The same timestamp is formatted twice: numerically here, and with Chinese date units
        // inside the message below.
        vb.dateTxv.text = ViewUtils.formatDate(createTime, "yyyy-MM-dd HH:mm")
        vb.infoTxv.text = "已经将您的当前数据全部备份到云服务器端，以后如果想恢复到目前的数据，请在云备份历史列表中，选择${ViewUtils.formatDate(createTime, "yyyy年MM月dd日 HH:mm")}的备份恢复."
        vb.accompanyView.updateDisplay("已坚持记录")
    }

}
