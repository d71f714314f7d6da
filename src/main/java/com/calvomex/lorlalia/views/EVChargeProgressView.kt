/*
 * Edits a decimal percentage in a text field and reads it back as a Float, with edits handled by
 * an EditTextWatcher given this view.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.calvomex.lorlalia.databinding.LayoutChargeProgressBinding
import com.mx.vellevio.common.views.MXSkinLinearLayout
import unnamed.DecimalInputFilter
import unnamed.EditTextWatcher
import unnamed.formatDecimal

class EVChargeProgressView(context: Context, attrs: AttributeSet?) :
    MXSkinLinearLayout(context, attrs) {

    @JvmField
    var progressChangeListener: ((Float) -> Any?)? = null

    private val binding = LayoutChargeProgressBinding.inflate(LayoutInflater.from(context), this)
    private var hintText: String? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        binding.percentTxv.filters = arrayOf(DecimalInputFilter())

        binding.percentTxv.addTextChangedListener(EditTextWatcher(this, 1))
    }

    fun getProgress(): Float {
        // Empty or unparseable text reads as 0.
        return binding.percentTxv.text?.toString()?.toFloatOrNull() ?: 0f
    }

    fun setHint(hint: String) {
        hintText = hint
        binding.percentTxv.hint = hint
        // Re-applying the current value lets a zero value be cleared now that a hint exists.
        setProgress(getProgress())
    }

    fun setOnProgressChangeListener(call: (Float) -> Any?) {
        progressChangeListener = call
    }

    fun setProgress(value: Float) {
        // Values at or below 0.001 clear the field when a hint is set, so the hint shows instead
        // of a zero; with no hint, 0 is written as formatted text.
        if (value > 0.001 || hintText.isNullOrEmpty()) {
            binding.percentTxv.setText(value.formatDecimal(1, 2))
        } else {
            binding.percentTxv.setText(null)
        }
    }

}
