/*
 * Keeps three linked inputs, price, liter and sumPrice, consistent with sumPrice = price × liter.
 * Each setter stores its value, stamps its field with the current time and calls recalculate.
 * recalculate rewrites whichever field was stamped least recently from the other two and writes
 * the result back into that field's text. The timestamps map and the last* fields are the state
 * these methods share. Nothing is derived until enabled is true, and onChange fires only when the
 * triple differs from the one last reported.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.LayoutLinkageInputElectricBinding
import unnamed.TipLinkClickListener
import unnamed.FocusChangeHandler
import unnamed.LinkageInputTextWatcher
import unnamed.formatNumber

class LinkageInputElectricView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    @JvmField
    val binding =
        LayoutLinkageInputElectricBinding.inflate(LayoutInflater.from(context), this, true)

    // Last edit time of each input; the oldest one is the field that gets recalculated
    @JvmField
    val timestamps = HashMap<EditText, Long>()

    /**
     * Receives (price, liter, sumPrice) after a recalculation that changed at least one of them.
     */
    @JvmField
    var onChange: ((Float, Float, Float) -> Unit)? = null

    @JvmField
    var price = ZERO.toFloat()
    @JvmField
    var liter = ZERO.toFloat()
    @JvmField
    var sumPrice = ZERO.toFloat()

    /**
     * Last triple passed to onChange; because these start at zero, a recalculation that leaves all
     * three at zero reports nothing.
     */
    @JvmField
    var lastPrice = ZERO.toFloat()
    @JvmField
    var lastLiter = ZERO.toFloat()
    @JvmField
    var lastSumPrice = ZERO.toFloat()

    @JvmField
    var enabled = false

    /**
     * True only while recalculate writes the derived field's text.
     */
    @JvmField
    var updating = false

    init {
        binding.chargePriceTipTxv.setOnClickListener(TipLinkClickListener(context, 3))
        binding.priceTxv.addTextChangedListener(LinkageInputTextWatcher(this, 0))
        binding.literTxv.addTextChangedListener(LinkageInputTextWatcher(this, 1))
        binding.sumPriceTxv.addTextChangedListener(LinkageInputTextWatcher(this, 2))
        // These seed stamps are older than any clock value, so until an input is edited, price is
        // derived first, then liter, then sumPrice.
        timestamps[binding.priceTxv] = 1L
        timestamps[binding.literTxv] = 2L
        timestamps[binding.sumPriceTxv] = 3L
        val onFocusChangeHandler = FocusChangeHandler(this, 4)
        binding.priceTxv.onFocusChangeListener = onFocusChangeHandler
        binding.literTxv.onFocusChangeListener = onFocusChangeHandler
        binding.sumPriceTxv.onFocusChangeListener = onFocusChangeHandler
    }

    val literValue:Float
        get() {
            return liter
        }

    val priceValue:Float
        get() {
            return price
        }

    val sumPriceValue:Float
        get() {
        return sumPrice
    }

    /**
     * An equal value returns early and leaves the stamp and text untouched; otherwise liter
     * becomes the newest field, so this call derives price or sumPrice.
     */
    fun setLiter(value: Float) {
        if (liter == value){
            return
        }
        liter = value
        binding.literTxv.setText(value.formatNumber(2, 2))
        timestamps[binding.literTxv] = System.currentTimeMillis()
        recalculate()
    }

    fun setPrice(value: Float) {
        if (price == value){
            return
        }
        price = value
        binding.priceTxv.setText(value.formatNumber(2, 2))
        timestamps[binding.priceTxv] = System.currentTimeMillis()
        recalculate()
    }

    fun setSumPrice(value: Float) {
        if (sumPrice == value){
            return
        }
        sumPrice = value
        binding.sumPriceTxv.setText(value.formatNumber(2, 2))
        timestamps[binding.sumPriceTxv] = System.currentTimeMillis()
        recalculate()
    }

    @JvmField
    var pending = false
    @JvmField
    var locked = false

    /**
     * Sorting stamps ascending and taking the first picks the field edited longest ago. Example:
     * sumPrice stamped at t=50, price 7.5 at t=100, liter 40 at t=200 gives sumPrice 300. If price
     * is oldest instead, with sumPrice 300 and liter 40, price becomes 7.5.
     */
    fun recalculate() {
        if (!enabled) {
            return
        }
        updating = true
        timestamps.entries.sortedBy { it.value }.map {
            it.key
        }.first().let {
            when (it) {
                binding.priceTxv -> {
                    // Any zero or negative operand gives 0 instead of a division by zero or a
                    // negative result, e.g. liter 0 with sumPrice 300 gives price 0.
                    price = if (liter <= 0 || sumPrice <= 0) {
                        0f
                    } else {
                        sumPrice / liter
                    }
                    binding.priceTxv.setText(price.formatNumber(2, 2))
                }

                binding.literTxv -> {
                    liter = if (price <= 0 || sumPrice <= 0) {
                        0f
                    } else {
                        sumPrice / price
                    }
                    binding.literTxv.setText(liter.formatNumber(2, 2))
                }

                else -> {
                    sumPrice = if (price <= 0 || liter <= 0) {
                        0f
                    } else {
                        price * liter
                    }
                    binding.sumPriceTxv.setText(sumPrice.formatNumber(2, 2))
                }
            }
        }
        // Cleared before onChange runs, so the callback sees updating as false.
        updating = false
        val newPrice = price
        val newLiter = liter
        val newSumPrice = sumPrice
        // The comparison is against the last reported triple, not the values from before this
        // call, so edits that settle on the same numbers report only once.
        if (lastPrice != newPrice || lastLiter != newLiter || lastSumPrice != newSumPrice) {
            lastPrice = newPrice
            lastLiter = newLiter
            lastSumPrice = newSumPrice
            onChange?.invoke(
                newPrice,
                newLiter,
                newSumPrice
            )
        }
    }

    /**
     * Reports the current values at once, even when they match the last triple, and leaves last*
     * unchanged.
     */
    fun setOnChangeCall(call: (Float, Float, Float) -> Unit) {
        onChange = call
        call.invoke(
            price,
            liter,
            sumPrice
        )
    }

    companion object {
        const val ZERO = 0
    }

}
