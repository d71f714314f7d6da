/*
 * Shows at most one row, which can be hidden by hand or tied to whether another adapter has items.
 * The item count is 0 or 1, and getItem never returns null, so a counted row is always bound.
 * Watched adapters push a full refresh into this one when their contents change.
 */
package com.mx.solravel.anytype

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SingleLineAdapt() : BaseTypeAdapt<Any>() {

    protected var isCurrentAdaptShow: Boolean = true

    private var showIfAdaptEmpty: BaseTypeAdapt<*>? = null
    private var showWidthAdapt: BaseTypeAdapt<*>? = null

    override fun getItem(position: Int): Any? {
        return Any()
    }

    final override fun getSpanSize(): Int {
        return 1
    }

    /**
     * Checks run in order: the hidden flag wins, then the row needs showWidthAdapt to have items,
     * then it needs showIfAdaptEmpty to be empty.
     */
    override fun getItemCount(): Int {
        if (!isCurrentAdaptShow) {
            return 0
        }
        showWidthAdapt?.apply {
            if (itemCount <= 0) {
                return 0
            }
        }
        showIfAdaptEmpty?.apply {
            if (itemCount > 0) {
                return 0
            }
        }
        return 1
    }

    /**
     * Only sets the flag; RecyclerView sees the new count after the next notify call.
     */
    fun setShow(show:Boolean){
        isCurrentAdaptShow = show
    }

    override fun bindView(position: Int, itemView: View, record: Any) {
        bindView(itemView)
    }

    abstract fun bindView(itemView: View)

    fun showIfAdaptEmpty(adapt: BaseTypeAdapt<*>?) {
        showIfAdaptEmpty = adapt
        // A full onChanged, an insert or a removal in the watched adapter refreshes this row.
        adapt?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
    }

    /**
     * The row counts only while the given adapter has items, and that adapter's changes refresh
     * this row.
     */
    fun showWithAdapt(adapt: BaseTypeAdapt<*>?) {
        showWidthAdapt = adapt
        adapt?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
    }
}
