package com.mx.solravel.picker

/** Told the index the picker settled on (-1 for none). */
fun interface IMXSelect {
    fun onSelect(index: Int)
}
