/*
 * Lists orders in a pull-to-refresh list, fetched page by page. loadOrders runs
 * StationApi.orderList on the IO dispatcher and then, back on the main thread, ends both spinners,
 * reports failures as a toast and merges the page into the adapter's list. Refresh and load-more
 * both go through RefreshListener, and taps on a row go through CallbackDispatcher.
 */
package com.calvomex.lorlalia.app.discount_fuel.orders

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.databinding.ActivityCsptOrderListBinding

import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.app.add_fuel_list.orders.CsptOrderAdapt
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.RefreshListener
import unnamed.StationApi

class CsptOrderListActivity : BaseActivity(true) {

    val bindingLazy = lazy { ActivityCsptOrderListBinding.inflate(layoutInflater) }

    override val binding: ActivityCsptOrderListBinding
            get() = bindingLazy.value

    val orderAdapter = CsptOrderAdapt()

    val isFirstLoad = true
    /**
     * Page last merged successfully; a failed request leaves it unchanged.
     */
    var currentPage = 1

    fun loadOrders(page: Int) {
        lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) { StationApi.orderList(page) }
            // Both spinners are stopped before the result is checked, so a failed response does
            // not leave one running.
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            if (data == null || !data.success()) {
                showToast(data?.message ?: "获取订单失败！")
                return@launch
            }
            // Page 1 replaces the list; later pages are appended.
            if (page == 1) orderAdapter.list.clear()
            orderAdapter.list.addAll(data.list ?: emptyList())
            currentPage = page
            orderAdapter.notifyDataSetChanged()
            // Load-more stays on only while fewer rows are held than the server's total: 20 rows
            // of a total of 35 keep it on, and 35 of 35 turn it off.
            binding.smartRefreshLayout.setEnableLoadMore(orderAdapter.list.size < data.total)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = orderAdapter
        val openOrder = CallbackDispatcher(this, 10)
        orderAdapter.itemClickCall = { position: Int, order: StationCsptOrderBean -> openOrder.invoke(position, order) }

        binding.smartRefreshLayout.setEnableRefresh(true)
        // Load-more starts off and is first turned on by a successful response.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.smartRefreshLayout.setOnLoadMoreListener(RefreshListener(this))
        loadOrders(if (isFirstLoad) 1 else 0)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
