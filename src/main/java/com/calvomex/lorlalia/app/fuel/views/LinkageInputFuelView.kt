/*
 * Uses the same three-way price, liter and sumPrice linkage as the electric view. Setters stamp
 * their field, and recalculate rewrites the least recently stamped field from the other two.
 * onChange receives the new triple only when it differs from the one last reported. These setters
 * also take an optional text colour, which is applied before the equality check. Unlike the
 * electric view, the derivation and the onChange call run inside one lambda bracketed by updating,
 * so listeners run while updating is still true.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.LayoutLinkageInputFuelBinding
import unnamed.FocusChangeHandler
import unnamed.LinkageInputFuelTextWatcher
import unnamed.formatNumber

class LinkageInputFuelView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    @JvmField
    val binding =
        LayoutLinkageInputFuelBinding.inflate(LayoutInflater.from(context), this, true)

    // Last edit time of each input; the oldest one is the field that gets recalculated
    @JvmField
    val timestamps = HashMap<EditText, Long>()

    @JvmField
    var onChange: ((Float, Float, Float) -> Unit)? = null


    /**
     * While false, recalculate returns at once. Setters still store values and stamps, so a later
     * recalculate after enabling works from whatever was stored.
     */
    @JvmField
    var enabled :Boolean = false

    @JvmField
    var price = 0f
    @JvmField
    var liter = 0f
    @JvmField
    var sumPrice = 0f

    /**
     * Last triple reported to onChange; starting at 0f means no report while every value is still
     * zero.
     */
    @JvmField
    var lastPrice = 0f
    @JvmField
    var lastLiter = 0f
    @JvmField
    var lastSumPrice = 0f

    @JvmField
    var updating = false

    init {
        binding.priceTxv.addTextChangedListener(LinkageInputFuelTextWatcher(this, 0))
        binding.literTxv.addTextChangedListener(LinkageInputFuelTextWatcher(this, 1))
        binding.sumPriceTxv.addTextChangedListener(LinkageInputFuelTextWatcher(this, 2))
        // Seed stamps 1 to 3 are older than any System.currentTimeMillis value, so price is
        // derived first until an input is edited.
        timestamps[binding.priceTxv] = 1L
        timestamps[binding.literTxv] = 2L
        timestamps[binding.sumPriceTxv] = 3L
        val onFocusChangeHandler = FocusChangeHandler(this, 5)
        binding.priceTxv.onFocusChangeListener = onFocusChangeHandler
        binding.literTxv.onFocusChangeListener = onFocusChangeHandler
        binding.sumPriceTxv.onFocusChangeListener = onFocusChangeHandler
    }


    @JvmField
    var pending = false
    @JvmField
    var locked = false

    fun recalculate() {
        if (!enabled){
            return
        }
        // After sorting ascending, the first entry is the oldest stamp. Example: sumPrice still at
        // 3, liter set at t=200 and price at t=300 means sumPrice = price × liter, so price 8 and
        // liter 25 give 200.
        val calculator = {
            timestamps.entries
                .sortedBy { it.value }
                .map { it.key }.first().let {
                    when (it) {
                        binding.priceTxv -> {
                            // A zero or negative operand gives 0 instead of dividing by zero or
                            // producing a negative value.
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
            if (lastPrice != price || lastLiter != liter || lastSumPrice != sumPrice) {
                lastPrice = price
                lastLiter = liter
                lastSumPrice = sumPrice
                onChange?.invoke(
                    price,
                    liter,
                    sumPrice
                )
            }
        }
        // updating stays true through the onChange call made inside calculator.
        updating = true
        calculator()
        updating = false
    }

    fun focusLiter(){
        binding.literTxv.requestFocus()
        // Selecting all lets the next typed value replace the current text.
        binding.literTxv.selectAll()
    }

    /**
     * The colour is applied even when value equals liter and the method returns early; a null
     * colour keeps the current one.
     */
    fun setLiterWithColor(color: Int?, value: Float){
        if (color!= null){
            binding.literTxv.setTextColor(color)
        }
        if (liter == value){
            return
        }
        // Stamping now makes liter the newest field, so recalculate derives whichever of price or
        // sumPrice is older.
        liter = value
        binding.literTxv.setText(value.formatNumber(2, 2))
        timestamps[binding.literTxv] = System.currentTimeMillis()
        recalculate()
    }

    fun setPriceWithColor(color: Int?, value: Float){
        if (color!= null){
            binding.priceTxv.setTextColor(color)
        }
        if (price == value){
            return
        }
        price = value
        binding.priceTxv.setText(value.formatNumber(2, 2))
        timestamps[binding.priceTxv] = System.currentTimeMillis()
        recalculate()
    }

    fun setSumPriceWithColor(color: Int?, value: Float){
        if (color!= null){
            binding.sumPriceTxv.setTextColor(color)
        }
        if (sumPrice == value){
            return
        }
        sumPrice = value
        binding.sumPriceTxv.setText(value.formatNumber(2, 2))
        timestamps[binding.sumPriceTxv] = System.currentTimeMillis()
        recalculate()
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
     * Invokes the callback once right away with the current values and leaves the last* fields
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

}
