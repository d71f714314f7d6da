/*
 * In add mode, with the odometer focused and a previous reading of at least 1000, a typed reading
 * above it posts a focus jump to volume after 200 ms.
 */
package com.calvomex.lorlalia.app

import kotlinx.android.synthetic.main.add_oil_record_layout.*
import com.calvomex.lorlalia.views.SimpleTextWatcher
import com.calvomex.lorlalia.model.Log

class LastOdoWatcher(val activity: AddOilRecordActivity) : SimpleTextWatcher() {

    var lastOdo = 0

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: with 52000 stored, typing 60000 jumps only on the last digit, since 6000 is not
        // above 52000.
        if (activity.lichengTxv.hasFocus() and (lastOdo >= 1000) and (!activity.editMode)) {
            val texted = activity.lichengTxv.text.toString().trim().toIntOrNull() ?: 0
            if (texted > lastOdo) {
                Log(this, "lichengTxv auto focus next")
                activity.handler.postDelayed(FocusOilSumRunnable(this), 200)
            }
        }
    }
}
