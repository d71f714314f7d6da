/*
 * Holds a backing list and drives a RecyclerView adapter from it. Subclasses supply the row view
 * and fill it, while this class counts the items, looks them up and wires row clicks to an
 * optional callback.
 */
package com.mx.solravel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSimpleAdapt<T>(val list: ArrayList<T> = ArrayList()) : RecyclerView.Adapter<BaseViewHolder>() {
    var itemClickCall: ((Int, T) -> Unit)? = null
    abstract fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View
    abstract fun bindView(position: Int, itemView: View, record: T)
    /**
     * Returns null for a position outside the list instead of throwing, so binding skips that row.
     */
    open fun getItem(position: Int): T? {
        return list.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The id is just the position, so it belongs to the row slot and not to the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.itemView.setOnClickListener {
                itemClickCall?.invoke(position, item)
            }
            // An exception from a subclass's bindView is printed and not rethrown, so one failing
            // row does not stop binding.
            try {
                bindView(position, holder.itemView, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val item = createItem(inflater, parent, viewType)
        return BaseViewHolder(item, viewType)
    }

    open fun setItemClick(click: (Int, T) -> Unit) {
        itemClickCall = click
    }
}
