/*
 * Lists station payment orders page by page, with pull-to-refresh and load-more. The first load
 * and both gestures go through loadPage, which fetches one page from StationRepository. Page one
 * clears the adapter and refreshes the summary totals, while later pages append to the list.
 * currentPage records the last page that loaded, so load-more asks for the page after it.
 * Load-more is enabled only while the response reports a next page. Tapping a row opens
 * CsptOrderInfoActivity with the record's source id and type.
 */
package com.calvomex.lorlalia.app.station_pay.orders

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.base.BaseActivity
import kotlinx.coroutines.launch
import repository.StationRepository
import adapters.OrderAdapter
import databinding.ActivityCsptOrderListBinding
import refresh.RefreshLayout
import utils.AppUtils

class CsptOrderListActivity : BaseActivity() {
    override val binding by lazy {
        ActivityCsptOrderListBinding.inflate(layoutInflater)
    }
    private val adapter = OrderAdapter()
    private val firstPage = 1
    /**
     * Advanced only after a successful load, so a failed load-more asks for the same next page
     * again.
     */
    private var currentPage = firstPage

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onRefresh(it: RefreshLayout) {
        loadPage(firstPage)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadPage(currentPage + 1)
    }

    /**
     * On a null response the list and currentPage stay as they were. The refresh and load-more
     * animations and the progress indicator are still ended.
     */
    private fun loadPage(pageNo: Int) {
        scope.launch {
            showProgress("")
            StationRepository.getOrderPage(pageNo)?.let {
                binding.apply {
                    if (pageNo == firstPage) {
                        adapter.list.clear()
                        // Sums arrive as strings. Amounts are parsed to Int and divided by 100,
                        // e.g. "12345" gives 123.45 before formatting; a null or unparsable value
                        // shows 0.0.
                        it.sumInfo?.let { summInfo ->
                            // 有数据
                            tvPreferentialSum.text =
                                summInfo.sumPreferentialAmount?.toIntOrNull()?.let { p ->
                                    AppUtils.formatMoney(p / 100f, 2)
                                } ?: "0.0"
                            tvTotalCount.text =
                                summInfo.totalCount ?: "0"
                            tvRealMoneySum.text =
                                summInfo.sumRealMoney?.toIntOrNull()?.let { p ->
                                    AppUtils.formatMoney(p / 100f, 2)
                                } ?: "0.0"
                            tvQuantitySum.text =
                                summInfo.sumQuantity ?: "0.0"
                        } ?: run {
                            // 没数据
                            tvPreferentialSum.text = "--"
                            // A first page without sumInfo marks every summary field as unknown
                            // instead of zero.
                            tvTotalCount.text = "--"
                            tvRealMoneySum.text = "--"
                            tvQuantitySum.text = "--"
                        }
                    }
                    // 填充数据
                    it.list?.let { item -> adapter.list.addAll(item) }
                    // The whole list is redrawn because page one may have just cleared it.
                    adapter.notifyDataSetChanged()
                    currentPage = pageNo
                    refreshLayout.setEnableLoadMore(it.hasNextPage(pageNo))
                }
            }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            dismissProgress()
        }
    }

    private fun initIntent() {
        loadPage(firstPage)
    }

    private fun initView() {
        binding.apply {
            backBtn.setOnClickListener {
                onBackClicked(it)
            }
            recyclerView.layoutManager = LinearLayoutManager(this@CsptOrderListActivity)
            recyclerView.adapter = adapter
            adapter.setItemClick { _, record ->
                // 进入详情
                CsptOrderInfoActivity.start(
                    this@CsptOrderListActivity,
                    record.sourceId.toString(), record.sourceType
                )
            }
            // 刷新
            refreshLayout.setEnableRefresh(true)
            // Load-more starts disabled and is switched on by the first page's hasNextPage result.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                onRefresh(it)
            }
            refreshLayout.setOnLoadMoreListener {
                onLoadMore(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initIntent()
    }
}
