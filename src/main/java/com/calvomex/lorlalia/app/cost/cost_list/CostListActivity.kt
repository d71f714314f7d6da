/*
 * Shows a filterable list of cost records and their totals. onCreate wires the list, the input
 * listeners and the view-model observers, then clicks zcRB to set the first radio choice. onStart
 * calls refreshList, which reads the search text and radio state and launches a CostListLoader on
 * scope after cancelling the previous load job. The filter state lives in public fields that
 * helper classes built with this activity can read and set.
 */
package com.calvomex.lorlalia.app.cost.cost_list

import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityCostListBinding
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRIncomeType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.DateUtils
import unnamed.BaseActivity
import unnamed.CostListAdapter
import unnamed.CostListClickListener
import unnamed.CostListLoader
import unnamed.CostListObserver
import unnamed.CostListViewModel
import unnamed.EditorActionHandler
import unnamed.CallbackDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.RadioCheckedDispatcher
import unnamed.SpacingDecoration

/**
 * 花费/收入明细列表
 */
class CostListActivity : BaseActivity(true) {
    override val binding: ActivityCostListBinding by lazy {
        ActivityCostListBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Built directly rather than through a provider, so its LiveData lives only as long as this
     * activity instance.
     */
    private val viewModel = CostListViewModel()
    private val layoutManager by lazy { LinearLayoutManager(this) }
    val adapter = CostListAdapter()
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cancelBtn.setOnClickListener(CostListClickListener(this, 0))
        binding.addBtn.setOnClickListener(CostListClickListener(this, 1))
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addItemDecoration(SpacingDecoration(DateUtils.dpToPx(5)))
        binding.recycleView.adapter = adapter
        binding.typeLay.setOnCheckedChangeListener(RadioCheckedDispatcher(this, 0))
        binding.editTxv.setOnEditorActionListener(EditorActionHandler(this, 1))
        // Only the end date label gets an initial text here. It shows endTime, which is the end of
        // today.
        binding.endTxv.text = dateFormat.format(Date(endTime))
        binding.startLay.setOnClickListener(CostListClickListener(this, 2))
        binding.endLay.setOnClickListener(CostListClickListener(this, 3))
        binding.filterLay.setOnClickListener(CostListClickListener(this, 4))
        viewModel.run {
            listCallback.observe(this@CostListActivity, CostListObserver(this@CostListActivity, 1))
            totalCallback.observe(this@CostListActivity, CostListObserver(this@CostListActivity, 0))
        }
        adapter.setItemClick { position, item -> CallbackDispatcher(this, 7).invoke(position, item) }
        // Must come after the checked-change listener is set above, so the click that checks zcRB
        // reaches RadioCheckedDispatcher.
        binding.zcRB.performClick()
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the activity becomes visible, not only when it is created.
        refreshList()
    }


    @JvmField
    var incomeType: BRIncomeType? = null
    @JvmField
    var expenseType: BRExpenseType? = null
    @JvmField
    var selectedTime = 0L
    @JvmField
    var endTime =
        DateUtils.parseTime(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss")
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    fun refreshList() {
        val search = binding.editTxv.text.toString().trim()
        // expenseType wins over incomeType. When both are null the label falls back to "全部".
        binding.typeTxv.text = expenseType?.TYPE_NAME ?: incomeType?.TYPE_NAME ?: "全部"
        val isZC = binding.typeLay.checkedRadioButtonId == R.id.zcRB
        // Cancels the earlier job before starting a new one. The loader gets this call's isZC and
        // search values.
        loadJob?.cancel(null)
        loadJob = scope.launch { CostListLoader(this@CostListActivity, isZC, search).run() }
    }

}
