/*
 * Shows the income types in a list that a touch helper can rearrange, and persists the resulting
 * order. refreshList replaces the adapter's contents with IncomeTypeRepo's types on start and
 * whenever the fragment is shown again. The reset button clears hasEditType and reloads, so any
 * unsaved order is dropped. On stop, if hasEditType is set, each type's sortId is taken from its
 * list position, the list is written to the database, IncomeTypeRepo listeners are notified and a
 * cloud sync is requested. Clicking a row opens IncomeTypeAddEditActivity for that type.
 */
package com.calvomex.lorlalia.app.cost.income.type

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentListSpendTypeBinding
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.launch
import unnamed.AppDatabase
import unnamed.CloudBackupManager
import unnamed.IncomeTypeAdapter
import unnamed.IncomeTypeRepo
import unnamed.SpacingDecoration
import unnamed.DateUtils
import unnamed.ItemTouchCallback

class IncomeTypeListFragment : BaseFragment<FragmentListSpendTypeBinding>() {

    override fun generalViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FragmentListSpendTypeBinding.inflate(inflater, container, false)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            refreshList()
        }
    }

    override fun onStart() {
        // Reloading before super.onStart means the list already holds fresh data when the fragment
        // becomes visible.
        refreshList()
        super.onStart()
    }

    override fun onStop() {
        if (hasEditType) {
            // The copy holds the same type objects as the adapter, so the sortIds set below also
            // change the adapter's items. The first row gets 0, the second 1, and so on.
            val newList = ArrayList(expenseTypeAdapt.list)
            newList.forEachIndexed { index, brIncomeType ->
                brIncomeType.sortId = index
            }
            // Writes first, then notifies listeners, then asks for a sync, so both of the later
            // steps see the saved order.
            AppDatabase.incomeTypeDao().put(newList)
            IncomeTypeRepo.notifyChanged(Any())
            CloudBackupManager.requestSync(false)
        }
        super.onStop()
    }

    /**
     * Gates the write in onStop; while false, stopping saves nothing.
     */
    var hasEditType = false
    val expenseTypeAdapt = IncomeTypeAdapter()
    /** Opens the editor of a clicked type (the list's item click; also CallbackDispatcher action 18). */
    fun onItemEdit(position: Int, type: BRIncomeType) {
        // The result callback passes the type to this empty lambda, so returning from the editor
        // triggers no reload here.
        val onEdited = { _: BRIncomeType -> }
        val intent = Intent(requireContext(), IncomeTypeAddEditActivity::class.java)
        intent.putExtra("IncomeType", type)
        MXStarter.start(this@IncomeTypeListFragment, intent) { _, _ ->
            onEdited(type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recycleView) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingDecoration(DateUtils.dpToPx(10)))
            adapter = expenseTypeAdapt
        }
        expenseTypeAdapt.setItemClick { position, type: BRIncomeType -> onItemEdit(position, type) }
        binding.resetBtn.setOnClickListener {
            scope.launch {
                // The flag is cleared before reloading, so the discarded order is not written on
                // the next stop.
                hasEditType = false
                refreshList()
            }
        }

        ItemTouchHelper(ItemTouchCallback(this)).apply {
            attachToRecyclerView(binding.recycleView)
        }
    }

    fun refreshList() {
        // Replaces the adapter's list wholesale and redraws every row; the unchecked cast assumes
        // the repository returns BRIncomeType items.
        val expenseTypeList = IncomeTypeRepo.loadIncomeTypes()
        with(expenseTypeAdapt) {
            list.clear()
            @Suppress("UNCHECKED_CAST")
            list.addAll(expenseTypeList as List<BRIncomeType>)
            notifyDataSetChanged()
        }
    }
}
