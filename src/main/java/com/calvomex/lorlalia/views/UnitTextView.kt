package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.mx.vellevio.common.views.MXSkinTextView
import unnamed.AppConfig
import unnamed.CurrentCarRepository

/**
 * A text view for units and measure names. With isRichText set it shows the name that fits the
 * current car: unitName for a petrol car, unitName1 for an electric one, unitName2 for a hybrid,
 * and follows car changes while attached.
 */
class UnitTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : MXSkinTextView(context, attrs, defStyleAttr) {
    var unitName: String? = null
    var unitName1: String? = null
    var unitName2: String? = null

    var isRichText = false
        set(value) {
            field = value
            updateUnit()
        }

    @JvmField
    val observer = Observer<BRCar> { updateUnit() }

    fun updateUnit() {
        if (!isRichText) return
        val type = try {
            CurrentCarRepository.getCurrentFuelType()
        } catch (e: Exception) {
            BRCarFuelType.FUEL
        }
        val name = when (type) {
            BRCarFuelType.ELECTRIC -> unitName1
            BRCarFuelType.MIX -> unitName2
            else -> unitName
        }
        if (name != null) text = name
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRichText) AppConfig.currentCar.observeForever(observer)
        updateUnit()
    }

    override fun onDetachedFromWindow() {
        AppConfig.currentCar.removeObserver(observer)
        super.onDetachedFromWindow()
    }
}
