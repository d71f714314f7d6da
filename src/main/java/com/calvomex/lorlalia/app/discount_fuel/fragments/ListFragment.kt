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
import unnamed.RefreshLayout
import unnamed.RefreshListener
import unnamed.RefreshState
import unnamed.SpringBackRunnable
import unnamed.StationAdapter
import unnamed.gone
import unnamed.show

class ListFragment : BaseFragment<FragmentAddCsptListBinding>() {

    private val vm: CsptViewModel by activityViewModels()

    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentAddCsptListBinding.inflate(inflater, container, false)

    private var adapt: StationAdapter? = null

    fun loadMore(refreshLayout: RefreshLayout){
        vm.more()
    }

    fun onRefreshRequested(refreshLayout: RefreshLayout) {
        val viewModel = vm
        viewModel.viewModelScope.launch {
            viewModel.reload()
        }
    }

    private fun onItemClick(i: Int, bean: StationCsptBean) {
        val viewModel = vm
        val activity = requireActivity() as BaseActivity
        viewModel.viewModelScope.launch {
            viewModel.action(activity, bean)
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == true) {
            binding.refreshHead.r = null
            binding.refreshHead.s.text = "正在获取数据..."
            // start the header's refresh animation, delayed while the layout is not attached
            val smartRefreshLayout = binding.smartRefreshLayout
            val delayed = if (smartRefreshLayout.H0) 0 else 400
            val duration = smartRefreshLayout.f
            val dragRate = (smartRefreshLayout.r0 + smartRefreshLayout.t0) / 2.0f
            if (smartRefreshLayout.C0 == RefreshState.None && smartRefreshLayout.l(smartRefreshLayout.B)) {
                val runnable = SpringBackRunnable(dragRate, duration, smartRefreshLayout)
                smartRefreshLayout.setViceState(RefreshState.Refreshing)
                if (delayed > 0) {
                    smartRefreshLayout.A0.postDelayed(runnable, delayed.toLong())
                } else {
                    runnable.run()
                }
            }
        } else {
            binding.smartRefreshLayout.i()
            // delay of at most 300 ms, packed into the upper 16 bits
            binding.smartRefreshLayout.h(
                Math.min(
                    Math.max(
                        0,
                        300 - (System.currentTimeMillis() - binding.smartRefreshLayout.E0)
                            .toInt()
                    ), 300
                ) shl 16, false
            )
            binding.smartRefreshLayout.q(vm.hasMore)
            adapt?.notifyDataSetChanged()
            binding.emptyTxv.text = vm.emptyText.value ?: "当前筛选条件下暂无优惠油站"
            if (vm.stationList.isEmpty()) {
                binding.emptyLay.show()
            }else{
                binding.emptyLay.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapt = StationAdapter(requireActivity() as BaseActivity, vm.stationList)
        binding.recycleView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recycleView.adapter = adapt
        adapt?.apply {
            itemClick = { i, bean ->
                onItemClick(i, bean)
            }
        }
        vm.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        binding.smartRefreshLayout.apply {
            B = true
            q(false)
            W = RefreshListener(this@ListFragment)
            f0 = RefreshListener(this@ListFragment)
            // a load-more listener enables loading more unless it was switched off by hand
            C = C || !V
        }
    }
}
