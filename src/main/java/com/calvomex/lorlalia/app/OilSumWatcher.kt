/*
 * While the volume field is focused, a positive value with at least two decimals posts
 * FocusPriceRunnable after 200 ms, moving input on to the price.
 */
package com.calvomex.lorlalia.app

import kotlinx.android.synthetic.main.add_oil_record_layout.*
import com.calvomex.lorlalia.views.SimpleTextWatcher
import com.calvomex.lorlalia.model.Log

class OilSumWatcher(val activity: AddOilRecordActivity) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!activity.oilSumTxv.hasFocus()) {
            return
        }
        try {
            val oilSum = activity.oilSumTxv.customText.toString().trim()
            // Counts digits after the first dot, e.g. "40.25" gives 2 and jumps, while "40.2"
            // gives 1 and "40" gives 0.
            val dotAfterLength = oilSum.split(".").getOrNull(1)?.let { it.length } ?: 0
            val oilSumValue = oilSum.toFloatOrNull() ?: 0f
            if ((oilSumValue > 0) and (dotAfterLength >= 2)) {
                Log(this, "lichengTxv auto focus next")
                activity.handler.postDelayed(FocusPriceRunnable(this), 200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
