/*
 * Form to add or edit an expense record. onCreate picks one of three modes: editing a
 * BRExpenseRecord passed in the intent, pre-filling from a BRMaintain extra, or a new record whose
 * type defaults to the current car's newest expense. bindExpenseType stores the chosen type and
 * toggles its description views. Click listeners, text watchers and callbacks each get this
 * activity with an integer selector. The hasUnsavedChanges flag makes back presses ask for
 * confirmation, but only while an existing record is being edited.
 */
package com.calvomex.lorlalia.app.cost.expense.add_edit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.calvomex.lorlalia.databinding.ActivityExpenseAddEditBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRExpenseRecord
import com.calvomex.lorlalia.model.BRExpenseRecord_
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRMaintain
import com.mx.peldetra.MXDialog

import java.util.ArrayList

import unnamed.DateUtils
import unnamed.BaseActivity
import unnamed.CarManager
import unnamed.CarRepository
import unnamed.CommonUtils2
import unnamed.CoroutineDispatchTask
import unnamed.EditTextWatcher
import unnamed.ExpenseAddEditCallback
import unnamed.ExpenseAddEditClickListener
import unnamed.ExpenseTypeRepository

/**
 * 花费添加和编辑
 */
class ExpenseAddEditActivity : BaseActivity(true) {
    override val binding: ActivityExpenseAddEditBinding by lazy {
        ActivityExpenseAddEditBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Resolved once, on first access. It is null when the intent has no "BRExpenseRecord" extra,
     * and that null is what selects the add modes.
     */
    val record by lazy {
        if ((intent.getSerializableExtra("BRExpenseRecord")) != null) {
            intent.getSerializableExtra("BRExpenseRecord") as BRExpenseRecord?
        } else null
    }

    @JvmField
    var date = System.currentTimeMillis()
    /**
     * Captured when the activity is constructed. The title shows this car's name.
     */
    var car: BRCar = CarManager.currentCar
    @JvmField
    var expenseType: BRExpenseType? = null //支出类型配置
    @JvmField
    var hasUnsavedChanges = false // 标记是否有未保存的修改

    /**
     * New records and unchanged edits go straight to the default back handling. The early return
     * stops super from running while the dialog is open.
     */
    override fun handleBackPressed() {
        // 编辑已有记录且有未保存的修改时先确认
        if (record != null && hasUnsavedChanges) {
            MXDialog.confirm(
                this, "还没有保存，是否放弃？",
                actionButtonText = "放弃",
                cancelButtonText = "继续编辑",
                onActionClick = { ExpenseAddEditCallback(this, 4).invoke(it) }
            )
            return
        }
        super.handleBackPressed()
    }

    /**
     * A null type hides both the description and the hint. SPEND_TYPE 2 shows the yearly label and
     * the hint, and any other value shows the normal label with the hint hidden.
     */
    fun bindExpenseType(bean: BRExpenseType?) {
        expenseType = bean
        if (bean == null) {
            binding.typeDescLay.visibility = View.GONE
            binding.yearlyHintTxv.visibility = View.GONE
        } else {
            binding.typeDescLay.visibility = View.VISIBLE
            if (bean.SPEND_TYPE == 2) {
                binding.typeInfoTxv.text = "年度"
                binding.yearlyHintTxv.text = "年度花费会以一年为期，按日分摊，然后再参加统计。"
                binding.yearlyHintTxv.visibility = View.VISIBLE
            } else {
                binding.typeInfoTxv.text = "普通"
                binding.yearlyHintTxv.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val r = record
        if (r != null) {
            date = r.EXP_DATE
            val type =
                ExpenseTypeRepository.loadExpenseTypes().firstOrNull { it._ID == r.EXP_TYPE }
            bindExpenseType(type)
            binding.photoGridView.setDefaultList(r.remarkImages?.mapNotNull { it.name } as ArrayList<String>?)
            binding.msgTxv.setText(r.EXP_DESC)
            binding.priceTxv.setText(DateUtils.formatDecimal(r.EXP_EXPENSE, 2, 2))
        } else {
            val r1 = intent.getSerializableExtra("BRMaintain") as BRMaintain?
            if (null != r1) {
                // Maintenance mode takes the date from ADD_TIME and picks the type whose TYPE_NAME
                // matches exactly. The description is built from the date, the mileage and the
                // maintained items.
                date = r1.ADD_TIME
                val type =
                    ExpenseTypeRepository.loadExpenseTypes().firstOrNull { it.TYPE_NAME == "维修保养" }
                bindExpenseType(type)
                binding.photoGridView.setDefaultList(r1.remarkImages?.mapNotNull { it.name } as ArrayList<String>?)
                binding.msgTxv.setText(
                    "记录时间：${DateUtils.format(date, "yyyy年MM月dd日")}" +
                            "\n行驶里程：${r1.CURRENT_MILEAGE}公里\n保养项目：${r1.MAINTAINS}"
                )
                binding.priceTxv.setText(DateUtils.formatDecimal(r1.SPEND, 2, 2))
            } else {
//                最后一条记录的type
                val lastRecord = CarRepository.expenseDao.box().query().equal(
                    BRExpenseRecord_.EXP_CAR_ID,
                    CarManager.currentCar.CAR_UUID
                ).orderDesc(BRExpenseRecord_.EXP_DATE)
                    .build().use { it.findFirst() } as BRExpenseRecord?
                val type = lastRecord?.run {
                    CarRepository.settingsDao.findAllSorted()
                        .firstOrNull { it._ID == this.EXP_TYPE }
                }
                // The type comes from the current car's newest record by EXP_DATE, looked up in
                // settingsDao rather than ExpenseTypeRepository. With no records, or no match, it
                // is null.
                bindExpenseType(type)
            }
            // The car can be changed only outside edit mode, so an existing record keeps its car.
            DateUtils.show(binding.carArrowIv)
            binding.carLay.setOnClickListener(ExpenseAddEditClickListener(this, 1))
        }
        binding.photoGridView.initGrid(this)

        binding.cancelBtn.setOnClickListener(ExpenseAddEditClickListener(this, 0))
        // Only an existing record gets the delete button and the changed save label.
        if (record != null) {
            DateUtils.show(binding.deleteBtn)
            binding.saveBtn.text = "修改"
        } else {
            DateUtils.hide(binding.deleteBtn)
        }
        binding.typeTipTxv.setOnClickListener(ExpenseAddEditClickListener(this, 2))
        binding.deleteBtn.setOnClickListener(ExpenseAddEditClickListener(this, 3))
        // Reads the date and expenseType that the mode branch above set. The colour falls back to
        // gray when there is no type.
        binding.dateTxv.text = DateUtils.format(date, "yyyy/MM/dd HH:mm")
        binding.typeTxv.text = expenseType?.TYPE_NAME
        binding.typeColorView.setColorFilter(expenseType?.color ?: Color.GRAY)
        binding.dateLay.setOnClickListener(ExpenseAddEditClickListener(this, 4))
        binding.typeLay.setOnClickListener(ExpenseAddEditClickListener(this, 5))
        binding.photoGridView.pathCallback = { ExpenseAddEditCallback(this, 3).invoke(it) }
        CommonUtils2.makeScrollViewFocusable(binding.scrollView)
        // Attached after priceTxv was pre-filled, so the setText calls above do not reach this
        // watcher.
        binding.priceTxv.addTextChangedListener(EditTextWatcher(this, 3))
        binding.saveBtn.setOnClickListener(ExpenseAddEditClickListener(this, 6))
        binding.titleTxv.text = car.CAR_NAME

        // Runs last, on lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { CoroutineDispatchTask(this@ExpenseAddEditActivity, 10).invoke(this) }
    }
}
