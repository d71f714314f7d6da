package com.calvomex.lorlalia.views.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * The older screens' yes/no dialog: a title, a message, an OK button with its action and an
 * optional cancel button with its own.
 */
class ConfirmDialog(private val context: Context) {
    private var title: String? = null
    private var message: String? = null
    private var okText = "确定"
    private var okAction: () -> Unit = {}
    private var cancelText = "取消"
    private var cancelAction: () -> Unit = {}
    private var dialog: AlertDialog? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOKClick(text: String = okText, action: () -> Unit) {
        okText = text
        okAction = action
    }

    fun setCancel(text: String = cancelText, action: () -> Unit = {}) {
        cancelText = text
        cancelAction = action
    }

    /** A text resource for the cancel button; 0 keeps "取消". */
    fun setCancel(textRes: Int, action: () -> Unit) {
        setCancel(if (textRes != 0) context.getString(textRes) else cancelText, action)
    }

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText) { _, _ -> okAction() }
            .setNegativeButton(cancelText) { _, _ -> cancelAction() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
