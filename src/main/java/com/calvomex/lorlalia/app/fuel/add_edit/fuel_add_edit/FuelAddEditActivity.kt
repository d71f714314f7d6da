/*
 * Add or edit form for a fuel fill-up record. The edited record, an order and a second record
 * named mileageMergeFrom arrive as serializable intent extras and seed FuelRecordFormController,
 * whose LiveData drives the form, while MileageCheckPresenter checks the odometer entry against
 * the same car and record. buildRecord turns the current widgets into a new BRFuelRecord, and
 * mergeMileage saves that as the car's draft before opening a second instance of this screen.
 * onStart rebuilds the step-by-step guide each time the screen becomes visible.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityAddEditFuelRecordBinding
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calvomex.lorlalia.model.BRRemarkImage
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter

import unnamed.CoroutineDispatchTask
import unnamed.BaseActivity
import unnamed.MileageCheckPresenter
import unnamed.CallbackDispatcher
import unnamed.CheckSource
import unnamed.MileageNoticeBinder
import unnamed.FuelRecordFormController
import unnamed.FunctionObserver
import unnamed.CurrentCarRepository
import unnamed.FuelCallbacks
import unnamed.FuelAddEditClickListener
import unnamed.TipsLayoutUpdater
import unnamed.CommonUtils2
import unnamed.ProviderFactory
import unnamed.FocusChangeHandler
import unnamed.FuelRecordTask
import unnamed.LoadRecordCoroutine
import unnamed.ViewUtils

@Suppress("UNCHECKED_CAST")
class FuelAddEditActivity : BaseActivity(true) {

    /**
     * Handle to the guide currently shown, kept so onStart can remove it before showing a new one.
     */
    var guideController: Controller? = null


    // the record being edited, null for a new one
    val recordLazy = lazy { intent.getSerializableExtra("BRFuelRecord") as BRFuelRecord? }
    // the discount-fuel order the new record is filled from
    val stationLazy = lazy { intent.getSerializableExtra("BRCsptOrderInfo") as BRCsptOrderInfo? }
    // the form of the screen that asked to merge its fill-up into this record
    val carLazy = lazy { intent.getSerializableExtra("mileageMergeFrom") as BRFuelRecord? }

    val bindingLazy = lazy {
        ActivityAddEditFuelRecordBinding.inflate(layoutInflater)
    }

    /**
     * Creating the controller reads binding and the intent extras, so the first use of viewModel
     * also inflates the layout.
     */
    val viewModelLazy = lazy {
        FuelRecordFormController(this, binding, record, stationLazy.value, carLazy.value)
    }
    @Suppress("UNCHECKED_CAST")
    val inputHelperLazy = lazy {
        // Built on the first inputHelper access, the init() call in onCreate; viewModel.car!!
        // throws if the controller has no car at that point.
        MileageCheckPresenter(
            this,
            binding.lichengTxv,
            binding.mileageCheck,
            viewModel.car!!,
            record,
            CheckSource.FUEL,
            // read when the check runs: the chosen time, else now
            { viewModel.fuelTimeLiveData.value ?: System.currentTimeMillis() },
            // the check is always on for this screen
            { true },
            // an edited record has no odometer correction; a new one the car's
            { if (record != null) 0 else viewModel.fillSeqLiveData.value ?: 0 }
        )
    }

    override val binding: ActivityAddEditFuelRecordBinding
        get() = bindingLazy.value

    val record: BRFuelRecord?
        get() = recordLazy.value

    val inputHelper: MileageCheckPresenter
        get() = inputHelperLazy.value

    val viewModel: FuelRecordFormController
        get() = viewModelLazy.value

    /**
     * Closing is immediate when nothing was edited. An edited new record goes through
     * LoadRecordCoroutine on the activity scope, and an edited existing record closes only after
     * the user accepts the discard dialog.
     */
    override fun handleBackPressed() {
        if (viewModel.edited) {
            if (record == null) {
                scope.launch(block = LoadRecordCoroutine(this, null, 6) as suspend CoroutineScope.() -> Unit)
            } else {
                MXDialog.confirm(
                    this,
                    "还没有保存，是否放弃？",
                    actionButtonText = "放弃",
                    cancelButtonText = "继续编辑"
                ) { confirm ->
                    if (confirm) super.handleBackPressed()
                }
            }
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * 构造记录
     */
    fun buildRecord(): BRFuelRecord {
        // Every value is read from the widgets at call time, so the record reflects the form as it
        // stands now, not what was loaded.
        val price = binding.linkInputView.priceValue
        val sumPrice = binding.linkInputView.sumPriceValue
        val realPay = binding.realPayView.realPayValue
        val imagePaths = binding.photoGridView.getAllPath()
        //是否亮灯
        val lightOn = binding.lightOnRB.isChecked
        //是否加满
        val isFull = binding.fullOnRB.isChecked
        val forgetOn = binding.forgetOnRB.isChecked
        // A non-numeric mileage becomes 0; for example "12a" and "12.5" both give 0.
        val mile = binding.lichengTxv.text.toString().toIntOrNull() ?: 0
        return BRFuelRecord().apply {
            DATE = viewModel.fuelTimeLiveData.value ?: System.currentTimeMillis()
            LIGHT_ON = lightOn
            GASS_UP = isFull
            FORGET_LAST_TIME = forgetOn
            ODOMETER = mile
            PRICE = price
            YUAN = sumPrice
            SF_YUAN = realPay
            // With no oil type chosen, TYPE is -1.
            TYPE = viewModel.oilTypeLiveData.value?.code ?: -1
            // Throws if the controller has no car.
            CAR_ID = viewModel.car!!.CAR_UUID
            REMARK = binding.remarkTxv.getText()
            remarkImages = ArrayList(imagePaths.map { item ->
                BRRemarkImage().apply {
                    name = item
                }
            })
            // STATION_ID is assigned only when a station is chosen; otherwise it keeps
            // BRFuelRecord's default.
            if (viewModel.fuelStationLiveData.value != null) {
                STATION_ID = viewModel.fuelStationLiveData.value?._ID
            }
            replenishType = 1
        }
    }

    /**
     * 使用提供的记录开始一次填写
     */
    suspend fun mergeMileage(originRecord: BRFuelRecord?) {
        // FuelRecordTask runs on the IO dispatcher with the given record; its result is cast to
        // BRFuelRecord?, and a null result falls back to the record passed in.
        val loadedRecord = withContext(
            Dispatchers.IO,
            FuelRecordTask(originRecord, null, 0) as suspend CoroutineScope.() -> Any?
        ) as BRFuelRecord?
        val startRecord = loadedRecord ?: originRecord
        // The form is captured and stored as the car's draft before the new screen is opened.
        val currentRecord = buildRecord()
        //存到草稿中
        CurrentCarRepository.saveCarDraft(viewModel.car!!, currentRecord)

        ProviderFactory.trackEvent("mileage_merge_started", emptyMap())
        // Opens another instance of this activity: the start record becomes its edited record and
        // the current form goes in as mileageMergeFrom, which that instance reads through carLazy.
        // Its result comes back through CallbackDispatcher with code 13.
        val intent = Intent(this@FuelAddEditActivity, FuelAddEditActivity::class.java)
            .putExtra("BRFuelRecord", startRecord)
            .putExtra("mileageMergeFrom", currentRecord)
        MXStarter.start(this@FuelAddEditActivity, intent) { code, data ->
            CallbackDispatcher(this, 13.toByte()).invoke(code, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adding the controller as a lifecycle observer is its first use, so binding and the
        // intent extras are read here.
        lifecycle.addObserver(viewModel)
        binding.photoGridView.initGrid(this@FuelAddEditActivity)
        viewModel.fuelStationLiveData.observe(this, FunctionObserver(FuelCallbacks(this, 0), 2))
        viewModel.oilTypeLiveData.observe(this, FunctionObserver(FuelCallbacks(this, 1), 2))
        viewModel.fuelTimeLiveData.observe(this, FunctionObserver(FuelCallbacks(this, 3), 2))
        // init() runs after the controller exists and before the warning binder receives the
        // checker.
        inputHelper.init()
        viewModel.showWarning = MileageNoticeBinder(
            this,
            binding.warningBar,
            binding.lichengTxv,
            inputHelper
        ).showMileageWarning()
        // The cast checks only that FuelCallbacks is a one-argument function; the Long? parameter
        // type is not checked at runtime.
        viewModel.onDateRecognized = FuelCallbacks(this, 4) as (Long?) -> Unit
        viewModel.draftTextLiveData.observe(
            this@FuelAddEditActivity,
            FunctionObserver(FuelCallbacks(this, 5), 2)
        )
        binding.deleteBtn.setOnClickListener(FuelAddEditClickListener(this, 4))

        binding.aiBtn.setOnClickListener(FuelAddEditClickListener(this, 6))

        CommonUtils2.makeScrollViewFocusable(binding.scrollView)
        binding.saveBtn.setOnClickListener(FuelAddEditClickListener(this, 7))
        viewModel.fillSeqLiveData.observe(
            this@FuelAddEditActivity,
            FunctionObserver(FuelCallbacks(this, 6), 2)
        )
        // A new record starts the fill sequence at the car's odometer correction, or 0 without a
        // car or correction; an existing record hides the AI button instead.
        if (record == null) {
            viewModel.fillSeqLiveData.postValue(viewModel.car?.odometerCorrection ?: 0)
        } else {
            ViewUtils.invisible(binding.aiBtn)
        }
        binding.cancelBtn.setOnClickListener {
            this@FuelAddEditActivity.handleBackPressed()
        }
        //设置日期
        binding.dateLay.setOnClickListener(FuelAddEditClickListener(this, 5))
        binding.oilTypeLay.setOnClickListener(FuelAddEditClickListener(this, 9))
        binding.oilStationLay.setOnClickListener(FuelAddEditClickListener(this, 11))
        binding.oilTypeClean.setOnClickListener {
            viewModel.oilTypeLiveData.postValue(null)
        }
        binding.oilStationClean.setOnClickListener {
            viewModel.fuelStationLiveData.postValue(null)
        }
        // These defaults are clicked before the other buttons get their listeners, so they do not
        // set edited.
        binding.lightOffRB.performClick()
        binding.fullOffRB.performClick()
        binding.forgetOffRB.performClick()
        binding.lichengTxv.onFocusChangeListener = FocusChangeHandler(this, 3)
        // a changed full-tank, warning-light or forgot-last-time answer changes the form
        binding.fullOnRB.setOnCheckedChangeListener { _, _ -> viewModel.edited = true }
        binding.lightOnRB.setOnCheckedChangeListener { _, _ -> viewModel.edited = true }
        binding.forgetOnRB.setOnCheckedChangeListener { _, _ -> viewModel.edited = true }
        binding.fullOnTipTxv.setOnClickListener(FuelAddEditClickListener(this, 0))
        binding.lightOnTipTxv.setOnClickListener(FuelAddEditClickListener(this, 1))
        binding.forgetOnTipTxv.setOnClickListener(FuelAddEditClickListener(this, 2))
        binding.photoGridView.pathCallback = FuelCallbacks(this, 2)
        //设置车辆信息
        binding.titleTxv.text = viewModel.car?.CAR_NAME
        // Switching cars is offered only for a new record.
        if (record == null) {
            ViewUtils.visible(binding.carArrowIv)
            binding.carLay.setOnClickListener(FuelAddEditClickListener(this, 3))
        } else {
            ViewUtils.invisible(binding.carArrowIv)
        }
        lifecycleScope.launch { CoroutineDispatchTask(this@FuelAddEditActivity, 11.toByte()).invoke(this) }
    }

    override fun onStart() {
        super.onStart()
        //教程！
        guideController?.remove()
        // One highlight option, with its click handler, is shared by every page.
        val highlightOptions = HighlightOptions.Builder()
            .setOnClickListener(FuelAddEditClickListener(this, 10))
            .build()
        val guideBuilder = NewbieGuide.with(this).setLabel("guide_lc_must")
        guideBuilder.addGuidePage(
            GuidePage.newInstance()
                .addHighLight(binding.lichengTxv, highlightOptions)
                .setLayoutRes(R.layout.guide_lay_licheng)
                .setOnLayoutInflatedListener { view, _ -> TipsLayoutUpdater(this, 0).onViewClick(view) }
        )
        // The lcjzLay page is added only for a new record whose fillSeqLiveData value is above 0,
        // for example 3 but not 0 or an unset value; otherwise draftTextLiveData is posted an
        // empty string.
        if (record == null) {
            //仅在无记录时显示此项高亮提示
            if ((viewModel.fillSeqLiveData.value ?: 0) > 0) {
                guideBuilder.addGuidePage(
                    GuidePage.newInstance()
                        .addHighLight(binding.lcjzLay, highlightOptions)
                        .setLayoutRes(R.layout.guide_lay_licheng)
                        .setOnLayoutInflatedListener { view, _ -> TipsLayoutUpdater(this, 1).onViewClick(view) }
                )
            } else {
                viewModel.draftTextLiveData.postValue("")
            }
        } else {
            viewModel.draftTextLiveData.postValue("")
        }
        // The tqLay and then ldLay pages are shown in every case, after the mileage page and any
        // lcjzLay page.
        guideBuilder.addGuidePage(
            GuidePage.newInstance()
                .addHighLight(binding.tqLay, highlightOptions)
                .setLayoutRes(R.layout.guide_lay_licheng)
                .setOnLayoutInflatedListener { view, _ -> TipsLayoutUpdater(this, 2).onViewClick(view) }
        )
        guideBuilder.addGuidePage(
            GuidePage.newInstance()
                .addHighLight(binding.ldLay, highlightOptions)
                .setLayoutRes(R.layout.guide_lay_licheng)
                .setOnLayoutInflatedListener { view, _ -> TipsLayoutUpdater(this, 3).onViewClick(view) }
        )
        // show() returns the controller that the next onStart removes.
        guideController = guideBuilder.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
