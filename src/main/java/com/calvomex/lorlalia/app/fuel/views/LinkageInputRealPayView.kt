/*
 * Links three inputs, unitPrice, savePrice and realPay, to externally supplied liter and sumPrice
 * through realPay = liter × unitPrice and savePrice = sumPrice − realPay. recalculate derives the
 * other two fields from the most recently stamped one. onSumPriceChanged lets realPay follow
 * sumPrice as long as the two were still equal. Assignments to realPay in recalculate, setValues
 * and onSumPriceChanged go through value3, which calls onChange when the value changes.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.LayoutLinkageInputRealpayBinding
import unnamed.FocusChangeHandler
import unnamed.LinkageInputRealPayTextWatcher
import unnamed.formatNumber

class LinkageInputRealPayView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    @JvmField
    val binding =
        LayoutLinkageInputRealpayBinding.inflate(LayoutInflater.from(context), this, true)

    // Last edit time of each input; the newest one drives the recalculation
    @JvmField
    val timestamps = HashMap<EditText, Long>()

    /**
     * Receives the new realPay whenever value3 changes it.
     */
    @JvmField
    var onChange: ((Float) -> Unit)? = null
    @JvmField
    var onSavePriceFocus: (() -> Unit)? = null

    @JvmField
    var liter = ZERO.toFloat()
    @JvmField
    var sumPrice = ZERO.toFloat()
    @JvmField
    var unitPrice = ZERO.toFloat()
    @JvmField
    var savePrice = ZERO.toFloat()
    @JvmField
    var realPay = ZERO.toFloat()
    /**
     * The sumPrice seen by the previous onSumPriceChanged call. It starts at 0, equal to realPay,
     * so the first enabled call copies sumPrice into realPay.
     */
    @JvmField
    var lastSumPrice = ZERO.toFloat()


    @JvmField
    var enabled = false

    @JvmField
    var updating = false

    init {
        binding.priceTxv.addTextChangedListener(LinkageInputRealPayTextWatcher(this, 0))
        binding.savePriceTxv.addTextChangedListener(LinkageInputRealPayTextWatcher(this, 1))
        binding.realPriceTxv.addTextChangedListener(LinkageInputRealPayTextWatcher(this, 2))
        timestamps[binding.priceTxv] = 1L
        timestamps[binding.savePriceTxv] = 2L
        timestamps[binding.realPriceTxv] = 3L
        binding.savePriceTxv.onFocusChangeListener = FocusChangeHandler(this, 6)
    }

    /**
     * realPay is assigned before the comparison, so onChange fires only on an actual change;
     * setting the same value again is silent.
     */
    private var value3: Float
        get() = realPay
        set(value) {
            val old = realPay
            realPay = value
            if (old == value) {
                return
            }
            onChange?.invoke(value)
        }

    fun recalculate() {
        if (!enabled) {
            return
        }
        updating = true
        // last() takes the newest stamp, whereas the fuel views recalculate the oldest.
        timestamps.entries.sortedBy { it.value }.map {
            it.key
        }.last().let {
            when (it) {
                binding.priceTxv -> {
                    // Example: liter 40, unitPrice 7 and sumPrice 300 give realPay 280 and
                    // savePrice 20. With liter at or below 0, nothing is recomputed or rewritten.
                    if (!(liter <= 0)) {
                        value3 = liter * unitPrice
                        savePrice = sumPrice - realPay
                        binding.savePriceTxv.setText(savePrice.formatNumber(2, 2))
                        binding.realPriceTxv.setText(realPay.formatNumber(2, 2))
                    }
                }

                binding.savePriceTxv -> {
                    // Example: sumPrice 300, savePrice 20 and liter 40 give realPay 280 and
                    // unitPrice 7; liter 0 makes unitPrice 0.
                    value3 = sumPrice - savePrice
                    unitPrice = if (liter > 0) {
                        realPay / liter
                    } else {
                        0f
                    }
                    binding.priceTxv.setText(unitPrice.formatNumber(2, 2))
                    binding.realPriceTxv.setText(realPay.formatNumber(2, 2))
                }

                else -> {
                    syncFields()
                }
            }
        }
        updating = false
    }

    /**
     * Derives unitPrice and savePrice from the current realPay, e.g. realPay 280 with sumPrice 300
     * and liter 40 gives unitPrice 7 and savePrice 20.
     */
    fun syncFields() {
        unitPrice = if (liter > 0) {
            realPay / liter
        } else {
            0f
        }
        savePrice = sumPrice - realPay
        binding.priceTxv.setText(unitPrice.formatNumber(2, 2))
        binding.savePriceTxv.setText(savePrice.formatNumber(2, 2))
    }

    /**
     * Loads a full state without checking enabled or touching timestamps. value3 may fire onChange
     * before the texts are written, and updating brackets only the text writes.
     */
    fun setValues(liter: Float, realPay: Float, sumPrice: Float) {
        this.liter = liter
        this.sumPrice = sumPrice
        value3 = realPay
        this.savePrice = sumPrice - realPay
        this.unitPrice = if (liter > 0) {
            realPay / liter
        } else {
            0f
        }
        updating = true
        binding.priceTxv.setText(unitPrice.formatNumber(2, 2))
        binding.savePriceTxv.setText(savePrice.formatNumber(2, 2))
        binding.realPriceTxv.setText(this.realPay.formatNumber(2, 2))
        updating = false
    }

    val realPayValue: Float
        get() {
            return realPay
        }

    fun focusRealPay() {
        binding.realPriceTxv.requestFocus()
        binding.realPriceTxv.selectAll()
    }

    fun onSumPriceChanged(liter: Float, sumPrice: Float) {
        // While disabled, liter, sumPrice and lastSumPrice all keep their old values.
        if (!enabled) {
            return
        }
        this.liter = liter
        this.sumPrice = sumPrice
        //更新[实付]为[合计金额]
        if (lastSumPrice == realPay) {
            updating = true
            // Stamping realPriceTxv as newest makes a later recalculate take the syncFields
            // branch.
            timestamps[binding.realPriceTxv] = System.currentTimeMillis()
            value3 = sumPrice
            binding.realPriceTxv.setText(realPay.formatNumber(2, 2))
            syncFields()
            updating = false
        }
        // This updates whether or not realPay followed, so once the two differ, later sumPrice
        // changes leave realPay alone unless it equals the previous sumPrice again.
        lastSumPrice = sumPrice
    }

    /**
     * Invokes the callback immediately with the current realPay.
     */
    fun setOnChangeCall(call: (Float) -> Unit) {
        onChange = call
        call.invoke(realPay)
    }

    fun setOnSavePriceFocusCall(call: () -> Unit) {
        onSavePriceFocus = call
    }

    /**
     * A null colour leaves the price text colour unchanged.
     */
    fun setPriceColor(color: Int?) {
        if (color != null) {
            binding.priceTxv.setTextColor(color)
        }
    }

    /**
     * Colours realPriceTxv; a null colour leaves it unchanged.
     */
    fun setSumPayColor(color: Int?) {
        if (color != null) {
            binding.realPriceTxv.setTextColor(color)
        }
    }

    companion object {
        const val ZERO = 0
    }

}
