package com.mx.quasatra.models

import java.io.Serializable

/** One picture or video: its file path, time taken (ms), type and, for a video, its length in s. */
data class MXItem(
    val path: String,
    val time: Long,
    val type: MXPickerType = MXPickerType.Image,
    val duration: Int = 0
) : Serializable
