/*
 * Generic RecyclerView adapter backed by a mutable list. Subclasses supply row views through
 * createItem and fill them in bindView. onBindViewHolder ties each row's click to itemClickCall
 * with the position and record at bind time. The list is read directly, so changes to it show only
 * after the usual notify calls.
 */
package com.mx.solravel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList


/**
 * 一个简单的Adapter实现, 只需要实现设置list和ViewBinding的实体类
 */
abstract class MXBaseSimpleAdapt<T> @JvmOverloads constructor(val list: ArrayList<T> = arrayListOf()) :
    RecyclerView.Adapter<MXBaseViewHolder>() {

    var itemClickCall: ((position: Int, record: T) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    open fun getItem(position: Int): T? {
        return list.getOrNull(position)
    }

    /**
     * The id is just the position, so it follows the row's place rather than its record.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MXBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MXBaseViewHolder(createItem(inflater, parent, viewType), viewType)
    }

    abstract fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding

    override fun onBindViewHolder(holder: MXBaseViewHolder, position: Int) {
        val data = getItem(position)?: return
        // The listener captures the position and record as they were at bind time.
        val listener = View.OnClickListener { itemClickCall?.invoke(position, data) }
        holder.itemView.setOnClickListener(listener)
        // An exception in bindView is printed and swallowed, so one failing row does not stop
        // binding.
        try {
            bindView(position, holder.binding, data)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    open fun bindView(position: Int, binding: ViewBinding, record: T) {}

    open fun setItemClick(call: (position: Int, record: T) -> Unit) {
        itemClickCall = call
    }

    companion object {
        /** A click on the row at position, showing record: reports it to itemClickCall. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(adapt: MXBaseSimpleAdapt<*>, position: Int, record: Any?, view: android.view.View?) {
            (adapt as MXBaseSimpleAdapt<Any?>).itemClickCall?.invoke(position, record)
        }
    }
}
