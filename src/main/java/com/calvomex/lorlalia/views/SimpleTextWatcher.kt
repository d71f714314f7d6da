package com.calvomex.lorlalia.views

import android.text.Editable
import android.text.TextWatcher

/** A text watcher of the older screens that only needs onTextChanged; the other callbacks do nothing. */
abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
