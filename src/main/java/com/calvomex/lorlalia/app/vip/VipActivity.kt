/*
 * Shows the VIP purchase page: three selectable plan cards, the user's avatar and nickname, an
 * agreement checkbox, and buttons for the purchase history and for paying. Page data loads through
 * CoroutineDispatchTask with code 28, and payment starts through AccountActionCoroutine; both run
 * in the activity's scope. Pay results arrive over EventBus on a background thread. Only a result
 * whose extData equals payExtData is stored in payResult, and pollPayResult waits on that value.
 * The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.calvomex.lorlalia.app.vip

import android.content.Intent
import android.os.Bundle
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity
import com.calvomex.lorlalia.databinding.ActivityVipBinding
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountActionCoroutine
import unnamed.AccountStore
import unnamed.BaseActivity
import unnamed.CommonUtils2
import unnamed.CoroutineDispatchTask
import unnamed.PayResult
import unnamed.accomplishFreeTask
import com.calvomex.lorlalia.app.vip.views.VipPayView
import com.mx.peldetra.MXDialog
import kotlin.coroutines.coroutineContext
import unnamed.loadImage
import unnamed.roundCorners

class VipActivity : BaseActivity(false) {

    override val binding: ActivityVipBinding by lazy {
        ActivityVipBinding.inflate(layoutInflater)
    }
    /**
     * The order is fixed: the first card is the one selected by default in onCreate.
     */
    val payViews by lazy {
        arrayOf(
            binding.payItem1,
            binding.payItem2,
            binding.payItem3
        )
    }

    // 当前支付请求的标记，用于匹配支付结果回调
    var payExtData = ""
    /**
     * -1 means no result yet, and pollPayResult waits while the value is below zero. It is atomic
     * because onWXPayResult writes it on a background thread while a coroutine reads it.
     */
    val payResult = AtomicInteger(-1)

    fun loadVipInfo() {
        scope.launch { CoroutineDispatchTask(this@VipActivity, 28).invoke(this) }
    }

    /** The task's step is done: the server adds its VIP days, then the page is read again. */
    fun showFreeTasks(tasks: Vip_free_tasks) {
        scope.launch {
            showProgress("正在领取VIP...")
            // A task without an id is sent as an empty string.
            val result = withContext(Dispatchers.IO) { accomplishFreeTask(tasks.id ?: "") }
            dismissProgress()
            // A null or unsuccessful result shows the server message or a fallback text; the page
            // is reloaded on both success and failure.
            if (result == null || !result.success()) {
                MXDialog.tip(this@VipActivity, result?.message ?: "领取失败！")
            }
            loadVipInfo()
        }
    }

    /** The free task's handler (CaseDispatchFunction) names [showFreeTasks] so. */
    fun performTask(task: Vip_free_tasks) = showFreeTasks(task)

    /** Waits, once a second, until the WeChat pay result for this order has arrived. */
    suspend fun pollPayResult() {
        // Stops when the coroutine is cancelled or a code of 0 or more is stored. A value left
        // over from an earlier order ends the wait at once unless payResult is reset to -1 first.
        while (coroutineContext.isActive && payResult.get() < 0) {
            delay(1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(false)
        EventBus.getDefault().register(this)
        binding.headImg.roundCorners()
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        // Each card's click selects it and deselects the other two, comparing by identity.
        payViews.forEach { view ->
            view.setOnClickListener { payViews.forEach { it.setSelect(it === view) } }
        }
        // Runs that click handler, so the first card starts selected.
        payViews.first().performClick()
        val info = AccountStore.getAccountInfo()
        // The default head is shown first and stays if there is no account info or setting;
        // loadImage also gets it as the fallback.
        binding.headImg.setImageResource(R.drawable.head_default)
        if (info != null) {
            info.accountSetting?.let {
                loadImage(it.avatar_img_url, binding.headImg, R.drawable.head_default)
                binding.userNameTxv.text = it.nick_alias
            }
        }
        // The tag holds the checked state as a Boolean. It must be set before the listener runs,
        // because the listener casts it with `as Boolean`.
        binding.agreeCb.tag = false
        binding.agreeCb.setOnClickListener {
            val selected = it.tag as Boolean
            // The icon shows the new state: a box that was checked gets the default icon, and an
            // unchecked one gets the "on" icon.
            binding.agreeCb.setImageResource(if (selected) R.drawable.checkbox_default else R.drawable.checkbox_on)
            it.tag = !selected
        }
        binding.agreeTxv.setOnClickListener {
            CommonUtils2.handleUrl(this, "https://www.fuel-tracker.example/apps/vip_agreement.html", true)
        }
        binding.vipBuyListBtn.setOnClickListener {
            startActivity(Intent(this, VipPayListActivity::class.java))
        }
        binding.vipPayBtn.setOnClickListener { scope.launch { AccountActionCoroutine(this@VipActivity).invoke(this) } }
        loadVipInfo()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * BACKGROUND mode delivers off the main thread, so this handler only writes the atomic
     * payResult and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWXPayResult(bean: PayResult) {
        if (bean.extData != payExtData) {
            return
        }
        payResult.set(bean.resultCode.toInt())
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
