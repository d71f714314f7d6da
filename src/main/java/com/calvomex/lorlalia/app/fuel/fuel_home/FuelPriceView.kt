/*
 * Shows either the next fuel price change date or an official price chosen for the current car's
 * fuel grade, and hides itself when there is no price. setPriceInfo stores the price and posts
 * refreshTask on a main-looper Handler; attaching to a window reposts it and detaching cancels
 * what is pending. refreshTask tries the change date first and falls back to the official price,
 * which queries the current car's records to pick the grade.
 */
package com.calvomex.lorlalia.app.fuel.fuel_home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.LayoutFuelPriceBinding
import com.calvomex.lorlalia.model.BRFuelPrice
import com.calvomex.lorlalia.model.BRFuelRecord_
import unnamed.CarRepository
import unnamed.DatabaseManager
import unnamed.FuelRecordDao
import unnamed.ViewUtils
import unnamed.formatDate
import unnamed.formatNumber
import unnamed.gone
import unnamed.show

//显示油价信息的View
class FuelPriceView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var price: BRFuelPrice? = null //外部传入的油价数据
    val binding = LayoutFuelPriceBinding.inflate(LayoutInflater.from(context), this)
    private var initialized = true

    //刷新UI的Handler
    private val handler = Handler(Looper.getMainLooper())

    //5s刷新一次UI
    private val refreshIntervalMs: Short = 5000

    //处理油价信息的Runnable
    private val refreshTask = Runnable {
        initialized = true
        val priceInfo = price
        // A null price hides with gone() here, whereas setPriceInfo(null) uses INVISIBLE and posts
        // nothing.
        if (priceInfo == null) {
            //油价信息为空时隐藏该View
            gone()
        } else {
            show()
            //显示油价信息
            if (!showNextPriceChange(priceInfo)) {
                showOfficialPrice(priceInfo)
            }
        }
    }

    init {
        gravity = Gravity.CENTER
    }

    //显示官方油价
    private fun showOfficialPrice(priceInfo: BRFuelPrice): Boolean {
        //查询当前车辆按里程倒序的第一条记录（排除replenishType为2和TYPE为0的记录），按其油品类型选择油价：
        //95、97、98、195、197、198显示95号，0、10、20、35显示0号，其余显示92号；找不到时退回92号
        val carUuid = CarRepository.currentCar().CAR_UUID
        // findFirst on the ODOMETER-descending query gives the highest-odometer record, and use
        // closes the query; no match yields -1, which ends at 92.
        val recordTYPE = (DatabaseManager.getDao() as FuelRecordDao).box.query()
            .equal(BRFuelRecord_.CAR_ID, carUuid).and()
            .notEqual(BRFuelRecord_.replenishType, 2L).and()
            .notEqual(BRFuelRecord_.TYPE, 0L)
            .orderDesc(BRFuelRecord_.ODOMETER).build()
            .use { it.findFirst() }?.TYPE ?: -1
        var defZeroKey = 95
        if (arrayOf(95, 97, 98, 195, 197, 198).contains(recordTYPE).not()) {
            defZeroKey = if (arrayOf(0, 10, 20, 35).contains(recordTYPE).not()) {
                92
            } else {
                0
            }
        }
        // Keys are compared as strings, e.g. grade 0 looks for key "0"; a missing key falls back
        // to "92", and a null map returns false.
        val defZeroVale = priceInfo.official_prices?.entries?.firstOrNull {
            it.key == defZeroKey.toString()
        }
            ?: priceInfo.official_prices?.entries?.firstOrNull {
                arrayOf("92").contains(it.key)
            }
        if (defZeroVale != null) {
            binding.fuelTypeTxv.text = defZeroVale.key + "#"
            binding.fuelPriceTxv.text = defZeroVale.value.formatNumber(2, 2)
            binding.unitPriceTxv.visibility = View.VISIBLE
            return true
        }
        return false
    }

    //显示下次调价信息
    private fun showNextPriceChange(priceInfo: BRFuelPrice): Boolean {
        // A missing date or a parsed value of 0 or less returns false; otherwise the date is
        // re-formatted with the same pattern plus a midnight suffix.
        val next = priceInfo.next_price_change_date?.let { ViewUtils.parseDate(it, "yyyy-MM-dd") } ?: 0L
        if (next > 0L) {
            binding.fuelTypeTxv.text = "下次调价"
            binding.fuelPriceTxv.text = next.formatDate("yyyy-MM-dd") + "零时"
            binding.unitPriceTxv.visibility = View.GONE
            return true
        }
        return false
    }

    //View被attach到界面后开始刷新UI
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first keeps a re-attach from queuing refreshTask twice.
        handler.removeCallbacksAndMessages(null)
        handler.post(refreshTask)
    }

    //View被detach到界面后停止刷新UI
    override fun onDetachedFromWindow() {
        // Drops any pending refreshTask so it does not run after detach.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    //更新油价数据，已有数据时不再更新
    fun setPriceInfo(newInfo: BRFuelPrice?) {
        // The first non-null price stays for the view's lifetime; later calls, null included, are
        // ignored.
        if (price != null) {
            return
        }
        if (newInfo == null) {
            price = null
            visibility = View.INVISIBLE
            return
        }
        price = newInfo
        // Posted to the main looper rather than run directly, so the UI update happens on the main
        // thread.
        handler.post(refreshTask)
    }

}
