/*
 * Saves a maintenance entry from the add/edit screen and closes it. An existing entry on the
 * activity is updated in place and keeps its car id; otherwise a new entry gets the given car id
 * and is saved. Only a new entry with the cost box checked also gets an expense record, written on
 * the IO dispatcher. Afterwards a cloud sync is requested and the screen finishes with RESULT_OK.
 */
package unnamed

import android.app.Activity
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseRecord
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRMaintain
import com.calvomex.lorlalia.model.BRRemarkImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaintainSaveLambda(
    private val activity: MaintainAddEditActivity,
    private val mileage: Int,
    private val spend: Float,
    private val maintenanceItems: String,
    private val remarkImages: ArrayList<BRRemarkImage>,
    private val carId: Long,
    private val imageNames: List<String>
) {
    suspend fun save() {
        val model = activity.maintain ?: BRMaintain()
        // The id is assigned before either branch because the expense record below stores it as
        // maintain_id.
        if (model._ID <= 0L) {
            model._ID = System.currentTimeMillis()
        }

        val isUpdate = activity.maintain != null
        if (isUpdate) {
            // ADD_TIME is reset to the current time on edits too, rather than kept from the first
            // save.
            model.ADD_TIME = System.currentTimeMillis()
            model.DATE_TIME = activity.dateTime
            model.CURRENT_MILEAGE = mileage
            model.SPEND = spend
            model.MAINTAINS = maintenanceItems
            model.MESSAGE = activity.binding.msgTxv.getText().trim()
            // The images are copied into a new list, so the model does not hold the caller's list
            // instance.
            model.remarkImages = ArrayList(remarkImages)
            CarRepository.getMaintainDao().update(model)
            activity.showToast("修改成功！")
        } else {
            model.CAR_ID = carId
            model.ADD_TIME = System.currentTimeMillis()
            model.DATE_TIME = activity.dateTime
            model.CURRENT_MILEAGE = mileage
            model.SPEND = spend
            model.MAINTAINS = maintenanceItems
            model.MESSAGE = activity.binding.msgTxv.getText().trim()
            model.remarkImages = ArrayList(remarkImages)
            CarRepository.getMaintainDao().save(model)
            activity.showToast("添加成功！")
        }

        // An expense record is only created for a new entry with the cost box checked
        val isCost = activity.maintain == null && activity.binding.isCostCB.isChecked
        if (!isCost) {
            CloudBackupManager.requestSync(false)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return
        }

        val expRecord = BRExpenseRecord().apply {
            EXP_CAR_ID = carId
            maintain_id = model._ID
            EXP_DATE = activity.dateTime

            // Uses the expense type with id 100001. If the stored list lacks it, the copy from the
            // default list is saved first. If neither list has it, EXP_TYPE falls back to 0.
            val allTypes = ExpenseTypeListHolder.loadExpenseTypes()
            var expType = allTypes.find { it._ID == 100001L }
            if (expType == null) {
                expType = BRExpenseType.getDefList().find { it._ID == 100001L }
                    ?.also { item ->
                        withContext(Dispatchers.IO) {
                            ExpenseTypeListHolder.save(item)
                        }
                    }
            }
            EXP_TYPE = expType?._ID ?: 0L
            // The expense's images come from imageNames, one BRRemarkImage per name, not from the
            // maintenance entry's images.
            remarkImages = ArrayList(imageNames.map { name -> BRRemarkImage().apply { this.name = name } })
            EXP_DESC = StringBuilder()
                .append("记录时间：").append(EXP_DATE.formatDate("yyyy年MM月dd日")).append("\n")
                .append("行驶里程：").append(mileage).append("公里\n")
                .append("保养项目：").append(maintenanceItems).toString()
            EXP_EXPENSE = spend
        }
        withContext(Dispatchers.IO) {
            RecordWriter(expRecord, 0).invoke(this)
        }

        CloudBackupManager.requestSync(false)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
