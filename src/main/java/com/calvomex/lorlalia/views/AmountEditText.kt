package com.calvomex.lorlalia.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The linked amount inputs of the older fill-up form (oil sum, price, total, paid): customText is
 * the text, and listeners added with addOnTextChange hear each change as (text before, text after),
 * whether typed or set through customText.
 */
class AmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val listeners = ArrayList<(CharSequence?, CharSequence?) -> Unit>()
    private var before: String = ""

    var customText: CharSequence?
        get() = text
        set(value) = setText(value)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                before = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val after = s?.toString() ?: ""
                if (after != before) {
                    // a copy, so a listener may add or remove listeners while it is called
                    listeners.toList().forEach { it(before, after) }
                }
            }
        })
    }

    fun addOnTextChange(listener: (CharSequence?, CharSequence?) -> Unit) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOnTextChange(listener: (CharSequence?, CharSequence?) -> Unit) {
        listeners.remove(listener)
    }
}
