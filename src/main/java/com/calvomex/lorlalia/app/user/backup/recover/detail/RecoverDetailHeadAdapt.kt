/*
 * Renders the header row of a recover detail screen. It states when the chosen backup was made and
 * wires its restore button back to the hosting activity.
 */
package com.calvomex.lorlalia.app.user.backup.recover.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptRecoverDetailHeadBinding
import com.calvomex.lorlalia.model.BRBackupInfo
import com.mx.solravel.anytype.MXSingleLineAdapt
import unnamed.ViewUtils

class RecoverDetailHeadAdapt(val activity: Activity, private val backupInfo: BRBackupInfo?) : MXSingleLineAdapt() {


    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return AdaptRecoverDetailHeadBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: ViewBinding) {
        val vb = binding as AdaptRecoverDetailHeadBinding
        // backupTime is in seconds, so it is multiplied by 1000L before being formatted with
        // Chinese hour and minute units.
        vb.infoTxv.text = "这是一份您在${backupInfo?.let { ViewUtils.formatDate(it.backupTime * 1000L, "yyyy年MM月dd日 HH时mm分") }}备份的历史备份数据，包含了您当时的所有油耗记录、费用记录和收入记录等。"
        // The tap restores only when the activity is a RecoverDetailActivity; for any other
        // activity the as? cast yields null and nothing happens.
        vb.recoverBtn.setOnClickListener {
            (activity as? RecoverDetailActivity)?.restore()
        }
    }

}
