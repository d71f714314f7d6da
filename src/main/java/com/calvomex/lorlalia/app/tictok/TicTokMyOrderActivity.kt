/*
 * Screen that shows order items in a pull-to-refresh RecyclerView, loading pages from
 * TicTokRequest.getOrders and feeding them to a TicTokOrderAdapter. initView wires up the list and
 * the listeners, then requests page 1. Each loadPage call runs in a coroutine on scope, replaces
 * or extends the adapter's list, records the page number on success, and sets the empty view and
 * load-more availability from the reported total page count.
 */
package com.calvomex.lorlalia.app.tictok

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.base.BaseActivity

import kotlinx.coroutines.launch

import com.calvomex.lorlalia.databinding.ActivityTicTokMyOrderBinding


import com.scwang.smart.refresh.layout.api.RefreshLayout as f_2

import unnamed.ServerConfig as ApiConfig

import unnamed.SpaceItemDecoration

import unnamed.DateUtils.dp2px

class TicTokMyOrderActivity: BaseActivity<ActivityTicTokMyOrderBinding>() {
    override val binding by lazy { ActivityTicTokMyOrderBinding.inflate(layoutInflater) }
    private val adapter by lazy { TicTokOrderAdapter() }
    /**
     * Last page loaded successfully; load-more asks for page + 1, and the value changes only when
     * a response arrives.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initIntent()
    }

    private fun initView() {
        binding.afterSalesGuide.setOnClickListener { onAfterSalesGuideClick(it) }
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(10)))
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until loadPage learns of a total page count greater than the current
        // page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        initIntent()
        loadPage(1)
    }

    private fun initIntent() {}

    private fun onAfterSalesGuideClick(view: View) {
        WebActivity.openUrl(this, ApiConfig.getBaseUrl() + "/h5/after-sales-guid/index.html", true)
    }

    private fun onRefresh(it: f_2) {
        loadPage(1)
    }

    private fun onLoadMore(it: f_2) {
        loadPage(page + 1)
    }

    private fun loadPage(p: Int) {
        scope.launch {
            val result = TicTokRequest.getOrders(p)?.getData()
            // Page 1 clears the list whether or not data came back, so a refresh replaces the list
            // instead of extending it.
            if (p == 1) {
                adapter.getList().clear()
            }
            result?.let {
                it.getList()?.let { list -> adapter.getList().addAll(list) }
                page = p
            }
            adapter.notifyDataSetChanged()
            binding.emptyView.visibility =
                if (adapter.getList().isEmpty()) View.VISIBLE else View.GONE
            // For example, p = 2 with getTotalPage() = 3 keeps load-more on, while a null result
            // counts as 0 pages and turns it off.
            binding.refreshLayout.setEnableLoadMore(p < (result?.getTotalPage() ?: 0))
            // Both finish calls run, so the indicator stops whichever gesture started the load.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }
}
