/*
 * An edit text that keeps a Float copy of its text and reports (old, new) pairs to its listeners.
 * User edits go through the TextWatcher, which parses the text and notifies only when the number
 * changed. Writes through value format the text to two decimals, pause the watcher with the
 * watching flag, and notify directly.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.mx.vellevio.common.views.MXSkinEditText
import unnamed.ViewUtils

class FloatInputEditText : MXSkinEditText {

    private var currentValue = 0f
    private val listeners = ArrayList<(Float, Float) -> Unit>()
    private var watching = true
    var value: Float
        get() {
            return currentValue
        }
        set(value) {
            // Pausing the watcher keeps the setText below from re-entering afterTextChanged and
            // sending a second notification with the parsed, formatted number.
            watching = false
            val bef = this.currentValue
            setText(ViewUtils.format(value, 2))
            // Stores the unformatted value, so currentValue can differ from the shown text.
            this.currentValue = value
            watching = true
            // Notifies even when the new value equals the old one, unlike user edits.
            notifyListeners(bef, value)
        }

    override fun needObserved(): Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFocusable = true
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (watching) {
                    val bef = this@FloatInputEditText.currentValue
                    // Empty or unparseable text such as "-" becomes 0f, so clearing a nonzero
                    // field reports a change to 0.
                    val value = s.toString().toFloatOrNull() ?: 0f
                    // Typing "1." after "1" parses to the same 1f, so nothing is reported.
                    if (bef != value) {
                        this@FloatInputEditText.currentValue = value
                        notifyListeners(bef, value)
                    }
                }
            }
        })
    }

    private fun notifyListeners(bef: Float, value: Float) {
        listeners.toList().forEach {
            it(bef, value)
        }
    }

    fun addListener(listener: (Float, Float) -> Unit) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Removal uses lambda equality, so the caller must pass the same instance it added.
     */
    fun removeListener(listener: (Float, Float) -> Unit) {
        listeners.remove(listener)
    }
}
