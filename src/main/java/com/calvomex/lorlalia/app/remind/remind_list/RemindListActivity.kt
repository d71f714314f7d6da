/*
 * Shows the selected car's reminders in one RecyclerView. The first reminder goes into remindAdapt
 * and the rest into remainingAdapt, and a single MXLayoutManager chains the two adapters.
 * refreshList loads the car's reminders from RemindDaoImpl and sorts them with RemindComparator,
 * using figures from ReminderEstimates.selectedReminder. It then sets the notice, empty-state and
 * add-button views to match. onStart refreshes once straight away and again after CarDataSyncJob
 * finishes. Every tap opens RemindAddActivity with request code 1, and when a BRRemind is at hand
 * it goes along as the "NotifyBean" extra.
 */
package com.calvomex.lorlalia.app.remind.remind_list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calvomex.lorlalia.databinding.ActivityRemindBinding
import com.calvomex.lorlalia.model.BRRemind
import com.mx.solravel.anytype.MXLayoutManager

import unnamed.ReminderEstimates
import unnamed.CarSettingsDialog
import unnamed.CarDataSyncJob
import kotlinx.coroutines.launch
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity
import unnamed.BaseActivity
import unnamed.CarManager
import unnamed.DaoProvider
import unnamed.RemindComparator
import unnamed.RemindDaoImpl
import unnamed.RemindFirstItemAdapt
import unnamed.RemindItemAdapt
import unnamed.gone
import unnamed.show

class RemindListActivity : BaseActivity(true) {
    companion object {
        const val defaultCode = 0
    }

    /**
     * The first read of binding inflates the layout and sets it as content, so the first use in
     * onCreate installs the screen.
     */
    private val bindingLazy = lazy {
        ActivityRemindBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }
    }

    override val binding: ActivityRemindBinding
        get() = bindingLazy.value

    /**
     * Holds only one reminder in its remind property, while remainingAdapt keeps the rest in list.
     */
    private val remindAdapt = RemindFirstItemAdapt()
    private val remainingAdapt = RemindItemAdapt()

    fun refreshList() {
        val car = CarManager.getSelectedCar()
        binding.titleTxv.text = car.CAR_NAME ?: "请选取车辆"
        // Both adapters are emptied before reloading, so entries from an earlier car or an earlier
        // pass never stay on screen.
        remindAdapt.remind = null
        remainingAdapt.list.clear()
        val currentCar = CarManager.getSelectedCar()
        val wbEntity = ReminderEstimates.selectedReminder
        // Without an estimate, the comparator gets 0f, 0L and 0.
        val avgValue = wbEntity?.threshold ?: 0f
        val currMeter = wbEntity?.timestamp ?: 0L
        val currYear = wbEntity?.sequence ?: 0
        val remindList = (DaoProvider.remindDao() as RemindDaoImpl).getByCar(currentCar.CAR_UUID)
            .sortedWith(RemindComparator(currMeter, currYear, avgValue))
            .onEach { remind ->
                if (remind.LOOP_MOD && remind.CONFIRM_DATE <= 0) {
                    remind.CONFIRM_DATE = System.currentTimeMillis()
                    (DaoProvider.remindDao() as RemindDaoImpl).box().put(remind)
                }
            }
        val result = ArrayList(remindList)
        if (result.isNotEmpty()) {
            // For a sorted list [A, B, C], A goes to the first adapter and [B, C] to
            // remainingAdapt.
            val list = ArrayList(result)
            remindAdapt.remind = list.removeAt(0)
            remainingAdapt.list.addAll(list)
            binding.recycleView.show()
        } else {
            binding.recycleView.gone()
        }
        // Taken when the estimate is missing or its threshold is not above zero. The notice then
        // shows only if some reminder has NOTIFY_TYPE 1.
        if (ReminderEstimates.selectedReminder?.threshold ?: 0f <= 0f) {
            val errorList = result.filter { it.NOTIFY_TYPE == 1 }
            if (errorList.isNotEmpty()) {
                val listThis = ArrayList<BRRemind>()
                result.forEach {
                    if (it.NOTIFY_TYPE == 1) {
                        listThis.add(it)
                    }
                }
                // Moves NOTIFY_TYPE 1 reminders to the end of result, keeping their order: [A(1),
                // B, C(1)] becomes [B, A, C].
                result.removeAll(listThis)
                result.addAll(listThis)
                binding.notifyLay.visibility = View.VISIBLE
                binding.notifyTxv.text = ReminderEstimates.selectedReminder?.label
                    ?: "平均油耗计算失败，异常数据将不参与提醒~"
            } else {
                binding.notifyLay.visibility = View.GONE
            }
        } else {
            binding.notifyLay.visibility = View.GONE
        }
        // The empty view and the add button are never shown together. Reordering does not change
        // the count, so the check matches the adapters.
        binding.empty.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        binding.addBtn.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE
        remindAdapt.notifyDataSetChanged()
        remainingAdapt.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.carLay.setOnClickListener {
            // The dialog's callback refreshes the list only when it reports a change.
            CarSettingsDialog(this) { changed -> if (changed) refreshList() }.show()
        }
        val lm = MXLayoutManager(this)
        lm.setAdapts(arrayListOf(remindAdapt, remainingAdapt))
        lm.attachToRecycleView(binding.recycleView)
        // The callback gets Any?, and only a BRRemind is attached to the intent; anything else
        // opens the editor blank.
        remindAdapt.callback = { it: Any? ->
            startActivityForResult(Intent(this, RemindAddActivity::class.java).let { intent ->
                (it as? BRRemind)?.let { remind -> intent.putExtra("NotifyBean", remind) }
                intent
            }, 1)
        }
        // Reads the adapter's stored remind instead of the click arguments, since this adapter
        // shows just that one reminder.
        remindAdapt.setItemClick { _, _ ->
            val it = remindAdapt.remind
            startActivityForResult(Intent(this, RemindAddActivity::class.java).let { intent ->
                it?.let { remind -> intent.putExtra("NotifyBean", remind) }
                intent
            }, 1)
        }
        // The clicked item is passed only if it is a BRRemind.
        remainingAdapt.setItemClick { _, it ->
            startActivityForResult(Intent(this, RemindAddActivity::class.java).let { intent ->
                (it as? BRRemind)?.let { remind -> intent.putExtra("NotifyBean", remind) }
                intent
            }, 1)
        }
        remainingAdapt.setItemClick { _, it ->
            startActivityForResult(Intent(this, RemindAddActivity::class.java).let { intent ->
                (it as? BRRemind)?.let { remind -> intent.putExtra("NotifyBean", remind) }
                intent
            }, 1)
        }
        // No extra is passed, so RemindAddActivity opens with nothing filled in.
        binding.emptyAdd.setOnClickListener {
            startActivityForResult(Intent(this, RemindAddActivity::class.java).let { intent ->
                intent
            }, 1)
        }
        binding.addBtn.setOnClickListener {
            startActivityForResult(Intent(this, RemindAddActivity::class.java).let { intent ->
                intent
            }, 1)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from RemindAddActivity, so edits show at once.
        refreshList()
        // The mileage estimates (km per day of each car) are recomputed, then the list again.
        scope.launch {
            CarDataSyncJob(1).invoke(this)
            refreshList()
        }
    }
}
