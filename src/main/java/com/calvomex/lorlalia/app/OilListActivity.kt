/*
 * Shows the selected car's oil records in a vertical list; tapping a record opens an action dialog
 * for editing, trip reporting, expanding or collapsing all entries, or deleting. onStart reads the
 * selected car again and reloads the list, so coming back from the add or edit screen refreshes
 * it. The expand or collapse choice is persisted through PropStorage and read once in initView.
 * Deletion runs through AsyncTaskRunner, and an optional POSITION extra scrolls the list once
 * after a short delay.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.event_bean.OilUpdateBean
import com.calvomex.lorlalia.views.LinearLayoutManagerWithSmoothScroller
import kotlinx.android.synthetic.main.oil_list_layout.*
import com.calvomex.lorlalia.views.adapter.OilRecordAdapter
import com.calvomex.lorlalia.model.OilCalculator
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.RecordActionDialog
import com.calvomex.lorlalia.model.AsyncTaskRunner
import com.calvomex.lorlalia.model.Logger
import com.calvomex.lorlalia.model.PropStorage
import com.calvomex.lorlalia.model.bind
import org.greenrobot.eventbus.EventBus

class OilListActivity : BaseActivity() {
    private var car: Car? = null
    private var showAllInfo = false
    private val allInfoPropKey = "OilListAllInfoShown"
    private val records = arrayListOf<OilRecord>()
    /**
     * The adapter is built lazily around records and shares that list, so loadRecords refills
     * records in place rather than replacing it.
     */
    private val adapterLazy = lazy { OilRecordAdapter(records) }

    private fun initView() {
        // Elvis binds tighter than ==, so the whole fallback chain is compared with 1: stored "1"
        // means expanded, while a missing or non-numeric value becomes 0, collapsed.
        showAllInfo = (PropStorage.getProp(allInfoPropKey, "0") ?: "0").toIntOrNull() ?: 0 == 1
        cancelBtn.setOnClickListener { onBackPressed() }
        addBtn.setOnClickListener { startActivity(Intent(this, AddOilRecordActivity::class.java)) }
        recycleView.layoutManager = LinearLayoutManagerWithSmoothScroller(this, RecyclerView.VERTICAL, false)
        recycleView.adapter = adapter
        // Each tap opens a dialog for that record with the current showAllInfo; the dialog reports
        // a labelled action through onClick or a deletion through onDelete.
        adapter.itemClick = { _, record ->
            RecordActionDialog(this,
                object : RecordActionDialog.RecordActionListener {
                    override fun onClick(str: String) {
                        // A label that matches no branch is ignored.
                        when (str) {
                            "修改" -> startActivity(Intent(this@OilListActivity, AddOilRecordActivity::class.java).apply {
                                putExtra("OilRecord", record)
                            })
                            "全部展开" -> {
                                showAllInfo = true
                                PropStorage.setProp(allInfoPropKey, "1")
                                adapter.reload(showAllInfo)
                            }
                            "全部折叠" -> {
                                showAllInfo = false
                                PropStorage.setProp(allInfoPropKey, "0")
                                adapter.reload(showAllInfo)
                            }
                            "行程报告" -> {
                                startActivity(Intent(this@OilListActivity, TripReportActivity::class.java).putExtra("OilRecord", record))
                            }
                        }
                    }

                    override fun onDelete() {
                        showProgress()
                        // The bound callback reloads the list, posts OilUpdateBean on the EventBus
                        // and dismisses the progress shown just before.
                        AsyncTaskRunner.createObservable {
                            DataManager.iOilRecord.delete(record)
                        }.bind(this@OilListActivity, {
                            loadRecords()
                            EventBus.getDefault().post(OilUpdateBean())
                            dismissProgress()
                        })
                    }
                }, showAllInfo).show()
        }
    }

    /**
     * Delegates to adapterLazy, so the first access in initView creates the adapter.
     */
    private val adapter by adapterLazy
    private fun loadRecords() {
        // With no selected car, records keep their previous contents and only the empty view is
        // updated.
        car?.let { car ->
            // 检查是否是电车
            // Set on every load, so switching to a non-electric car (or one without model info)
            // turns it off again.
            adapter.electricMod = DataManager.iCarInfo.getByModelID(car.CAR_MODEL_ID)?.isElectric() == true
            records.clear()
            // Int.MAX_VALUE as the limit asks for every record of the car.
            records.addAll(DataManager.iOilRecord.getListByCar(car.CAR_UUID, Int.MAX_VALUE))
            // The calculator runs over the freshly loaded records only when no cached result
            // exists; otherwise the existing cache is kept.
            if (OilCalculator.cache == null) OilCalculator(records).apply {
                calculate()
                saveCalculator()
            }
            adapter.reload(showAllInfo)
            titleTxv.text = "${car.CAR_NAME ?: ""}"
        }
        empty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oil_list_layout)
        initView()
    }

    override fun onStart() {
        super.onStart()
        car = DataManager.iCar.getSelect()
        loadRecords()
        // The extra is removed after reading, so a later onStart on the same intent does not
        // scroll again; zero or negative positions skip the scroll.
        if (intent.hasExtra("POSITION")) {
            var position = intent.getIntExtra("POSITION", 0)
            intent.removeExtra("POSITION")
            Logger.Log(this, "POSITION = $position")
            if (position <= 0) return
            // The scroll runs 200 ms after the reload above has been handed to the adapter.
            Handler().postDelayed({
                recycleView.smoothScrollToPosition(position)
            }, 200)
        }
    }
}
