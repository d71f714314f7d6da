/*
 * Runs one deferred action per instance: the constructor stores a target object and a byte tag,
 * and run() switches on the tag, casts the target to the type that branch expects and acts on it.
 * Most branches pass the target to another class's method. A few adjust view widths or heights,
 * move a text caret, tear down a splash ad loader or continue a side-sheet settle.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewKt;
import androidx.customview.widget.ViewDragHelper;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;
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

/** Runnable that performs one of several deferred actions on its target, chosen by tag. */
public final class DispatchTask implements Runnable {
   /**
    * Values 0 to 28 have their own case; every other byte, negatives included, goes to the default
    * branch.
    */
   public final byte tag;
   /**
    * Cast in run() to the type the tag's branch expects, so a mismatched pair throws
    * ClassCastException only when run() executes, not at construction.
    */
   public final Object target;

   public DispatchTask(Object target, byte tag) {
      this.tag = tag;
      this.target = target;
   }

   @Override
   public final void run() {
      byte tag = this.tag;
      Object obj = this.target;
      switch (tag) {
         case 0:
            ActivityCompat.a((Activity) obj);
            return;
         case 1:
            SplashAdLoader splashAdLoader = (SplashAdLoader) obj;
            // The finished flag limits the teardown to one pass; later runs on the same loader
            // return without doing anything.
            if (!splashAdLoader.finished) {
               splashAdLoader.finished = true;
               System.out.println("AD -> AD_SLOT_ID -> processFinish");
               // A null token removes every pending callback and message on the handler, so
               // nothing it had queued runs after teardown.
               splashAdLoader.handler.removeCallbacksAndMessages(null);
               SplashInitFunction callback = splashAdLoader.onFinish;
               // The callback is taken and the field cleared before release and view removal, and
               // invoked only after them, so it sees an emptied container and cannot fire twice
               // through this loader.
               splashAdLoader.onFinish = null;
               splashAdLoader.adController.release();
               splashAdLoader.container.removeAllViews();
               if (callback != null) {
                  callback.invoke();
               }
            }
            return;
         case 2:
            ((FeedAdController) obj).release();
            return;
         case 3:
            AnimationHandler.a((AnimationHandler) obj);
            return;
         case 4:
            LayoutCostStatisticsBinding layoutCostStatisticsBinding = ((BRCostStatisticsView) obj).binding;
            // Each amount's max width is its tag's width minus its unit label's width minus
            // DimenUtils.dpToPx(3); a 300 px tag with a 60 px unit and a 9 px gap leaves 231 px.
            // Widths are the current laid-out ones, so they are 0 before layout.
            layoutCostStatisticsBinding.sumSpendTxv.setViewMaxWidth(layoutCostStatisticsBinding.tag1.getWidth() - layoutCostStatisticsBinding.sumSpendUnitTxv.getWidth() - DimenUtils.dpToPx(3));
            layoutCostStatisticsBinding.sumOilSpendTxv.setViewMaxWidth(layoutCostStatisticsBinding.tag2.getWidth() - layoutCostStatisticsBinding.sumOilSpendUnitTxv.getWidth() - DimenUtils.dpToPx(3));
            layoutCostStatisticsBinding.expExpenseTxv.setViewMaxWidth(layoutCostStatisticsBinding.tag3.getWidth() - layoutCostStatisticsBinding.expExpenseUnitTxv.getWidth() - DimenUtils.dpToPx(3));
            return;
         case 5:
            BoxStore.a((String) obj);
            return;
         case 6:
            Carousel.a((Carousel) obj);
            return;
         case 7:
            ((CarouselLayoutManager) obj).requestLayout();
            return;
         case 8:
            ((PanelController) obj).setExpanded(true);
            return;
         case 9:
            ((ComponentActivity) obj).invalidateMenu();
            return;
         case 10:
            ComponentDialog.a((ComponentDialog) obj);
            return;
         case 11:
            CsptPKView.animate((CsptPKView) obj);
            return;
         case 12:
            ExposedDropdown exposedDropdown = (ExposedDropdown) obj;
            // The popup state is read once and used both for the update and for lastShowing, so
            // both see the same value.
            boolean popupShowing = exposedDropdown.view.isPopupShowing();
            exposedDropdown.updatePopup(popupShowing);
            exposedDropdown.lastShowing = popupShowing;
            return;
         case 13:
            TypeSelectDialog typeSelectDialog = (TypeSelectDialog) obj;
            ViewGroup.LayoutParams layoutParams = typeSelectDialog.getLayoutBinding().recycleView.getLayoutParams();
            // Throws ClassCastException unless the list holds LinearLayout.LayoutParams.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
            // Sizes the list to six item heights, so a 48 px item gives 288 px; an item not yet
            // laid out has height 0 and collapses the list.
            layoutParams2.height = typeSelectDialog.getLayoutBinding().itemView.getRoot().getHeight() * 6;
            typeSelectDialog.getLayoutBinding().recycleView.setLayoutParams(layoutParams2);
            return;
         case 14:
            Fragment.a((Fragment) obj);
            return;
         case 15:
            FragmentManager.c((FragmentManager) obj);
            return;
         case 16:
            FullyDrawnReporter.a((FullyDrawnReporter) obj);
            return;
         case 17:
            IncomeSelectDialog incomeSelectDialog = (IncomeSelectDialog) obj;
            ViewGroup.LayoutParams layoutParams3 = incomeSelectDialog.getLayoutBinding().recycleView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) layoutParams3;
            layoutParams4.height = incomeSelectDialog.getLayoutBinding().itemView.getRoot().getHeight() * 6;
            incomeSelectDialog.getLayoutBinding().recycleView.setLayoutParams(layoutParams4);
            return;
         case 18:
            LazyList.d((LazyList) obj);
            return;
         case 19:
            MXBaseListDialog.j((MXBaseListDialog) obj);
            return;
         case 20:
            ((MaterialButton) obj).r();
            return;
         case 21:
            MaterialTimePicker.e((MaterialTimePicker) obj);
            return;
         case 22:
            // The helper's editor must be an EditText for this tag, or the cast fails.
            EditText editText = (EditText) ((PrefsAndPathHelper) obj).editor;
            editText.requestFocus();
            CharSequence text = editText.getText();
            // Puts the caret after the last character; null text places it at 0.
            editText.setSelection(text != null ? text.length() : 0);
            return;
         case 23:
            ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
            return;
         case 24:
            ((RadialLayoutView) obj).initViews();
            return;
         case 25:
            SideSheetSettle sideSheetSettle = (SideSheetSettle) obj;
            sideSheetSettle.settling = false;
            SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetSettle.behavior;
            ViewDragHelper dragHelper = sideSheetBehavior.i;
            // While the drag helper still reports movement, settling continues toward the same
            // targetState; otherwise the behavior's state value decides.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
               sideSheetSettle.settleTo(sideSheetSettle.targetState);
               return;
            }
            int i = sideSheetBehavior.h;
            // Only a value of 2 leads to the call with targetState; any other value ends the task.
            if (i == 2) {
               sideSheetBehavior.f(sideSheetSettle.targetState);
               return;
            }
            return;
         case 26:
            SwipeRefreshLayout.a((SwipeRefreshLayout) obj);
            return;
         case 27:
            TextInputLayout textInputLayout = (TextInputLayout) obj;
            int i2 = TextInputLayout.I0;
            textInputLayout.e.requestLayout();
            return;
         case 28:
            ToMany.d((ToMany) obj);
            return;
         // Every unmatched tag treats the target as a Function0, so such callers must pass one.
         default:
            ViewKt.a((Function0) obj);
            return;
      }
   }
}
