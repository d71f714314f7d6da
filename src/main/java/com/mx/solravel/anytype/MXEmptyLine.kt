/*
 * Shows a blank row: its item view is a bare Space built from the parent's context, and binding
 * does nothing.
 */
package com.mx.solravel.anytype

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.viewbinding.ViewBinding

class MXEmptyLine: MXSingleLineAdapt() {
    override fun bindView(binding: ViewBinding) {

    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ViewBinding { Space(parent.context) }
    }
}
