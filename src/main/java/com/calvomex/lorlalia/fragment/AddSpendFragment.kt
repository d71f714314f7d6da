/*
 * Shows a form for entering a new expense, or editing an existing one, for the currently selected
 * car. onViewCreated reads the fragment arguments, then populateForm fills in the date, type,
 * amount and description. Later sources override earlier ones: the last-used type, then DEF_TYPE
 * and INFO when an amount is passed, then the record being edited. The date and type pickers write
 * their choices back into spendDate and spendTypeId. onSaveClick builds or updates an
 * ExpenseRecord on a worker thread, stores it through AnalyticsTracker, posts SpendUpdateBean,
 * triggers an upload and finishes the activity.
 */
package com.calvomex.lorlalia.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.calvomex.lorlalia.R.id as ViewIds
import com.calvomex.lorlalia.model.AnalyticsTracker
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import com.calvomex.lorlalia.views.dialog.DatePickerDialog
import com.calvomex.lorlalia.views.dialog.TypePickerDialog
import com.calvomex.lorlalia.views.dialog.TypeSelectListener
import com.calvomex.lorlalia.model.Logger as AppLog

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseFragment as BaseFragment
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.event_bean.SpendUpdateBean
import com.calvomex.lorlalia.service.XXReceiver

import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.concurrent.thread

class AddSpendFragment : BaseFragment(), View.OnClickListener {

    /**
     * Epoch milliseconds; 0 or less means unset, and populateForm then substitutes the current
     * time.
     */
    private var spendDate: Long = 0
    /**
     * Holds the chosen ExpenseType's _ID, not its position in typeList.
     */
    private var spendTypeId: Long = 0
    /**
     * A value above 0 makes populateForm prefill the amount and apply the DEF_TYPE and INFO
     * arguments.
     */
    private var spendAmount: Float = 0f

    /**
     * When set, saving overwrites this record instead of creating a new one.
     */
    private var editRecord: ExpenseRecord? = null
    /**
     * The selected car is read on first access and then cached for the fragment's lifetime.
     */
    private val carLazy = lazy {
        AnalyticsTracker.getInstance().selectCarRecord
    }

    private val car get() = carLazy.value

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    private var typeList: List<ExpenseType> = emptyList()

    /**
     * Built on the first date click; the callback stores the picked time and redraws the date
     * text.
     */
    private val datePickerLazy = lazy {
        DatePickerDialog(activity!!, object : DatePickerDialog.OnDateSelectListener {
            override fun onDateSelect(date: Long) {
                spendDate = date
                requireView().findViewById<TextView>(ViewIds.dateTxv).text = dateFormat.format(Date(date))
            }
        })
    }
    private val datePicker
        get() = datePickerLazy.value

    /**
     * The callback uses the picked index to look up typeList, whose names were passed to setData
     * in populateForm.
     */
    private val typePickerLazy = lazy {
        TypePickerDialog(activity!!, object : TypeSelectListener {
            override fun onSelect(dialog: Dialog, name: String, index: Int) {
                requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = name
                spendTypeId = typeList[index]._ID
            }
        })
    }
    private val typePicker
        get() = typePickerLazy.value

    /**
     * Returns before touching any view when no car is selected, leaving typeList empty.
     */
    private fun populateForm() {
        val car = this.car ?: return

        // 设置时间
        if (spendDate <= 0) {
            spendDate = System.currentTimeMillis()
        }
        requireView().findViewById<TextView>(ViewIds.dateTxv).text = dateFormat.format(Date(spendDate))
        requireView().findViewById<LinearLayout>(ViewIds.dateLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.spendTypeLay).setOnClickListener(this)

        // Reloaded on each call so that default types added from onStart become visible.
        typeList = AnalyticsTracker.getInstance().expenseTypes ?: emptyList()
        typePicker.setData(typeList.mapNotNull { it.TYPE_NAME })
        val lastRecord = AnalyticsTracker.getInstance().getLastExpenseRecords(car.CAR_UUID)
        // If there is no previous record, nothing matches and the first type is used. With no
        // types at all, spendTypeId keeps its old value.
        val t = typeList.firstOrNull { lastRecord != null && it._ID == lastRecord.EXP_TYPE }
        if (t == null) {
            typeList.firstOrNull()?.let {
                requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = it.TYPE_NAME
                spendTypeId = it._ID
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = t.TYPE_NAME
            spendTypeId = t._ID
        }

        // DEF_TYPE is applied only if it matches a type name exactly; otherwise the type chosen
        // above stays.
        if (spendAmount > 0f) {
            requireView().findViewById<EditText>(ViewIds.spendSizeTxv).setText(AppLog.asString(spendAmount, 2))
            val defType = arguments?.getString("DEF_TYPE")
            typeList.firstOrNull { it.TYPE_NAME == defType }?.let {
                requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = it.TYPE_NAME
                spendTypeId = it._ID
            }
            requireView().findViewById<EditText>(ViewIds.descTxv).setText(
                arguments?.getString("INFO") ?: ""
            )
        }

        // Applied last, so an edited record's values win over both the arguments and the last-used
        // type.
        editRecord?.let {
            requireView().findViewById<EditText>(ViewIds.spendSizeTxv).setText(it.EXP_EXPENSE.toString())
            requireView().findViewById<EditText>(ViewIds.descTxv).setText(it.EXP_DESC ?: "")
            val s = typeList.firstOrNull { t -> t._ID == it.EXP_TYPE }
            if (s != null) {
                spendTypeId = s._ID
                requireView().findViewById<TextView>(ViewIds.spendTypeTxv).text = s.TYPE_NAME
            }
            spendDate = it.EXP_DATE
            requireView().findViewById<TextView>(ViewIds.dateTxv).text = dateFormat.format(Date(spendDate))
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Matches the clicked view against the two layouts by equality; any other view is
            // ignored.
            requireView().findViewById<LinearLayout>(ViewIds.dateLay) -> datePicker.show(spendDate)
            requireView().findViewById<LinearLayout>(ViewIds.spendTypeLay) -> typePicker.show()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_spend, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onSaveClick() {
        val car = this.car ?: return
        showProgress()
        thread { // 保存
            // A new record takes the current time as its _ID and is tied to the selected car.
            val record = editRecord ?: ExpenseRecord().apply {
                _ID = System.currentTimeMillis()
                EXP_CAR_ID = car.CAR_UUID
            }
            record.EXP_DATE = spendDate
            record.EXP_TYPE = spendTypeId
            record.EXP_DESC = requireView().findViewById<EditText>(ViewIds.descTxv).text.toString()
            // For example, "12.5" gives 12.5, while an empty or non-numeric entry gives 0, which
            // is still saved.
            record.EXP_EXPENSE =
                requireView().findViewById<EditText>(ViewIds.spendSizeTxv).text.toString().toFloatOrNull() ?: 0f
            // The toast, focus change and progress dismissal run on the UI thread, and the save is
            // skipped.
            if (record.EXP_EXPENSE < 0f) {
                activity?.runOnUiThread {
                    showToast("费用不能是负数！")
                    requireView().findViewById<EditText>(ViewIds.spendSizeTxv).requestFocus()
                    dismissProgress()
                }
                return@thread
            }
            AnalyticsTracker.getInstance().addExpenseRecord(record)
            // Subscribers are told to refresh, an upload is requested, and then the screen closes.
            EventBus.getDefault().post(SpendUpdateBean())
            XXReceiver.callUploadData()
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // typeList is only filled by populateForm, so this prompt also appears when no car is
        // selected.
        if (typeList.isEmpty()) {
            ConfirmDialog(activity!!).apply {
                setTitle("温馨提示")
                setMessage("您还没有设定费用类型。是否使用推荐的费用类型？")
                setCancel(0) {
                }
                setOKClick {
                    // After storing the default types, populateForm runs again to load them into
                    // the form and picker.
                    AnalyticsTracker.getInstance().addExpenseType(ExpenseType.getDefList(), false)
                    populateForm()
                }
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These arguments are read before populateForm, which depends on all three.
        spendAmount = arguments?.getFloat("SPEND", 0f) ?: 0f
        editRecord = arguments?.getSerializable("ExpenseRecord") as ExpenseRecord?
        spendDate = arguments?.getLong("TIME", 0L) ?: 0L
        populateForm()
    }
}
