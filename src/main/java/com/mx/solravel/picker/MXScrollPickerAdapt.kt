/*
 * Wraps another adapter for the scroll picker and adds itemOffset blank rows before and after its
 * items, so the first and last real items can scroll to the middle. Real rows are bound by the
 * wrapped adapter with the position shifted back by itemOffset. Blank rows use the empty layout,
 * and every row is forced to the picker's item height.
 */
package com.mx.solravel.picker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.mx.solravel.MXBaseSimpleAdapt
import com.mx.solravel.MXBaseViewHolder
import com.mx.solravel.databinding.LayoutMxPickerEmptyBinding

class MXScrollPickerAdapt(
    private val scrollView: MXScrollPickerView
) : MXBaseSimpleAdapt<Any>() {

    companion object{
        const val VIEW_EMPTY_ITEM = Int.MAX_VALUE / 2
    }

    var adapt: MXBaseSimpleAdapt<*>? = null

    /**
     * With 5 wrapped items and an offset of 2 this gives 9 rows, of which rows 0, 1, 7 and 8 are
     * blank.
     */
    override fun getItemCount() =
        (adapt?.itemCount ?: 0) + scrollView.itemOffset * 2

    override fun createItem(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding = LayoutMxPickerEmptyBinding.inflate(inflater, parent, false)

    override fun getItemViewType(position: Int): Int {
        val itemCount = itemCount
        return if (position < scrollView.itemOffset || position >= itemCount - scrollView.itemOffset) {
            VIEW_EMPTY_ITEM
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MXBaseViewHolder {
        if (viewType != VIEW_EMPTY_ITEM) {
            adapt?.onCreateViewHolder(parent, viewType)?.let {
                return it
            }
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: MXBaseViewHolder,
        position: Int
    ) {
        if (position >= scrollView.itemOffset && position < itemCount - scrollView.itemOffset) {
            adapt?.onBindViewHolder(holder, position - scrollView.itemOffset)
        }
        // The height is set on every bind, so the picker's item height overrides whatever height
        // the inflated layout declares.
        holder.binding.root.layoutParams =
            (holder.binding.root.layoutParams as RecyclerView.LayoutParams)
                .apply {
                    height = scrollView.itemHeight
                }
        holder.itemView.setOnClickListener {
            // The click reports the padded adapter row rather than the wrapped adapter's index,
            // and it always passes a fresh Any as the item.
            itemClickCall?.invoke(position, Any())
        }
    }
}
