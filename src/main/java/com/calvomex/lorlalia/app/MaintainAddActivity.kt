/*
 * Adds or edits one maintenance record for the car selected in DataManager.iCar. onCreate lays out
 * the screen, initView wires the buttons and photo grid, then loadEditBean fills the fields from
 * an optional MaintainBean extra. That extra switches the screen to edit mode and shows the delete
 * button. The fields selectedTime and editBean carry state from loading to saving. Saving
 * validates the inputs, writes through DataManager.iMaintainBean and calls
 * XXReceiver.callUploadData; for a new record it then offers to open AddSpendActivity prefilled
 * with the same data.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.model.MaintainBean
import com.calvomex.lorlalia.model.RemarkImage
import com.calvomex.lorlalia.service.XXReceiver
import com.calvomex.lorlalia.model.AdSettings
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import com.calvomex.lorlalia.views.dialog.DatePickerDialog
import com.calvomex.lorlalia.model.Log
import com.calvomex.lorlalia.model.asString
import com.calvomex.lorlalia.model.date
import com.calvomex.lorlalia.views.setVisible
import unnamed.ScheduledAction
import kotlinx.android.synthetic.main.activity_maintain_add.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MaintainAddActivity : BaseActivity() {

    /**
     * Used only to display selectedTime in dateTxv, to minute precision; the record itself stores
     * the millisecond timestamp.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
    /**
     * Millisecond timestamp of the record; 0 means unset until loadEditBean replaces it with the
     * edited record's time or the current time.
     */
    private var selectedTime: Long = 0
    /**
     * Non-null only when editing; it decides update versus add and whether the spend dialog is
     * offered.
     */
    private var editBean: MaintainBean? = null

    private fun initView() {
        cancelBtn.setOnClickListener { finish() }

        // Read once while the view is built; the save handler uses this captured car, not a later
        // selection.
        val car = DataManager.iCar.select

        titleTxv.text = car?.CAR_NAME ?: "请选取车辆"

        saveBtn.setOnClickListener {
            // Checks run in order car, time, mileage, items; the first failure shows a toast and
            // returns without saving.
            val carId = car?.CAR_UUID ?: return@setOnClickListener showToast("请选择车辆")
            if (selectedTime <= 0) return@setOnClickListener showToast("请选择时间")
            // Text that is not an integer, such as "12.5", parses to null, becomes 0 and is
            // rejected below.
            val licheng = lcTxv.text.toString().trim().toIntOrNull() ?: 0
            if (licheng <= 0) return@setOnClickListener showToast("请输入里程")
            // Spend is optional: empty or unparseable text is saved as 0.
            val spend = zcTxv.text.toString().trim().toFloatOrNull() ?: 0F
            val type = getSelectedTypes()
            if (type.isNullOrBlank()) return@setOnClickListener showToast("请选择或输入保养项目")
            val allPath = photoGridView.getAllPath()
            // Each chosen photo path becomes a RemarkImage whose name holds the path.
            val pns = allPath.map { RemarkImage().also { item -> item.name = it } }
            Log(this, "类型：$type")
            // An edited bean keeps its existing CAR_ID; only a new bean takes carId. ADD_TIME is
            // refreshed on both paths.
            editBean?.also {
                it.ADD_TIME = System.currentTimeMillis()
                it.DATE_TIME = selectedTime
                it.CURRENT_MILEAGE = licheng
                it.SPEND = spend
                it.MAINTAINS = type
                it.IS_COST = isCostCB.isChecked
                it.MESSAGE = msgTxv.getText().trim()
                // Clearing first makes the chosen photos replace the stored list instead of being
                // appended to it.
                it.remarkImages.clear()
                it.remarkImages.addAll(pns)
                DataManager.iMaintainBean.update(it)
                showToast("修改成功！")
            } ?: run {
                MaintainBean().also {
                    it.CAR_ID = carId
                    it.ADD_TIME = System.currentTimeMillis()
                    it.DATE_TIME = selectedTime
                    it.CURRENT_MILEAGE = licheng
                    it.SPEND = spend
                    it.MAINTAINS = type
                    it.IS_COST = isCostCB.isChecked
                    it.MESSAGE = msgTxv.getText().trim()
                    it.remarkImages.clear()
                    it.remarkImages.addAll(pns)
                    DataManager.iMaintainBean.add(it)
                }
                showToast("添加成功！")
            }
            // Runs after both add and update, before the screen closes.
            XXReceiver.callUploadData()
            if (editBean == null) {
                // Offer to create a matching spend record for the new maintenance entry
                ConfirmDialog(this).also {
                    it.setMessage("保养记录已经保存成功！\n是否同时新增一条费用记录？")
                    it.setCancel { finish() }
                    // The date in info is today's date, while TIME carries the record's
                    // selectedTime.
                    it.setOKClick("是") {
                        val timeStr = date(System.currentTimeMillis(), "yyyy年MM月dd日")
                        val info = "记录时间：$timeStr\n行驶里程：${licheng}公里\n保养项目：${type}"
                        startActivity(
                            Intent(this, AddSpendActivity::class.java).putExtra("SPEND", spend)
                                .putExtra("TIME", selectedTime)
                                .putExtra("DEF_TYPE", "维修保养")
                                .putExtra("IMGS", allPath.toTypedArray())
                                .putExtra("INFO", info)
                        ); finish()
                    }
                    // Dismissing the dialog in any way also closes this screen.
                    it.setOnDismissListener {
                        finish()
                    }
                    it.show()
                }
            } else {
                finish()
            }
        }
        photoGridView.initGrid(this)
        // The grid passes count, which becomes the picker's limit on how many photos may be
        // chosen.
        photoGridView.pathCallback = { count ->
            if (!AdSettings.isLogin) {
                showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。")
            } else {
                // The current picker (mode 1: maintenance photos) picks up to count photos; the
                // grid shows the paths it returns.
                ScheduledAction(this, 1, count) { paths: Any? ->
                    (paths as? Array<*>)?.filterIsInstance<String>()?.let { photoGridView.addPaths(it.toTypedArray()) }
                }.launch()
            }
        }
    }

    // Checked type boxes followed by the space-separated types typed in, joined with commas
    private fun getSelectedTypes(): String {
        // Example: with boxes A and C checked and the text " x  y ", the result is "A,C,x,y"; the
        // blank piece from the double space is filtered out.
        val list = mutableListOf<String>()
        for (i in 0 until typeLay.childCount) {
            // The cast succeeds only for CheckBox children or null, so typeLay is expected to hold
            // only CheckBoxes.
            val box = typeLay.getChildAt(i) as CheckBox?
            if (box != null && box.isChecked) list.add(box.text?.toString() ?: continue)
        }
        val str = typesTxv.text.toString()
        list.addAll(str.trim().split(" ").map { it.trim() }.filter { it.isNotBlank() })
        return list.joinToString(",")
    }

    private fun loadEditBean() {
        // Without this extra, editBean stays null and the screen stays in add mode.
        editBean = intent.getSerializableExtra("MaintainBean") as MaintainBean?
        editBean?.also {
            saveBtn.text = "修改"
            deleteBtn.setVisible()
            deleteBtn.setOnClickListener(DeleteClickListener(it, this))
            selectedTime = it.DATE_TIME
            lcTxv.setText("${it.CURRENT_MILEAGE}")
            zcTxv.setText(asString(it.SPEND, 2))
            // A null MAINTAINS becomes "", which splits into one empty string, so typesTxv ends up
            // empty.
            applyTypes(it.MAINTAINS ?: "")
            isCostCB.isChecked = it.IS_COST
            msgTxv.setText(it.MESSAGE ?: "")
            photoGridView.setDefaultList(it.remarkImages.mapNotNull { im -> im.name })
        }
        // Falls back to now for a new record, or for an edited record whose time is 0.
        selectedTime = selectedTime.takeIf { time -> time > 0 } ?: System.currentTimeMillis()
        dateTxv.also {
            it.text = dateFormat.format(Date(selectedTime))
        }
        // The picker opens at the current selection; a chosen date updates both selectedTime and
        // the displayed text.
        dateLay.setOnClickListener {
            DatePickerDialog(this, object : DatePickerDialog.OnDateSelectListener {
                override fun onDateSelect(newDate: Long) {
                    selectedTime = newDate
                    dateTxv.also { tv -> tv.text = dateFormat.format(Date(newDate)) }
                }
            }).show(selectedTime)
        }
    }

    // Checks the boxes named in the comma-separated string; the rest goes to the free text field
    private fun applyTypes(string: String) {
        // Example: "A,x,y" with a box labelled A checks A and leaves "x y" for typesTxv. remove
        // drops only the first match, so "A,A" leaves one A in the text.
        val types = string.split(",").toMutableList()
        for (i in 0 until typeLay.childCount) {
            val box = typeLay.getChildAt(i) as CheckBox? ?: continue
            if (types.contains(box.text.toString())) {
                types.remove(box.text.toString())
                box.isChecked = true
            }
        }
        typesTxv.setText(types.joinToString(" "))
    }

    /**
     * initView runs first, so the grid is initialised before loadEditBean hands it the saved
     * photos.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintain_add)
        initView()
        loadEditBean()
    }

    /**
     * Holds the edited bean; confirming the dialog deletes it, shows a toast and closes the
     * activity.
     */
    private class DeleteClickListener(val bean: MaintainBean, val activity: MaintainAddActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            ConfirmDialog(activity).also {
                it.setMessage("确认删除？")
                it.setOKClick("删除") {
                    DataManager.iMaintainBean.delete(bean)
                    activity.showToast("删除成功！")
                    activity.finish()
                }
            }.show()
        }
    }
}
