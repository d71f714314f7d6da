/*
 * Routes every click to one of 30 branches chosen by an integer action code. onClick switches on
 * action, casts the untyped target and payload to the types that branch expects, and then runs it.
 * The branches open date-range pickers and odometer-correction screens, confirm deletions, toggle
 * list modes, offer map choices and gate reports. An instance is fixed at construction, so the
 * caller must pair each code with objects of the matching types, or the click throws
 * ClassCastException. Any code above 28 or below 0 falls through to the trip-report branch at the
 * end.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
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
import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment
import com.calvomex.lorlalia.app.fuel.trip_report.BadgeCarOwnerRecord
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.CsptBadgeSortView
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2
import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity
import com.calvomex.lorlalia.app.statistics.Report
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRFuelRecentCsptRanks
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.BRMainFloatingEntrance
import com.calvomex.lorlalia.model.BRMaintain
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.model.BRNearGeoInfo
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
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The meaning of target and payload changes with action; for code 9, target is the electric
 * add/edit activity and payload is the current odometer as an Int.
 */
class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {
    /**
     * Only codes 11, 13, 14 and 17 pass the clicked view on; every other branch ignores v.
     */
    override fun onClick(v: View) {
        when (action) {
            // Toggles an IntRef between 0 and -1: any value of 0 or more becomes -1, and any
            // negative value becomes 0. The label and the KEY_MIN_Y setting are written from the
            // new value, so a starting 0 ends as -1 with the second label and "-1" stored.
            0 -> {
                (target as kotlin.jvm.internal.Ref.IntRef).element = if (target.element >= 0) -1 else 0
                (payload as ChartSettingDialog).chartBinding.ySVTxv.setText(
                    if (target.element >= 0) "从0开始" else "自动适应")
                (payload.data as ChartConfig).put("KEY_MIN_Y",
                    target.element.toString())
            }
            // Codes 1, 2, 3, 5 and 16 share this pattern: open the picker on the view's range
            // options with its current selection preselected, and hand the result to a
            // DispatchingLambda bound to that view and a selector number. This branch uses day
            // units.
            1 -> DateRangePickerDialog(target as Context,
                (payload as BRCostStatisticsView).ranges,
                payload.selectedRange,
                DateUnit.Day,
                DispatchingLambda(payload, 6)
            ).show()
            2 -> DateRangePickerDialog(target as Context,
                (payload as BRElectricChart2).rangeOptions,
                payload.selectedRange,
                DateUnit.Day,
                DispatchingLambda(payload, 7)
            ).show()
            // Same picker pattern as code 1, but with month units.
            3 -> DateRangePickerDialog(target as Context,
                (payload as BRFuelChart2).rangeOptions,
                payload.selectedRange,
                DateUnit.Month,
                DispatchingLambda(payload, 10)
            ).show()
            // Reports false to the optional callback before dismissing the dialog; a null callback
            // is skipped by the safe call.
            4 -> {
                (target as ((Boolean) -> Unit)?)?.invoke(false);
                (payload as android.app.Dialog).dismiss()
            }
            // Same picker pattern as code 1, with month units.
            5 -> DateRangePickerDialog(target as Context,
                (payload as BRStationCompareView).ranges,
                payload.selectedRange,
                DateUnit.Month,
                DispatchingLambda(payload, 12)
            ).show()
            6 -> {
                // The button's own label serves as the mode state, so no separate flag exists.
                if ((target as CarListActivity).binding.sortBtn.text.toString() == "排序") {
                    // Attaching the ItemTouchHelper to the RecyclerView enables drag reordering.
                    target.binding.sortBtn.text = "完成"
                    (payload as ItemTouchHelper).attachToRecyclerView(target.binding.recycleView)
                    target.showToast("请按住车辆拖动排序后点“完成”。")
                } else {
                    // Detaching with null turns dragging off again.
                    target.binding.sortBtn.text = "排序"
                    (payload as ItemTouchHelper).attachToRecyclerView(null)
                    // The adapter list, in its dragged order, is saved only when leaving sort
                    // mode, so each drag is not written on its own.
                    CarRepository.instance.update(target.carAdapter.list, false)
                }
            }
            7 -> {
                // Builds noon on the first day of the record's month, so year Y and month M give
                // "Y-M-01 12:00:00" for parsing.
                val dateStr =
                    (target as BadgeCarOwnerRecord).year.toString() + "-" + target.month + "-01 12:00:00"
                val time = ViewUtils.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss")
                (payload as HostActivity).scope.launch {
                    // Runs inside the host's coroutine scope; missing challenger ids are passed as
                    // empty strings via orEmpty.
                    ChallengePkLauncher(
                        payload,
                        target.challengerAccountId.orEmpty(),
                        target.challengerCarUuid.orEmpty(),
                        true,
                        time,
                    ).launch()
                }
            }
            8 -> {
                (target as CsptBadgeSortView).setInfo(payload as CsptBadgeInfo)
            }
            9 -> {
                // Opens the odometer-correction screen with the current reading. A returned result
                // with data posts its odometer extra to progressLive, or 0 if the extra is absent;
                // a null data skips the update.
                val oldOdometer = payload as Int
                MXStarter.start(
                    target as ElectricAddEditActivity,
                    Intent(target, LcCorrectActivity::class.java)
                        .putExtra("odometer", oldOdometer)
                ) { _, data ->
                    data?.getIntExtra("odometer", 0)?.let { newOdometer ->
                        target.viewModel.progressLive.postValue(newOdometer)
                    }
                }
            }
            10 -> {
                (target as ExpenseTypeAddEditActivity).scope.launch {
                    // Only a true result sets RESULT_OK and finishes the screen; false leaves it
                    // open with nothing reported.
                    BRExpenseType.deleteTransaction(target as HostActivity, payload as BRExpenseType) {
                        if (it) {
                            target.apply {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
            11 -> {
                // Delegates to FolderAdapt's static handler with the clicked directory item and
                // the view.
                FolderAdapt.a(target as FolderAdapt, payload as MXDirItem, v)
            }
            12 -> {
                // Same flow as code 9, but the corrected reading goes to fillSeqLiveData.
                MXStarter.start(
                    target as FuelAddEditActivity,
                    Intent(target, LcCorrectActivity::class.java)
                        .putExtra("odometer", payload as Int)
                ) { _, data ->
                    data?.getIntExtra("odometer", 0)?.let { newOdometer ->
                        target.viewModel.fillSeqLiveData.postValue(newOdometer)
                    }
                }
            }
            13 -> {
                // Hands the entry, the fragment and the view to the fragment's static handler.
                FuelFragment.onFloatingEntryClick(target as BRMainFloatingEntrance, payload as FuelFragment, v)
            }
            14 -> {
                // Same delegation as code 13, for a message item.
                FuelFragment.onMessageClick(target as BRMessage, payload as FuelFragment, v)
            }
            15 -> {
                (target as BaseBindingAdapter).let { adt ->
                    (payload as FuelListActivity).apply {
                        // Flips the adapter's showMore flag, persists it, swaps the button icon,
                        // then rebuilds extraItems and redraws the list.
                        adt.showMore.let { showMore ->
                            adt.extraItems.apply {
                                // Written before the flag changes, so it stores the negation of
                                // the old value, which is the new one.
                                KeyValueUtils.keyValueStore?.set("FUEL_LIST_SHOW_MORE", (!showMore).toString(), null)
                                adt.showMore = !showMore
                                binding.moreBtn.setImageResource(
                                    if (adt.showMore) {
                                        // The expanded state shows icon_default_image; the
                                        // collapsed state shows the "less" variant.
                                        R.drawable.icon_default_image
                                    } else {
                                        R.drawable.icon_default_image_less
                                    }
                                )
                                // clear resolves to extraItems through the apply receiver, so the
                                // list is emptied in both states and refilled with every record
                                // only when expanded.
                                clear()
                                if (adt.showMore) {
                                    addAll(adt.records);
                                }
                                // A full notifyDataSetChanged is used because the whole extra
                                // block is replaced, not single items.
                                adt.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            16 -> DateRangePickerDialog(target as Context,
                (payload as FuelStatisticsView).rangeOptions,
                payload.selectedRange,
                DateUnit.Day,
                DispatchingLambda(payload, 18)
            ).show()
            17 -> {
                // Delegates to ImgGridAdapt's static handler with the clicked item and the view.
                ImgGridAdapt.a(target as ImgGridAdapt, payload as MXItem, v)
            }
            18 -> {
                (target as IncomeTypeAddEditActivity).scope.launch {
                    // Same delete-then-close flow as code 10, for an income type.
                    BRIncomeType.deleteTransaction(target as HostActivity, payload as BRIncomeType) {
                        if (it) {
                            target.apply {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
            19 -> {
                (target as MaintainAddEditActivity).scope.launch {
                    // Same delete-then-close flow, for a maintenance record.
                    BRMaintain.deleteTransaction(
                        target as HostActivity, (payload as BRMaintain)
                    ) {
                        if (it) {
                            target.setResult(Activity.RESULT_OK)
                            target.finish()
                        }
                    }
                }
            }
            20 -> {
                // Material's own mode-button listener switches between the clock and keyboard input.
                (target as MaterialTimePicker).view
                    ?.findViewById<View>(com.google.android.material.R.id.material_timepicker_mode_button)
                    ?.performClick()
            }
            21 -> {
                // Same correction flow as code 9; the result is posted to tabLive.
                MXStarter.start(
                    target as MixAddEditActivity,
                    Intent(target, LcCorrectActivity::class.java)
                        .putExtra("odometer", payload as Int)
                ) { _, data ->
                    data?.getIntExtra("odometer", 0)?.let { newOdometer ->
                        target.getViewModel().tabLive.postValue(newOdometer)
                    }
                }
            }
            22 -> {
                // Deletion runs only from the dialog's action button, so closing the dialog any
                // other way deletes nothing. Unlike codes 10, 18 and 19, this branch does not
                // finish the screen itself.
                MXTipDialog(target as RemindAddActivity).apply {
                    setMessage("确认删除？")
                    setActionBtn("删除") {
                        BRRemind.deleteTransaction(target, payload as BRRemind)
                    }
                }.show()
            }
            23 -> {
                (target as CallbackHolder).callback?.invoke(payload)
            }
            24 -> {
                // Coordinates are stored as integers scaled by a million, so dividing by 1000000.0
                // gives degrees; 12345678 becomes 12.345678.
                val latitude = (target as StationCsptBean).latE6 / 1000000.0
                val longitude = target.lonE6 / 1000000.0
                // A missing store name falls back to a fixed default label.
                val name = target.storeName ?: "加油站"
                (payload as CsptMapPresenter).run {
                    // Offers two fixed choices; the chosen index is passed to openMapApp along
                    // with the coordinates and name.
                    MXDialog.select(activity, listOf("百度地图", "高德地图")) { index ->
                        openMapApp(activity, index, latitude, longitude, name)
                    }
                }
            }
            25 -> {
                (payload as StationMenuPresenter).run {
                    // Same scaling and selection as code 24, with the presenter as payload and the
                    // station as target.
                    val latitude = (target as BRFuelStation).LATITUDE_E6 / 1000000.0
                    val longitude = target.LONGITUDE_E6 / 1000000.0
                    val name = target.NAME.toString()
                    MXDialog.select(activity, listOf("百度地图", "高德地图")) { index ->
                        openMapApp(activity, index, latitude, longitude, name)
                    }
                }
            }
            26 -> {
                (target as StationMapFragment).binding.mapView.controller.animateTo(payload as org.osmdroid.api.IGeoPoint, 16.0, 300L)
            }
            27 -> {
                (target as NearGeoPresenter).run {
                    val latitude = (payload as BRNearGeoInfo).latitude
                    val longitude = payload.longitude
                    val name = payload.name.toString()
                    MXDialog.select(activity, listOf("百度地图", "高德地图")) { index ->
                        openMapApp(activity, index, latitude, longitude, name)
                    }
                }
            }
            28 -> {
                val reportHost = target as StatisticsListActivity
                val report = payload as Report
                // a VIP expiry time in the future means the user is currently a member
                val isVip = (KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L) > System.currentTimeMillis()
                // Only reports flagged "1" are gated for non-members; members and every other
                // report open the report's URI, which is silently skipped when null.
                if (report.getIsForVip() == "1" && !isVip) {
                    // Any stored positive expiry, even a past one, marks a former member and picks
                    // the renewal wording instead of the first-time offer.
                    val wasVip = (KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "")?.toLongOrNull() ?: 0L) > 0L
                    MXTipDialog(reportHost).apply {
                        setMessage(
                            if (wasVip) "您的会员资格已过期，无法查看会员专属统计图"
                            else "您还不是会员，无法查看会员专属统计图"
                        )
                        setActionBtn(if (wasVip) "会员续费" else "免费获得VIP") {
                            reportHost.startActivity(Intent(reportHost, VipActivity::class.java))
                        }
                    }.show()
                } else {
                    report.getUri()?.let { CommonUtils2.handleUrl(reportHost, it, false) }
                }
            }
            else -> {
                val activity = target as TripReportActivity
                val ranks = payload as BRFuelRecentCsptRanks
                // Prefers the URL on the ranks object, then the first rank entry that has one;
                // when neither exists, return ends the click with no action.
                val onlineManualUrl = ranks.onlineManualUrl
                    ?: ranks.rankList?.firstOrNull { it.onlineManualUrl != null }?.onlineManualUrl
                    ?: return
                // The third argument is true here, whereas the report branch passes false.
                CommonUtils2.handleUrl(activity, onlineManualUrl, true)
            }
        }
    }
}
