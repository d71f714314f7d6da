/*
 * One View.OnClickListener class serves many screens: the kind chosen at construction picks a
 * branch in onClick, and target is cast to the type that branch expects. Most branches finish an
 * activity, dismiss a dialog or forward to a static helper on the target's class, while a few
 * toggle view state. If kind and target don't match, the first click throws ClassCastException.
 * Any kind outside 0..28 treats target as a NoticeDialog.
 */
package unnamed

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment
import com.calvomex.lorlalia.app.discount_fuel.details.DidiDetailActivity
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.fuel.fuel_list.views.ElectricItemView
import com.calvomex.lorlalia.app.fuel.fuel_list.views.FuelItemView
import com.calvomex.lorlalia.app.fuel.fuel_list.views.MixItemView
import com.calvomex.lorlalia.app.fuel.views.FuelBRAdView
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity
import com.calvomex.lorlalia.app.user.MessageListActivity
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity
import com.calvomex.lorlalia.app.user.info_collect.ActivityInfoCollectDetail
import com.google.android.material.datepicker.MaterialDatePicker
import com.mx.peldetra.MXDialog
import com.mx.peldetra.base.MXBaseCardDialog
import com.mx.quasatra.adapts.ImgGridAdapt
import com.mx.quasatra.adapts.ImgLargeAdapt
import com.mx.quasatra.app.MXImgShowActivity
import com.mx.quasatra.models.MXItem

/** 按 kind 分派到各页面的点击监听。 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val detail = target as ActivityInfoCollectDetail
                val list = listOf("7日内", "30日内", "一年内")
                // Offers three range labels (within 7 days, within 30 days, within one year).
                // Whatever the dialog passes back goes to a DateSelectAction built with the same
                // list.
                val action = DateSelectAction(0, detail, list)
                MXDialog.select(detail, list, -1) { action.invoke(it) }
            }
            1 -> (target as BackUpHistoryActivity).finish()
            2 -> (target as HostActivity).handleBackPressed()
            3 -> (target as CarProfitYearlyActivity).loadData()
            4 -> (target as CityListActivity).finish()
            5 -> {
                val handler = target as ClearTextIconHandler
                // Clears the field's text and refreshes the clear icon. If the clicked view has
                // focus, the edit text requests focus first. Nothing happens when editText is
                // null.
                handler.editText?.run { val text = this.text; if (v.hasFocus()) requestFocus(); text?.clear(); handler.refreshIconState() }
            }
            6 -> (target as InfoDialog).dismiss()
            7 -> (target as CsptOrderInfoActivity).finish()
            8 -> (target as CsptOrderListActivity).finish()
            9 -> (target as DidiDetailActivity).finish()
            10 -> (target as GestureTracker).handleClick()
            // Closes the swipe layout, flips expanded, redraws the detail, and reports the new
            // state to listener if one is set. Kinds 15 and 26 do the same for FuelItemView and
            // MixItemView.
            11 -> {
                val itemView = target as ElectricItemView
                itemView.binding.swipeLay.close(true)
                itemView.expanded = !itemView.expanded
                itemView.refreshDetail()
                itemView.listener?.invoke(itemView.expanded)
            }
            12 -> ExpenseTypeListFragment.onResetClick(target as ExpenseTypeListFragment, v)
            13 -> {
                val presenter = target as FuelRecordEditPresenter
                // Toggles loaded and posts an empty string so that observers of notifyLive are
                // triggered. postValue delivers the value on the main thread.
                presenter.loaded = !presenter.loaded
                presenter.notifyLive.postValue("")
            }
            14 -> {
                val adView = target as FuelBRAdView
                adView.autoPlay = true
                // Cancels the running autoplay job and drops the reference before hiding the
                // banner, so no rotation keeps going on a gone view.
                adView.autoPlayJob?.cancel(); adView.autoPlayJob = null
                adView.visibility = View.GONE
            }
            15 -> {
                val itemView = target as FuelItemView
                itemView.binding.swipeLay.close(true)
                itemView.expanded = !itemView.expanded
                itemView.refreshDetail()
                itemView.listener?.invoke(itemView.expanded)
            }
            16 -> (target as IntPickerDialog).dismiss()
            17 -> (target as Activity).finish()
            18 -> ImgGridAdapt.b(target as ImgGridAdapt, v)
            19 -> ImgLargeAdapt.a(target as MXItem, v)
            20 -> IncomeTypeListFragment.onResetClick(target as IncomeTypeListFragment, v)
            21 -> MXBaseCardDialog.e(target as MXBaseCardDialog, v)
            22 -> MXImgShowActivity.h(target as MXImgShowActivity, v)
            23 -> {
                val activity = target as MainActivity
                activity.binding.addFloatView.show(activity)
            }
            24 -> MaterialDatePicker.b(target as MaterialDatePicker<*>, v)
            25 -> (target as MessageListActivity).finish()
            26 -> {
                val itemView = target as MixItemView
                itemView.binding.swipeLay.close(true)
                itemView.expanded = !itemView.expanded
                itemView.refreshDetail()
                itemView.listener?.invoke(itemView.expanded)
            }
            27 -> {
                val handler = target as PasswordToggleIconHandler
                handler.textView?.run {
                    // The cursor position is saved so it stays put after the toggle. selectionEnd
                    // is -1 when there is no selection, and then it is not restored.
                    val position = this.selectionEnd
                    val isPassword = handler.textView?.transformationMethod is PasswordTransformationMethod
                    // Text with a PasswordTransformationMethod is masked. Removing the method
                    // shows plain text, and setting it again masks the text.
                    if (isPassword) { this.transformationMethod = null } else { this.transformationMethod = PasswordTransformationMethod.getInstance() }
                    if (position >= 0) this.setSelection(position)
                    handler.refreshIconState()
                }
            }
            28 -> {
                val holder = target as BackupInfoHolder
                // The version string must parse as an Int. A null backupInfo, a null version or
                // text such as "1.2" makes the click do nothing.
                val backupVersion = holder.backupInfo?.backupVersion
                if (backupVersion != null) {
                    val version = backupVersion.toIntOrNull()
                    if (version != null) {
                        ActionDialog(holder.context, version).show()
                    }
                }
            }
            else -> (target as NoticeDialog).dismiss()
        }
    }
}
