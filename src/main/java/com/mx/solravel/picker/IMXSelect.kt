package com.mx.solravel.picker

/** Told the index the picker settled on (-1 for none) and the adapter's item there. */
fun interface IMXSelect {
    fun onSelect(index: Int, item: Any?)
}
