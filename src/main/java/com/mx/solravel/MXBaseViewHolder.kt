package com.mx.solravel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holds the binding of one row and the view type it was created for. */
open class MXBaseViewHolder(val binding: ViewBinding, val type: Int = 0) :
    RecyclerView.ViewHolder(binding.root)
