/*
 * Shows the current car's cost figures in three spend charts plus accompany and statistics views,
 * driven by the activity-scoped CarInfoViewModel. Each LiveData event observed in onViewCreated
 * reloads all or part of the charts. showData first checks, through buildErrorInfo, that a car
 * with a model is set, and otherwise shows the empty layout with a message instead of the charts.
 * Buttons open car settings, sharing and the cost list.
 */
package com.calvomex.lorlalia.app.cost

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentCostBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRIncomeType
import unnamed.BaseActivity
import unnamed.CarInfoViewModel
import unnamed.CarSettingsDialog
import unnamed.FunctionObserver
import unnamed.IncomeTypeRepo
import unnamed.ViewUtils
import unnamed.ShareTarget
import unnamed.shareToWeChat
import com.calvomex.lorlalia.app.WebActivity
import kotlinx.coroutines.launch

class CostFragment : BaseFragment<FragmentCostBinding>() {

    /**
     * Shared with the host activity, so car and event changes made elsewhere in that activity
     * reach this fragment.
     */
    private val homeVM: CarInfoViewModel by activityViewModels()

    private fun buildErrorInfo(): String? {
        val model = homeVM.carLiveData.value
        // Returns null only when a car is set and its CAR_MODEL_ID is not 0; otherwise one of two
        // messages, depending on whether the car is missing or has no model.
        return when {
            model == null -> "\u8bf7\u8bbe\u7f6e\u8f66\u578b"
            model.CAR_MODEL_ID == 0L -> "\u8bf7\u8bbe\u7f6e\u5f53\u524d\u8f66\u8f86\u7684\u8f66\u578b"
            else -> null
        }
    }

    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentCostBinding = FragmentCostBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.carNameLay.setOnClickListener {
            CarSettingsDialog(activity as BaseActivity, null).show()
        }
        binding.shareBtn.setOnClickListener {
            scope.launch { shareToWeChat(binding.rootLay, activity as BaseActivity, true, ShareTarget.ToFnd) }
        }
        binding.spendListBtn.setOnClickListener {
            startActivity(Intent(this.activity, CostListActivity::class.java))
        }
        // Observers are bound to viewLifecycleOwner, so they stop once the view is destroyed and
        // are not stacked across view recreations.
        homeVM.carLiveData.observe(viewLifecycleOwner, FunctionObserver({ car: BRCar? -> onCarChanged(car) }, 0))
        homeVM.dataChangedEvent.observe(viewLifecycleOwner, Observer<Any?> {
            showData()
        })
        homeVM.recordsChangedEvent.observe(viewLifecycleOwner, Observer<Any?> {
            showData()
        })
        homeVM.incomeChartEvent.observe(viewLifecycleOwner, Observer<Any?> {
            val spendChart3 = binding.spendChart3
            spendChart3.loadData()
        })
        // Refreshes charts 1 and 2 only, with refreshData rather than loadData.
        homeVM.chartsRefreshEvent.observe(viewLifecycleOwner, Observer<Any?> {
            binding.spendChart1.refreshData()
            binding.spendChart2.refreshData()
        })
        homeVM.incomeTypesEvent.observe(viewLifecycleOwner, Observer<Any?> {
            val spendChart3 = binding.spendChart3
            val allTypes = spendChart3.typeList
            // The type list is rebuilt from IncomeTypeRepo with undefineType appended last, then
            // every type is selected for display before chart 3 reloads.
            allTypes.clear()
            allTypes.addAll(IncomeTypeRepo.loadIncomeTypes() + arrayOf(BRIncomeType.undefineType))
            val selectedTypes = spendChart3.displayTypes
            selectedTypes.clear()
            selectedTypes.addAll(allTypes)
            spendChart3.loadData()
        })
        binding.companyDayTipTxv.setOnClickListener {
            val context = requireContext()
            WebActivity.openUrl(context, "https://www.app-tips.example/apps/tips/?id=c205", true)
        }
    }

    /** The current car changed: its name in the title, then its figures (also DispatchingLambda kind 13). */
    fun onCarChanged(car: BRCar?) {
        // A null car shows a fixed fallback title.
        binding.carNameTxv.text = car?.CAR_NAME ?: "\u65b0\u5efa\u8f66\u8f86"
        showData()
    }

    private fun showData() {
        // These two views are refreshed even when the error branch below returns early.
        binding.accompanyView.updateDisplay("\u7231\u8f66\u5df2\u76f8\u4f34")
        binding.statisticsView.refresh()
        val errorInfo = buildErrorInfo()
        // Without a valid car the charts are hidden and not loaded at all.
        if (errorInfo != null) {
            binding.errorInfoTxv.text = errorInfo
            ViewUtils.show(binding.emptyLay)
            binding.spendChart1.setShow(false)
            binding.spendChart2.setShow(false)
            binding.spendChart3.setShow(false)
            return
        }
        // Each chart is made visible before loadData is called on it.
        ViewUtils.hide(binding.emptyLay)
        binding.spendChart1.setShow(true)
        binding.spendChart2.setShow(true)
        binding.spendChart3.setShow(true)
        val spendChart1 = binding.spendChart1
        spendChart1.loadData()
        val spendChart2 = binding.spendChart2
        spendChart2.loadData()
        val spendChart3 = binding.spendChart3
        spendChart3.loadData()
    }
}
