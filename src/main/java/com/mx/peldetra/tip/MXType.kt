package com.mx.peldetra.tip

/** The icon a tip dialog shows above its title. */
enum class MXType {
    NONE, SUCCESS, ERROR, WARN, INFO
}
