package com.calvomex.lorlalia.app.vip.pay_list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.ActivityVipPayListBinding
import com.mx.solravel.anytype.MXLayoutManager
import unnamed.AdLoadCoroutine
import unnamed.BaseActivity
import unnamed.CoroutineLauncher
import unnamed.CornerHolder
import unnamed.TypedItemAdapter
import unnamed.VipLineAdapt

/**
 * VIP充值记录
 */
class VipPayListActivity : BaseActivity(true) {

    override val binding: ActivityVipPayListBinding by lazy {
        ActivityVipPayListBinding.inflate(layoutInflater)
    }
    private val headerAdapt = VipLineAdapt(4)
    private val payListAdapt = TypedItemAdapter(2)
    private val footerAdapt = VipLineAdapt(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        val layoutManager = MXLayoutManager(this)
        // The footer is tied to payListAdapt and is shown alongside the record list.
        footerAdapt.showWithAdapt(payListAdapt)
        // List order is display order: header, records, footer, then a line bound through
        // showIfAdaptEmpty to payListAdapt.
        layoutManager.setAdapts(
            listOf(
                headerAdapt,
                payListAdapt,
                footerAdapt,
                VipLineAdapt(1).apply {
                    showIfAdaptEmpty(payListAdapt)
                }
            )
        )
        // The view is attached only after every adapt is set.
        layoutManager.attachToRecycleView(binding.recycleView)
        binding.smartRefreshLayout.B = true
        binding.smartRefreshLayout.q(false)
        binding.smartRefreshLayout.W = CornerHolder(this)
        CoroutineLauncher.launch(getScope(), null, AdLoadCoroutine(this, null, 29), 3)
    }
}
