/*
 * Joins a list of typed adapters end to end into one vertical grid. setAdapts registers an
 * observer on each adapter and recomputes the span count, and attachToRecycleView installs this
 * manager and a private delegate adapter on the RecyclerView. The delegate maps each global
 * position to an adapter and a local position by walking the list, then forwards view creation and
 * binding there. Observers turn each adapter's changes into notifications on the delegate, and the
 * span size lookup gives each row its share of the grid.
 */
package com.mx.solravel.anytype

import android.content.Context
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mx.solravel.BaseViewHolder

class TypeLayoutManager(context: Context) : GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) {
    companion object {
        /**
         * View type used for a position that no adapter claims; such rows get an empty Space
         * holder and are never bound.
         */
        const val VIEW_TYPE_NONE = -10000
    }

    private var recyclerView: RecyclerView? = null
    private val adaptList = ArrayList<BaseTypeAdapt<*>>()
    /**
     * Observers keyed by adapter index, kept so cleanAllAdapt can unregister them.
     */
    private val adaptDataObserverMap = HashMap<Long, TypeObserver>()

    init {
        super.setSpanSizeLookup(object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val result = this@TypeLayoutManager.getAdaptByPosition(position)
                return if (result != null) {
                    val adapt = result.first
                    // For example, an adapter with span size 3 in a grid of 6 spans gets 2 spans
                    // per item, so three of its items share a row.
                    this@TypeLayoutManager.spanCount / adapt.getSpanSize()
                } else {
                    this@TypeLayoutManager.spanCount
                }
            }
        })
    }

    private val delegateAdapt = object : RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemCount(): Int {
            // Summed from each adapter on every call, so a SingleLineAdapt that shows or hides its
            // row changes the total at once.
            var count = 0
            this@TypeLayoutManager.adaptList.toList().forEach {
                count += it.itemCount
            }
            return count
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            val result = this@TypeLayoutManager.getAdaptByPosition(position)
            return if (result != null) {
                result.first.adaptViewType
            } else {
                VIEW_TYPE_NONE
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (holder.viewType == VIEW_TYPE_NONE) {
                return
            }
            val result = this@TypeLayoutManager.getAdaptByPosition(position)
            if (result != null) {
                val (adapt, itemPosition) = result
                adapt.onBindViewHolder(holder, itemPosition)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if (viewType == VIEW_TYPE_NONE) {
                return BaseViewHolder(Space(context), viewType)
            }
            // Finds the owning adapter by its unique view type; createViewHolder runs that
            // adapter's onCreateViewHolder and records the type on the holder.
            val adapt = this@TypeLayoutManager.adaptList.toList().find { it.adaptViewType == viewType }
            return adapt?.createViewHolder(parent, viewType) ?: BaseViewHolder(Space(context), viewType)
        }
    }

    /**
     * Walks the adapters in order, summing their counts. With counts 1, 3 and 2, position 2 falls
     * in the second adapter at local position 1, while position 6 matches none and gives null.
     */
    private fun getAdaptByPosition(position: Int): Pair<BaseTypeAdapt<*>, Int>? {
        var target: BaseTypeAdapt<*>? = null
        var startSize = 0
        var targetPosition = 0
        for (adapt in adaptList) {
            val itemCount = adapt.itemCount
            if (position >= startSize && position < startSize + itemCount) {
                target = adapt
                targetPosition = position - startSize
                break
            }
            startSize += itemCount
        }
        return target?.let { Pair(it, targetPosition) }
    }

    fun attachToRecycleView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // setHasStableIds throws once the adapter has observers, so it is set only while still
        // unset, before the adapter is attached.
        if (!delegateAdapt.hasStableIds()) delegateAdapt.setHasStableIds(true)
        recyclerView.layoutManager = this
        recyclerView.adapter = delegateAdapt
    }

    fun cleanAllAdapt() {
        adaptDataObserverMap.values.forEach {
            it.adapt.unregisterAdapterDataObserver(it)
        }
        adaptDataObserverMap.clear()
        adaptList.clear()
        delegateAdapt.notifyDataSetChanged()
    }

    private class TypeObserver(val manager: TypeLayoutManager, val adapt: BaseTypeAdapt<*>) : RecyclerView.AdapterDataObserver() {
        /**
         * Offset of this adapter's first row in the joined list: the item counts of all adapters
         * before it, found by matching adaptIndex.
         */
        private val startIndexInAllAdapt: Int
            get() {
                var currentPosition = 0
                val currentAdaptIndex = this.adapt.adaptIndex
                for (adapt in manager.adaptList.toList()) {
                    if (adapt.adaptIndex == currentAdaptIndex) {
                        break
                    }
                    currentPosition += adapt.itemCount
                }
                return currentPosition
            }

        override fun onChanged() {
            manager.delegateAdapt.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            manager.delegateAdapt.notifyItemRangeChanged(startIndexInAllAdapt + positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            manager.delegateAdapt.notifyItemRangeInserted(startIndexInAllAdapt + positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            manager.delegateAdapt.notifyDataSetChanged()
        }

    }

    fun notifyDataSetChanged() {
        // The span count is the product of all span sizes, skipping those that divide a larger one
        val allSpanCount = ArrayList<Int>()
        for (adapt in adaptList.toList()) {
            val spanSize = adapt.getSpanSize()
            // A span size of zero or less is rejected here, because the span size lookup divides
            // by it.
            if (spanSize <= 0) {
                throw UnknownError("adapt span size not valid")
            }
            if (allSpanCount.contains(spanSize).not()) {
                allSpanCount.add(spanSize)
            }
        }
        val invalidList = ArrayList<Int>()
        for (item in allSpanCount) {
            for (item2 in allSpanCount) {
                if (item == item2) continue
                if (item > item2) {
                    if (item % item2 == 0) {
                        invalidList.add(item2)
                    }
                }
            }
        }

        // Example: span sizes 2, 3 and 4 drop 2, since 4 is a multiple of it, which leaves 3 × 4 =
        // 12 spans; every span size then divides the span count evenly.
        allSpanCount.removeAll(invalidList.toList())
        var result = 1
        for (i in allSpanCount) {
            result *= i
        }
        super.setSpanCount(result)
        delegateAdapt.notifyDataSetChanged()
    }

    /**
     * Replaces the current adapters: old observers are removed first, new ones are registered,
     * then the spans are recomputed and the whole list is refreshed.
     */
    fun setAdapts(adapts: List<BaseTypeAdapt<*>>) {
        cleanAllAdapt()
        adaptList.addAll(adapts)
        adaptList.forEach {
            TypeObserver(this, it).let { observer ->
                it.registerAdapterDataObserver(observer)
                adaptDataObserverMap[it.adaptIndex] = observer
            }
        }
        if (!delegateAdapt.hasStableIds()) delegateAdapt.setHasStableIds(true)
        notifyDataSetChanged()
    }

    /**
     * Both overrides ignore outside calls, so the span count and lookup stay the ones this class
     * sets through super.
     */
    override fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup?) {

    }

    override fun setSpanCount(spanCount: Int) {

    }
}
