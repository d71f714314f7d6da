/*
 * Posted by LastOdoWatcher: focuses and selects the volume field, then detaches that watcher from
 * the odometer field.
 */
package com.calvomex.lorlalia.app

import kotlinx.android.synthetic.main.add_oil_record_layout.*

class FocusOilSumRunnable(private val watcher: LastOdoWatcher) : Runnable {

    override fun run() {
        with (watcher.activity) {
            oilSumTxv.requestFocus()
            oilSumTxv.selectAll()
            lichengTxv.removeTextChangedListener(watcher)
        }
    }
}
