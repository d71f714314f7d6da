/*
 * Pairs an odometer reading and a time with an index.
 */
package com.calvomex.lorlalia.model

data class OdoLoopResult(
    val odometer: Long,
    val time: Long,
    val index: Int
)
