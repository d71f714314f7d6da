/*
 * Fetches one station order's details off the main thread while a progress message shows. It then
 * fills the order screen's text views and click listeners from the result. The progress is
 * dismissed whether or not a result came back.
 */
package unnamed

import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOrderInfo(activity: CsptOrderInfoActivity, orderId: String, stationId: String) {
    activity.showProgress("正在获取订单信息...")
    // Only the network request runs on the IO dispatcher. The view updates below run after it
    // resumes on the caller's context.
    val bean: StationCsptOrderBean? = withContext(Dispatchers.IO) {
        StationApi.orderDetail(orderId, stationId)
    }
    bean?.let {
        // Money fields are divided by 100 before formatting, so a realMoney of 1234 becomes 12.34.
        activity.binding.realPayTxv.text = ViewUtils.formatDecimal(it.realMoney / 100f, 2, 2)
        // Savings are the total minus the amount paid: a total of 5000 and a paid amount of 4500
        // give 500, shown as 5.
        activity.binding.savePayTxv.text = ViewUtils.formatDecimal((it.totalMoney - it.realMoney) / 100f, 2, 2)
        activity.binding.yh01.text = "-${ViewUtils.formatDecimal(it.preferentialAmount / 100f, 2, 2)}"
        activity.binding.yh02.text = "+${ViewUtils.formatDecimal(it.serviceFeeAmount / 100f, 2, 2)}"
        activity.binding.dd01.text = it.sourceId
        activity.binding.dd02.text = it.payTime
        activity.binding.dd03.text = it.storeName
        activity.binding.dd04.text = it.cityName
        activity.binding.cspt01.text = it.itemName
        activity.binding.cspt02.text = "${it.ganNo}号枪"
        activity.binding.cspt03.text = "${it.quantity}升"
        // Unit price divides the paid amount by quantity first and then scales the result by 100.
        activity.binding.cspt04.text = "${ViewUtils.formatDecimal(it.realMoney / it.quantity / 100f, 2, 2)}元/升"
        activity.binding.cspt05.text = "${ViewUtils.formatDecimal(it.realMoney / 100f, 2, 2)}元"
        activity.binding.kfPhoneTxv.text = "客服电话：${it.servicePhone}"
        // One listener class serves both contact views, told apart by the last argument, 0 or 1.
        // The record button uses a different constructor.
        activity.binding.kfBtn.setOnClickListener(CsptOrderClickListener(activity, it, 0))
        activity.binding.kfPhoneTxv.setOnClickListener(CsptOrderClickListener(activity, it, 1))
        activity.binding.addCsptRecord.setOnClickListener(CsptOrderClickListener(it, activity))
    }
    // Reached even when the bean is null, so an empty response still clears the progress message.
    activity.dismissProgress()
}
