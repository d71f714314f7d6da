package com.calvomex.lorlalia.app.tictok

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.base.BaseActivity

import kotlinx.coroutines.launch

import databinding.ActivityTicTokMyOrderBinding

import t8.f_2

import adapters.TicTokOrderAdapter

import config.ApiConfig

import decoration.SpaceItemDecoration

import utils.dp2px

class TicTokMyOrderActivity: BaseActivity() {
    override val binding by lazy { ActivityTicTokMyOrderBinding.inflate(layoutInflater) }
    private val adapter by lazy { TicTokOrderAdapter() }
    /**
     * Last page that loaded with a result; load-more asks for page + 1.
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
        binding.refreshLayout.C(true)
        binding.refreshLayout.B(false)
        binding.refreshLayout.F { onRefresh(it) }
        binding.refreshLayout.E { onLoadMore(it) }
        initIntent()
        loadPage(1)
    }

    private fun initIntent() {}

    private fun onAfterSalesGuideClick(view: View) {
        WebActivity.start(this, ApiConfig.getBaseUrl() + "/h5/after-sales-guid/index.html")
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
            // Page 1 clears the list even when the request returns nothing, which leaves it empty.
            if (p == 1) {
                adapter.getList().clear()
            }
            result?.let {
                it.getList()?.let { list -> adapter.getList().addAll(list) }
                // The page only advances when a result arrives, so a failed load-more asks for the
                // same page again.
                page = p
            }
            // Redraws after every load, including failed ones, since page 1 may have cleared the
            // list.
            adapter.notifyDataSetChanged()
            binding.emptyView.visibility =
                if (adapter.getList().isEmpty()) View.VISIBLE else View.GONE
            // Example: p = 2 with a total of 3 passes true. A missing result counts as 0 pages and
            // passes false.
            binding.refreshLayout.B(p < (result?.getTotalPage() ?: 0))
            binding.refreshLayout.q()
            binding.refreshLayout.l()
        }
    }
}
