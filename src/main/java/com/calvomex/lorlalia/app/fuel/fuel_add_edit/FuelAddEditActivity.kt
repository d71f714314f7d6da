/*
 * Screen for adding a fuel or charge record, or editing one passed in under the intent extra
 * "BRFuelRecord"; whether that extra is present decides add or edit mode in every branch below.
 * The binding, the record and FuelAddEditVM are created lazily, and the view model's date, fuel
 * type, station and message LiveData drive the labels through observers set in initView. Saving
 * checks the inputs, fills a BRFuelRecord, writes it through FuelRecordDao on a background thread,
 * refreshes RecordCache, notifies DataWatcher and closes the screen. onStart rebuilds a
 * step-by-step guide anchored on the odometer, optional correction, gas-up and light rows.
 */
package com.calvomex.lorlalia.app.fuel.fuel_add_edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import account.AccountManager

import car.CarManager

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity
import com.calvomex.lorlalia.app.fuel.station.StationActivity
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRRemarkImage

import common.ImagePicker
import common.UrlConfig
import common.openWeb
import common.setupScroll

import database.FuelRecordDao
import database.RecordCache

import databinding.FuelAddEditBinding

import dialog.ConfirmDialog
import dialog.DateTimeDialog

import fueltype.FuelType
import fueltype.FuelTypeDialog

import g0.b_2

import j0.c_2

import service.DataWatcher

import utils.formatTime
import utils.gone
import utils.log
import utils.runInBackground
import utils.toJson
import utils.visible

class FuelAddEditActivity : BaseActivity() {

    /**
     * The handlers are private extension functions in the companion object, so they can reach the
     * activity's private binding, viewModel, record and guide while being called from the
     * listeners set in initView and onStart.
     */
    companion object {
        /**
         * Checks run in order and stop at the first failure, focusing the field at fault; only
         * after all pass is a record built and saved.
         */
        private fun FuelAddEditActivity.onSaveClicked(view: View) {
            if (binding.odometerEdit.text.toString().isBlank()) {
                showToast("请输入当前里程！")
                binding.odometerEdit.requestFocus()
                return
            }
            // Text that does not parse becomes 0, so an empty or malformed field fails the
            // positive checks below rather than throwing.
            val num = (binding.volumeInput.customText.toString().toFloatOrNull() ?: 0f)
            val unit = (binding.priceInput.customText.toString().toFloatOrNull() ?: 0f)
            val yuan = (binding.amountInput.customText.toString().toFloatOrNull() ?: 0f)
            val sfYuan = (binding.paidInput.customText.toString().toFloatOrNull() ?: 0f)
            // Paid may not exceed the displayed amount; for example amount 300 with paid 310 is
            // rejected here before the other checks.
            if (yuan < sfYuan) {
                showToast("实付金额不能大于机显金额！")
                binding.paidInput.requestFocus()
                return
            }
            // This toast has no return of its own; the single-field checks that follow return and
            // move focus to the first of volume, price or amount that is not positive.
            if (num <= 0 || unit <= 0f || yuan <= 0f) {
                showToast(if (binding.electric == true) "需要输入电量、单价、金额中的两项！" else "需要输入油量、单价、金额中的两项！")
            }
            if (num <= 0f) {
                binding.volumeInput.requestFocus()
                return
            }
            if (unit <= 0f) {
                binding.priceInput.requestFocus()
                return
            }
            if (yuan <= 0f) {
                binding.amountInput.requestFocus()
                return
            }
            // Because unparsed text becomes 0, a paid value of 0 passes; only a negative value
            // stops the save.
            if (sfYuan < 0) {
                binding.paidInput.requestFocus()
                return
            }
            //照片
            val remarkAllPath = binding.remarkImages.getAllPath()
            val fuelRecord: BRFuelRecord
            // A missing correction counts as 0, so it adds nothing in the new-record branch.
            val fixOdo = viewModel.car.odometerCorrection ?: 0
            // Edit mode changes the passed record in place and saves that same object; DATE is set
            // first, so a null date returns before any field is changed.
            if (record != null) {
                record!!.DATE = viewModel.dateLive.value ?: return
                record!!.LIGHT_ON = binding.lightOnCheck.isChecked
                record!!.GASS_UP = binding.gassUpCheck.isChecked
                record!!.FORGET_LAST_TIME = binding.forgetLastCheck.isChecked
                // In edit mode the odometer is stored as typed, without the correction; with 12000
                // typed and a correction of 150 this stores 12000.
                record!!.ODOMETER = binding.odometerEdit.text.toString().toIntOrNull() ?: 0
                record!!.PRICE = unit
                record!!.YUAN = yuan
                record!!.SF_YUAN = sfYuan
                record!!.TYPE = viewModel.fuelTypeLive.value?.type ?: -1
                record!!.REMARK = binding.remarkInput.text
                // The station id is replaced only when one was chosen, so an edited record keeps
                // its earlier STATION_ID otherwise.
                if (viewModel.stationLive.value != null) {
                    record!!.STATION_ID = viewModel.stationLive.value?._ID
                }
                record!!.setRemarkImages(ArrayList(remarkAllPath.map { BRRemarkImage().apply { name = it } }))
                fuelRecord = record!!
            } else {
                // New record: the odometer adds the correction, so 12000 typed with a correction
                // of 150 stores 12150; a null date returns from onSaveClicked itself, not just
                // from apply.
                fuelRecord = BRFuelRecord().apply {
                    //日期
                    DATE = viewModel.dateLive.value ?: return
                    //灯光
                    LIGHT_ON = binding.lightOnCheck.isChecked
                    //跳枪
                    GASS_UP = binding.gassUpCheck.isChecked
                    //忘记上次加油
                    FORGET_LAST_TIME = binding.forgetLastCheck.isChecked
                    //当前里程
                    ODOMETER = (binding.odometerEdit.text.toString().toIntOrNull() ?: 0) + fixOdo
                    //单价
                    PRICE = unit
                    //金额
                    YUAN = yuan
                    //实付金额
                    SF_YUAN = sfYuan
                    //油品类型
                    TYPE = viewModel.fuelTypeLive.value?.type ?: -1
                    //车辆ID
                    CAR_ID = viewModel.car.CAR_UUID
                    //备注
                    REMARK = binding.remarkInput.text
                    //照片
                    setRemarkImages(
                            ArrayList(remarkAllPath.map { name ->
                                BRRemarkImage().apply {
                                    this.name = name
                                }
                            })
                    )
                    //加油站
                    if (viewModel.stationLive.value != null) {
                        STATION_ID = viewModel.stationLive.value?._ID
                    }
                }
            }
            // Storage, cache refresh and change notification run off the main thread; the toast,
            // the next screen and finish go back to the UI thread.
            showProgress(R.string.edit_oil_progress)
            runInBackground {
                if (record != null) {
                    FuelRecordDao.update(fuelRecord)
                } else {
                    FuelRecordDao.add(fuelRecord)
                }
                RecordCache.refresh()
                DataWatcher.notifyDataChanged()
                this.log("更新记录：${fuelRecord.toJson()}")
                runOnUiThread {
                    showToast(if (record != null) R.string.update_oil_success else R.string.add_info_success)
                    // Only a newly added record opens TripReportActivity with the saved record
                    // before this screen finishes.
                    if (record == null) {
                        TripReportActivity.start(this, fuelRecord)
                    }
                    finish()
                }
            }
        }

        private fun FuelAddEditActivity.onBackClicked(view: View) {
            onBackPressed()
        }

        private fun FuelAddEditActivity.onStationClicked(view: View) {
            // The chosen station is posted to stationLive, and its observer then updates the label
            // through onStationChanged.
            StationActivity.select(this) {
                viewModel.stationLive.postValue(it)
            }
        }

        /**
         * A null station sets the label text to null.
         */
        private fun FuelAddEditActivity.onStationChanged(station: BRFuelStation?) {
            binding.stationText.setText(station?.NAME)
        }

        private fun FuelAddEditActivity.onFuelHelpClicked(view: View) {
            openWeb(UrlConfig.getUrl("a208"))
        }

        private fun FuelAddEditActivity.onFuelTypeChanged(fuelType: FuelType?) {
            binding.fuelTypeText.setText(fuelType?.name)
        }

        private fun FuelAddEditActivity.onDateClicked(view: View) {
            // The dialog opens on the current date value, and the picked time goes back through
            // dateLive to onDateChanged.
            DateTimeDialog(this, viewModel.dateLive.value) { newDate ->
                viewModel.dateLive.postValue(newDate)
            }.show()
        }

        private fun FuelAddEditActivity.onDateChanged(date: Long?) {
            // Formats the millisecond value with the pattern "yyyy-MM-dd HH:mm"; a null date
            // leaves the text null.
            binding.dateText.text = date?.formatTime("yyyy-MM-dd HH:mm")
        }

        private fun FuelAddEditActivity.onTypeClicked(view: View) {
            // The dialog starts from the current type code, and the chosen FuelType comes back
            // through fuelTypeLive.
            FuelTypeDialog(this, viewModel.fuelTypeLive.value?.type) { f2type ->
                viewModel.fuelTypeLive.postValue(f2type)
            }.show()
        }

        private fun FuelAddEditActivity.onOilHelpClicked(view: View) {
            openWeb(UrlConfig.getUrl("a208"))
        }

        private fun FuelAddEditActivity.onOdometerFocusChanged(
            v: View,
            hasFocus: Boolean
        ) {
            // Posting any value to messageLive makes its observer run onRemarkChanged, which
            // re-validates; the posted empty string itself is not shown.
            viewModel.messageLive.postValue("")
        }

        private fun FuelAddEditActivity.onLightOnChecked(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            viewModel.messageLive.postValue("")
        }

        private fun FuelAddEditActivity.onGassUpChecked(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            viewModel.messageLive.postValue("")
        }

        private fun FuelAddEditActivity.onForgetLastTimeChecked(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            viewModel.messageLive.postValue("")
        }

        private fun FuelAddEditActivity.onRemarkChanged(remark: String?) {
            // The value from messageLive is ignored; the message shown is always the view model's
            // fresh validate() result.
            binding.setMessage(viewModel.validate())
        }

        private fun FuelAddEditActivity.onDeleteClicked(view: View) {
            // Deleting only applies in edit mode; with no passed record nothing happens.
            val removeRecord = record ?: return
            val dialog = ConfirmDialog(this)
            dialog.setTitleText("删除提醒")
            dialog.setMessageText("确定要删除吗？")
            // Deletion, cache refresh and change notification happen only when the user confirms,
            // then the screen closes.
            dialog.setPositiveButton("删除") {
                FuelRecordDao.delete(removeRecord)
                RecordCache.refresh()
                DataWatcher.notifyDataChanged()
                finish()
            }
            dialog.show()
        }
        private fun FuelAddEditActivity.onCorrectionClicked(view: View) {
            startActivity(Intent(this, LcCorrectActivity::class.java))
        }

        private fun FuelAddEditActivity.onDismissGuide(view: View) {
            guide?.k()
        }

        private fun FuelAddEditActivity.positionGuideOnOdometer(
            hollowView: View,
            guide: b_2
        ) {
            // Each positionGuideOn function places the arrow just below its target row: the window
            // y of the row plus its height becomes topMargin, so a row at y 400 with height 120
            // gives a margin of 520.
            val layoutParams = hollowView.findViewById<ImageView>(R.id.guideArrow)?.layoutParams as LinearLayout.LayoutParams
            val location = IntArray(2)
            binding.odometerLay.getLocationInWindow(location)
            layoutParams.log(location.toJson().toString())
            layoutParams.topMargin = location[1] + binding.odometerLay.height
        }

        private fun FuelAddEditActivity.positionGuideOnCorrection(
            hollowView: View,
            guide: b_2
        ) {
            val layoutParams = hollowView.findViewById<ImageView>(R.id.guideArrow)?.layoutParams as LinearLayout.LayoutParams
            val location = IntArray(2)
            binding.correctionLay.getLocationInWindow(location)
            layoutParams.log(location.toJson().toString())
            // Besides placing the arrow, this step and the next two replace the tip text with a
            // message for their row.
            layoutParams.topMargin = location[1] + binding.correctionLay.height
            val tips = hollowView.findViewById<TextView>(R.id.guideTips)
            tips?.run {
                text = "里程表纠正功能生效中..."
            }
        }

        private fun FuelAddEditActivity.positionGuideOnBottom(
            hollowView: View,
            guide: b_2
        ) {
            val layoutParams = hollowView.findViewById<ImageView>(R.id.guideArrow)?.layoutParams as LinearLayout.LayoutParams
            val location = IntArray(2)
            binding.gassUpLay.getLocationInWindow(location)
            layoutParams.log(location.toJson().toString())
            layoutParams.topMargin = location[1] + binding.gassUpLay.height
            val tips = hollowView.findViewById<TextView>(R.id.guideTips)
            tips?.run {
                // Tells the user to pick the gas-up option when the pump shut off on a full tank,
                // and that consumption can be worked out when the next record is also a gas-up.
                text = "如果加满了油箱（自动跳枪），就选“已跳枪”，否则就选“没跳枪”。\n" +
                        "下一次记录如果也是跳枪，油耗就可以计算出来。"
            }
        }

        private fun FuelAddEditActivity.positionGuideOnLight(
            hollowView: View,
            guide: b_2
        ) {
            val layoutParams = hollowView.findViewById<ImageView>(R.id.guideArrow)?.layoutParams as LinearLayout.LayoutParams
            val location = IntArray(2)
            binding.lightLay.getLocationInWindow(location)
            layoutParams.log(location.toJson().toString())
            layoutParams.topMargin = location[1] + binding.lightLay.height
            val tips = hollowView.findViewById<TextView>(R.id.guideTips)
            tips?.run {
                // Tells the user to pick the light-on option when the warning light was on, or the
                // gauge was on its last mark, before filling.
                text =
                        "如果加油前油量警告灯亮，就要选择“油灯亮”。\n" +
                                "每次油表指针都是指向最后一格就加油，也可以选“油灯亮”。\n" +
                                "下一次记录如果也是油灯亮，油耗就可以计算出来。"
            }
        }
    }

    /**
     * Set at the end of each onStart; onDismissGuide and the next onStart call k() on it.
     */
    private var guide: b_2? = null
    /**
     * Null means add mode, non-null means edit mode; read once from the intent on first use.
     */
    private val record: BRFuelRecord? by lazy {
        intent.getSerializableExtra("BRFuelRecord") as BRFuelRecord?
    }
    private val binding by lazy {
        FuelAddEditBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy {
        // Built on first access with the binding and the record, so it sees the same record that
        // decides the mode here.
        FuelAddEditVM(binding, record)
    }

    private fun initData() {
        // For an electric current car the screen switches to its electric labels and preselects
        // the FuelType whose type is 301, if the list has one.
        if (CarManager.currentCar()?.isElectric() == true) {
            binding.electric = true
            viewModel.fuelTypeLive.postValue(FuelType.all().find { it.type == 301 })
        }
    }

    private fun initView() {
        // LiveData observers tied to this activity's lifecycle keep the date, type and station
        // labels and the message in step with the view model.
        viewModel.stationLive.observe(this) { onStationChanged(it) }
        viewModel.fuelTypeLive.observe(this) { onFuelTypeChanged(it) }
        viewModel.dateLive.observe(this) { onDateChanged(it) }
        viewModel.messageLive.observe(this) { onRemarkChanged(it) }
        binding.deleteBtn.setOnClickListener { onDeleteClicked(it) }
        binding.scrollView.setupScroll()
        binding.saveBtn.setOnClickListener { onSaveClicked(it) }
        binding.backBtn.setOnClickListener { onBackClicked(it) }
        binding.dateLay.setOnClickListener { onDateClicked(it) }
        binding.fuelTypeLay.setOnClickListener { onTypeClicked(it) }
        binding.stationLay.setOnClickListener { onStationClicked(it) }
        // The default buttons are clicked before the check-change listeners below are attached, so
        // any change those clicks cause posts nothing to messageLive.
        binding.lightDefaultBtn.performClick()
        binding.gassUpDefaultBtn.performClick()
        binding.forgetDefaultBtn.performClick()
        binding.odometerEdit.setOnFocusChangeListener { v, hasFocus -> onOdometerFocusChanged(v, hasFocus) }
        // All three check listeners only post to messageLive, so which handler each one calls
        // makes no difference.
        binding.gassUpCheck.setOnCheckedChangeListener { buttonView, isChecked -> onLightOnChecked(buttonView, isChecked) }
        binding.lightOnCheck.setOnCheckedChangeListener { buttonView, isChecked -> onGassUpChecked(buttonView, isChecked) }
        binding.forgetLastCheck.setOnCheckedChangeListener { buttonView, isChecked -> onForgetLastTimeChecked(buttonView, isChecked) }
        binding.gassUpHelpBtn.setOnClickListener { onOilHelpClicked(it) }
        binding.lightOnHelpBtn.setOnClickListener { onFuelHelpClicked(it) }
        binding.forgetHelpBtn.setOnClickListener { onFuelHelpClicked(it) }
        // Photos can only be added when logged in; otherwise a toast asks the user to bind an
        // account first.
        binding.remarkImages.setOnAddListener {
            if (AccountManager.isLogin()) {
                ImagePicker(this, 0, it) { path: Array<String> ->
                    binding.remarkImages.addPaths(path)
                }.start()
            } else {
                showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。")
            }
        }
        binding.odometerEdit.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated here, so its root must be set before initView wires
        // listeners on it.
        setContentView(binding.root)
        // The view model is added as a lifecycle observer before the views are wired.
        lifecycle.addObserver(viewModel)
        initView()
        // Runs after initView so the fuel type observer is already registered when initData posts
        // the electric default.
        initData()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so a guide from an earlier start
        // first gets k(), the same call onDismissGuide uses, and is then replaced.
        guide?.k()
        val guideBuilder = c_2.a_2().b { onDismissGuide(it) }.a()
        // Steps are added in screen order: odometer, then correction when shown, then gas-up, then
        // light.
        val stepBuilder = f0.a_2.a(this).c("guide_lc_must")
        stepBuilder.a(
                j0.a_2.l().b(binding.odometerEdit, guideBuilder).m(R.layout.guid_lay_bottom_show)
                        .n { view, controller -> positionGuideOnOdometer(view, controller) }
        )
        // The correction row and its guide step appear only when adding a record and the car's
        // correction is above 0; a correction of 150 is shown as "+ 150".
        if (record == null && (viewModel.car.odometerCorrection ?: 0) > 0) {
            binding.correctionLay.visible()
            binding.correctionText.text = "+ ${(viewModel.car.odometerCorrection ?: 0)}"
            binding.correctionBtn.setOnClickListener { onCorrectionClicked(it) }
            stepBuilder.a(
                j0.a_2.l().b(binding.correctionLay, guideBuilder).m(R.layout.guid_lay_bottom_show)
                    .n { view, controller -> positionGuideOnCorrection(view, controller) }
            )
        } else {
            binding.correctionLay.gone()
            // Without a correction the row is hidden and the message text is cleared.
            binding.setMessage("")
        }
        stepBuilder.a(
                j0.a_2.l().b(binding.gassUpLay, guideBuilder).m(R.layout.guid_lay_bottom_show)
                        .n { view, controller -> positionGuideOnBottom(view, controller) }
        )
        stepBuilder.a(
                j0.a_2.l().b(binding.lightLay, guideBuilder).m(R.layout.guid_lay_bottom_show)
                        .n { view, controller -> positionGuideOnLight(view, controller) }
        )
        // The result of stepBuilder.d() is kept in guide so the next onStart and onDismissGuide
        // can reach it.
        guide = stepBuilder.d()
    }
}
