/*
 * Shows the expense types in a RecyclerView whose adapter list is refilled from ExpenseTypeRepo on
 * start and whenever the fragment becomes visible. An ItemTouchHelper built from
 * ExpenseTypeTouchCallback, which receives this fragment, handles touch gestures on the rows.
 * hasEditType decides whether onStop writes the list back. When it does, each type's sortId
 * becomes its current position, all types are saved in one put, the repo is notified and the cloud
 * backup is marked unsynced. Item clicks open ExpenseTypeAddEditActivity for that type, and the
 * reset button resets the types in the repo and reloads.
 */
package com.calvomex.lorlalia.app.cost.expense.type

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentListSpendTypeBinding
import com.calvomex.lorlalia.model.BRExpenseType
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.launch
import unnamed.CloudBackupManager
import unnamed.DatabaseManager
import unnamed.ExpenseTypeListAdapt
import unnamed.ExpenseTypeRepo
import unnamed.ExpenseTypeTouchCallback
import unnamed.SpacingDecoration
import unnamed.DateUtils

class ExpenseTypeListFragment : BaseFragment<FragmentListSpendTypeBinding>() {

    /**
     * When true, onStop persists the adapter's current row order as sortId values.
     */
    var hasEditType = false

    val expenseTypeAdapt = ExpenseTypeListAdapt()

    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentListSpendTypeBinding {
        return FragmentListSpendTypeBinding.inflate(inflater, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshList()
        }
    }

    fun refreshList() {
        ExpenseTypeRepo.loadExpenseTypes()
        // The adapter's own list is cleared and refilled in place rather than replaced, and
        // notifyDataSetChanged then redraws every row.
        expenseTypeAdapt.list.clear()
        expenseTypeAdapt.list.addAll(ExpenseTypeRepo.loadExpenseTypes())
        expenseTypeAdapt.notifyDataSetChanged()
    }

    override fun onStart() {
        // Reloading here picks up changes made in the editor activity before the fragment starts
        // again.
        refreshList()
        super.onStart()
    }

    override fun onStop() {
        if (hasEditType) {
            // The positions come from a snapshot of the adapter order; for example, the third row
            // gets sortId 2, so a dragged order survives reloads sorted by sortId.
            val list = ArrayList(expenseTypeAdapt.list)
            // 按当前列表顺序保存排序
            list.forEachIndexed { index, t ->
                t.sortId = index
            }
            DatabaseManager.expenseTypeDao().box().put(list)
            ExpenseTypeRepo.notifyChanged(Any())
            CloudBackupManager.setSynced(false)
        }
        super.onStop()
    }

    /** Opens the editor of a clicked type (the list's item click; also CallbackDispatcher action 11). */
    fun launchEditor(position: Int, type: BRExpenseType) {
        val callback: (BRExpenseType) -> Unit = {}
        // The type travels as a Serializable extra under "ExpenseType", the same key that the
        // editor's expenseType property reads.
        val intent = Intent(requireContext(), ExpenseTypeAddEditActivity::class.java)
        intent.putExtra("ExpenseType", type)
        MXStarter.start(this, intent) { _, _ -> callback(type) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        // The gap between rows is 10 dp, converted to pixels for the decoration.
        binding.recycleView.addItemDecoration(SpacingDecoration(DateUtils.dpToPx(10)))
        binding.recycleView.adapter = expenseTypeAdapt

        expenseTypeAdapt.setItemClick { position, type -> launchEditor(position, type) }

        binding.resetBtn.setOnClickListener {
            // The reset runs in the fragment's scope coroutine, and the list is reloaded only
            // after resetExpenseType returns.
            scope.launch {
                ExpenseTypeRepo.resetExpenseType()
                refreshList()
            }
        }

        ItemTouchHelper(ExpenseTypeTouchCallback(this)).attachToRecyclerView(binding.recycleView)
    }
}
