package com.calvomex.lorlalia.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * The older main screen's share choice: the visible page, or the whole page as one long shot;
 * onShare hears true for the long shot.
 */
class ShareDialog(private val context: Context, private val onShare: (Boolean) -> Unit) {
    fun show() {
        AlertDialog.Builder(context)
            .setItems(arrayOf("分享当前页面", "分享长图")) { _, which -> onShare(which == 1) }
            .show()
    }
}
