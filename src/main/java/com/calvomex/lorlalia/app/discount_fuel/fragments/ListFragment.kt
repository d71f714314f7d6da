/*
 * Shows the stations of the activity-wide CsptViewModel in a RecyclerView inside a pull-to-refresh
 * layout. Screen updates hinge on the view model's loading LiveData: true starts the refresh
 * animation, false ends refresh and load-more, redraws the list, updates whether load-more is
 * allowed and toggles the empty view. Refresh and item taps start view model work in its own
 * scope, and load-more calls more. Refresh and load-more listeners are RefreshListener objects
 * built with this fragment.
 */
package com.calvomex.lorlalia.app.discount_fuel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentAddCsptListBinding

import kotlinx.coroutines.launch

import unnamed.BaseActivity
import unnamed.CsptViewModel
import com.calvomex.lorlalia.app.add_fuel_list.StationCsptAdapt
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RefreshListener
import unnamed.gone
import unnamed.show

class ListFragment : BaseFragment<FragmentAddCsptListBinding>() {

    /**
     * Scoped to the hosting activity, so the stations and loading state outlive this fragment's
     * view and are shared with the activity.
     */
    private val vm: CsptViewModel by activityViewModels()

    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAddCsptListBinding.inflate(inflater, container, false)

    /**
     * Created in onViewCreated and null before that, so calls on it are null-checked.
     */
    private var adapt: StationCsptAdapt? = null

    /**
     * The end of loading shows up in onLoadingChanged when loading turns false, which finishes the
     * load-more animation.
     */
    fun loadMore(refreshLayout: RefreshLayout){
        vm.more()
    }

    /**
     * reload runs in the view model's scope, so it keeps going if this fragment's view is
     * destroyed mid-load.
     */
    fun onRefreshRequested(refreshLayout: RefreshLayout) {
        val viewModel = vm
        viewModel.viewModelScope.launch {
            viewModel.reload()
        }
    }

    /**
     * action needs the hosting activity, which must be a BaseActivity or the cast throws.
     */
    fun onItemClick(i: Int, bean: StationCsptBean) {
        val viewModel = vm
        val activity = requireActivity() as BaseActivity
        viewModel.viewModelScope.launch {
            viewModel.action(activity, bean)
        }
    }

    /**
     * Null counts as not loading, since only true takes the first branch.
     */
    fun onLoadingChanged(loading: Boolean?) {
        if (loading == true) {
            binding.refreshHead.setLastUpdateText("正在获取数据...")
            // start the header's refresh animation, delayed while the layout is not attached
            binding.smartRefreshLayout.autoRefreshAnimationOnly()
        } else {
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
            // Load more is offered only while the view model reports more stations, so an
            // exhausted list stops asking.
            binding.smartRefreshLayout.setEnableLoadMore(vm.hasMoreStations)
            adapt?.notifyDataSetChanged()
            // A view model error message replaces the default empty-list text when there is one.
            binding.emptyTxv.text = vm.errorMessage.value ?: "当前筛选条件下暂无优惠油站"
            // The empty view follows only whether stations is empty, so an error with stations
            // still loaded keeps the list visible.
            if (vm.stations.isEmpty()) {
                binding.emptyLay.show()
            }else{
                binding.emptyLay.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built over the view model's stations list, which onLoadingChanged redraws with
        // notifyDataSetChanged.
        adapt = StationCsptAdapt(requireActivity() as BaseActivity, vm.stations)
        binding.recycleView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recycleView.adapter = adapt
        adapt?.apply {
            itemClickCall = { i, bean ->
                onItemClick(i, bean)
            }
        }
        // Observed with the view's lifecycle owner, so loading changes only arrive while the view
        // exists.
        vm.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        binding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            // Switched off by hand before the listener is set, so load more stays off until
            // onLoadingChanged enables it.
            setEnableLoadMore(false)
            setOnRefreshListener(RefreshListener(this@ListFragment))
            // a load-more listener enables loading more unless it was switched off by hand
            setOnLoadMoreListener(RefreshListener(this@ListFragment))
        }
    }
}
