/*
 * Builds every row of a list adapter by inflating one fixed layout resource, without attaching it
 * to the parent.
 */
package com.mx.solravel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseLayoutAdapt<T>(private val layoutId:Int , list: ArrayList<T> = ArrayList()): BaseSimpleAdapt<T>(list) {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
        return inflater.inflate(layoutId,parent,false)
    }
}
