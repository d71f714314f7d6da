/*
 * Shows the detail of one station payment order. start puts an order id and type into the
 * launching intent. onCreate wires the back button, then reads those extras, and a coroutine
 * fetches the order through StationRepository and fills the binding's text views. Amounts are
 * divided by 100 and formatted with two decimals. Once data is shown, the phone row and the number
 * dial the station. The confirm button turns the order into a BRCsptOrderInfo, adding the station
 * to AppState's local list if it is missing, and hands it to OrderNavigator.
 */
package com.calvomex.lorlalia.app.station_pay.orders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.app.station_pay.StationCsptOrderBean
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.MXDialog
import utils.AppUtils
import navigation.OrderNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.StationRepository
import state.AppState
import databinding.ActivityCsptOrderInfoBinding
import fuel.FuelType

class CsptOrderInfoActivity : BaseActivity() {
    override val binding by lazy {
        ActivityCsptOrderInfoBinding.inflate(layoutInflater)
    }

    /**
     * Callers should open this screen through start so that the extras read in initIntent are
     * present under the same keys.
     */
    companion object Launcher {
        private const val KeyOrderInfo = ""
        private const val KeyOrderType = "TYPE"
        fun start(context: Context, sourceId: String, type: String?) {
            val intent = Intent(context, CsptOrderInfoActivity::class.java)
                .putExtra(KeyOrderInfo, sourceId)
                .putExtra(KeyOrderType, type)
            context.startActivity(intent)
        }
    }

    /**
     * Null or empty numbers are ignored; otherwise the dialer opens prefilled with a tel: URI, so
     * the user still places the call.
     */
    private fun dial(number: String?) {
        number ?: return
        if (number.isEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun initIntent() {
        val orderId = intent.getStringExtra(KeyOrderInfo)
        val orderType = intent.getStringExtra(KeyOrderType)
        // Without an order id nothing can be fetched, so a non-cancelable dialog is shown and the
        // screen finishes once it is confirmed.
        if (orderId == null) {
            MXDialog.confirm(this, "", cancelable = false) {
                finish()
            }
            return
        }
        // The progress indicator is dismissed whether or not the fetch returned data, but on null
        // every view keeps its layout default and no click listeners are attached.
        scope.launch {
            showProgress("正在获取订单信息...")
            val info = StationRepository.getOrderInfo(orderId, orderType)
            info?.let {
                binding.apply {
                    //支付信息
                    tvRealMoney.text = AppUtils.formatMoney(it.realMoney / 100f, 2)
                    // Discount is the gap between the total and the paid amount, e.g. totalMoney
                    // 5000 and realMoney 4500 give 5.0 before formatting.
                    tvDiscount.text = AppUtils.formatMoney((it.totalMoney - it.realMoney) / 100f, 2)
                    tvPreferentialAmount.text = "-${AppUtils.formatMoney(it.preferentialAmount / 100f, 2)}"
                    tvServiceFee.text = "+${AppUtils.formatMoney(it.serviceFeeAmount / 100f, 2)}"
                    //订单信息
                    tvSourceId.text = it.sourceId
                    tvPayTime.text = it.payTime
                    tvStoreName.text = it.storeName
                    tvStoreAddress.text = it.storeAddress
                    // 商品信息
                    tvItemName.text = it.itemName
                    tvGanNo.text = "${it.ganNo}"
                    //数量
                    tvQuantity.text = "${it.quantity}"
                    //加油单价
                    tvUnitPrice.text = AppUtils.formatMoney(it.realMoney / it.quantity / 100f, 2) + ""
                    //总金额
                    tvTotalMoney.text = AppUtils.formatMoney(it.realMoney / 100f, 2) + ""
                    //电话
                    tvServicePhone.text = "${it.servicePhone}"
                    phoneLay.setOnClickListener { view ->
                        dialStationPhone(this@CsptOrderInfoActivity, it)
                    }
                    tvServicePhone.setOnClickListener { view ->
                        dialStationPhone(this@CsptOrderInfoActivity, it)
                    }
                }
                // This listener is set outside the apply block, so inside its lambda this is the
                // coroutine scope rather than the binding; onConfirmClick uses that scope for
                // logging.
                binding.confirmBtn.setOnClickListener { view ->
                    onConfirmClick(it, this, this@CsptOrderInfoActivity, view)
                }
            }
            dismissProgress()
        }
    }

    private fun initView() {
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initIntent()
    }

    private fun dialStationPhone(activity: CsptOrderInfoActivity, info: StationCsptOrderBean) {
        activity.dial(info.servicePhone)
    }

    private fun onConfirmClick(
        info: StationCsptOrderBean,
        scope: CoroutineScope,
        activity: CsptOrderInfoActivity,
        it: View,
    ) {
        // Both amounts are converted from hundredths to units; quantity is passed on unchanged.
        val orderAmount = info.totalMoney.let { it / 100f }
        val priceAmount = info.realMoney.let { it / 100f }
        val quantity = info.quantity
        // Looks up the order's station in AppState by id. When it is absent, a station built from
        // the order is stored so later lookups find it. If fromOrder yields null, the order
        // carries a null station.
        var localData: BRFuelStation? =
            AppState.instance.stations().findById(info.xxStation?.id)
        if (localData == null) {
            // 保存加油站信息至本地
            localData = BRFuelStation.fromOrder(info)
            localData?.let {
                AppState.instance.stations().add(it)
            }
        }
        val order = BRCsptOrderInfo(
            fromOrderAmount = orderAmount,
            fromPriceAmount = priceAmount,
            fromQuantity = quantity,
            fromStation = localData,
            fromFuelType = FuelType.all().firstOrNull {
                it.name.equals(info.itemName, true)
            } ?: FuelType.defaultType()
        )
        // The built order is serialized to JSON and logged through the coroutine scope before
        // navigation.
        AppUtils.logTo(scope, "${AppUtils.toJson(order)}")
        OrderNavigator.open(activity, order)
    }
}
