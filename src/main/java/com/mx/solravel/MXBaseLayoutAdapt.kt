/*
 * RecyclerView adapter that inflates one fixed layout for every row. It wraps the row in a
 * ViewBinding whose root is that view, and subclasses fill rows in bindView.
 */
package com.mx.solravel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import java.util.ArrayList

abstract class MXBaseLayoutAdapt<T>(
    private val layoutId: Int,
    list: ArrayList<T> = arrayListOf()
) : MXBaseSimpleAdapt<T>(list) {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return ViewBinding { inflater.inflate(layoutId, parent, false) }
    }
}
