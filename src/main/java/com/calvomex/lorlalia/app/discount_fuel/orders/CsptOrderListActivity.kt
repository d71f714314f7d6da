package com.calvomex.lorlalia.app.discount_fuel.orders

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.databinding.ActivityCsptOrderListBinding

import unnamed.BaseActivity
import unnamed.BuildersKt
import unnamed.CallbackDispatcher
import unnamed.RefreshListener
import unnamed.OrderListLoader
import unnamed.CityAdapter

/**
 * Paged order list; currentPage starts at 1.
 */
class CsptOrderListActivity : BaseActivity(immersionStatusBar = true) {

    val bindingLazy = lazy { ActivityCsptOrderListBinding.inflate(layoutInflater) }

    override val binding: ActivityCsptOrderListBinding
            get() = bindingLazy.value

    val orderAdapter = CityAdapter(2)

    val isFirstLoad = true
    var currentPage = 1

    /**
     * Each call starts a separate load for the given page in the activity scope.
     */
    fun loadOrders(page: Int) {
        BuildersKt.launch(scope, null, OrderListLoader(this, page, null), 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = orderAdapter
        orderAdapter.itemClick = CallbackDispatcher(this, 10)

        binding.smartRefreshLayout.B = true
        binding.smartRefreshLayout.q(false)
        // Refresh and load-more each get their own RefreshListener instance.
        binding.smartRefreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.smartRefreshLayout.setOnLoadMoreListener(RefreshListener(this))
        // isFirstLoad is a val fixed at true, so the first request is always page 1.
        loadOrders(if (isFirstLoad) 1 else 0)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
