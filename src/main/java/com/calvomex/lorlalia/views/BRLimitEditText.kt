/*
 * Wraps a text field with a length limit and a counter showing length over the limit, starting at
 * 0/1000. Text edits are handled by an EditTextWatcher given this view.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import com.calvomex.lorlalia.databinding.LayoutBrLimitEditTextBinding
import com.mx.vellevio.common.views.MXSkinRelativeLayout
import unnamed.EditTextWatcher

class BRLimitEditText(context: Context, attr: AttributeSet?) : MXSkinRelativeLayout(context, attr, 0) {


    private val binding =
        LayoutBrLimitEditTextBinding.inflate(LayoutInflater.from(context), this, true)


    @JvmField
    var onTextChangedListener: (() -> Unit)? = null

    fun setOnTextChangeCall(call: () -> Unit) {
        onTextChangedListener = call
    }

    fun getBinding() = binding


    @JvmField
    var maxLimit = 1000


    fun setMaxLimit(count: Int) {
        maxLimit = count
        // Replaces the field's whole filter array; a LengthFilter only blocks further input and
        // does not cut text already longer than the limit, and the counter text is not rewritten
        // here.
        binding.limitTxv.filters = arrayOf(InputFilter.LengthFilter(count))
    }

    init {
        // Registered before setText(""), so that initial set already runs the callback and the
        // counter.
        // The watcher runs the callback and shows the untrimmed length, while getText trims.
        binding.limitTxv.addTextChangedListener(EditTextWatcher(this, 0))
        setMaxLimit(maxLimit)
        binding.countTxv.text = "0/$maxLimit"
        setText("")
    }

    fun getText(): String {
        return binding.limitTxv.text.toString().trim()
    }

    fun setText(string: String?) {
        binding.limitTxv.setText(string)
    }

    override fun needObserved(): Boolean = true
}
