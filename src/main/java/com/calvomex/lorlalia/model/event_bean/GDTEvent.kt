/*
 * Immutable record holding an event's type, eid and posId strings.
 */
package com.calvomex.lorlalia.model.event_bean

/**
 * Equality and hashing compare all three fields.
 */
data class GDTEvent(
    val type:String,
    val eid:String,
    val posId:String,
)
