/*
 * Merges an ordered list of MXBaseTypeAdapt adapters into one vertical grid. An inner adapter
 * joins their items end to end, and getAdaptByPosition maps each global position to an adapter
 * plus its local index. A span lookup sizes each row from the owning adapter's getSpanSize.
 * setAdapts replaces the list, registers one TypeObserver per adapter, which shifts that adapter's
 * change notices by its start offset, and then recomputes the span count. attachToRecycleView
 * installs this manager and the inner adapter on a RecyclerView.
 */
package com.mx.solravel.anytype

import android.content.Context
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mx.solravel.MXBaseViewHolder

/**
 * customize recycleView layout manager , you can use one adapt here as a sub adapt,it make
 * simple data a layout and helpful manage inner adapt.
 *
 */
class MXLayoutManager(context: Context) : GridLayoutManager(context,1,VERTICAL,false) {

    private var recyclerView: RecyclerView? = null

    /**
     * main adapt constroller this adapt
     */
    private val delegateAdapt = object : RecyclerView.Adapter<MXBaseViewHolder>() {

        // Sums every adapter's count over a copy of adaptList, e.g. counts 2, 1 and 3 give 6.
        override fun getItemCount(): Int {
            var count = 0
            adaptList.toList().forEach {
                count += it.itemCount
            }
            return count
        }

        // Stable ids are enabled in attachToRecycleView, so an item's id is simply its global
        // position.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // Every row of one adapter shares that adapter's single view type, so the type identifies
        // the adapter. A position that maps to no adapter gets VIEW_TYPE_NONE.
        override fun getItemViewType(position: Int): Int {
            return getAdaptByPosition(position)?.first?.adaptViewType?:VIEW_TYPE_NONE
        }

        // Placeholder holders are left unbound; any other holder is bound by its own adapter at
        // the local index.
        override fun onBindViewHolder(holder: MXBaseViewHolder, position: Int) {
            if (holder.type == VIEW_TYPE_NONE) return
            val pair = getAdaptByPosition(position)?:return
            pair.first.onBindViewHolder(holder,pair.second)
        }

        // Uses the first adapter whose view type matches. If none matches, it returns an empty
        // Space holder, so creation never fails.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MXBaseViewHolder {
            if (viewType == VIEW_TYPE_NONE) {
                return MXBaseViewHolder(ViewBinding { Space(context) },viewType)
            }
            val adapt = adaptList.toList().find{it.adaptViewType == viewType}
            val holder = adapt?.createViewHolder(parent,viewType)
            return holder?: MXBaseViewHolder(ViewBinding { Space(context) },viewType)
        }
    }

    /**
     * The order of this list sets the global position layout; the span computation and the
     * observers both read it.
     */
    internal val adaptList = ArrayList<MXBaseTypeAdapt<*>>()
    /**
     * Keyed by each adapter's adaptIndex, so cleanAllAdapt can unregister the observers that
     * setAdapts added.
     */
    private val adaptDataObserverMap = HashMap<Long,TypeObserver>()

    /**
     * Calls from outside are ignored; the span count is set only through super in
     * notifyDataSetChanged.
     */
    override fun setSpanCount(spanCount: Int) {

    }

    override fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup?) {
    }

    /**
     * The lookup goes through super because the override ignores callers. An adapter whose
     * getSpanSize is n gets spanCount / n cells, so n of its items fill a row. With spanCount 6
     * and n = 2, each item takes 3 cells. Unmapped positions take the full row.
     */
    init {
        super.setSpanSizeLookup(object :SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                val adapt = getAdaptByPosition(position)?.first
                adapt?.let {
                    val item = it.getSpanSize()
                    return spanCount / item
                }
                return spanCount
            }
        })
    }

    /**
     * Walks the adapters in order, subtracting each count until the remaining position falls
     * inside one. With counts 2, 1, 3 and position 4, the value goes 4 to 2 to 1, giving (third
     * adapter, 1). Negative or out-of-range positions return null.
     */
    internal fun getAdaptByPosition(position: Int):Pair<MXBaseTypeAdapt<*>,Int>? {


        // position = adaptA(2item) + adaptB(1item) + adaptC(3item)
        // itemCount = 2 + 1 + 3
        // itemCount = adaptA.size + adaptB.size + adaptC.size


        var position = position
        var adapt:MXBaseTypeAdapt<*>? = null
        for (item in adaptList) {
            val count = item.itemCount

            if (position < count && position >= 0) {
                adapt = item
                break
            }

            position -= count
        }

        adapt?.let {
            return Pair(it,position)
        }
        return null
    }

    fun attachToRecycleView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = this
        delegateAdapt.setHasStableIds(true)
        recyclerView.adapter = delegateAdapt
    }

    /**
     * Observers are unregistered before the list is cleared, so removed adapters stop forwarding
     * their changes.
     */
    fun cleanAllAdapt() {
        adaptDataObserverMap.values.forEach {
            it.adapt.unregisterAdapterDataObserver(it)
        }
        adaptDataObserverMap.clear()


        adaptList.clear()
        delegateAdapt.notifyDataSetChanged()
    }

    /**
     * Old observers are removed first, and spans are recomputed only after the new list and its
     * observers are in place.
     */
    fun setAdapts(list:List<MXBaseTypeAdapt<*>>) {

        cleanAllAdapt()
        adaptList.addAll(list)

        adaptList.forEach {
            val observer = TypeObserver(this@MXLayoutManager,it)
            it.registerAdapterDataObserver(observer)
            adaptDataObserverMap[it.adaptIndex] = observer
        }
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
       // Collects the distinct per-row counts and drops any that divides a larger one. The product
       // of the rest becomes the span count: 1, 2, 3 drops 1 and gives 6; 2, 4 gives 4.
       val spans = ArrayList<Int>()
        adaptList.toList().forEach {
            val v = it.getSpanSize()
            // The span lookup divides by this size, so zero or negative sizes throw here.
            if (v <= 0) {
                throw UnknownError("adapt span size not valid")
            }
            if (!spans.contains(v))
                spans.add(v)
        }
        val exclude = ArrayList<Int>()
        spans.forEach { it1 ->
            spans.forEach { it2 ->
                if (it1 != it2) {
                    if (it1 > it2) {
                        if (it1%it2 == 0) {
                            exclude.add(it2)
                        }
                    }
                }
            }
        }
        spans.removeAll(exclude.distinct())
        var md = 1
        spans.forEach {
            md *= it
        }

        super.setSpanCount(md)

        delegateAdapt.notifyDataSetChanged()
    }

    /**
     * sub adapt data change listener, it will notify main adapt to refresh each other
     * to to sub adapt notify
     */
    class TypeObserver(val manager: MXLayoutManager,val adapt:MXBaseTypeAdapt<*>):RecyclerView.AdapterDataObserver() {

        /**
         * Sums the counts of the adapters listed before this one, matched by adaptIndex; for the
         * third adapter with counts 2, 1, 3 that is 3. If the adapter is absent, it returns the
         * total count.
         */
        private fun getStartIndexInAllAdapt():Int {
            val adaptIndex = adapt.adaptIndex
            var count = 0
            for (item in manager.adaptList.toList()) {
                if (item.adaptIndex == adaptIndex) {
                    break
                }
                count += item.itemCount
            }
            return count
        }

        override fun onChanged() {
            manager.delegateAdapt.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Shifts the local range by the start offset; a change at 0 in the third adapter above
            // notifies position 3.
            manager.delegateAdapt.notifyItemRangeChanged(positionStart + getStartIndexInAllAdapt(),itemCount)

        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Adapters before this one are unchanged by the insert, so the offset computed now is
            // still correct.
            manager.delegateAdapt.notifyItemRangeInserted(positionStart + getStartIndexInAllAdapt(),itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Removals trigger a full refresh instead of a shifted range notice.
            manager.delegateAdapt.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Marks rows that map to no adapter; such rows get an empty Space holder and are never
         * bound.
         */
        const val VIEW_TYPE_NONE = -10000
    }
}
