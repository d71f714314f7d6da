package unnamed

import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity
import com.calvomex.lorlalia.app.cost.CostFragment
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.fuel.trip_report.SatisfactionQuestionnaires
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import com.calvomex.lorlalia.app.user.AboutActivity
import com.calvomex.lorlalia.app.user.MessageListActivity
import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity
import com.calvomex.lorlalia.app.user.info.HeadImgActivity
import com.calvomex.lorlalia.app.user.info_collect.ActivityMyInfoCollect
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import com.calvomex.chart.line.LineDataItem
import com.calvomex.chart.mult_line_month.LineData
import com.calvomex.chart.utils.ChartUtils
import com.mx.peldetra.MXDialog
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.utils.MXImagePickerProvider
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Functions moved out of unnamed/ActivityLaunchBlock.kt (this file stays on the left-out list).
// Nothing calls them, and they were written against another version of their screens and helpers:
// refreshPkView repeats unnamed/CoroutineDispatchTask kind 8 (loadCsptPk) but reads members the
// current CsptPkActivity lacks (typePositionFlow, subjectPositionFlow, timeSelectValueFlow, refresh,
// gotoFeeling) and a PkApi the tree lacks; fetchLocation needs AppData (a location cache,
// recordEvent, requestLocation) and a LocationHelper.requestPermission, which the tree lacks under
// any name (uploadCarImage, loadAboutInfo, loadCostTypes, showShopAd and pollDialogResult are back
// in ActivityLaunchBlock).
class ActivityLaunchBlockCopies {

    suspend fun refreshPkView(activity: CsptPkActivity) {
        activity.binding.infoTxv.visible()
        activity.binding.infoTxv.text = "正在加载中..."
        activity.binding.infoTxv.setOnClickListener(null)
        activity.binding.scrollLay.gone()
        // The selections are read once before the request, so changes made while it is running do
        // not mix into this request.
        val typePosition = activity.typePositionFlow.value
        val subjectPosition = activity.subjectPositionFlow.value
        val timeSelectValue = activity.timeSelectValueFlow.value
        val carUUID = CarManager.currentCar().CAR_UUID.toString()
        val data: CsptPkInfo? = withContext(Dispatchers.IO) {
            PkApi.getCsptPkInfo(carUUID, typePosition, subjectPosition, timeSelectValue)
        }
        // Any status other than 0 counts as failure. The server's message is shown when there is
        // one, and tapping the text reloads.
        if (data == null || data.status != 0) {
            activity.binding.infoTxv.text = data?.message ?: "加载失败，点我重试..."
            activity.binding.infoTxv.setOnClickListener { activity.refresh() }
            return
        }
        // 数据
        activity.binding.pkView.setInfo(data)

        // 最佳对比
        val bestBinding = activity.binding.pkBestView.binding
        bestBinding.pk2TagMonth.text = activity.timeSelectValueFlow.value.formatTime("yyyy年MM月")
        // The first entry fills the left side and the last fills the right. A single entry fills
        // both sides.
        data.accounts?.firstOrNull()?.let { bestBinding.nameLeftTxv.text = it.nickName }
        data.accounts?.lastOrNull()?.let { bestBinding.nameRightTxv.text = it.nickName }
        data.cars?.firstOrNull()?.let { bestBinding.carTypeLeftTxv.text = it.modelName }
        data.cars?.lastOrNull()?.let { bestBinding.carTypeRightTxv.text = it.modelName }
        val indicator = data.kernalIndicator
        if (indicator != null) {
            bestBinding.pk2TagT.text = indicator.name
            bestBinding.carLeftCsptTxv.text = indicator.values?.firstOrNull()?.formatDecimal(2, true)
            bestBinding.carLeftScoreTxv.text =
                indicator.scores?.firstOrNull()?.takeIf { it > 0 }?.let { "+${it}分" }
            bestBinding.carRightCsptTxv.text = indicator.values?.lastOrNull()?.formatDecimal(2, true)
            bestBinding.carRightScoreTxv.text =
                indicator.scores?.lastOrNull()?.takeIf { it > 0 }?.let { "+${it}分" }
            bestBinding.carLeftUnitTxv.text = indicator.unit
            bestBinding.carRightUnitTxv.text = indicator.unit
        }

        activity.binding.pkMajorView.setInfo(data)
        activity.binding.pkTrendView.setInfo(data)

        val onGotoFeeling = { activity.gotoFeeling() }

        // 满意度雷达图
        val satisfactionView = activity.binding.pkSatisfactionView
        val satisfactionBinding = satisfactionView.binding
        val questionnaires = data.satisfactionQuestionnaires
        if (!questionnaires.isNullOrEmpty()) {
            satisfactionView.visibility = View.VISIBLE
            satisfactionBinding.car1Txv.text = data.cars?.firstOrNull()?.name
            satisfactionBinding.car2Txv.text = data.cars?.lastOrNull()?.name
            // 没有编号且没有评分的问卷视为空
            val myScore = questionnaires.firstOrNull()?.takeIf { it.account_id != 0L || it.overall > 0f }
            val otherScore = questionnaires.lastOrNull()?.takeIf { it.account_id != 0L || it.overall > 0f }
            satisfactionBinding.car1PfTxv.text =
                "总体评分：${if (myScore != null) myScore.overall.formatDecimal(2, true) else 0} / 10分"
            satisfactionBinding.car2PfTxv.text =
                "总体评分：${if (otherScore != null) otherScore.overall.formatDecimal(2, true) else 0} / 10分"
            satisfactionBinding.chart.description.isEnabled = false
            satisfactionBinding.chart.legend.isEnabled = false
            satisfactionBinding.chart.setWebLineWidth(1.0f)
            satisfactionBinding.chart.setWebColor(-3355444)
            satisfactionBinding.chart.setWebLineWidthInner(1.0f)
            satisfactionBinding.chart.setWebColorInner(-3355444)
            satisfactionBinding.chart.setWebAlpha(100)
            satisfactionBinding.chart.setDrawWeb(true)
            val xAxis = satisfactionBinding.chart.xAxis
            xAxis.enableGridDashedLine(10.0f, 5.0f, 0.0f)
            // Axis i is labelled with the view's score label i.
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String =
                    satisfactionView.scoreLabels.getOrElse(value.toInt() % satisfactionView.scoreLabels.size) { "" }
            }
            val yAxis = satisfactionBinding.chart.yAxis
            yAxis.axisMinimum = 0.0f
            yAxis.granularity = 1.0f
            yAxis.enableGridDashedLine(10.0f, 5.0f, 0.0f)
            yAxis.setDrawLabels(false)
            // Colors follow position in scoreList, not which side the data came from, so when only
            // the other car's questionnaire counts it is drawn at index 0 with the left color.
            val colors = arrayOf(satisfactionView.blueColor, satisfactionView.orangeColor)
            val scoreList = ArrayList<SatisfactionQuestionnaires>()
            if (myScore != null) {
                scoreList.add(myScore)
                satisfactionBinding.ztpf1Lay.visible()
            } else {
                satisfactionBinding.ztpf1Lay.invisible()
                satisfactionBinding.emptyMyLay.visible()
                satisfactionBinding.gotoFeelingBtn.setOnClickListener { onGotoFeeling() }
            }
            if (otherScore != null) {
                scoreList.add(otherScore)
                satisfactionBinding.ztpf2Lay.visible()
            } else {
                satisfactionBinding.ztpf2Lay.invisible()
                satisfactionBinding.emptyChLay.visible()
            }
            // If neither side counts, the score row and the chart are both hidden.
            if (scoreList.isEmpty()) {
                satisfactionBinding.ztpfLay.gone()
                satisfactionBinding.chart.gone()
            } else {
                satisfactionBinding.ztpfLay.visible()
                satisfactionBinding.chart.visible()
                val dataSets = scoreList.mapIndexed { index, item ->
                    val entries = ArrayList<RadarEntry>()
                    // The ten scores go in the chart's axis order (appearance, space, configuration, power,
                    // control, consumption, safety, comfort, after-sale service, value for money).
                    entries.add(RadarEntry(item.appearance))
                    entries.add(RadarEntry(item.space))
                    entries.add(RadarEntry(item.configuration))
                    entries.add(RadarEntry(item.power))
                    entries.add(RadarEntry(item.control))
                    entries.add(RadarEntry(item.consumption))
                    entries.add(RadarEntry(item.safety))
                    entries.add(RadarEntry(item.comfort))
                    entries.add(RadarEntry(item.after_sale_service))
                    entries.add(RadarEntry(item.cost_effective))
                    val dataSet = RadarDataSet(entries, index.toString())
                    dataSet.setColor(colors[index])
                    dataSet.fillColor = colors[index]
                    dataSet.setDrawFilled(true)
                    dataSet.fillAlpha = 200
                    dataSet.lineWidth = 1.0f
                    dataSet.setDrawVerticalHighlightIndicator(false)
                    dataSet.setDrawHorizontalHighlightIndicator(false)
                    dataSet
                }
                val radarData = RadarData(dataSets)
                radarData.setValueTextSize(8.0f)
                radarData.setDrawValues(false)
                radarData.setValueTextColor(-1)
                satisfactionBinding.chart.data = radarData
                satisfactionBinding.chart.invalidate()
            }
        } else {
            // With no questionnaires at all, the whole satisfaction section is hidden.
            satisfactionView.visibility = View.GONE
        }

        // 用车感受
        val feelingView = activity.binding.pkFeelingView
        val rightColor = feelingView.orangeColor
        val feelingBinding = feelingView.binding
        val hasFirstFeeling = data.satisfactionQuestionnaires?.firstOrNull()?.feeling != null
        val hasSecondFeeling = data.satisfactionQuestionnaires?.lastOrNull()?.feeling != null
        val firstAccount = data.accounts?.firstOrNull()
        val secondAccount = data.accounts?.lastOrNull()
        val firstCar = data.cars?.firstOrNull()
        val secondCar = data.cars?.lastOrNull()
        val firstQuestionnaire = data.satisfactionQuestionnaires?.firstOrNull()
        val secondQuestionnaire = data.satisfactionQuestionnaires?.lastOrNull()
        feelingBinding.gotoFeelingBtn.setOnClickListener { onGotoFeeling() }
        // Three layouts: if the first side has a feeling, it goes in the first slot and the second
        // side goes in the second slot, with an empty placeholder when it has none. If only the
        // second side has one, it moves into the first slot in the right color and the second slot
        // is hidden. If neither has one, all slots are hidden and only the button stays.
        if (hasFirstFeeling) {
            feelingView.setInfo(
                firstAccount?.avatarImgUrl,
                firstAccount?.nickName,
                firstCar?.name,
                if (hasFirstFeeling && firstQuestionnaire != null) firstQuestionnaire.feeling else null,
                feelingView.greenColor
            )
            val avatar = secondAccount?.avatarImgUrl
            val name = secondAccount?.nickName
            val carName = secondCar?.name
            val feeling = if (hasSecondFeeling && secondQuestionnaire != null) secondQuestionnaire.feeling else null
            loadImage(avatar, feelingBinding.shImg, 2131165666)
            feelingBinding.shNameTxv.text = name
            feelingBinding.shInfoTxv.text = carName
            if (!feeling.isNullOrBlank()) {
                feelingBinding.shContentTxv.visible()
                feelingBinding.shEmptyTxv.gone()
                feelingBinding.shContentTxv.text = feeling
                feelingBinding.shContentTxv.backgroundTintList = ColorStateList.valueOf(rightColor)
            } else {
                feelingBinding.shContentTxv.gone()
                feelingBinding.shEmptyTxv.visible()
            }
        } else if (hasSecondFeeling) {
            feelingView.setInfo(
                secondAccount?.avatarImgUrl,
                secondAccount?.nickName,
                secondCar?.name,
                secondQuestionnaire?.feeling,
                rightColor
            )
            feelingBinding.shImg.gone()
            feelingBinding.shNameTxv.gone()
            feelingBinding.shInfoTxv.gone()
            feelingBinding.shContentTxv.gone()
            feelingBinding.shEmptyTxv.gone()
            feelingBinding.gotoFeelingBtn.visible()
        } else {
            feelingBinding.fhImg.gone()
            feelingBinding.fhNameTxv.gone()
            feelingBinding.fhInfoTxv.gone()
            feelingBinding.fhContentTxv.gone()
            feelingBinding.shImg.gone()
            feelingBinding.shNameTxv.gone()
            feelingBinding.shInfoTxv.gone()
            feelingBinding.shContentTxv.gone()
            feelingBinding.shEmptyTxv.gone()
            feelingBinding.gotoFeelingBtn.visible()
        }

        activity.binding.pkWordCloudView.setInfo(data)
        // The loading text is hidden only after every section is filled. On failure the early
        // return keeps the content hidden.
        activity.binding.infoTxv.gone()
        activity.binding.scrollLay.visible()
        activity.binding.shareBtn.visible()
    }

    suspend fun fetchLocation(locationHelper: LocationHelper): BRLocation? {
        // 检查缓存
        AppData.location?.let { return it }

        // 检查权限
        val hasLocationPermission = withContext(Dispatchers.Main) { locationHelper.requestPermission() }
        // If permission is denied, null is returned and no location is requested.
        if (!hasLocationPermission) return null

        AppData.recordEvent("粗略位置")
        return withContext(Dispatchers.Main) { AppData.requestLocation() }
    }

}

private fun Long.formatTime(pattern: String): String = ViewUtils.formatDate(this, pattern)
