package com.mx.peldetra.list

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A list of choices: a click on a row passes the row's index to onSelect and dismisses the
 * dialog. The row at selectIndex is marked.
 */
open class MXListDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    MXBaseListDialog(context, themeResId) {
    private var items: List<CharSequence> = emptyList()
    private var selectIndex: Int? = null
    private var textColor: Int? = null
    private var textSizeSP: Float? = null
    private var textGravity: Int = Gravity.CENTER
    private var onSelect: ((Int) -> Any?)? = null
    private var created = false

    fun setItems(
        list: List<CharSequence>,
        selectIndex: Int? = null,
        textColor: Int? = null,
        textSizeSP: Float? = null,
        textGravity: Int? = null,
        onSelect: ((index: Int) -> Any?)? = null
    ) {
        items = list
        this.selectIndex = selectIndex
        this.textColor = textColor
        this.textSizeSP = textSizeSP
        this.textGravity = textGravity ?: Gravity.CENTER
        this.onSelect = onSelect
        if (created) fillRows()
    }

    override fun onCreateList() {
        created = true
        fillRows()
    }

    private fun fillRows() {
        listLay.removeAllViews()
        items.forEachIndexed { index, text ->
            if (index > 0) {
                listLay.addView(View(context).apply { setBackgroundColor(Color.parseColor("#EEEEEE")) },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            }
            val row = TextView(context)
            row.text = text
            row.gravity = textGravity or Gravity.CENTER_VERTICAL
            row.textSize = textSizeSP ?: 15f
            val selected = index == selectIndex
            row.setTextColor(textColor ?: Color.parseColor(if (selected) "#3C7CFC" else "#333333"))
            row.isSelected = selected
            row.setPadding(dp2px(20f), 0, dp2px(20f), 0)
            row.setOnClickListener {
                onSelect?.invoke(index)
                dismiss()
            }
            listLay.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(50f)))
        }
    }

    companion object {
        /** Builds the rows of dialog (its list layout) on context. */
        @JvmStatic
        fun l(context: Context, dialog: MXListDialog): Any {
            dialog.fillRows()
            return dialog.listLay
        }

        /** The rows of dialog. */
        @JvmStatic
        fun o(dialog: MXListDialog): Any = dialog.items
    }
}
