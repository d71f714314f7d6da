/*
 * Row holder that also keeps the view type it was created for.
 */
package com.mx.solravel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View, val viewType:Int) : RecyclerView.ViewHolder(itemView)
