package com.mx.quasatra.models

import java.io.Serializable

/** A folder of pictures: its name, path (null for "all") and the items in it, newest first. */
data class MXDirItem(
    val name: String,
    val path: String?,
    val items: List<MXItem>
) : Serializable {
    val childSize: Int get() = items.size
}
