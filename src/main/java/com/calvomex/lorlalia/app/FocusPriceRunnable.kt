/*
 * Posted by OilSumWatcher: focuses and selects the price field, then detaches that watcher from
 * the volume field.
 */
package com.calvomex.lorlalia.app

import kotlinx.android.synthetic.main.add_oil_record_layout.*

class FocusPriceRunnable(private val watcher: OilSumWatcher) : Runnable {

    override fun run() {
        with (watcher.activity) {
            priceTxv.requestFocus()
            priceTxv.selectAll()
            oilSumTxv.removeTextChangedListener(watcher)
        }
    }
}
