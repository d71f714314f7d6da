/*
 * Shows the details of one order. start passes the order's source id and type as extras, and
 * onCreate sets the layout, wires the back button and calls initIntent. initIntent fetches the
 * order on the activity's scope behind a progress indicator and fills the views, dividing money
 * fields by 100 and formatting them to two decimals. Tapping the service phone icon or its text
 * opens the dialer. Another view turns the order into a BRCsptOrderInfo, resolving its station
 * through the local database, and navigates to the main screen.
 */
package com.calvomex.lorlalia.app.fuel.station_new.orders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.StationCsptOrderBean
import com.mx.peldetra.MXDialog
import database.AppDatabase
import fuel.FuelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.Navigator
import repository.OrderRepository
import util.Utils

/**
 * 订单详情页面
 */
class CsptOrderInfoActivity : BaseActivity() {

    companion object {
        /**
         * Stores sourceId under the same extra key that initIntent reads as the id, and stores
         * type under "TYPE". type may be null and is passed on to the repository as it is.
         */
        fun start(context: Context, sourceId: String, type: String?) {
            context.startActivity(
                Intent(context, CsptOrderInfoActivity::class.java).putExtra("", sourceId)
                    .putExtra("TYPE", type)
            )
        }
    }

    /**
     * Ignores null or empty numbers. Otherwise it opens the dialer with the number filled in,
     * which does not place the call itself.
     */
    private fun dial(phone: String?) {
        if (phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.J).setOnClickListener { v -> finishOnClick(v) }
    }

    private fun CsptOrderInfoActivity.finishOnClick(v: View) {
        finish()
    }

    private fun initIntent() {
        val id = intent.getStringExtra("")
        val type = intent.getStringExtra("TYPE")
        // Without an id, a confirm dialog that cannot be cancelled finishes the activity. The
        // return stops the fetch from running with no id.
        if (id == null) {
            MXDialog.confirm(this, "", cancelable = false) { finish() }
            return
        }
        scope.launch {
            showProgress("正在获取订单信息...")
            // When getOrder returns null, no view is filled or wired, and only the progress
            // indicator is dismissed.
            OrderRepository.getOrder(id, type)?.let {
                findViewById<TextView>(R.id.Q4).text = Utils.formatMoney(it.total_money / 100f, 2)
                // Shows total minus real money. For example, total 10000 and real 9000 give 1000 /
                // 100 = 10.00.
                findViewById<TextView>(R.id.o5).text = Utils.formatMoney((it.total_money - it.real_money) / 100f, 2)
                findViewById<TextView>(R.id.k8).text = "-" + Utils.formatMoney(it.preferential_amount / 100f, 2)
                findViewById<TextView>(R.id.l8).text = "+" + Utils.formatMoney(it.service_fee_amount / 100f, 2)
                findViewById<TextView>(R.id.X0).text = it.source_id
                findViewById<TextView>(R.id.Y0).text = it.pay_time
                findViewById<TextView>(R.id.Z0).text = it.store_name
                findViewById<TextView>(R.id.a1).text = it.city_name
                findViewById<TextView>(R.id.z0).text = it.item_name
                findViewById<TextView>(R.id.A0).text = "${it.gan_no}"
                findViewById<TextView>(R.id.B0).text = "${it.quantity}"
                // Unit price is real_money divided by quantity, then by 100. For example, 30000
                // over 5 gives 6000, shown as 60.00.
                findViewById<TextView>(R.id.C0).text = "${Utils.formatMoney((it.real_money / it.quantity) / 100f, 2)}"
                findViewById<TextView>(R.id.D0).text = "${Utils.formatMoney(it.real_money / 100f, 2)}"
                findViewById<TextView>(R.id.X2).text = "${it.service_phone}"
                // The icon and the number text both dial the same service_phone.
                findViewById<ImageView>(R.id.W2).setOnClickListener { v -> onServicePhoneClick(it, v) }
                findViewById<TextView>(R.id.X2).setOnClickListener { v -> onServicePhoneTextClick(it, v) }
                // Passes the launching coroutine's scope so openOrderDetail can log with it.
                findViewById<TextView>(R.id.k).setOnClickListener { v -> openOrderDetail(it, this@launch, v) }
            }
            dismissProgress()
        }
    }

    private fun onServicePhoneClick(r: StationCsptOrderBean, v: View) {
        dial(r.service_phone)
    }

    private fun onServicePhoneTextClick(r: StationCsptOrderBean, v: View) {
        dial(r.service_phone)
    }

    // Finds the order's station (storing it when it is not known yet) and passes the order info on.
    private fun openOrderDetail(r: StationCsptOrderBean, scope: CoroutineScope, v: View) {
        // The station id may be null. On a miss, a station is built from the order and added to
        // the DAO so later lookups find it. store stays null if fromOrder returns null.
        val store = AppDatabase.stationDao().findById(r.xx_station?.id) ?: let {
            BRFuelStation.fromOrder(r)?.apply {
                AppDatabase.stationDao().add(this)
            }
        }
        // The fuel type is the first FuelType whose name matches item_name, ignoring case. If none
        // matches, FuelType.default() is used.
        val order = BRCsptOrderInfo(
            r.total_money / 100f,
            r.real_money / 100f,
            r.quantity,
            store,
            FuelType.all().find { it.name.equals(r.item_name, ignoreCase = true) } ?: FuelType.default()
        )
        Utils.log(scope, "${Utils.toJson(order)}")
        Navigator.navigateToMain(this, order)
    }

    /**
     * The layout must be set first, because initView and initIntent both look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_order_info)
        initView()
        initIntent()
    }

}
