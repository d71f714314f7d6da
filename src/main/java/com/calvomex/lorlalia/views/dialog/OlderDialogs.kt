package com.calvomex.lorlalia.views.dialog

import android.content.Context
import unnamed.ItemSelectedCallback
import unnamed.NotifyTypeDialog

/**
 * The older screens' date picker: the current year/month/day picker (unnamed.DatePickerDialog),
 * opened at a given time, telling its listener the chosen day.
 */
class DatePickerDialog(private val context: Context, private val listener: OnDateSelectListener) {
    interface OnDateSelectListener {
        fun onDateSelect(time: Long)
    }

    fun show(time: Long) {
        unnamed.DatePickerDialog(context, time) { listener.onDateSelect(it) }.show()
    }
}

/**
 * The older reminder form's icon picker: the current reminder type dialog (NotifyTypeDialog);
 * the callback gets the picked position, its icon and its name.
 */
class IconSelectDialog(private val context: Context, private val onSelect: (Int, Int, String) -> Unit) {
    fun show() {
        NotifyTypeDialog(context, 0, ItemSelectedCallback { position, iconRes, name ->
            onSelect(position as Int, iconRes as Int, name as String)
        }).show()
    }
}

/** The older expense list's day picker: as DatePickerDialog, under its listener's name. */
class DateSelectDialog(private val context: Context, private val listener: DateSelectListener) {
    interface DateSelectListener {
        fun onDateSelect(time: Long)
    }

    fun show(time: Long) {
        unnamed.DatePickerDialog(context, time) { listener.onDateSelect(it) }.show()
    }
}

/** The older lists' action list for one row: the given items and, when withDelete, "删除". */
class StationActionDialog(
    context: Context,
    listener: StationActionListener,
    items: Array<String>,
    withDelete: Boolean
) {
    interface StationActionListener {
        fun onDelete()
        fun onClick(position: Int, key: String)
    }

    private val sheet = ActionSheetDialog(context, object : ActionSheetDialog.ItemActionListener {
        override fun onDelete() = listener.onDelete()
        override fun onClick(index: Int, str: String) = listener.onClick(index, str)
    }, items, withDelete)

    fun show() = sheet.show()
}

/**
 * The older fill-up list's action list for one record: edit, unfold or fold every row (by what
 * is showing now), the trip report, and delete.
 */
class RecordActionDialog(context: Context, listener: RecordActionListener, showAllInfo: Boolean) {
    interface RecordActionListener {
        fun onClick(str: String)
        fun onDelete()
    }

    private val sheet = ActionSheetDialog(context, object : ActionSheetDialog.ItemActionListener {
        override fun onDelete() = listener.onDelete()
        override fun onClick(index: Int, str: String) = listener.onClick(str)
    }, arrayOf("修改", if (showAllInfo) "全部折叠" else "全部展开", "行程报告"), true)

    fun show() = sheet.show()
}
