/*
 * Runs the screen for adding a new mixed fuel-and-electric record or editing an existing one, with
 * getRecord() deciding the mode: null means adding. Lazy fields built by MixAddEditSupplier hold
 * the record, binding, presenter and mileage helper. onCreate registers the presenter with the
 * lifecycle, observes its LiveData and wires the controls to MixAddEditClickListener,
 * ModeFunction1 and other dispatchers, each given its own integer argument. onStart rebuilds a
 * guide overlay every time, and handleBackPressed checks the presenter's userEdited flag before
 * the screen may close. The mileage helper is initialized before MileageNoticeBinder is given it.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding
import com.calvomex.lorlalia.model.BRFuelRecord
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.mx.peldetra.MXDialog
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CheckedChangeDispatcher
import unnamed.FocusChangeHandler
import unnamed.FunctionObserver
import unnamed.LoadRecordCoroutine
import unnamed.MileageNoticeBinder
import unnamed.MileageCheckPresenter
import unnamed.MixAddEditClickListener
import unnamed.MixAddEditSupplier
import unnamed.MixLayoutAdjuster
import unnamed.MixRecordPresenter
import unnamed.ModeFunction1
import unnamed.RadioCheckedDispatcher
import unnamed.autoCloseKeyBoard
import unnamed.gone
import unnamed.show

/**
 * Nothing below is created until first read: each lazy field wraps a MixAddEditSupplier with its
 * own integer argument (0, 1, 2, 4, 8), and the typed getters cast the stored value.
 */
class MixAddEditActivity : BaseActivity(true) {

    //编辑时为车辆的记录,否则为null
    private val recordLazy = lazy(MixAddEditSupplier(this, 0))

    val typeOptions = lazy(MixAddEditSupplier(this, 1))

    private val bindingLazy = lazy(MixAddEditSupplier(this, 2))

    private val viewModel = lazy(MixAddEditSupplier(this, 4))

    private val calcHelper = lazy(MixAddEditSupplier(this, 8))

    /**
     * Kept so the next onStart can remove this overlay before showing a new one; null before the
     * first onStart.
     */
    var guide: Controller? = null

    override val binding: ActivityAddEditMixRecordBinding
        get() = bindingLazy.value as ActivityAddEditMixRecordBinding

    /**
     * Every add-versus-edit choice in this class tests this for null: type group, record kind,
     * starting tab, car picker, guide pages and back handling.
     */
    fun getRecord() = recordLazy.value as BRFuelRecord?

    fun getCalcHelper() = calcHelper.value as MileageCheckPresenter

    /**
     * The lazy value is created once, so the presenter added to the lifecycle is the same one
     * whose LiveData is observed below.
     */
    fun getViewModel() = viewModel.value as MixRecordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(getViewModel())
        binding.photoGridView.initGrid(this)
        binding.apply {
            typeGroup.visibility = if (getRecord() == null) View.VISIBLE else View.GONE
            modeHint.visibility = typeGroup.visibility
            recordKind.visibility = if (getRecord() == null) View.GONE else View.VISIBLE
            fuelReadingHelp.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 12))
            chargeReadingHelp.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 6))
            typeGroup.setOnCheckedChangeListener(RadioCheckedDispatcher(this@MixAddEditActivity, 3))
        }
        // Each LiveData gets its own ModeFunction1 argument (6 to 10, 18 and 19), while
        // FunctionObserver is given 7 every time.
        getViewModel().fuelStationLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 6), 7))
        getViewModel().electricStationLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 7), 7))
        getViewModel().fuelTypeLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 8), 7))
        getViewModel().dateLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 9), 7))
        getCalcHelper().init()
        // showWarning stores what showMileageWarning() returns; requireNonNull throws
        // NullPointerException at once if warningBar or lichengTxv is null.
        getViewModel().showWarning = MileageNoticeBinder(
            this@MixAddEditActivity,
            Objects.requireNonNull(binding.warningBar),
            Objects.requireNonNull(binding.lichengTxv),
            getCalcHelper()
        ).showMileageWarning()
        getViewModel().priceHintLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 10), 7))
        binding.deleteBtn.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 9))
        binding.scrollView.autoCloseKeyBoard()
        binding.saveBtn.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 10))
        getViewModel().tabLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 18), 7))
        getViewModel().electricModeLive.observe(this@MixAddEditActivity, FunctionObserver(
            ModeFunction1(this@MixAddEditActivity, 19), 7))
        // Only a new record seeds the tab, from the car's odometerCorrection or 0 when the car or
        // value is null; onStart compares tabLive against 0 when picking guide pages.
        if (getRecord() == null) {
            getViewModel().tabLive.postValue(getViewModel().getCar()?.odometerCorrection ?: 0)
        }
        binding.apply {
            cancelBtn.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 13))
            dateLay.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 14))
            oilTypeLay.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 0))
            oilStationLay.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 1))
            electricStationLay.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 2))
            oilTypeClean.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 3))
            oilStationClean.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 4))
            electricStationClean.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 5))
            // Clicked before forgetOnRB gets its listener two lines down, so any checked change
            // this default causes there fires no dispatcher.
            forgetOffRB.performClick()
            lichengTxv.onFocusChangeListener = FocusChangeHandler(this@MixAddEditActivity, 7)
            forgetOnRB.setOnCheckedChangeListener(CheckedChangeDispatcher(this@MixAddEditActivity, 2))
            forgetOnTipTxv.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 7))
            photoGridView.pathCallback = ModeFunction1(this@MixAddEditActivity, 0)
            // The five bars use ModeFunction1 arguments 1 to 5 in the order fuel before, fuel
            // after, electric before, electric after, fuel-electric.
            fuelBeforeBar.setOnProgressChangeListener(ModeFunction1(this@MixAddEditActivity, 1))
            fuelAfterBar.setOnProgressChangeListener(ModeFunction1(this@MixAddEditActivity, 2))
            electricBeforeBar.setOnProgressChangeListener(ModeFunction1(this@MixAddEditActivity, 3))
            electricAfterBar.setOnProgressChangeListener(ModeFunction1(this@MixAddEditActivity, 4))
            fuelElectricBar.setOnProgressChangeListener(ModeFunction1(this@MixAddEditActivity, 5))
        }
        binding.titleTxv.text = getViewModel().getCar()?.CAR_NAME
        // Only a new record may switch cars: editing hides the arrow and leaves carLay without a
        // click listener.
        if (getRecord() == null) {
            binding.carArrowIv.show()
            binding.carLay.setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 8))
        } else {
            binding.carArrowIv.gone()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so the previous overlay is removed first to keep overlays
        // from stacking.
        guide?.remove()
        val option = HighlightOptions.Builder()
            .setOnClickListener(MixAddEditClickListener(this@MixAddEditActivity, 11.toByte()))
            .build()
        val builder = NewbieGuide.with(this@MixAddEditActivity).setLabel("guide_lc_must")
        //里程输入框的引导
        // The mileage field is always highlighted, in both modes.
        builder.addGuidePage(
            GuidePage.newInstance()
                .addHighLight(binding.lichengTxv, option)
                .setLayoutRes(R.layout.g_foot)
                .setOnLayoutInflatedListener { view, _ -> MixLayoutAdjuster(this@MixAddEditActivity, 0.toByte()).onViewClick(view) }
        )
        // A second page for lcjzLay is added only when adding a record with tabLive above 0 (null
        // counts as 0); otherwise priceHintLive is reset to an empty string, e.g. tab 0 gives one
        // page and a cleared hint.
        if (getRecord() == null) {
            if ((getViewModel().tabLive.value ?: 0) > 0) {
                builder.addGuidePage(
                    GuidePage.newInstance()
                        .addHighLight(binding.lcjzLay, option)
                        .setLayoutRes(R.layout.g_foot)
                        .setOnLayoutInflatedListener { view, _ -> MixLayoutAdjuster(this@MixAddEditActivity, 1.toByte()).onViewClick(view) }
                )
            } else {
                getViewModel().priceHintLive.postValue("")
            }
        } else {
            getViewModel().priceHintLive.postValue("")
        }
        // show() returns the controller kept in guide for the next onStart.
        guide = builder.show()
    }

    /**
     * If nothing was edited, the default back handling runs. An edited new record is kept as the
     * car's draft before the screen closes. An edited existing record asks whether to discard, and
     * the screen stays open until the choice handler runs.
     */
    override fun handleBackPressed() {
        if (getViewModel().userEdited) {
            if (getRecord() == null) {
                // The coroutine runs in the activity's scope with a null argument and 8; returning
                // skips super.handleBackPressed() on this path.
                scope.launch(block = LoadRecordCoroutine(this, null, 8) as suspend CoroutineScope.() -> Unit)
                return
            }
            // Only the action button gets a handler, ModeFunction1 with argument 11; the cancel
            // button is given none here.
            MXDialog.confirm(
                this,
                "还没有保存，是否放弃？",
                actionButtonText = "放弃",
                cancelButtonText = "继续编辑",
                onActionClick = ModeFunction1(this, 11)
            )
            return
        }
        super.handleBackPressed()
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun createRoundedBackground(color: String, stroke: String?, density: Float): GradientDrawable {
            // Corner radius is 9 times density, e.g. 27 px at density 3.0; Color.parseColor throws
            // IllegalArgumentException on a color string it cannot parse.
            return GradientDrawable().apply {
                cornerRadius = density * 9f
                setColor(Color.parseColor(color))
                stroke?.let { strokeColor ->
                    val strokeWidth = if (density.toInt() < 1) 1 else density.toInt()
                    setStroke(strokeWidth, Color.parseColor(strokeColor))
                }
            }
        }
    }


}
