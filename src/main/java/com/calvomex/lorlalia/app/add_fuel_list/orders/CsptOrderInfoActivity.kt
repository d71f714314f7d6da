/*
 * Shows one order's details. start puts the order id and an optional type into the intent, and
 * initIntent reads them back. A coroutine in scope fetches the order from StationApi while a
 * progress indicator shows, then fills the amount, order, fuel and service phone fields. The
 * add-record button is wired only after a successful fetch. It finds a stored station, or creates
 * and stores one, builds a BRCsptOrderInfo and hands it to AddRecordNavigator. onCreate wires the
 * close button before starting the fetch.
 */
package com.calvomex.lorlalia.app.add_fuel_list.orders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.ActivityCsptOrderInfoBinding
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.MXDialog
import fuel.FuelType
import navigation.AddRecordNavigator
import database.AppDatabase
import api.StationApi
import numberformat.toFixed
import kotlinx.coroutines.launch

class CsptOrderInfoActivity : BaseActivity<ActivityCsptOrderInfoBinding>() {
    override val binding: ActivityCsptOrderInfoBinding by lazy {
        ActivityCsptOrderInfoBinding.inflate(layoutInflater)
    }

    companion object Starter {
        /**
         * The extra keys "ID" and "TYPE" must match the ones read in initIntent. The type may be
         * null and is passed to getOrderInfo as is.
         */
        fun start(context: Context, sourceId: String, type: String?) {
            context.startActivity(Intent(context, CsptOrderInfoActivity::class.java)
                .putExtra("ID", sourceId).putExtra("TYPE", type)
            )
        }
    }

    private fun initIntent() {
        val id = intent.getStringExtra("ID")
        val type = intent.getStringExtra("TYPE")
        // Without an id no request is made. The dialog cannot be cancelled, so the user can only
        // confirm, which closes the screen.
        if (id == null) {
            MXDialog.confirm(this, "订单ID错判！", cancelable = false) {
                finish()
            }
            return
        }

        scope.launch {
            showProgress("正在获取订单信息...")

            // On a null result the fields keep their inflated values and the phone and add-record
            // listeners are never set. The progress indicator is still dismissed below.
            StationApi.getOrderInfo(id, type)?.let { order ->
                binding.realPayTxv.setText((order.realMoney / 100f).toFixed(2))
                // The saving is the total minus what was really paid. For example, 30000 and 28500
                // give 1500, then 15.0 before formatting.
                binding.savePayTxv.setText(((order.totalMoney - order.realMoney) / 100f).toFixed(2))
                // The discount is shown with a minus sign and the service fee with a plus sign,
                // each divided by 100.
                binding.yh01.setText("-" + (order.preferentialAmount / 100f).toFixed(2))
                binding.yh02.setText("+" + (order.serviceFeeAmount / 100f).toFixed(2))

                binding.dd01.setText(order.sourceId)
                binding.dd02.setText(order.payTime)
                binding.dd03.setText(order.storeName)
                binding.dd04.setText(order.cityName)

                binding.cspt01.setText(order.itemName)
                binding.cspt02.setText("${order.ganNo}号枪")
                binding.cspt03.setText("${order.quantity}升")
                // The unit price is the real paid amount divided by the litres, then by 100. For
                // example, 30000 over 40 gives 750, then 7.5 per litre.
                binding.cspt04.setText("${((order.realMoney / order.quantity) / 100f).toFixed(2)}元/升")
                binding.cspt05.setText("${(order.realMoney / 100f).toFixed(2)}元")

                binding.kfPhoneTxv.setText("客服电话：${order.servicePhone}")

                // The button and the phone text dial the same number. dialPhone ignores a null or
                // empty number.
                binding.kfBtn.setOnClickListener {
                    dialPhone(order.servicePhone)
                }
                binding.kfPhoneTxv.setOnClickListener {
                    dialPhone(order.servicePhone)
                }

                binding.addCsptRecord.setOnClickListener {
                    // A station already stored under the order's station id is reused. Otherwise
                    // fromOrder builds one and it is added, so the next lookup finds it. If
                    // fromOrder returns null, the record is built with a null station.
                    val station = AppDatabase.stationDao().findById(order.xxStation?.id).let {
                        it ?: BRFuelStation.fromOrder(order)?.also { station ->
                            AppDatabase.stationDao().add(station)
                        }
                    }

                    // The money amounts are passed divided by 100, while the quantity is passed
                    // unchanged.
                    val info = BRCsptOrderInfo(
                        order.totalMoney / 100f,
                        order.realMoney / 100f,
                        order.quantity,
                        station,
                        FuelType.all().find {
                            // The fuel type is matched to itemName by name, ignoring case. With no
                            // match, FuelType.default() is used.
                            it.name.equals(order.itemName, true)
                        } ?: FuelType.default()
                    )
                    AddRecordNavigator.open(this@CsptOrderInfoActivity, info)
                }
            }
            dismissProgress()
        }
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener {
            finish()
        }
    }


    private fun dialPhone(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty()) return
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * initView runs first, so the close button works even while the fetch or the error dialog is
     * showing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initIntent()
    }

}
