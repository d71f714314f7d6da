/*
 * Click handler for the delete button of a reminder being edited: it asks for confirmation, and
 * only on OK deletes the bean through DataManager, shows a toast and closes the activity.
 */
package com.calvomex.lorlalia.app

import android.view.View

import com.calvomex.lorlalia.model.NotifyBean

import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.ConfirmDialog

internal class DeleteClickListener(
    private val bean: NotifyBean,
    private val activity: NotifyAddActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ConfirmDialog(activity).apply {
            setMessage("确认删除？")
            setOKClick("删除") {
                DataManager.iNotifyBean.delete(bean)
                activity.showToast("删除成功！")
                activity.finish()
            }
        }.show()
    }
}
