/*
 * Gives each adapter instance its own view type and index, drawn from counters shared by all
 * instances, so several instances can be merged into one list without their rows clashing.
 */
package com.mx.solravel.anytype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mx.solravel.BaseSimpleAdapt
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

abstract class BaseTypeAdapt<T>(list: ArrayList<T>? = null) : BaseSimpleAdapt<T>(list ?: ArrayList()) {
    companion object {
        private  val viewTypeIndex  = AtomicInteger()
        private val  adaptIndex = AtomicLong()
    }
    /**
     * Lazy: a number is taken from the shared counter on first read and then kept for this
     * instance.
     */
    private val currentAdaptIndex: Long by lazy { Companion.adaptIndex.incrementAndGet() }
    private val currentViewType: Int by lazy { viewTypeIndex.incrementAndGet() }

    val adaptIndex: Long
        get() = currentAdaptIndex

    /**
     * Number of items this adapter puts side by side in one row; 1 fills the full width.
     */
    open fun getSpanSize(): Int {
        return 1
    }

    val adaptViewType: Int
        get() = currentViewType

    final override fun getItemViewType(position: Int): Int {
        return currentViewType
    }

    abstract fun createItem(inflater: LayoutInflater, parent: ViewGroup): View
    final override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return createItem(inflater, parent)
    }
}
