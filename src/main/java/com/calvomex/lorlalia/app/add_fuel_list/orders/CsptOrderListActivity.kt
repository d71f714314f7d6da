/*
 * Shows the user's consumption orders page by page, with a summary header. Tapping a row opens
 * CsptOrderInfoActivity with the row's sourceId and sourceType. loadPage fetches one page in a
 * coroutine. For the first page it clears the adapter's list and refills the summary; later pages
 * are appended. Refresh reloads the first page and load-more asks for currentPage + 1. currentPage
 * changes only after a non-null response.
 */
package com.calvomex.lorlalia.app.add_fuel_list.orders

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.ActivityCsptOrderListBinding
import api.StationApi
import numberformat.toFixed
import kotlinx.coroutines.launch

class CsptOrderListActivity : BaseActivity<ActivityCsptOrderListBinding>() {
    override val binding: ActivityCsptOrderListBinding by lazy {
        ActivityCsptOrderListBinding.inflate(layoutInflater)
    }

    private val adapt = CsptOrderAdapt()
    private val firstPage = 1
    /**
     * This holds the last page that loaded successfully, not the last page requested.
     */
    private var currentPage = 1


    private fun initIntent() {
        loadPage(firstPage)
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener { finish() }

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapt.apply {
            setItemClick { _, bean ->
                CsptOrderInfoActivity.start(
                    this@CsptOrderListActivity,
                    bean.sourceId.toString(), bean.sourceType
                )
            }
        }

        //启用下拉刷新
        binding.smartRefreshLayout.C(true)
        //关闭加载更多
        binding.smartRefreshLayout.B(false)
        binding.smartRefreshLayout.F { onRefresh() }
        binding.smartRefreshLayout.E { onLoadMore() }
    }

    /**
     * A refresh always restarts from the first page, which replaces the list and summary instead
     * of appending to them.
     */
    private fun onRefresh() {
        loadPage(firstPage)
    }

    private fun onLoadMore() {
        // With currentPage 2 this requests page 3. A failed request leaves currentPage at 2, so
        // the next load-more asks for page 3 again.
        loadPage(currentPage + 1)
    }

    private fun loadPage(page: Int) {
        scope.launch {
            showProgress("正在加载中...")
            // On a null response, the list and the page number stay unchanged. The refresh layout
            // still finishes and the progress indicator is dismissed.
            StationApi.getOrderList(page)?.let { orderList ->
                if (page == firstPage) {
                    // The list is cleared only for the first page. Later pages are added after the
                    // rows already loaded.
                    adapt.list.clear()
                    orderList.sumInfo?.let {
                        // The summary sums arrive as strings. toIntOrNull turns a null or
                        // non-integer value into the "0.0" fallback. For example, "1550" shows as
                        // 15.5 before formatting.
                        binding.saveSumTxv.text = it.sumPreferentialAmount?.toIntOrNull()?.let { se ->
                            (se / 100f).toFixed(2)
                        } ?: "0.0"
                        // The count and quantity are shown as received, with no conversion.
                        binding.infoTxv1.text = it.totalCount ?: "0"
                        binding.infoTxv2.text = it.sumRealMoney?.toIntOrNull()?.let { se ->
                            (se / 100f).toFixed(2)
                        } ?: "0.0"
                        binding.infoTxv3.text = it.sumQuantity ?: "0.0"
                    } ?: let {
                        binding.saveSumTxv.text = "--"
                        binding.infoTxv1.text = "--"
                        binding.infoTxv2.text = "--"
                        binding.infoTxv3.text = "--"
                    }
                }
                orderList.list?.let {
                    adapt.list.addAll(it)
                }

                // The adapter's list is changed directly, so the whole view is told to redraw.
                adapt.notifyDataSetChanged()
                currentPage = page
                binding.smartRefreshLayout.B(orderList.hasNextPage(page))
            }
            //完成刷新
            binding.smartRefreshLayout.q()
            //加载完成
            binding.smartRefreshLayout.l()
            // This runs whether or not the response was null.
            dismissProgress()
        }

    }

    /**
     * The RecyclerView and refresh layout are set up before the first page is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initIntent()
    }
}
