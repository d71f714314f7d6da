package com.calvomex.lorlalia.views.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * The older screens' action list for one row: the given items and, when withDelete, a last
 * "删除" item; the listener hears which was picked.
 */
class ActionSheetDialog(
    private val context: Context,
    private val listener: ItemActionListener,
    private val items: Array<String>,
    private val withDelete: Boolean
) {
    interface ItemActionListener {
        fun onDelete()
        fun onClick(index: Int, str: String)
    }

    fun show() {
        val all = if (withDelete) items + "删除" else items
        AlertDialog.Builder(context)
            .setItems(all) { _, which ->
                if (which < items.size) listener.onClick(which, items[which]) else listener.onDelete()
            }
            .show()
    }
}
