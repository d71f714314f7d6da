/*
 * Shows several TypeAdapter lists end to end in one RecyclerView grid: an internal adapter maps
 * each global position to the adapt whose range holds it, and a fixed span lookup sizes items per
 * adapt. setAdapts and the data observer recompute the span count and each adapt's startIndex
 * before refreshing the internal adapter, since both positions and spans depend on them.
 */
package com.mx.welronia.anytype

import android.content.Context
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.kit.recycle.holder.BaseViewHolder

class TypeLayoutManager(context: Context) : GridLayoutManager(context,1, VERTICAL,false) {

    companion object{
         const val VIEW_TYPE_NONE = -10000
    }

    private var maxSpanCount = 0
    private val adapts = ArrayList<TypeAdapter<out BaseViewHolder>>()

    /**
     * Any insert, removal or full change in one registered adapt recomputes spans and start
     * indexes for all of them and refreshes the whole grid.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver(){
        override fun onChanged() {
            notifyDataSetChanged()
        }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }
    }

    /**
     * Sums item counts in list order; with counts 3 and 5, position 4 lies in the range 3 until 8
     * and returns the second adapt. A position outside the total gives null.
     */
    private fun findAdaptAt(position: Int): TypeAdapter<out BaseViewHolder>? {
        var findAL: TypeAdapter<out BaseViewHolder>? = null
        var startIdx = 0
        for (adapt in adapts) {
            val itemCount = adapt.itemCount
            if (position >= startIdx && position < startIdx + itemCount) {
                findAL = adapt
                break
            }
            startIdx += itemCount
        }
        return findAL
    }

    private val adapter: RecyclerView.Adapter<BaseViewHolder> = object : RecyclerView.Adapter<BaseViewHolder>() {
        override fun getItemCount(): Int {
            var size = 0
            for (al in adapts) {
                size += al.itemCount
            }
            return size
        }

        override fun getItemViewType(position: Int): Int {
            val al = findAdaptAt(position)
            return al?.adaptViewType ?: VIEW_TYPE_NONE
        }


        // The global position is passed on unchanged; each adapt's startIndex holds its offset in
        // the combined list.
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if(holder.viewType == VIEW_TYPE_NONE){
                return
            }
            val al = findAdaptAt(position)
            al?.onBindViewHolder(holder, position)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if(viewType == VIEW_TYPE_NONE){
                return BaseViewHolder(Space(context), viewType)
            }
            // If several adapts share a view type, the first one in the list creates the holders
            // for all of them.
            var sa: TypeAdapter<out BaseViewHolder>? = null
            for (adapt in adapts) {
                if(adapt.adaptViewType == viewType){
                    sa = adapt
                    break
                }
            }
            return sa?.createViewHolder(parent,viewType) ?: BaseViewHolder(Space(context),viewType)

        }
    }

    // Span sizes are computed from the registered adapts; external lookups are ignored
    override fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup?) {

    }

    /**
     * Set through super because the override above drops its argument. Each item takes
     * maxSpanCount divided by its adapt's span size: with span sizes 1 and 3 the grid has 3
     * columns, items of the first take 3 (a full row) and items of the second take 1. A span size
     * of 0 or Int.MAX_VALUE, or a position with no adapt, takes the full row.
     */
    init{
        super.setSpanSizeLookup(object : SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                val al = findAdaptAt(position)
                val spanSize = al?.getSpanSize()?.takeIf { it != 0 && it != Int.MAX_VALUE } ?: return maxSpanCount
                return maxSpanCount/spanSize
            }
        })
    }


    /**
     * The RecyclerView gets the combined internal adapter, not any single adapt.
     */
    fun attachToRecycleView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = this
        recyclerView.adapter = adapter
    }

    fun cleanAllAdapt() {
        adapts.forEach {
            it.unregisterAdapterDataObserver(dataObserver)
        }
        adapts.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Span count becomes the largest span size below Int.MAX_VALUE, or 1 if none exceeds 0; adapts
     * of 2, 4 and 3 items get startIndex 0, 2 and 6.
     */
    fun notifyDataSetChanged() {
        var maxSpanSize = 0
        var sidx = 0;
        for (al in adapts) {
            if (al.getSpanSize() < Int.MAX_VALUE) {
                maxSpanSize = Math.max(maxSpanSize, al.getSpanSize())
            }
            al.startIndex = sidx
            sidx += al.itemCount
        }
        if (maxSpanSize == 0) {
            maxSpanSize = 1
        }
        maxSpanCount = maxSpanSize

        // 设置最大 spanCount
        super.setSpanCount(maxSpanSize);
        adapter.notifyDataSetChanged()
    }


    fun setAdapts(list: List<TypeAdapter<out BaseViewHolder>>) {
        this.adapts.forEach {
            it.unregisterAdapterDataObserver(dataObserver)
        }
        this.adapts.clear()
        var maxSpanSize = 0
        var sidx = 0;
        for (al in list) {
            // Unregistering first keeps register from throwing when the adapt already holds this
            // observer; the exception for an adapt that never held it is ignored.
            try{
                al.unregisterAdapterDataObserver(dataObserver)
            }catch (e :Exception){

            }
            al.registerAdapterDataObserver(dataObserver)
            if (al.getSpanSize() < Int.MAX_VALUE) {
                maxSpanSize = Math.max(maxSpanSize, al.getSpanSize())
            }
            al.startIndex = sidx
            sidx += al.itemCount
        }
        if (maxSpanSize == 0) {
            maxSpanSize = 1
        }
        maxSpanCount = maxSpanSize

        // 设置最大 spanCount
        super.setSpanCount(maxSpanSize);
        this.adapts.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
