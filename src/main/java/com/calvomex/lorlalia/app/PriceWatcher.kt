/*
 * While the price field is focused, a positive value with at least two decimals posts
 * FocusSumPriceRunnable after 200 ms, moving input on to the amount.
 */
package com.calvomex.lorlalia.app

import kotlinx.android.synthetic.main.add_oil_record_layout.*
import com.calvomex.lorlalia.views.SimpleTextWatcher
import com.calvomex.lorlalia.model.Log

class PriceWatcher(val activity: AddOilRecordActivity) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if(!activity.priceTxv.hasFocus()) {
            return
        }
        try {
            val priceTxv: String = activity.priceTxv.customText.toString().trim()
            // Counts digits after the first dot, e.g. "7.56" gives 2 and jumps, while "7.5" gives
            // 1 and "7" gives 0.
            val dotAfterLength = priceTxv.split(".").getOrNull(1)?.let { it.length } ?: 0
            val price = priceTxv.toFloatOrNull() ?: 0f

            if ((price > 0) and (dotAfterLength >= 2)) {
                Log(this, "lichengTxv auto focus next")
                activity.handler.postDelayed(FocusSumPriceRunnable(this), 200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
