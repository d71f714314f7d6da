/*
 * Runs one deferred UI or library action on a single target object, picking the action by the type
 * code given at construction, so one Runnable class serves many posted tasks. run casts the target
 * to the class its case expects, so a type code paired with a target of another class throws
 * ClassCastException. Most cases only forward the target to one method of its class; a few do
 * layout or state work inline. Any code outside 0 to 28, negatives included, reaches the default
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.customview.widget.ViewDragHelper;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKView;
import com.calvomex.lorlalia.databinding.LayoutCostStatisticsBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.mx.peldetra.list.MXBaseListDialog;

import io.objectbox.BoxStore;
import io.objectbox.query.LazyList;
import io.objectbox.relation.ToMany;

import kotlin.jvm.functions.Function0;

public final class DelegatingRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DelegatingRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ActivityCompat.a((Activity) this.target);
                return;
            case 1:
                AnimationHandler.a((AnimationHandler) this.target);
                return;
            case 2:
                // Caps each amount text's width at its tag's width, minus its unit label's width,
                // minus 3 dp, so the amount and its unit fit in the tag; e.g. a 120 px tag and a
                // 30 px unit, with dpToPx(3) giving 9, leave 81 px. getWidth is 0 before layout,
                // so the result is meaningful only once the views are measured.
                BRCostStatisticsView costStatisticsView = (BRCostStatisticsView) this.target;
                LayoutCostStatisticsBinding layoutCostStatisticsBinding = costStatisticsView.binding;
                layoutCostStatisticsBinding.sumSpendTxv.setViewMaxWidth((layoutCostStatisticsBinding.tag1.getWidth() - layoutCostStatisticsBinding.sumSpendUnitTxv.getWidth()) - AppUtils.dpToPx(3));
                layoutCostStatisticsBinding.sumOilSpendTxv.setViewMaxWidth((layoutCostStatisticsBinding.tag2.getWidth() - layoutCostStatisticsBinding.sumOilSpendUnitTxv.getWidth()) - AppUtils.dpToPx(3));
                layoutCostStatisticsBinding.expExpenseTxv.setViewMaxWidth((layoutCostStatisticsBinding.tag3.getWidth() - layoutCostStatisticsBinding.expExpenseUnitTxv.getWidth()) - AppUtils.dpToPx(3));
                return;
            case 3:
                BoxStore.a((String) this.target);
                return;
            case 4:
                Carousel.a((Carousel) this.target);
                return;
            case 5:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 6:
                ((ClearIconDelegate) this.target).animateIcon(true);
                return;
            case 7:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 8:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 9:
                CsptPKView.animateBars((CsptPKView) this.target);
                return;
            case 10:
                // Reads whether the dropdown popup is showing and writes that one value to both
                // the icon's checked state and the popupShowing flag, keeping the two in step.
                GestureTracker gestureTracker = (GestureTracker) this.target;
                boolean isPopupShowing = gestureTracker.dropdownView.isPopupShowing();
                gestureTracker.setIconChecked(isPopupShowing);
                gestureTracker.popupShowing = isPopupShowing;
                return;
            case 11:
                // Sets the list's height to six times one item's measured height, so six rows
                // show; e.g. a 48 px item gives 288 px. The cast requires the list to sit in a
                // LinearLayout, and the params are set again so that the new height is applied.
                ExpenseTypePickerDialog expenseTypePickerDialog = (ExpenseTypePickerDialog) this.target;
                ViewGroup.LayoutParams layoutParams = expenseTypePickerDialog.getBinding().recycleView.getLayoutParams();
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
                layoutParams2.height = expenseTypePickerDialog.getBinding().itemView.getRoot().getHeight() * 6;
                expenseTypePickerDialog.getBinding().recycleView.setLayoutParams(layoutParams2);
                return;
            case 12:
                Fragment.a((Fragment) this.target);
                return;
            case 13:
                FragmentManager.c((FragmentManager) this.target);
                return;
            case 14:
                FuelListActivity fuelListActivity = (FuelListActivity) this.target;
                int i = FuelListActivity.defaultValue;
                fuelListActivity.updateArrows();
                return;
            case 15:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 16:
                // Uses the same six-row sizing as the ExpenseTypePickerDialog case, applied to the
                // IncomeTypePickerDialog binding.
                IncomeTypePickerDialog incomeTypePickerDialog = (IncomeTypePickerDialog) this.target;
                ViewGroup.LayoutParams layoutParams3 = incomeTypePickerDialog.getBinding().recycleView.getLayoutParams();
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) layoutParams3;
                layoutParams4.height = incomeTypePickerDialog.getBinding().itemView.getRoot().getHeight() * 6;
                incomeTypePickerDialog.getBinding().recycleView.setLayoutParams(layoutParams4);
                return;
            case 17:
                LazyList.d((LazyList) this.target);
                return;
            case 18:
                MXBaseListDialog.j((MXBaseListDialog) this.target);
                return;
            case 19:
                MaterialButton materialButton = (MaterialButton) this.target;
                int[] states = MaterialButton.K;
                materialButton.r();
                return;
            case 20:
                MaterialTimePicker.e((MaterialTimePicker) this.target);
                return;
            case 21:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                return;
            case 22:
                ((LayoutUpdatingGroup) this.target).updateLayout();
                return;
            case 23:
                // settlePending is cleared first. While ViewDragHelper.continueSettling(true)
                // reports more motion, the tracker is asked to continue toward the same
                // targetState; once it stops, the behavior's field h is compared with 2 before f
                // receives targetState.
                SettleTracker settleTracker = (SettleTracker) this.target;
                settleTracker.settlePending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.i;
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    settleTracker.continueSettling(settleTracker.targetState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.f(settleTracker.targetState);
                    return;
                } else {
                    return;
                }
            case 24:
                SwipeRefreshLayout.a((SwipeRefreshLayout) this.target);
                return;
            case 25:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                int i2 = TextInputLayout.I0;
                textInputLayout.e.requestLayout();
                return;
            case 26:
                ToMany.d((ToMany) this.target);
                return;
            case 27:
                ViewKt.a((Function0) this.target);
                return;
            case 28:
                // Asks the input method service to show the soft keyboard for this view; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                View view = (View) this.target;
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            default:
                com.lorradex.no.f.b((com.lorradex.no.hk) this.target);
                return;
        }
    }
}
