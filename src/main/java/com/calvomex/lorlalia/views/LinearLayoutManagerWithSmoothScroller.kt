/*
 * Makes smoothScrollToPosition on a RecyclerView animate to the requested adapter position with a
 * LinearSmoothScroller.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

/** A linear layout manager whose smoothScrollToPosition glides the row into view. */
class LinearLayoutManagerWithSmoothScroller(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A fresh scroller is built on each call; its targetPosition must be set before
        // startSmoothScroll hands it to this layout manager.
        val scroller = LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
