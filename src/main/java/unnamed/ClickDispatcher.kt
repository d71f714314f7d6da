package unnamed

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import com.mx.dalraria.MXStarter
import android.content.Intent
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
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.mx.peldetra.MXDialog
import com.mx.peldetra.base.MXBaseCardDialog
import com.mx.quasatra.adapts.ImgGridAdapt
import com.mx.quasatra.adapts.ImgLargeAdapt
import com.mx.quasatra.app.MXImgShowActivity
import com.mx.quasatra.models.MXItem

/**
 * One listener serves many targets; kind picks the branch, and target must be the type that branch
 * casts to, or the cast throws.
 *
 * (Kinds 10 and 24 had no caller; they stand below in comments as the first copy had them, not
 * built, and fall to the last branch. Both are Material's own click lambdas, like kinds 5 and the
 * last: 10 is the exposed-dropdown end icon's click (ClickTarget.handleClick(); the left-out second
 * copy ClickHandler names its target GestureTracker, whose dropdownView/setIconChecked/popupShowing
 * the left-out DelegatingRunnable reads: DropdownMenuEndIconDelegate.showHideDropdown, package-private
 * in the real library, with no unnamed/ copy of the delegate); 24 calls MaterialDatePicker.b(picker,
 * view), the header-toggle lambda, private in the real library (MaterialDatePicker.initHeaderToggle),
 * with no unnamed/ copy of MaterialDatePicker.)
 */
class ClickDispatcher(private val target: Any, private val kind: Byte) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind.toInt()) {
            0 -> {
                val d = target as ActivityInfoCollectDetail
                val list = listOf("7日内", "30日内", "一年内")
                MXDialog.select(d, list, -1) { ActivityInfoCollectDetail.applyUsagePeriod(d, list, it) }
                return
            }
            1 -> (target as BackUpHistoryActivity).finish()
            2 -> (target as BaseActivity).handleBackPressed()
            3 -> (target as CarProfitYearlyActivity).loadStatistics()
            4 -> (target as CityListActivity).finish()
            // Material's clear-text end icon: its layout's edit text and end-icon refresh.
            5 -> with(target as TextInputLayout) {
                val field = this.editText
                if (field != null) {
                    val text = field.text
                    // Focus goes back to the field only if the clicked view held it; a null view
                    // counts as unfocused.
                    if (v?.hasFocus() ?: false) {
                        this.editText?.requestFocus()
                    }
                    text?.clear()
                    // Refresh after clearing so the icon state matches the now-empty text.
                    this.refreshEndIconDrawableState()
                }
            }
            6 -> (target as LcCorrectTipDialog).dismiss()
            7 -> (target as CsptOrderInfoActivity).finish()
            8 -> (target as CsptOrderListActivity).finish()
            9 -> (target as DidiDetailActivity).finish()
            // Kind 10 as the first copy had it (not built, see the class comment):
            // 10 -> (target as ClickTarget).handleClick()
            // Closes the swipe panel, flips expanded, redraws, and only then passes the new state
            // to the callback. The same steps apply to kinds 15 and 28.
            11 -> with(target as ElectricItemView) {
                binding.swipeLay.close(true)
                expanded = !expanded
                refreshExpansion()
                itemCallback?.invoke(expanded)
            }
            // The reset asks first, then restores the default expense types and reloads the list.
            12 -> with(target as ExpenseTypeListFragment) {
                lifecycleScope.launch { ActivityLaunchBlock().resetExpenseTypes(this@with) }
            }
            // FuelRecordFormController's price flag (priceEdited) and draft tip (draftTextLiveData).
            13 -> with(target as FuelRecordFormController) {
                priceEdited = !priceEdited
                // An empty string clears the draft tip; postValue can be called from any thread.
                draftTextLiveData.postValue("")
            }
            14 -> with(target as FuelBRAdView) {
                // Auto-scroll is cancelled and the job dropped before hiding, so a later start
                // creates a fresh job.
                touchActive = true
                autoScrollJob?.cancel(null)
                autoScrollJob = null
                visibility = View.GONE
            }
            15 -> with(target as FuelItemView) {
                binding.swipeLay.close(true)
                expanded = !expanded
                refreshExpansion()
                itemCallback?.invoke(expanded)
            }
            16 -> (target as YearPickerDialog).dismiss()
            17 -> (target as Activity).finish()
            18 -> ImgGridAdapt.b(target as ImgGridAdapt, v)
            19 -> ImgLargeAdapt.a(
                target as MXItem,
                v
            )
            // Adding an income type opens the editor with no type; the list reloads on return
            // (the fragment reloads on every start).
            20 -> with(target as IncomeTypeListFragment) {
                MXStarter.start(this, Intent(requireContext(), IncomeTypeAddEditActivity::class.java))
            }
            21 -> MXBaseCardDialog.e(target as MXBaseCardDialog, v)
            22 -> MXImgShowActivity.h(target as MXImgShowActivity, v)
            23 -> with(target as MainActivity) {
                this.binding.addFloatView.show(this)
            }
            // Kind 24 as the first copy had it (not built, see the class comment):
            /*
            24 -> MaterialDatePicker.b(
                target as MaterialDatePicker<*>,
                v
            )
            */
            25 -> (target as MessageListActivity).finish()
            // Kinds 26 and 27 behave the same.
            26 -> (target as () -> Any?).invoke()
            27 -> (target as () -> Any?).invoke()
            28 -> with(target as MixItemView) {
                binding.swipeLay.close(true)
                expanded = !expanded
                refreshExpansion()
                itemCallback?.invoke(expanded)
            }
            // Material's password-toggle end icon: its layout's edit text and end-icon refresh.
            else -> with(target as TextInputLayout) {
                val view = this.editText
                if (view != null) {
                    // The caret is saved before the transformation method is swapped so it can be
                    // put back afterwards.
                    val length = view?.selectionEnd ?: 0
                    val hasPassword =
                        this.editText?.transformationMethod is PasswordTransformationMethod
                    if (hasPassword) {
                        // A null method shows plain text; PasswordTransformationMethod masks it
                        // again.
                        this.editText?.transformationMethod = null
                    } else {
                        this.editText?.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no cursor, and then no selection is
                    // restored.
                    if (length >= 0) {
                        this.editText?.setSelection(length)
                    }
                    this.refreshEndIconDrawableState()
                }
            }
        }
    }
}
