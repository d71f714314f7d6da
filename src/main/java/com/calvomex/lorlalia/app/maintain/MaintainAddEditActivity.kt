/*
 * Builds the screen for adding a maintenance record for the current car, or for editing a
 * BRMaintain passed in the intent under "MaintainBean". When a record is present, onCreate copies
 * its time, mileage, spend, item list, message and photo names into the form, shows the delete
 * button and hides isCostLay; otherwise the delete button stays hidden. Clicks on the cancel,
 * cost, save and date views go to MaintainActionClickListener instances keyed by small codes, each
 * given this activity, whose car, dateTime and maintain fields they share. A coroutine task starts
 * in the lifecycle scope once the form is filled.
 */
package com.calvomex.lorlalia.app.maintain

import android.os.Bundle
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.databinding.ActivityMaintainAddBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRMaintain
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.BaseActivity
import unnamed.CarRepository
import unnamed.CoroutineDispatchTask
import unnamed.MaintainActionClickListener
import unnamed.MaintainDialogCallback
import unnamed.formatNumber
import unnamed.hide
import unnamed.makeScrollViewFocusable
import unnamed.show

class MaintainAddEditActivity : BaseActivity(true) {
    override val binding: ActivityMaintainAddBinding by lazy {
        ActivityMaintainAddBinding.inflate(layoutInflater)
    }

    companion object {
        const val initialMode = 0
    }

    /**
     * The current car is read once, when the activity is constructed, so a later change of current
     * car does not reach this screen.
     */
    @JvmField
    val car: BRCar = CarRepository.getCurrentCar()
    /**
     * Formats dateTime for dateTxv; the fixed English locale keeps the digits the same whatever
     * the device language.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
    /**
     * Record time in epoch milliseconds; 0 means not yet set and is replaced by the current time
     * in onCreate.
     */
    @JvmField
    var dateTime = 0L

    /**
     * Null when the screen was opened to add a record; a non-null value switches onCreate into
     * edit mode.
     */
    val maintain by lazy {
        intent.getSerializableExtra("MaintainBean")?.let { it as BRMaintain }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.photoGridView.initGrid(this)
        binding.cancelBtn.setOnClickListener(
            MaintainActionClickListener(
                this,
                0
            )
        )
        binding.isCostLay.setOnClickListener(
            MaintainActionClickListener(
                this,
                1
            )
        )
        binding.scrollView.makeScrollViewFocusable()
        binding.titleTxv.text = car.CAR_NAME ?: "请选取车辆"
        binding.saveBtn.setOnClickListener(
            MaintainActionClickListener(
                this,
                2
            )
        )
        // Set after initGrid; photo path events from the grid are handed to a
        // MaintainDialogCallback.
        binding.photoGridView.pathCallback = { MaintainDialogCallback(this, 0).invoke(it) }
        if (maintain != null) {
            binding.isCostLay.hide()
            binding.saveBtn.text = "修改"
            binding.deleteBtn.show()
            binding.deleteBtn.setOnClickListener(
                ActionClickListener(19, this, maintain!!)
            )
            dateTime = maintain!!.DATE_TIME
            binding.lcTxv.setText(maintain!!.CURRENT_MILEAGE.toString())
            binding.zcTxv.setText(maintain!!.SPEND.formatNumber(2, 2))
            // Items are stored comma-separated; each one matching a checkbox label checks that box
            // and is removed, and the rest join with spaces into typesTxv. Example:
            // "Oil,Filter,Wipers" with Oil and Filter boxes checks both and leaves "Wipers";
            // remove drops only the first copy, so "Oil,Oil" leaves one "Oil" as free text.
            val split = (maintain!!.MAINTAINS ?: "")
                .split(",")
                .toMutableList()
            val list = mutableListOf<CheckBox>()

            for (i in 0 until binding.typeLay.childCount) {
                val v = binding.typeLay.getChildAt(i) as CheckBox?
                if (v != null) {
                    list.add(v)
                }
            }

            list.forEach {
                val btnText = it.text.toString()
                if (split.contains(btnText)) {
                    split.remove(btnText)
                    it.isChecked = true
                }
            }

            binding.typesTxv.setText(split.joinToString(" "))
            binding.msgTxv.setText(maintain!!.MESSAGE ?: "")

            binding.photoGridView.setDefaultList(maintain!!.remarkImages?.mapNotNull { it.name })
        } else {
            binding.deleteBtn.hide()
        }

        // 确保有初始日期
        dateTime = if (dateTime <= 0L) {
            // This also applies in edit mode when the stored DATE_TIME is 0 or negative.
            System.currentTimeMillis()
        } else dateTime
        binding.dateTxv.text = dateFormat.format(Date(dateTime))
        binding.dateLay.setOnClickListener(
            MaintainActionClickListener(
                this,
                3
            )
        )

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed; it starts
        // only after the fields and listeners are set.
        lifecycleScope.launch { CoroutineDispatchTask(this@MaintainAddEditActivity, 16).invoke(this) }
    }
}
