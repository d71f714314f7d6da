/*
 * Provides a single ad-slot row for the backup detail list; bindView only casts the binding to the
 * ad layout and fills nothing.
 */
package com.calvomex.lorlalia.app.user.backup.backup.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptBackupDetailAdBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class BackupAdAdapt : MXSingleLineAdapt() {

    override fun getItemCount(): Int {
        // Reports a count of zero rows to the list.
        return 0
    }

    override fun createItem(inflater: LayoutInflater, group: ViewGroup): ViewBinding {
        return AdaptBackupDetailAdBinding.inflate(inflater, group, false)
    }

    override fun bindView(binding: ViewBinding) {
        val vb = binding as AdaptBackupDetailAdBinding

    }

}
