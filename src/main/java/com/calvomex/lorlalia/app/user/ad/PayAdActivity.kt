/*
 * Shows the price packages and past pay records for this account and runs a WeChat payment for a
 * tapped package. onCreate registers with EventBus, builds one list from four adapters, then loads
 * data. A tap starts a background job that creates an order, opens WeChat and polls a result code
 * that onWXPayResult sets from the EventBus thread. The job keeps only results tagged with the
 * current attempt's nonce, and the server pay state then decides success, which reloads the data.
 */
package com.calvomex.lorlalia.app.user.ad

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import asynctask.AsyncRunner
import asynctask.PayJob
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.ActivityPayBinding
import com.calvomex.lorlalia.model.BRAdPricePackage
import com.calvomex.lorlalia.model.BRBaseModel
import com.mx.solravel.anytype.MXLayoutManager
import com.mx.solravel.anytype.MXEmptyLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payadapt.PackageAdapt
import payadapt.PayRecordAdapt
import com.calvomex.lorlalia.app.vip.pay_list.VipPayHeadAdapt
import repository.PayRepository
import unnamed.AccountStore
import unnamed.AppAnalytics
import unnamed.PayResult
import unnamed.ViewUtils
import unnamed.checkPayState
import unnamed.AccountSettingsApi
import unnamed.KeyValueUtils
import wxpay.WXPayer
import java.util.concurrent.atomic.AtomicInteger

class PayAdActivity : BaseActivity<ActivityPayBinding>() {
    override val binding: ActivityPayBinding by lazy { ActivityPayBinding.inflate(layoutInflater) }
    /**
     * Holds the current pay attempt, so a new tap can cancel the previous one and the poll loop
     * can check it is still running.
     */
    private var payJob: PayJob<*>? = null
    /**
     * A timestamp string passed to WXPayer and compared with PayResult.extData, so a result from
     * an older attempt, carrying an older timestamp, is ignored.
     */
    private var tradeNonce: String = ""
    /**
     * -1 means no result yet. It is written on the EventBus background thread and read by the pay
     * job, which is why it is atomic.
     */
    private val payResultCode: AtomicInteger = AtomicInteger(-1)

    private val recordAdapt = PayRecordAdapt()
    private val packageAdapt = PackageAdapt()
    private val titleAdapt = VipPayHeadAdapt()

    private fun initIntent() {
        // Syncs the account on IO only when a token is stored; this runs apart from the loads
        // below.
        scope.launch(Dispatchers.IO) { KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)?.let { AccountSettingsApi.syncAccount(it) } }
        loadRecords()
        AppAnalytics.register(this)
        AsyncRunner.task {
            val dis = PayRepository.loadDiscount()
            // The discount is saved only when one is returned, but the price group loads either
            // way and fills the package list.
            if (dis != null) {
                AccountStore.saveNoAdDate(dis.toLong())
            }
            PayRepository.loadPriceGroup()
        }.start(scope,
            {
                packageAdapt.setPriceGroup(it)
                packageAdapt.notifyDataSetChanged()
                dismissProgress()
            }, {
                dismissProgress()
            })
    }

    private fun initView() {
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        val adapt = MXLayoutManager(this)
        // Packages come first, then records. The header and the empty line are tied to
        // recordAdapt, so they follow its contents.
        adapt.setAdapts(
            listOf(
                packageAdapt,
                recordAdapt,
                titleAdapt.apply { showWithAdapt(recordAdapt) },
                MXEmptyLine().apply { showIfAdaptEmpty(recordAdapt) }
            )
        )
        adapt.attachToRecycleView(binding.recycleView)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadRecords()
        }
        packageAdapt.setOnPackageClick {
            payForPackage(it)
        }
    }

    private fun loadRecords() {
        AsyncRunner.task {
            // Sorts newest first by time_in_ut.
            PayRepository.loadPayRecords()?.sortedByDescending { it.time_in_ut }
        }.start(scope,
            {
                // Replaces the list instead of appending, so a pull-to-refresh does not duplicate
                // records. Both paths end the refresh animation.
                recordAdapt.list.clear()
                recordAdapt.list.addAll(it)
                recordAdapt.notifyDataSetChanged()
                binding.refreshLayout.finishRefresh()
            }, {
                binding.refreshLayout.finishRefresh()
            })
    }

    private fun payForPackage(pricePackage: BRAdPricePackage) {
        showProgress("")
        // Cancels any earlier attempt so that only one job polls at a time.
        payJob?.cancel()
        payJob = AsyncRunner.task {
            // Reset before each new order, so a code left from an earlier attempt cannot end this
            // attempt's wait.
            payResultCode.set(-1)
            tradeNonce = "" + System.currentTimeMillis()
            val bpr =
                PayRepository.createOrder(pricePackage.package_id)
                    ?: return@task BRBaseModel.error("发起微信支付失败，创建订单失败！")
            Log.d("PayAdActivity", ViewUtils.toJson(bpr))
            val isPayed = WXPayer(this@PayAdActivity).pay(bpr, tradeNonce)
            if (!isPayed) {
                return@task BRBaseModel.error("发起微信支付失败，请确认是否已安装微信！")
            }
            // Poll until the job stops or a WeChat pay result has arrived
            while (isActive) {
                // Sleeps in 100 ms steps until the job stops running or a code above 0 arrives.
                if (payJob?.isRunning() == true && payResultCode.get() <= 0) {
                    Thread.sleep(100)
                } else {
                    break
                }
            }
            // The server pay state decides the outcome whatever code arrived. A null state becomes
            // an error.
            checkPayState(bpr.prepayId!!) ?: BRBaseModel.error("支付失败！")
        }.start(scope, {
            dismissProgress()
            if (it.success()) {
                showToast("")
                // Reruns the initial loads so the packages and records show the payment.
                initIntent()
            } else {
                showToast(it.message ?: "")
            }
        }, {
            it.printStackTrace()
            showToast("")
            dismissProgress()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        initIntent()
    }

    override fun onDestroy() {
        // Matches the register in onCreate, so pay results stop reaching a closed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWXPayResult(bean: PayResult) {
        // Drops results whose extData does not match the latest nonce.
        if (bean.extData != tradeNonce) {
            return
        }
        Log.d("PayAdActivity", "${bean.resultCode}")
        payResultCode.set(bean.resultCode.toInt())
    }
}
