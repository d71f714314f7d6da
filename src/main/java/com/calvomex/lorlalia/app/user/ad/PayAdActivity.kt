package com.calvomex.lorlalia.app.user.ad

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import asynctask.AsyncRunner
import asynctask.PayJob
import asynctask.PayUtils
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.model.BRAdPricePackage
import com.calvomex.lorlalia.model.BRBaseModel
import com.mx.solravel.anytype.MXLayoutManager
import emptyview.EmptyAdapt
import kotlinx.android.synthetic.main.activity_pay.*
import org.greenrobot.eventbus.ThreadMode
import payadapt.PackageAdapt
import payadapt.PayRecordAdapt
import payadapt.TitleAdapt
import pd.c_2
import pd.m_2
import repository.PayRepository
import repository.UserSession
import tracking.Tracker
import wxpay.WXPayResultEvent
import wxpay.WXPayer
import java.util.concurrent.atomic.AtomicInteger

class PayAdActivity : BaseActivity() {
    private var payJob: PayJob<*>? = null
    private var tradeNonce: String = ""
    private val payResultCode: AtomicInteger = AtomicInteger(-1)

    private val recordAdapt = PayRecordAdapt()
    private val packageAdapt = PackageAdapt()
    private val titleAdapt = TitleAdapt()

    private fun initIntent() {
        UserSession.refresh()
        loadRecords()
        Tracker.track(this)
        AsyncRunner.task {
            val dis = PayRepository.loadDiscount()
            if (dis != null) {
                UserSession.saveDiscount(dis.toLong())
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
        backBtn.setOnClickListener {
            finish()
        }
        recycleView.layoutManager = LinearLayoutManager(this)
        val adapt = MXLayoutManager(this)
        adapt.setAdapts(
            listOf(
                packageAdapt,
                recordAdapt,
                titleAdapt.apply { showWithAdapt(recordAdapt) },
                EmptyAdapt().apply { showIfAdaptEmpty(recordAdapt) }
            )
        )
        adapt.attachToRecycleView(recycleView)
        refreshLayout.C(true)
        refreshLayout.B(false)
        refreshLayout.F {
            loadRecords()
        }
        packageAdapt.setOnPackageClick {
            payForPackage(it)
        }
    }

    private fun loadRecords() {
        AsyncRunner.task {
            PayRepository.loadPayRecords()?.sortedByDescending { it.time_in_ut }
        }.start(scope,
            {
                recordAdapt.list.clear()
                recordAdapt.list.addAll(it)
                recordAdapt.notifyDataSetChanged()
                refreshLayout.q()
            }, {
                refreshLayout.q()
            })
    }

    private fun payForPackage(pricePackage: BRAdPricePackage) {
        showProgress("")
        payJob?.cancel()
        payJob = AsyncRunner.task {
            payResultCode.set(-1)
            tradeNonce = "" + System.currentTimeMillis()
            val bpr =
                PayRepository.createOrder(pricePackage.package_id)
                    ?: return@task BRBaseModel.error("发起微信支付失败，创建订单失败！")
            PayUtils.log(this, "" + PayUtils.toJson(bpr))
            val isPayed = WXPayer(this@PayAdActivity).pay(bpr, tradeNonce)
            if (!isPayed) {
                return@task BRBaseModel.error("发起微信支付失败，请确认是否已安装微信！")
            }
            // Poll until the job stops or a WeChat pay result has arrived
            while (isActive) {
                if (payJob?.isRunning() == true && payResultCode.get() <= 0) {
                    Thread.sleep(100)
                } else {
                    break
                }
            }
            PayRepository.checkPayResult(bpr.orderNo()!!)
        }.start(scope, {
            dismissProgress()
            if (it.success()) {
                showToast("")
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
        setContentView(R.layout.activity_pay)
        c_2.c().o(this)
        initView()
        initIntent()
    }

    @Suppress("unused")
    @m_2(threadMode = ThreadMode.BACKGROUND)
    fun onWXPayResult(bean: WXPayResultEvent) {
        if (bean.tradeNonce() != tradeNonce) {
            return
        }
        PayUtils.log(this, "${bean.resultCode()}")
        payResultCode.set(bean.resultCode())
    }
}
