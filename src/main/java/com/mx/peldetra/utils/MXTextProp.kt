package com.mx.peldetra.utils

/**
 * What a dialog button shows and does: its text (null keeps the default), whether it is shown,
 * and the action run when it is clicked (the dialog is dismissed afterwards).
 */
class MXTextProp(
    var text: CharSequence? = null,
    var visible: Boolean = true,
    var textColor: Int? = null,
    var textSizeSP: Float? = null,
    var onclick: (() -> Any?)? = null
)
