package com.calvomex.lorlalia.app

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText

/**
 * The older screens' name input (a station's name): a text field filled with [setDefStr]'s text;
 * OK hands the entered name to [onName] unless it is blank.
 */
class NameEditDialog(private val context: Context, private val onName: (String) -> Unit) {
    private var defStr = ""
    private var dialog: AlertDialog? = null

    fun setDefStr(text: String) {
        defStr = text
    }

    fun show() {
        val input = EditText(context).apply {
            setText(defStr)
            setSelection(defStr.length)
        }
        dialog = AlertDialog.Builder(context)
            .setTitle("名字")
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val name = input.text.toString().trim()
                if (name.isNotEmpty()) onName(name)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
