package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calvomex.lorlalia.app.cost.CostFragment;
import com.calvomex.lorlalia.app.cost.views.BRCostChart1;
import com.calvomex.lorlalia.app.cost.views.BRCostChart2;
import com.calvomex.lorlalia.app.cost.views.BRCostChart3;
import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;
import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3;
import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView;
import com.calvomex.lorlalia.app.splash.SplashActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelDriver;
import com.calvomex.lorlalia.model.BRPickerRange;

import java.io.IOException;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import okio.ForwardingFileSystem;
import okio.Path;

/** Single-argument callback whose behaviour is selected by {@link #kind}. */
public final class DispatchingLambda implements Function1 {
   /**
    * Selects the branch run by invoke. Any value not listed falls to the default branch, which
    * casts target to SplashActivity.
    */
   public final int kind;
   /**
    * Its runtime type must match what the branch for kind casts it to, or invoke throws
    * ClassCastException.
    */
   public final Object target;

   /**
    * The second argument is not stored, and kind is always 22.
    */
   public DispatchingLambda(va1 target, ua1 ignored) {
      this.kind = 22;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      zc2 elementResult = null;
      zc2 unitInstance = zc2.a;

      switch (this.kind) {
         case 0:
            // When an element is the collection itself, it is printed as "(this Collection)", so
            // rendering a self-containing collection does not recurse.
            return arg == (r) this.target ? "(this Collection)" : String.valueOf(arg);

         case 1:
            Context context = (Context) target;
            ((Class) arg).getClass();
            // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity, such
            // as the application context.
            context.startActivity(new Intent(context, (Class<?>) arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return unitInstance;

         case 2:
            eo1 ref = (eo1) target;
            ((Boolean) arg).getClass();
            ref.a = false;
            return unitInstance;

         case 3:
            BRCostChart1.onRangeSelected((BRCostChart1) target, (BRPickerRange) arg);
            return unitInstance;

         case 4:
            BRCostChart2.onRangeSelected((BRCostChart2) target, (BRPickerRange) arg);
            return unitInstance;

         case 5:
            BRCostChart3.onPickRange((BRCostChart3) target, (BRPickerRange) arg);
            return unitInstance;

         case 6:
            BRCostStatisticsView.onPickRange((BRCostStatisticsView) target, (BRPickerRange) arg);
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
            BRStationCompareView.onRangePicked((BRStationCompareView) target, (BRPickerRange) arg);
            return unitInstance;

         case 13:
            return CostFragment.onCarChanged((CostFragment) target, (BRCar) arg);

         case 14:
            HostActivity hostActivity = (CsptOrderInfoActivity) target;
            ((Boolean) arg).getClass();
            hostActivity.finish();
            return unitInstance;

         case 15:
            a20 owner = (a20) target;
            ((IOException) arg).getClass();
            TimeZone timeZone = zj2.a;
            owner.k = true;
            return unitInstance;

         case 16:
            return ForwardingFileSystem.a((ForwardingFileSystem) target, (Path) arg);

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

         case 19:
            return ListFragment.onLoadingStateChanged((ListFragment) target, (Boolean) arg);

         case 20:
            return ((h51) target).d((Integer) arg);

         case 21:
            MixRecordPresenter mixRecordPresenter = (MixRecordPresenter) target;
            ((Float) arg).floatValue();
            mixRecordPresenter.setPriceLoaded(true);
            return unitInstance;

         case 22:
            va1 lock = (va1) target;
            Throwable throwable = (Throwable) arg;
            // The Throwable is ignored. The lock is always released with a null argument.
            lock.d(null);
            return unitInstance;

         case 23:
            NoAdDialog noAdDialog = (NoAdDialog) target;
            Boolean isAdLoadComplete = (Boolean) arg;
            isAdLoadComplete.getClass();
            noAdDialog.result = isAdLoadComplete;
            noAdDialog.dismiss();
            return unitInstance;

         case 24:
            nh1 generatedDescriptor = (nh1) target;
            int index = (Integer) arg;
            // Builds "<element name>: <element descriptor's f()>" for the element at index.
            return generatedDescriptor.e[index] + ": " + generatedDescriptor.e(index).f();

         case 25:
            qh1 polymorphic = (qh1) target;
            tn builder = (tn) arg;
            tn.a(builder, "type", p32.b);
            // For example, with n() returning "Foo", this gives
            // "kotlinx.serialization.Polymorphic<Foo>".
            String serialName = "kotlinx.serialization.Polymorphic<" + polymorphic.a.n() + ">";
            ph1 polymorphicKind = ph1.e;
            iv1[] typeParameters = new iv1[0];
            // If the name is blank or the kind is x32.d, m0.j is called and null is returned
            // instead of the unit value.
            if (!r32.L(serialName)) {
               if (polymorphicKind != x32.d) {
                  tn valueBuilder = new tn(serialName);
                  kv1 valueDescriptor = new kv1(serialName, polymorphicKind, valueBuilder.b.size(), w5.P(typeParameters), valueBuilder);
                  tn.a(builder, "value", valueDescriptor);
                  elementResult = unitInstance;
               } else {
                  m0.j("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
               }
            } else {
               m0.j("Blank serial names are prohibited");
            }

            return elementResult;

         case 26:
            ReportTopListActivity reportTopListActivity = (ReportTopListActivity) target;
            BRFuelDriver fuelDriving = (BRFuelDriver) arg;
            fuelDriving.getClass();
            String accountID = fuelDriving.getAccount_id();
            // A missing account id becomes an empty string before it reaches the launch
            // continuation.
            if (accountID == null) {
               accountID = "";
            }

            String carUUID = String.valueOf(fuelDriving.getCar_uuid());
            long time = reportTopListActivity.getReportTime();
            LoginSessionReset.logEvent("czpm_czpk_click");
            vn0.x(reportTopListActivity.getScope(), null, new ChallengePkLaunchContinuation(false, reportTopListActivity, accountID, carUUID, time, null), 3);
            return unitInstance;

         case 27:
            j00 targetLambda = (j00) target;
            arg.getClass();
            return targetLambda.invoke();

         case 28:
            kv1 descriptor = (kv1) target;
            int i = (Integer) arg;
            return descriptor.e[i] + ": " + descriptor.f[i].f();

         default:
            SplashActivity splashActivity = (SplashActivity) target;
            boolean isAgreePPCode = (Boolean) arg;
            // Declining closes the splash screen. Crash reporting starts only after agreement and
            // before the follow-up task is launched.
            if (!isAgreePPCode) {
               splashActivity.finish();
            } else {
               CrashReportInitializer crashReportInitializer = CrashReportInitializer.INSTANCE;
               Context appContext = splashActivity.getApplicationContext();
               appContext.getClass();
               crashReportInitializer.initCrashReport(appContext);
               vn0.x(splashActivity.getScope(), null, new SuspendTaskLambda(splashActivity, null, 5), 3);
            }

            return unitInstance;
      }
   }

   public DispatchingLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
