/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor stores a
 * kind code and a target object, and invoke switches on that kind. Each branch casts the target
 * and the argument to the types it expects, then runs its action. Most branches forward a picked
 * range, car, flag or path to a method on the target, start an activity, close a screen, unlock a
 * mutex or launch a coroutine, and then return Unit. Branches 0, 16, 24, 25, 27 and 28 return a
 * computed value instead. A kind with no branch, or a target or argument of the wrong type, fails
 * only when invoke runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calvomex.lorlalia.app.cost.views.BRCostChart1;
import com.calvomex.lorlalia.app.cost.views.BRCostChart2;
import com.calvomex.lorlalia.app.cost.views.BRCostChart3;
import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3;
import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView;
import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView;
import com.calvomex.lorlalia.model.BRFuelDriver;
import com.calvomex.lorlalia.model.BRPickerRange;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.sync.Mutex;


/** Single-argument callback whose behaviour is selected by {@link #kind}. */
public final class DispatchingLambda implements Function1 {
   /**
    * Selects the branch run by invoke.
    */
   public final int kind;
   /**
    * Object that the chosen branch casts and acts on. Its runtime type must match what that kind
    * expects, or invoke throws ClassCastException.
    */
   public final Object target;

   /**
    * Always builds a kind-22 callback, which unlocks the given mutex when invoked. The second
    * argument is neither stored nor read.
    */
   public DispatchingLambda(Mutex target, Object ignored) {
      this.kind = 22;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      // Shared result for every branch that runs only for its side effect.
      Unit unitInstance = Unit.INSTANCE;

      switch (this.kind) {
         case 0:
            // Renders one element for a collection's string form. An element that is the
            // collection itself prints as the placeholder, so a self-containing collection cannot
            // recurse forever.
            return arg == this.target ? "(this Collection)" : String.valueOf(arg);

         case 1:
            Context context = (Context) target;
            ((Class) arg).getClass();
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity,
            // such as an application context, where Android otherwise rejects startActivity.
            context.startActivity(new Intent(context, (Class<?>) arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return unitInstance;

         case 2:
            Ref.BooleanRef ref = (Ref.BooleanRef) target;
            ((Boolean) arg).getClass();
            // Whatever Boolean arrives, the shared flag is set to false.
            ref.element = false;
            return unitInstance;

         case 3:
            // Kinds 3 to 12 and 18 hand the picked range to the matching view's static handler,
            // with the view as the first argument. Kind 11 passes an array of ranges instead.
            BRCostChart1.onRangeSelected((BRCostChart1) target, (BRPickerRange) arg);
            return unitInstance;

         case 4:
            BRCostChart2.onRangeSelected((BRCostChart2) target, (BRPickerRange) arg);
            return unitInstance;

         case 5:
            BRCostChart3.onRangeSelected((BRCostChart3) target, (BRPickerRange) arg);
            return unitInstance;

         case 6:
            BRCostStatisticsView.onRangeSelected((BRCostStatisticsView) target, (BRPickerRange) arg);
            return unitInstance;

         case 7:
            BRElectricChart2.onRangeSelected((BRElectricChart2) target, (BRPickerRange) arg);
            return unitInstance;

         case 8:
            BRElectricChart3.onRangeSelected((BRElectricChart3) target, (BRPickerRange) arg);
            return unitInstance;

         case 9:
            BRFuelChart1.onRangeSelected((BRFuelChart1) target, (BRPickerRange) arg);
            return unitInstance;

         case 10:
            BRFuelChart2.onRangeSelected((BRFuelChart2) target, (BRPickerRange) arg);
            return unitInstance;

         case 11:
            BRFuelChart3.onRangesSelected((BRFuelChart3) target, (BRPickerRange[]) arg);
            return unitInstance;

         case 12:
            BRStationCompareView.onRangeSelected((BRStationCompareView) target, (BRPickerRange) arg);
            return unitInstance;

         case 13:
            ((com.calvomex.lorlalia.app.cost.CostFragment) target).onCarChanged((com.calvomex.lorlalia.model.BRCar) arg);
            return unitInstance;

         case 14:
            // The order screen finishes for either Boolean value. Only a null argument stops it,
            // through the check below.
            BaseActivity hostActivity = (CsptOrderInfoActivity) target;
            ((Boolean) arg).getClass();
            hostActivity.finish();
            return unitInstance;

         case 16:
            // okio's ForwardingFileSystem.listRecursively maps each path through onPathResult.
            return ((okio.ForwardingFileSystem) target).onPathResult((okio.Path) arg, "listRecursively");

         case 17:
            FuelRecordFormController fuelRecordFormController = (FuelRecordFormController) target;
            ((Float) arg).getClass();
            // The Float argument is only null-checked. The form is notified with an empty
            // string, and then the choice is recorded.
            fuelRecordFormController.getDraftTextLiveData().postValue("");
            fuelRecordFormController.setOilTypeFromAi(true);
            return unitInstance;

         case 18:
            FuelStatisticsView.onRangeSelected((FuelStatisticsView) target, (BRPickerRange) arg);
            return unitInstance;

         case 21:
            MixRecordPresenter mixRecordPresenter = (MixRecordPresenter) target;
            ((Float) arg).floatValue();
            mixRecordPresenter.setPriceLoaded(true);
            return unitInstance;

         case 22:
            Mutex lock = (Mutex) target;
            Throwable throwable = (Throwable) arg;
            // The throwable is ignored, and the mutex is released with a null owner whatever
            // caused the call.
            lock.unlock(null);
            return unitInstance;

         case 26:
            ReportTopListActivity reportTopListActivity = (ReportTopListActivity) target;
            BRFuelDriver fuelDriving = (BRFuelDriver) arg;
            fuelDriving.getClass();
            String accountID = fuelDriving.getAccount_id();
            // A missing account ID becomes an empty string, while a null car UUID becomes the text
            // "null" through String.valueOf.
            if (accountID == null) {
               accountID = "";
            }

            String carUUID = String.valueOf(fuelDriving.getCar_uuid());
            long time = reportTopListActivity.getReportTime();
            // The click is logged before the coroutine starts, so it is recorded even if the
            // launch throws.
            AppContext.logEvent("czpm_czpk_click");
            ChallengePkLaunchContinuation pkLaunch = new ChallengePkLaunchContinuation(false, reportTopListActivity, accountID, carUUID, time);
            // The launched block ignores its scope argument and runs pkLaunch with the coroutine's
            // continuation, inside the activity's scope.
            CommonUtils.launch(reportTopListActivity.getScope(), null, (Function2) (scope, continuation) -> pkLaunch.invoke((Continuation) continuation), 3);
            return unitInstance;

         case 27:
            Function0 targetLambda = (Function0) target;
            arg.getClass();
            // The argument is never passed on. The result is whatever the stored function returns.
            return targetLambda.invoke();

         // 24, 25 and 28 are kotlinx-serialization's descriptor lambdas, on that library's own
         // classes.
         case 24: {
            kotlinx.serialization.internal.PluginGeneratedSerialDescriptor generatedDescriptor = (kotlinx.serialization.internal.PluginGeneratedSerialDescriptor) target;
            int index = (Integer) arg;
            // Builds "<element name>: <element descriptor's serial name>" for the element at index.
            return generatedDescriptor.getElementName(index) + ": " + generatedDescriptor.getElementDescriptor(index).getSerialName();
         }

         case 25:
            // The builder step of PolymorphicSerializer's descriptor (the same as SwitchLambda 1).
            return new SwitchLambda(target, (byte) 1).invoke(arg);

         case 28: {
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = (kotlinx.serialization.descriptors.SerialDescriptor) target;
            int i = (Integer) arg;
            // Same format as kind 24, read through the SerialDescriptor interface. For an element
            // named id whose descriptor is kotlin.Int, this yields "id: kotlin.Int".
            return descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).getSerialName();
         }

         case 19:
            ((com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment) target).onLoadingChanged((Boolean) arg);
            return Unit.INSTANCE;

         case 23: {
            NoAdDialog noAdDialog = (NoAdDialog) target;
            Boolean isAdLoadComplete = (Boolean) arg;
            isAdLoadComplete.getClass();
            // The result is stored before dismiss() is called.
            noAdDialog.result = isAdLoadComplete;
            noAdDialog.dismiss();
            return unitInstance;
         }

         // (15, 20 and the default had no caller and are kept out: 15
         // sets okhttp DiskLruCache's hasJournalErrors, private there; 20 calls d() of an
         // obfuscated class h51 named nowhere;
         // the default handled the splash consent: CrashReportInitializer, then a
         // SuspendTaskLambda (kind 5), which exists nowhere (SplashActivity handles its consent
         // itself, its showSplash starting crash reports).)
         default:
            // Any kind without a branch ends here. For example, kind 15 fails with the message
            // "DispatchingLambda kind 15".
            throw new IllegalArgumentException("DispatchingLambda kind " + kind);
      }
   }

   /**
    * General constructor. The kind is not checked here, so an unknown value surfaces only when
    * invoke throws.
    */
   public DispatchingLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
