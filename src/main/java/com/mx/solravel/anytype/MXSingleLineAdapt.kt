/*
 * Supplies one full-width row whose item count is only 0 or 1, decided by getItemCount from a show
 * flag and two optional linked adapts. showWithAdapt and showIfAdaptEmpty store a linked adapt and
 * register an observer on it, so that its inserts, removals or full changes trigger
 * notifyDataSetChanged here. Rows carry no data, and bindView hands only the binding to the
 * subclass.
 */
package com.mx.solravel.anytype

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 单行数据内容，占满全宽的 adapt
 */
abstract class MXSingleLineAdapt() : MXBaseTypeAdapt<Any>(arrayListOf()) {
    final override fun getSpanSize() = 1


    /**
     * Position and record are ignored, since getItem returns a fresh placeholder object.
     */
    override fun bindView(position: Int, binding: ViewBinding, record: Any) {
        bindView(binding)
    }

    abstract fun bindView(binding: ViewBinding)

    private var showWidthAdapt: MXBaseTypeAdapt<*>? = null
    private var showIfAdaptEmpty: MXBaseTypeAdapt<*>? = null

    private var isCurrentAdaptShow = true

    fun isCurrentAdaptShow(): Boolean {
        return isCurrentAdaptShow
    }

    fun setCurrentAdaptShow(isCurrentAdaptShow: Boolean) {
        this.isCurrentAdaptShow = isCurrentAdaptShow
    }

    override fun getItem(position: Int): Any {
        return Any()
    }

    /**
     * Checks run in order and the first match returns 0. Example: flag true, the showWithAdapt
     * adapt has 3 items and the showIfAdaptEmpty adapt has 0, so the result is 1. If the second
     * adapt had 2 items, the result would be 0.
     */
    override fun getItemCount(): Int {
        if (!isCurrentAdaptShow) {
            return 0
        }

        if (showWidthAdapt != null && showWidthAdapt!!.getItemCount() <= 0) {
            return 0
        }
        if (showIfAdaptEmpty != null && showIfAdaptEmpty!!.getItemCount() > 0) {
            return 0
        }
        return 1
    }

    /**
     * Like setCurrentAdaptShow, this does not notify, so the change appears only after the next
     * refresh.
     */
    fun setShow(boolean: Boolean){
        isCurrentAdaptShow = boolean
    }

    /**
     * 在另一个adapt有数据时才显示自身数据，其他情况时不显示
     */
    fun showWithAdapt(adapt: MXBaseTypeAdapt<*>?) {
        showWidthAdapt = adapt
        // A full onChanged, an insert or a removal in the other adapt refreshes this row.
        adapt?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    notifyDataSetChanged()
                }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            }
        )
    }

    /**
     * 另一个adapt没有数据时才显示自身数据
     */
    fun showIfAdaptEmpty(adapt: MXBaseTypeAdapt<*>?) {
        // This is the reverse of showWithAdapt: an insertion into the linked adapt hides this row.
        showIfAdaptEmpty = adapt
        adapt?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    notifyDataSetChanged()
                }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            }
        )
    }
}
