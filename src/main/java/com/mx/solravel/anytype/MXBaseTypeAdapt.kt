package com.mx.solravel.anytype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mx.solravel.MXBaseSimpleAdapt
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 *
 * simple adapt with special item type , it has different item layout of different itemView
 * eg: used for layoutManager which is MXLayoutManager
 *
 */
abstract class MXBaseTypeAdapt<T>(list: ArrayList<T> = ArrayList()) : MXBaseSimpleAdapt<T>(list) {

    /**
     * get auto increase current itemViewType
     */
    private val currentViewType: Int by lazy {
        // Lazily taken from a process-wide counter, so each adapt instance gets its own view type
        // the first time it is asked for. The first value is 1, since incrementAndGet is used.
        viewTypeIndex.incrementAndGet()
    }

    /**
     * get auto increase current adaptIndex
     */
    private val currentAdaptIndex:Long by lazy {
        // Also a process-wide counter. The manager uses it to tell adapt instances apart and as
        // the key of its observer map.
        MXBaseTypeAdapt.adaptIndex.incrementAndGet()
    }

    val adaptIndex:Long
        get() = currentAdaptIndex

    val adaptViewType:Int get() = currentViewType

    /**
     * Every position returns the same type, so an adapt has exactly one item layout.
     */
    final override fun getItemViewType(position: Int): Int {
        return currentViewType
    }


    /**
     * The number of items per row. The manager gives each item spanCount / getSpanSize() spans. It
     * must be > 0, or MXLayoutManager.notifyDataSetChanged throws.
     */
    open fun getSpanSize():Int {
        return 1
    }

    /**
     * The viewType can be dropped because this adapt only ever produces currentViewType.
     */
    final override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return createItem(inflater,parent)
    }

    companion object {

        internal val viewTypeIndex = AtomicInteger()
        internal val adaptIndex = AtomicLong()

    }

    /**
     * time to create adapt item view binding
     */
    abstract fun createItem(inflater: LayoutInflater, parent: ViewGroup):ViewBinding
}
