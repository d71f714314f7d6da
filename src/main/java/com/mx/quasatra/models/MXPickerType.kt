package com.mx.quasatra.models

import java.io.Serializable

/** What the picker offers. */
enum class MXPickerType : Serializable {
    Image, Video, ImageAndVideo
}
