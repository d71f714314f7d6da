/*
 * Lists the user's VIP purchases in one RecyclerView made of three adapters (header, records,
 * footer) that MXLayoutManager combines in that order. Both onCreate and pull-to-refresh call
 * loadPayList, which runs CoroutineDispatchTask with code 29 in the activity's scope. Load-more is
 * off, so refresh is the only way to reload. The records adapter is exposed through `adapter` for
 * the loader that fills it.
 */
package com.calvomex.lorlalia.app.vip.pay_list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.ActivityVipPayListBinding
import com.mx.solravel.anytype.MXLayoutManager
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CoroutineDispatchTask

/**
 * VIP充值记录
 */
class VipPayListActivity : BaseActivity(true) {

    override val binding: ActivityVipPayListBinding by lazy {
        ActivityVipPayListBinding.inflate(layoutInflater)
    }
    private val headerAdapt = VipPayHeadAdapt()
    private val payListAdapt = VipPayRecordAdapt()
    private val footerAdapt = VipPayBottomAdapt()

    /** The purchase rows; the pay-list loader fills them. */
    val adapter get() = payListAdapt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        val layoutManager = MXLayoutManager(this)
        // The footer is tied to the records adapter before the three adapters are handed to the
        // layout manager.
        footerAdapt.showWithAdapt(payListAdapt)
        // List order is display order: header, records, footer.
        layoutManager.setAdapts(
            listOf(
                headerAdapt,
                payListAdapt,
                footerAdapt
            )
        )
        layoutManager.attachToRecycleView(binding.recycleView)
        binding.smartRefreshLayout.setEnableRefresh(true)
        // Paging is off: each refresh reloads the whole list instead.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { loadPayList() }
        loadPayList()
    }

    private fun loadPayList() {
        scope.launch { CoroutineDispatchTask(this@VipPayListActivity, 29).invoke(this) }
    }
}
