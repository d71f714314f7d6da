package com.mx.vellevio.base

/** Told by MXSkinObserver when the skin changes. */
interface ISkinChange {
    fun onSkinChange()
}
