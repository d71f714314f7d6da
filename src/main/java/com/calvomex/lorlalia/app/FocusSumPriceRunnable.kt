/*
 * Posted by PriceWatcher: focuses and selects the amount field, then detaches that watcher from
 * the price field.
 */
package com.calvomex.lorlalia.app

import kotlinx.android.synthetic.main.add_oil_record_layout.*

class FocusSumPriceRunnable(private val watcher: PriceWatcher) : Runnable {

    override fun run() {
        with (watcher.activity) {
            sumPriceTxv.requestFocus()
            sumPriceTxv.selectAll()
            priceTxv.removeTextChangedListener(watcher)
        }
    }
}
