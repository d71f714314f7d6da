package com.calvomex.lorlalia.views

import android.view.View

/** View visibility as the older screens write it. */
fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}
