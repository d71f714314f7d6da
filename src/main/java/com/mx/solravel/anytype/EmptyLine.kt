/*
 * Single-row adapter whose row is an empty Space view with nothing to bind.
 */
package com.mx.solravel.anytype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space

class EmptyLine : SingleLineAdapt() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return Space(parent.context)
    }

    override fun bindView(itemView: View) {

    }
}
