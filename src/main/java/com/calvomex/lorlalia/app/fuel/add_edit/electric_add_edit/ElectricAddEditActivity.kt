/*
 * Add or edit form for an electric entry stored as a BRFuelRecord. The record, the form state
 * holder and the mileage checker all come lazily from ElectricAddEditInitializer with different
 * byte codes and are cast to their types; a null record means a new entry. onCreate wires LiveData
 * observers and click, focus and progress listeners to ElectricAddEditCallback, ButtonClickHandler
 * and related dispatchers, then starts a CoroutineDispatchTask on the lifecycle scope.
 * handleBackPressed consults the form's dirty flag before letting the screen close.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.calvomex.lorlalia.databinding.ActivityAddEditElectricRecordBinding
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.peldetra.MXDialog

import unnamed.CoroutineDispatchTask
import unnamed.BaseActivity
import unnamed.MileageCheckPresenter
import unnamed.MileageNoticeBinder
import unnamed.FunctionObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ViewUtils
import unnamed.CheckedChangeDispatcher
import unnamed.ElectricAddEditInitializer
import unnamed.ElectricAddEditCallback
import unnamed.CommonUtils2
import unnamed.ButtonClickHandler
import unnamed.FocusChangeHandler
import unnamed.ElectricRecordFormObserver
import unnamed.LoadRecordCoroutine

@Suppress("UNCHECKED_CAST")
class ElectricAddEditActivity : BaseActivity(true) {

    /**
     * Each lazy passes the activity and a distinct byte code to ElectricAddEditInitializer; the
     * getters below cast the produced value, so a value of the wrong type fails only on first
     * access.
     */
    val recordLazy = lazy(ElectricAddEditInitializer(this, 0.toByte()))

    val bindingLazy = lazy {
        ActivityAddEditElectricRecordBinding.inflate(layoutInflater)
    }

    val viewModelLazy = lazy(ElectricAddEditInitializer(this, 5.toByte()))

    val inputHelperLazy = lazy(ElectricAddEditInitializer(this, 6.toByte()))

    override val binding: ActivityAddEditElectricRecordBinding
        get() = bindingLazy.value

    val record: BRFuelRecord?
        get() = recordLazy.value as BRFuelRecord?

    val inputHelper: MileageCheckPresenter
        get() = inputHelperLazy.value as MileageCheckPresenter

    val viewModel: ElectricRecordFormObserver
        get() = viewModelLazy.value as ElectricRecordFormObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the observer first creates the form object, so it follows this activity's
        // lifecycle before any of its LiveData is observed.
        lifecycle.addObserver(viewModel)

        binding.photoGridView.initGrid(this@ElectricAddEditActivity)
        viewModel.stationLive.observe(this, FunctionObserver(ElectricAddEditCallback(this, 10), 1))
        viewModel.dateLive.observe(this, FunctionObserver(ElectricAddEditCallback(this, 2), 1))
        inputHelper.init()
        // The warning callback comes from a binder over the warning bar, the mileage field and the
        // checker, which by now has been initialized.
        viewModel.showWarning = MileageNoticeBinder(
            this,
            binding.warningBar,
            binding.lichengTxv,
            inputHelper
        ).showMileageWarning()
        viewModel.noteLive.observe(this, FunctionObserver(ElectricAddEditCallback(this, 3), 1))
        binding.deleteBtn.setOnClickListener(ButtonClickHandler(this, 1))
        CommonUtils2.makeScrollViewFocusable(binding.scrollView)
        binding.saveBtn.setOnClickListener(ButtonClickHandler(this, 2))
        viewModel.progressLive.observe(
            this@ElectricAddEditActivity,
            FunctionObserver(ElectricAddEditCallback(this, 4), 1)
        )
        // For a new record the progress value starts at the car's odometer correction, or 0 when
        // the car has none; an edited record skips this.
        if (record == null) {
            viewModel.progressLive.postValue(viewModel.getCar().odometerCorrection ?: 0)
        }
        binding.cancelBtn.setOnClickListener {
            this@ElectricAddEditActivity.handleBackPressed()
        }
        //设置日期
        binding.dateLay.setOnClickListener(ButtonClickHandler(this, 4))
        // The default choice is clicked before the listener on its counterpart is attached, so
        // this default does not reach CheckedChangeDispatcher.
        binding.forgetOffRB.performClick()
        binding.lichengTxv.onFocusChangeListener = FocusChangeHandler(this, 2)
        binding.forgetOnRB.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))
        binding.forgetOnTipTxv.setOnClickListener(ButtonClickHandler(this, 5))
        binding.electricStationClean.setOnClickListener {
            viewModel.stationLive.postValue(null)
        }
        binding.electricStationLay.setOnClickListener(ButtonClickHandler(this, 7))
        binding.photoGridView.pathCallback = ElectricAddEditCallback(this, 11)

        binding.electricBeforeBar.setOnProgressChangeListener(ElectricAddEditCallback(this, 0))
        binding.electricAfterBar.setOnProgressChangeListener(ElectricAddEditCallback(this, 1))

        //设置车辆信息
        binding.titleTxv.text = viewModel.getCar().CAR_NAME
        // Only a new record lets the user switch cars; editing hides the arrow and leaves the row
        // without a click listener.
        if (record == null) {
            ViewUtils.visible(binding.carArrowIv)
            binding.carLay.setOnClickListener(ButtonClickHandler(this, 0))
        } else {
            ViewUtils.invisible(binding.carArrowIv)
        }
        lifecycleScope.launch { CoroutineDispatchTask(this@ElectricAddEditActivity, 9.toByte()).invoke(this) }
    }

    override fun handleBackPressed() {
        // An unchanged form closes at once. A changed new record hands the decision to
        // LoadRecordCoroutine, and a changed existing record closes only after the user accepts
        // the discard dialog, staying open otherwise.
        if (viewModel.isDirty) {
            if (record == null) {
                scope.launch(block = LoadRecordCoroutine(this, null, 5) as suspend CoroutineScope.() -> Unit)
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

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
