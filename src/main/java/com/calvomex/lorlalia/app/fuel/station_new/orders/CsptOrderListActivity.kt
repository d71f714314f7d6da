/*
 * Shows a paged order list in a RecyclerView inside a SmartRefreshLayout. Refresh reloads page 1
 * and load-more asks for currentPage + 1. Both go through loadList, which fetches on the
 * activity's scope, replaces or appends adapter items and fills the summary totals. Load-more is
 * enabled only when the returned page reports a next page. Tapping a row opens
 * CsptOrderInfoActivity with that record's source id and type.
 */
package com.calvomex.lorlalia.app.fuel.station_new.orders

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import adapter.OrderAdapter
import kotlinx.coroutines.launch
import repository.OrderRepository
import util.Utils

class CsptOrderListActivity : BaseActivity() {

    private val adapter = OrderAdapter()
    private val firstPage = 1
    /**
     * Holds the last page that loaded; it starts at page 1 before anything has loaded.
     */
    private var currentPage = firstPage

    private fun initView() {
        findViewById<ImageView>(R.id.J).setOnClickListener { v -> finishOnClick(v) }
        findViewById<RecyclerView>(R.id.V4).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.V4).adapter = adapter
        // The source id is turned into a string because start takes a String.
        adapter.setItemClick { _, record ->
            CsptOrderInfoActivity.start(this, record.source_id.toString(), record.source_type)
        }
        findViewById<SmartRefreshLayout>(R.id.F5).C(true)
        // Load-more starts off and is turned on by loadList once a page reports that more follow.
        findViewById<SmartRefreshLayout>(R.id.F5).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.F5).setOnRefreshListener { onRefresh(it) }
        findViewById<SmartRefreshLayout>(R.id.F5).setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun initIntent() {
        loadList(firstPage)
    }

    private fun CsptOrderListActivity.onRefresh(p: RefreshLayout) {
        loadList(firstPage)
    }

    private fun CsptOrderListActivity.onLoadMore(p: RefreshLayout) {
        loadList(currentPage + 1)
    }

    private fun CsptOrderListActivity.loadList(page: Int) {
        scope.launch {
            showProgress("")
            // A null page leaves the list, currentPage and the load-more setting unchanged. A
            // page-1 result clears the list first, so a refresh replaces the items while later
            // pages append.
            OrderRepository.getOrderPage(page)?.let { p ->
                if (page == firstPage) adapter.list.clear()
                p.list?.let { adapter.list.addAll(it) }
                p.sum_info?.let { i ->
                    findViewById<TextView>(R.id.q5).text = Utils.formatMoney(i.sum_preferential_amount / 100f, 2)
                    findViewById<TextView>(R.id.J2).text = "${i.total_count}"
                    findViewById<TextView>(R.id.K2).text = Utils.formatMoney(i.sum_real_money / 100f, 2)
                    // A null sum_quantity is shown as "0.0".
                    findViewById<TextView>(R.id.L2).text = "${i.sum_quantity ?: "0.0"}"
                }
                adapter.notifyDataSetChanged()
                // Set only after a successful fetch, so a failed load-more asks for the same page
                // again next time.
                currentPage = page
                findViewById<SmartRefreshLayout>(R.id.F5).setEnableLoadMore(p.hasNextPage(page))
            }
            // These two calls, and dismissing the progress, run whether or not a page came back.
            findViewById<SmartRefreshLayout>(R.id.F5).q()
            findViewById<SmartRefreshLayout>(R.id.F5).l()
            dismissProgress()
        }
    }

    private fun CsptOrderListActivity.finishOnClick(v: View) {
        finish()
    }

    /**
     * The layout must be set before initView and initIntent look up their views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_order_list)
        initView()
        initIntent()
    }

}
