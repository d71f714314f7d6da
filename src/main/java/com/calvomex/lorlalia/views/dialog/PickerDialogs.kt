package com.calvomex.lorlalia.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

/** Hears the pick of an older list picker: the dialog, the picked text and its index. */
interface OnItemSelectListener {
    fun onSelect(dialog: Dialog, str: String, index: Int)
}

interface TypeSelectListener {
    fun onSelect(dialog: Dialog, name: String, index: Int)
}

interface SpendTypeSelectListener {
    fun onSelect(baseDialog: Dialog, text: String, pos: Int)
}

/**
 * The older screens' one-column picker: a list of texts (data), the current one (select); a tap
 * tells onPick and closes the dialog.
 */
open class ListPickerDialog(context: Context, private val onPick: (Dialog, String, Int) -> Unit) : Dialog(context) {
    @set:JvmName("assignData")
    var data: List<String> = emptyList()
    var select: Int = 0
    private var listView: ListView? = null

    fun setData(list: List<String>) {
        data = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listView = ListView(context).also { setContentView(it) }
    }

    override fun onStart() {
        super.onStart()
        listView?.run {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, data)
            choiceMode = ListView.CHOICE_MODE_SINGLE
            if (select in data.indices) setItemChecked(select, true)
            setOnItemClickListener { _, _, position, _ ->
                select = position
                onPick(this@ListPickerDialog, data[position], position)
                dismiss()
            }
        }
    }
}

/** The fuel type picker of the older fill-up form. */
class OilTypePickerDialog(context: Context, listener: OnItemSelectListener) :
    ListPickerDialog(context, { d, s, i -> listener.onSelect(d, s, i) })

/** The expense type picker of the older expense form. */
class TypePickerDialog(context: Context, listener: TypeSelectListener) :
    ListPickerDialog(context, { d, s, i -> listener.onSelect(d, s, i) })

/** The income type picker of the older income form. */
class SpendTypeDialog(context: Context, listener: SpendTypeSelectListener) :
    ListPickerDialog(context, { d, s, i -> listener.onSelect(d, s, i) })

/** The older expense list's type filter. */
class ListDialog(context: Context, listener: OnItemSelectListener) :
    ListPickerDialog(context, { d, s, i -> listener.onSelect(d, s, i) })
