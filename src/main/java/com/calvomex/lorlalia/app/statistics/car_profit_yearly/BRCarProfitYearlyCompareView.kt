/*
 * Defines a skin-aware constraint layout for the yearly car profit comparison, which opts in to
 * skin observation and hooks the base class's skin change callback.
 */
package com.calvomex.lorlalia.app.statistics.car_profit_yearly

import android.content.Context
import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.mx.vellevio.androidx.views.MXSkinConstraintLayout

/**
 * The constructor is protected, so only code inside this class can create it.
 */
class BRCarProfitYearlyCompareView protected constructor(context: Context):MXSkinConstraintLayout(context) {

    val binding: LayoutBaseChatBinding? = null


    override fun needObserved(): Boolean {
        return true
    }

    override fun onSkinChange() {
        super.onSkinChange()
        throw NullPointerException()
    }

}
