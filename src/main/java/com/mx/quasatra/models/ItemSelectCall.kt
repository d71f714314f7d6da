/*
 * Callback that is passed an MXItem when it is selected.
 */
package com.mx.quasatra.models

interface ItemSelectCall {

    fun select(item : MXItem)
}
