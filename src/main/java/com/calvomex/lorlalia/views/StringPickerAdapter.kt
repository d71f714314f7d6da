/*
 * Inflates item_string rows for StringPicker and gives each a height such that picker.itemSize
 * rows fill the picker's padded height.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.mx.solravel.MXBaseSimpleAdapt

class StringPickerAdapter(
    private val context: Context,
    private val picker:StringPicker,
    list: ArrayList<String>
) : MXBaseSimpleAdapt<String>(list) {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.item_string,parent,false);
    }

    override fun bindView(position: Int, itemView: View, record: String) {
        // E.g. allHeight 500 and itemSize 5 give 100-pixel rows; the height is left unchanged when
        // the view has no layout params.
        itemView.layoutParams?.height= picker.allHeight / picker.itemSize
        (itemView as TextView).text = record
    }
}
