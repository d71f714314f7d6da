/*
 * Fetches a discounted fuel order on the IO dispatcher while a progress dialog is shown. It writes
 * the amounts, order details and station details into the order page, then wires the
 * customer-service and add-record click handlers. The progress dialog is dismissed whether or not
 * the fetch returned data.
 */
package unnamed

import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取订单信息并填充订单详情页面，设置客服按钮、客服电话与添加记录的点击事件。
 */
class CsptOrderInfoBinder(
    private val activity: CsptOrderInfoActivity,
    private val orderId: String,
    private val stationId: String
) {

    suspend fun bind() {
        activity.showProgress("正在获取订单信息...")
        val info = withContext(Dispatchers.IO) {
            csptDiscountOrderInfo(orderId, stationId)
        }
        // A null result leaves the page unfilled and wires no listeners.
        if (info != null) {
            activity.binding.run {
                // 金额以分为单位，显示时换算为元
                realPayTxv.text = ViewUtils.formatDecimal(info.realPayAmount / 100f, 2, 2)
                // The saving is the total minus the amount actually paid; for example, 30000 and
                // 27500 give 25.00.
                savePayTxv.text = ViewUtils.formatDecimal((info.totalAmount - info.realPayAmount) / 100f, 2, 2)
                // The discount is shown as a deduction and the service fee as an addition.
                yh01.text = "-" + ViewUtils.formatDecimal(info.discountAmount / 100f, 2, 2)
                yh02.text = "+" + ViewUtils.formatDecimal(info.serviceFee / 100f, 2, 2)
                dd01.text = info.orderNo
                dd02.text = info.orderTime
                dd03.text = info.payTime
                dd04.text = info.payType
                cspt01.text = info.stationName
                cspt02.text = "${info.gunNo}号枪"
                cspt03.text = "${info.oilVolume}升"
                // Unit price is the paid amount divided by the volume, then converted to yuan;
                // 27500 over 50 litres gives 5.50.
                cspt04.text = ViewUtils.formatDecimal(info.realPayAmount / info.oilVolume / 100f, 2, 2) + "元/升"
                cspt05.text = ViewUtils.formatDecimal(info.realPayAmount / 100f, 2, 2) + "元"
                kfPhoneTxv.text = "客服电话：${info.servicePhone}"
                // The button and the phone text use the same listener class with different mode
                // values; the add-record button uses the other constructor.
                kfBtn.setOnClickListener(
                    CsptOrderClickListener(
                        activity,
                        info,
                        0
                    )
                )
                kfPhoneTxv.setOnClickListener(
                    CsptOrderClickListener(
                        activity,
                        info,
                        1
                    )
                )
                addCsptRecord.setOnClickListener(
                    CsptOrderClickListener(
                        info,
                        activity
                    )
                )

            }
        }
        // Runs on both the success and null paths, so the progress dialog never stays open after
        // the fetch.
        activity.dismissProgress()
    }
}
