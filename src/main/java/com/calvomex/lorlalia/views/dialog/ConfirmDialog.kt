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
    private var cancelVisible = true
    private var dismissAction: () -> Unit = {}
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

    /** The cancel button's visibility (View.GONE leaves it out) and its action. */
    fun setCancel(visibility: Int, action: () -> Unit) {
        cancelVisible = visibility != android.view.View.GONE
        cancelAction = action
    }

    /** Runs whenever the dialog closes. */
    fun setOnDismissListener(action: () -> Unit) {
        dismissAction = action
    }

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText) { _, _ -> okAction() }
            .apply { if (cancelVisible) setNegativeButton(cancelText) { _, _ -> cancelAction() } }
            .setOnDismissListener { dismissAction() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
