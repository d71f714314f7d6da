/*
 * Sends the refresh layout's pull-to-refresh and load-more gestures to the screen the listener was
 * built for. Neither `when` has an else branch, so any other target type does nothing.
 */
package unnamed

import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** Pull-to-refresh and load-more of the discount station list and of the order list. */
class RefreshListener(private val target: Any) : OnRefreshLoadMoreListener {
    /**
     * The station fragment is given the layout itself, while the order activity reloads from page
     * 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (target) {
            is ListFragment -> target.onRefreshRequested(refreshLayout)
            is CsptOrderListActivity -> target.loadOrders(1)
        }
    }

    /**
     * Order paging asks for one page past `currentPage`, so page 3 follows page 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (target) {
            is ListFragment -> target.loadMore(refreshLayout)
            is CsptOrderListActivity -> target.loadOrders(target.currentPage + 1)
        }
    }
}
