/*
 * Handles clicks for many unrelated screens through one View.OnClickListener. The type byte chosen
 * at construction selects a branch of the when, and that branch casts first and second to the
 * classes it needs, so a type paired with the wrong arguments only fails with a ClassCastException
 * when the view is tapped. Most branches hand work to other objects: date range pickers report
 * back through DispatchingLambda with their own type number, odometer correction launches return
 * results through ActivityResultHandler, deletions run in a coroutine and close the screen on
 * success, and other branches open URLs or offer map navigation. Every type above 28 falls into
 * the VIP range picker branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import android.app.Activity
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import kotlinx.coroutines.launch
import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity
import com.calvomex.lorlalia.app.fuel.trip_report.BadgeCarOwnerRecord
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.CsptBadgeSortView
import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportItemView
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2
import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity
import com.calvomex.lorlalia.app.statistics.Report
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity
import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecentCsptAnalysis
import com.calvomex.lorlalia.model.BRFuelRecentCsptRanks
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.BRMainFloatingEntrance
import com.calvomex.lorlalia.model.BRMaintain
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.lorlalia.model.BRRemind
import com.calvomex.chart.utils.ChartConfig
import com.google.android.material.timepicker.MaterialTimePicker
import com.mx.peldetra.MXDialog
import com.mx.peldetra.tip.MXTipDialog
import com.mx.quasatra.adapts.FolderAdapt
import com.mx.quasatra.adapts.ImgGridAdapt
import com.mx.quasatra.models.MXDirItem
import com.mx.quasatra.models.MXItem
import com.mx.dalraria.MXStarter

/**
 * first and second have no fixed meaning; their classes depend on type. The listener keeps no
 * state of its own, so every click on the same instance runs the same branch with the same
 * objects.
 */
class  ActionClickListener3(val first: Any?, val second: Any?, val type: Byte) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0.toByte() -> {

                // The IntRef is changed in place, so any code holding the same ref sees the
                // toggled value after the click.
                val mList = first as kotlin.jvm.internal.Ref.IntRef
                val mDialog = second as ChartSettingDialog

                // Toggles between "start from 0" (0) and "auto fit" (-1)
                mList.element = if (mList.element >= 0) -1 else 0
                // status is worked out after the toggle, so the label and the stored KEY_MIN_Y
                // value ("0" or "-1") both show the new mode: for example, an element of 0 becomes
                // -1, status is false and the auto-fit label is shown.
                val status = mList.element >= 0
                mDialog.chartBinding.ySVTxv.text = if (status) "从0开始" else "自动适应"
                (mDialog.data as ChartConfig).put("KEY_MIN_Y", mList.element.toString())

            }

            1.toByte() -> {

                val mList = first as Context
                val state = second as BRCostStatisticsView

                // Opens the picker with the view's current options and selection in day units. The
                // chosen range is sent back to the view through DispatchingLambda type 6.
                DateRangePickerDialog(
                    mList,
                    state.ranges,
                    state.selectedRange,
                    DateUnit.Day,
                    DispatchingLambda(state, 6)
                ).show()

            }

            2.toByte() -> {

                val mList = first as Context
                val state = second as BRElectricChart2

                // Same picker flow as type 1, using the electric chart's options; the result goes
                // back through DispatchingLambda type 7.
                DateRangePickerDialog(
                    mList,
                    state.rangeOptions,
                    state.selectedRange,
                    DateUnit.Day,
                    DispatchingLambda(state, 7)
                ).show()

            }

            3.toByte() -> {

                val mList = first as Context
                val state = second as BRFuelChart2

                // The fuel chart uses month units rather than day units; the result goes back
                // through DispatchingLambda type 10.
                DateRangePickerDialog(
                    mList,
                    state.rangeOptions,
                    state.selectedRange,
                    DateUnit.Month,
                    DispatchingLambda(state, 10)
                ).show()

            }

            4.toByte() -> {

                val mList = first as Function1<Boolean, Unit>?
                val mDialog = second as PermissionDialog

                // Reports false to the waiting caller before the dialog closes; a null callback is
                // skipped and the dialog still closes.
                mList?.invoke(false)
                mDialog.dismiss()

            }

            5.toByte() -> {

                val mList = first as Context
                val mView = second as BRStationCompareView

                // Station comparison ranges are picked in months; the result goes back through
                // DispatchingLambda type 12.
                DateRangePickerDialog(mList, mView.ranges, mView.selectedRange, DateUnit.Month, DispatchingLambda(mView, 12)).show()

            }


            6.toByte() -> {

                val mList = first as RouteSelector
                val mView = second as () -> Unit
                // Ignores taps made while a dismissal is already running, so the action cannot run
                // twice.
                if (mList.dismissing) return

                mList.dismiss(false)
                // The action runs only after dismiss(false) has been called.
                mView.invoke()

            }

            7.toByte() -> {

                val mList = first as CarListActivity
                val mView = second as ItemTouchHelper

                // The button label itself records which mode the list is in, so any change to
                // these texts must be made in both branches.
                if (mList.binding.sortBtn.text.toString() == "排序") {
                    mList.binding.sortBtn.text = "完成"
                    // Attaching the ItemTouchHelper to the RecyclerView turns on drag reordering;
                    // attaching null in the other branch turns it off.
                    mView.attachToRecyclerView(mList.binding.recycleView)
                    mList.showToast("请按住车辆拖动排序后点“完成”。")
                } else {
                    mList.binding.sortBtn.text = "排序"
                    mView.attachToRecyclerView(null)
                    // The adapter's list, in its dragged order, is written back only when the user
                    // presses the done button.
                    CurrentCarRepository.instance.update(mList.carAdapter.list, false)
                }

            }

            8.toByte() -> {

                val mList = first as BadgeCarOwnerRecord
                val activity = second as BaseActivity

                // Builds the first day of the record's month at 12:00 from year and month; the
                // month is not zero-padded, which the yyyy-MM-dd pattern still parses.
                val mDate =
                    ViewUtils.parseDate(mList.year.toString() + "-" + mList.month + "-01 12:00:00", "yyyy-MM-dd HH:mm:ss")
                // Null challenger ids are passed on as empty strings.
                TypeCodec.launchCheckClick(
                    activity,
                    mList.challengerAccountId.orEmpty(),
                    mList.challengerCarUuid.orEmpty(),
                    mDate,
                    true
                )

            }

            9.toByte() -> {

                val mList = first as CsptBadgeSortView
                val mView = second as CsptBadgeInfo

                mList.fillRankList(mView)

            }

            10.toByte() -> {

                val mList = first as ElectricAddEditActivity
                val listener = second as Int

                // Opens the odometer correction screen with the current reading as the "odometer"
                // extra. Its result is routed to the activity through ElectricAddEditCallback type
                // 8.
                MXStarter.start(mList, Intent(
                    mList,
                    LcCorrectActivity::class.java
                ).putExtra("odometer", listener), ActivityResultHandler(
                    ElectricAddEditCallback(mList, 8.toByte()), 3.toByte()
                ))

            }

            11.toByte() -> {

                val mList = first as ExpenseTypeAddEditActivity
                val mView = second as BRExpenseType

                // The delete runs inside the activity's coroutine scope. The screen closes with
                // RESULT_OK only when the callback reports true; otherwise it stays open.
                mList.scope.launch {
                    BRExpenseType.deleteTransaction(mList, mView) {
                        if (it) {
                            mList.setResult(Activity.RESULT_OK)
                            mList.finish()
                        }
                    }
                }

            }

            12.toByte() -> {

                val mList = first as FolderAdapt
                val mView = second as MXDirItem

                FolderAdapt.a(mList, mView, v)

            }

            13.toByte() -> {

                val mList = first as FuelAddEditActivity
                val listener = second as Int

                // Same odometer correction flow as type 10, with the result routed through
                // FuelCallbacks type 12.
                MXStarter.start(mList, Intent(
                    mList,
                    LcCorrectActivity::class.java
                ).putExtra("odometer", listener), ActivityResultHandler(
                    FuelCallbacks(mList, 12.toByte()), 3.toByte()
                ))

            }

            14.toByte() -> {

                val fragment = first as BRMainFloatingEntrance
                val mList = second as FuelFragment

                FuelFragment.onEntranceClick(fragment, mList, v)

            }

            15.toByte() -> {

                val mList = first as BaseBindingAdapter
                val mView = second as FuelListActivity

                // The toggled flag is saved as "true" or "false" under FUEL_LIST_SHOW_MORE before
                // the adapter is updated, so the choice lasts across launches.
                val showMore = !mList.showMore
                KeyValueUtils.writeKeyValue("FUEL_LIST_SHOW_MORE", showMore.toString())
                mList.showMore = showMore
                mView.binding.moreBtn.setImageResource(if (mList.showMore) R.drawable.icon_less else R.drawable.icon_more)
                // extraItems is rebuilt from scratch: it is filled with every record when showing
                // more and left empty otherwise, then the whole list is redrawn.
                mList.extraItems.clear()
                if (mList.showMore) mList.extraItems.addAll(mList.records)
                mList.notifyDataSetChanged()

            }

            16.toByte() -> {

                val mList = first as Context
                val state = second as FuelStatisticsView

                // Fuel statistics ranges are picked in days; the result goes back through
                // DispatchingLambda type 18.
                DateRangePickerDialog(
                    mList,
                    state.rangeOptions,
                    state.selectedRange,
                    DateUnit.Day,
                    DispatchingLambda(state, 18)
                ).show()

            }

            17.toByte() -> {

                val mList = first as ImgGridAdapt
                val mView = second as MXItem

                ImgGridAdapt.a(mList, mView, v)

            }

            18.toByte() -> {

                val mList = first as IncomeTypeAddEditActivity
                val mView = second as BRIncomeType

                // Same delete-then-finish flow as type 11, for income types.
                mList.scope.launch {
                    BRIncomeType.deleteTransaction(mList, mView) {
                        if (it) {
                            mList.setResult(Activity.RESULT_OK)
                            mList.finish()
                        }
                    }
                }

            }

            19.toByte() -> {

                val mList = first as MaintainAddEditActivity
                val mView = second as BRMaintain

                // Same delete-then-finish flow as type 11, for maintenance records.
                mList.scope.launch {
                    BRMaintain.deleteTransaction(mList, mView) {
                        if (it) {
                            mList.setResult(Activity.RESULT_OK)
                            mList.finish()
                        }
                    }
                }

            }

            20.toByte() -> {

                val mList = first as MaterialTimePicker
                val mView = second as ViewGroup

                // Material's own mode-button listener switches between the clock and keyboard input.
                mList.view
                    ?.findViewById<View>(com.google.android.material.R.id.material_timepicker_mode_button)
                    ?.performClick()

            }

            21.toByte() -> {

                val mList = first as MixAddEditActivity
                val listener = second as Int

                // Same odometer correction flow as type 10, with the result routed through
                // ModeFunction1 type 17.
                MXStarter.start(mList, Intent(
                    mList,
                    LcCorrectActivity::class.java
                ).putExtra("odometer", listener), ActivityResultHandler(
                    ModeFunction1(mList, 17.toByte()), 3.toByte()
                ))

            }

            22.toByte() -> {

                val mList = first as RemindAddActivity
                val remind = second as BRRemind

                // Showing the dialog is all this branch does. The reminder and activity are handed
                // to CaseDispatchFunction type 17, which runs only if the user presses the delete
                // button.
                val dialog = MXTipDialog(mList)
                dialog.setMessage("确认删除？")
                dialog.setActionBtn("删除", onclick = CaseDispatchFunction(
                    remind, mList, 17.toByte()
                ))
                dialog.show()

            }

            23.toByte() -> {

                // The tapped item in second is passed to the adapter's listener; if no listener is
                // set, the click does nothing.
                val mView = (first as TripReportAdapter).itemListener
                mView?.invoke(second)

            }

            24.toByte() -> {

                val bean = first as StationCsptBean
                val activity = second as BaseActivity

                // Coordinates are stored in millionths of a degree
                val latitude = bean.latE6 / 1E06
                // For example, a stored value of 39915000 becomes 39.915 degrees.
                val longitude = bean.lonE6 / 1E06
                val stationName = bean.storeName ?: "加油站"
                // The bean's extraTag names its coordinate system; anything but wgs84/gcj02 is BD-09.
                val coordType = when (bean.extraTag) {
                    "wgs84" -> CoordType.WGS84
                    "gcj02" -> CoordType.GCJ02
                    else -> CoordType.BD09
                }
                // The user picks one of two map apps; MapNavigationAction receives the coordinates
                // together with their coordinate system and the station name.
                MXDialog.select(
                    activity,
                    listOf("百度地图", "高德地图"),
                    onSelect = MapNavigationAction(latitude, longitude, coordType, activity, stationName)
                )

            }

            25.toByte() -> {

                val mList = first as StatisticsListActivity
                val report = second as Report

                // A missing or unparsable stored value counts as 0, so the user counts as VIP only
                // while the stored time is later than now.
                val noAdDate = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L
                val isVip = noAdDate > System.currentTimeMillis()
                // Only reports flagged "1" are locked; every other report opens its URI directly.
                if (report.getIsForVip() == "1" && !isVip) {
                    val lastNoAdDate = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "")?.toLongOrNull() ?: 0L
                    // A stored date means membership existed before and has run out
                    val expired = lastNoAdDate > 0L
                    val dialog = MXTipDialog(mList)
                    dialog.setMessage(
                        if (expired) "您的会员资格已过期，无法查看会员专属统计图"
                        else "您还不是会员，无法查看会员专属统计图"
                    )
                    dialog.setActionBtn(
                        if (expired) "会员续费" else "免费获得VIP",
                        onclick = { mList.startActivity(Intent(mList, VipActivity::class.java)) }
                    )
                    dialog.show()
                } else {
                    // A report without a URI does nothing when tapped.
                    val url = report.getUri()
                    if (url != null) {
                        CommonUtils2.handleUrl(mList, url, false)
                    }
                }

            }

            26.toByte() -> {

                val mList = first as TripReportActivity
                val mView = second as BRFuelRecentCsptRanks

                // If the ranking itself has no manual URL, the first rank entry that has one is
                // used. When neither exists, the click returns without opening anything.
                var onlineManualUrl = mView.onlineManualUrl
                if (onlineManualUrl == null) {
                    val mList1 = mView.rankList
                    val data = mList1?.firstOrNull { it.onlineManualUrl != null }
                    onlineManualUrl = data?.onlineManualUrl ?: return
                }
                CommonUtils2.handleUrl(mList, onlineManualUrl, true)

            }

            27.toByte() -> {

                val mList = first as TripReportActivity
                val mView = second as BRFuelRecentCsptAnalysis

                // Unlike type 26, this branch looks for no fallback URL; the analysis URL is
                // passed as it is.
                CommonUtils2.handleUrl(mList, mView.onlineManualUrl, true)

            }

            28.toByte() -> {

                val mList = first as TripReportItemView
                val mView = second as String

                // The item view's own context is used to open the URL.
                CommonUtils2.handleUrl(mList.context, mView, true)

            }

            else -> {

                val adapter = first as VipPickerDialog
                val mView = second as BRPickerRange
                // ranges is the dialog's live selection and is edited in place; refreshVipState is
                // called after every change.
                val txv = adapter.ranges
                // VIP ranges can be combined; any other choice replaces the selection
                if (txv.isNotEmpty() && txv.any { it.isVip }) {
                    // For example, with [A] selected where A is VIP, tapping VIP range B gives [A,
                    // B] and tapping A again removes it. Tapping a non-VIP range C, or tapping
                    // anything while the selection holds no VIP range, leaves only [C].
                    if (mView.isVip) {
                        if (txv.contains(mView)) {
                            txv.remove(mView)
                            adapter.refreshVipState()
                        } else {
                            txv.add(mView)
                            adapter.refreshVipState()
                        }
                        return
                    }
                }
                txv.clear()
                txv.add(mView)
                adapter.refreshVipState()

            }

        }

    }

}
