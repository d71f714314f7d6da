/*
 * Builds a form for entering a new income record, or editing an existing one, for the currently
 * selected car, and saves it off the main thread. onViewCreated reads an optional IncomeRecord
 * from the arguments and calls loadRecordData, which fills the date, income type, amount and
 * description views. The date and type dialogs write their choices back into dateMillis and
 * spendTypeId. onSaveClick combines those fields with the text inputs, stores the record through
 * AnalyticsTracker, posts an IncomeUpdateBean, triggers an upload and finishes the activity.
 * onStart offers to add default income types when typeList is empty, and reloads the form if the
 * offer is accepted.
 */
package com.calvomex.lorlalia.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseFragment as BaseFragment
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.IncomeRecord
import com.calvomex.lorlalia.model.IncomeType
import com.calvomex.lorlalia.model.event_bean.IncomeUpdateBean
import com.calvomex.lorlalia.service.XXReceiver
import com.calvomex.lorlalia.R.id as ViewIds
import com.calvomex.lorlalia.model.AnalyticsTracker
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import com.calvomex.lorlalia.views.dialog.DatePickerDialog
import com.calvomex.lorlalia.views.dialog.SpendTypeDialog
import com.calvomex.lorlalia.views.dialog.SpendTypeSelectListener
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

class AddIncomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Read once, on first access. When it is null, loadRecordData fills nothing and onSaveClick
     * does nothing.
     */
    private val car: Car? by lazy { AnalyticsTracker.getInstance().selectCarRecord }
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    /**
     * Zero means no date has been chosen yet. loadRecordData replaces any value of zero or below
     * with the current time.
     */
    private var dateMillis = 0L
    private var spendTypeId = 0L
    private var typeList = listOf<IncomeType>()
    /**
     * Non-null only when the fragment was opened with an "IncomeRecord" argument. In that case
     * saving updates this object instead of creating a new one.
     */
    private var editRecord: IncomeRecord? = null
    private val dateDialog by lazy {
        DatePickerDialog(requireActivity(), object : DatePickerDialog.OnDateSelectListener {
            override fun onDateSelect(timeMillis: Long) {
                dateMillis = timeMillis
                requireView().findViewById<TextView>(ViewIds.dateTxv)
                    .text = dateFormat.format(Date(timeMillis))
            }
        })
    }
    private val spendTypeDialog by lazy {
        SpendTypeDialog(requireActivity(), object : SpendTypeSelectListener {
            override fun onSelect(baseDialog: Dialog, text: String, pos: Int) {
                requireView().findViewById<TextView>(ViewIds.spendTypeTxv)
                    .text = text
                spendTypeId = typeList[pos]._ID
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_add_income, container, false)

        return rootView
    }

    private fun loadRecordData() {
        if (car != null) {
            // Keeps a date already picked when loadRecordData runs a second time, for example
            // after default types are added from onStart.
            if (dateMillis <= 0) {
                dateMillis = System.currentTimeMillis()
            }
            requireView().findViewById<TextView>(ViewIds.dateTxv).text = dateFormat.format(Date(dateMillis))
            requireView().findViewById<View>(ViewIds.dateLay).setOnClickListener(this)
            requireView().findViewById<View>(ViewIds.spendTypeLay).setOnClickListener(this)
            typeList = AnalyticsTracker.getInstance().incomeTypes ?: emptyList()
            spendTypeDialog.setData(typeList.mapNotNull { it.TYPE_NAME })
            //获取上一次的记录类型
            val lastRecord = AnalyticsTracker.getInstance().getLastIncomeRecords(car?.CAR_UUID)
            // Prefers the type used by the car's last income record. If no type matches, or there
            // is no last record, the first type in the list is used instead.
            val selType = typeList.firstOrNull {
                lastRecord != null && (it._ID == lastRecord.INC_TYPE)
            }
            if (selType == null) {
                typeList.firstOrNull()?.let { item ->
                    requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = item.TYPE_NAME
                    spendTypeId = item._ID
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = selType.TYPE_NAME
                spendTypeId = selType._ID
            }
            //设置编辑记录
            editRecord?.let {
                // Edit mode overrides the defaults set above. The amount, description and date
                // always come from the record, and the type does too when it still exists in
                // typeList.
                requireView().findViewById<EditText>(ViewIds.spendSizeTxv)
                    .setText(it.INC_INCOME.toString())
                requireView().findViewById<EditText>(ViewIds.descTxv)
                    .setText(it.INC_DESC ?: "")
                typeList.firstOrNull { item -> item._ID == it.INC_TYPE }?.let {
                    spendTypeId = it._ID
                    requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = it.TYPE_NAME
                }
                dateMillis = it.INC_DATE
                requireView().findViewById<TextView>(ViewIds.dateTxv).text = dateFormat.format(Date(dateMillis))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Compares the clicked view by identity against the looked-up layouts, so only dateLay
            // and spendTypeLay open a dialog.
            requireView().findViewById<View>(ViewIds.dateLay) -> {
                dateDialog.show(dateMillis)
            }
            requireView().findViewById<View>(ViewIds.spendTypeLay) -> {
                spendTypeDialog.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadRecordData, which reads editRecord to choose between new-entry and
        // edit mode.
        editRecord = arguments?.getSerializable("IncomeRecord") as IncomeRecord?
        loadRecordData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onSaveClick() {
        car?.let { car ->
            showLoading()
            // The save runs on a plain background thread. Feedback for rejected input is sent back
            // to the UI through runOnUiThread.
            thread {
                var record: IncomeRecord? = null
                editRecord?.let {
                    record = it
                    it.INC_DATE = dateMillis
                    it.INC_TYPE = spendTypeId
                    it.INC_DESC = requireView().findViewById<EditText>(ViewIds.descTxv).text.toString()
                } ?: run {
                    record = IncomeRecord().also {
                        // A new record's _ID is the current time in milliseconds. An edited record
                        // keeps its own _ID and car id.
                        it._ID = System.currentTimeMillis()
                        it.INC_CAR_ID = car.CAR_UUID
                        it.INC_DATE = dateMillis
                        it.INC_TYPE = spendTypeId
                        it.INC_DESC = requireView().findViewById<EditText>(ViewIds.descTxv).text.toString()
                    }
                }
                record?.let { rec ->
                    val spend = (requireView().findViewById<EditText>(ViewIds.spendSizeTxv).text.toString()).toFloatOrNull() ?: 0.0f
                    rec.INC_INCOME = spend
                    if (rec.INC_INCOME < 0.0f) {
                        activity?.runOnUiThread {
                            showToast("费用不能是负数！")
                            requireView().findViewById<EditText>(ViewIds.spendSizeTxv).requestFocus()
                            hideLoading()
                        }
                        // Leaves the thread before anything is stored or posted, so the screen
                        // stays open with loading hidden.
                        return@thread
                    }
                    AnalyticsTracker.getInstance().addIncomeRecord(rec)
                    /**
                     * Posted after the record is added, so subscribers that read income data will
                     * see the new entry.
                     */
                    EventBus.getDefault().post(IncomeUpdateBean())
                    XXReceiver.callUploadData()
                    activity?.finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so typeList is already loaded at this point. It is
        // empty when AnalyticsTracker returned no types or null.
        if (typeList.isEmpty()) {
            ConfirmDialog(requireActivity()).run {
                setTitle("温馨提示")
                setMessage("您还没有设定费用类型。是否使用推荐的费用类型？")
                setCancel(0) {

                }
                setOKClick {
                    AnalyticsTracker.getInstance().addIncomeType(IncomeType.getDefList(), false)
                    // Reloading after the defaults are added refills typeList, the type dialog's
                    // names and the selected type.
                    loadRecordData()
                }
                show()
            }
        }
    }
}
