package com.calvomex.lorlalia.app.vip

import android.content.Intent
import android.os.Bundle
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity
import com.calvomex.lorlalia.databinding.ActivityVipBinding
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountStore
import unnamed.AdLoadCoroutine
import unnamed.BaseActivity
import unnamed.CoroutineLauncher
import unnamed.CoroutineTask
import unnamed.EventHub
import unnamed.EventSubscribe
import unnamed.PayResult
import unnamed.VipClickListener
import unnamed.loadImage
import unnamed.roundCorners

class VipActivity : BaseActivity(false) {

    override val binding: ActivityVipBinding by lazy {
        ActivityVipBinding.inflate(layoutInflater)
    }
    private val payViews by lazy {
        arrayOf(
            binding.plan1Item,
            binding.plan2Item,
            binding.plan3Item,
            binding.plan4Item
        )
    }

    // 当前支付订单号，用于匹配支付结果回调
    private var selectedPlanId = ""
    /**
     * -1 means no matching pay result has arrived yet. The value is written from a background
     * event thread, so it is held in an AtomicInteger.
     */
    private val payResult = AtomicInteger(-1)

    fun loadVipInfo() {
        CoroutineLauncher.launch(getScope(), null, AdLoadCoroutine(this, null, 28), 3)
    }

    fun showFreeTasks(tasks: Vip_free_tasks) {
        CoroutineLauncher.launch(getScope(), null, CoroutineTask(this, tasks, null, 29), 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(false)
        EventHub.getDefault().register(this)
        binding.headImg.roundCorners()
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        payViews.forEach {
            it.setOnClickListener(VipClickListener(this, 1))
        }
        // This must come after the click listeners are attached, so the first plan is selected by
        // default through the normal click path.
        payViews.first().performClick()
        val info = AccountStore.getAccountInfo()
        // The default head is set first, so it stays when there is no account info or no
        // accountSetting.
        binding.headImg.setImageResource(R.drawable.head_default)
        if (info != null) {
            info.accountSetting?.let {
                loadImage(it.avatar_img_url, binding.headImg, R.drawable.head_default)
                binding.userNameTxv.text = it.nick_alias
            }
        }
        // The tag holds the agreement state as a Boolean. It starts false, so the first tap shows
        // checkbox_on and stores true.
        binding.agreeCb.tag = false
        binding.agreeCb.setOnClickListener {
            val selected = it.tag as Boolean
            binding.agreeCb.setImageResource(if (selected) R.drawable.checkbox_default else R.drawable.checkbox_on)
            it.tag = !selected
        }
        binding.agreeTxv.setOnClickListener(VipClickListener(this, 3))
        binding.vipBuyListBtn.setOnClickListener {
            startActivity(Intent(this, VipPayListActivity::class.java))
        }
        binding.vipPayBtn.setOnClickListener(VipClickListener(this, 5))
        loadVipInfo()
    }

    override fun onDestroy() {
        // Unregistering here matches the register in onCreate, so pay results stop reaching a
        // destroyed activity.
        EventHub.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * This runs on a background thread. Results whose tradeId differs from selectedPlanId are
     * dropped, so another order cannot change payResult.
     */
    @EventSubscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWXPayResult(bean: PayResult) {
        if (bean.tradeId != selectedPlanId) {
            return
        }
        payResult.set(bean.code)
    }
}
