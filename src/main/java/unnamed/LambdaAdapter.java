package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;



import com.calvomex.lorlalia.app.cost.views.BRCostChart1;
import com.calvomex.lorlalia.app.cost.views.BRCostChart2;
import com.calvomex.lorlalia.app.cost.views.BRCostChart3;
import com.calvomex.lorlalia.app.user.info_collect.ActivityInfoCollectDetail;
import com.calvomex.lorlalia.app.vip.VipActivity;
import com.calvomex.lorlalia.app.vip.Vip_free_tasks;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRIncomeType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.arch.core.util.Function;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import com.calvomex.lorlalia.app.city_list.CityListActivity;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.app.user.info.UserInfoActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.mx.dalraria.MXStarter;
import java.util.Iterator;

/**
 * A single Function1 whose mode picks the callback body. Owner and argument are the captured
 * values that each body casts to its own types. Modes 5 (okhttp's DiskLruCache editor detach), 13
 * (the station comparison's type pick) and 18 (the user info edit choice) stand as the first copy
 * had them, with no caller in the build; the modes the tree can't build stand in a comment at the
 * end of the switch, with what each lacks.
 */
public final class LambdaAdapter implements Function1 {
    public final byte mode;
    public final Object owner;
    public final Object argument;

    public LambdaAdapter(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.owner = obj;
        this.argument = obj2;
    }

    // The mode selects which callback body runs.
    @Override
    public final Object invoke(Object arg2) {
        Object index;
        switch (this.mode) {
            case 0:
                ActivityInfoCollectDetail.applyUsagePeriod((ActivityInfoCollectDetail) this.owner, (List) this.argument, (Integer) arg2);
                return Unit.INSTANCE;
            case 1:
                BRCostChart1 this$0 = (BRCostChart1) this.owner;
                ArrayList dataList = (ArrayList) this.argument;
                int[] iArr = (int[]) arg2;
                // Picked indices outside dataList are skipped, so the chart can end up with fewer
                // types than were picked.
                ArrayList selectedTypes = new ArrayList();
                for (int iIndex : iArr) {
                    BRExpenseType brExpenseType = (BRExpenseType) CollectionsKt.getOrNull(dataList,iIndex);
                    if (brExpenseType != null) {
                        selectedTypes.add(brExpenseType);
                    }
                }
                // Clearing, then adding, replaces the whole selection before the chart reloads. An
                // empty pick still clears it and reloads.
                this$0.getDisplayTypes().clear();
                this$0.getDisplayTypes().addAll(selectedTypes);
                this$0.loadData();
                return Unit.INSTANCE;
            case 2:
                BRCostChart2 this$02 = (BRCostChart2) this.owner;
                ArrayList dataList2 = (ArrayList) this.argument;
                int[] iArr2 = (int[]) arg2;
                ArrayList selectedTypes2 = new ArrayList();
                int length2 = iArr2.length;
                for (int i3 = 0; i3 < length2; i3++) {
                    BRExpenseType brExpenseType2 = (BRExpenseType) CollectionsKt.getOrNull(dataList2,iArr2[i3]);
                    if (brExpenseType2 != null) {
                        selectedTypes2.add(brExpenseType2);
                    }
                }
                this$02.getDisplayTypes().clear();
                this$02.getDisplayTypes().addAll(selectedTypes2);
                this$02.loadData();
                return Unit.INSTANCE;
            case 3:
                BRCostChart3 this$03 = (BRCostChart3) this.owner;
                List dataList3 = (List) this.argument;
                int[] iArr3 = (int[]) arg2;
                ArrayList selectedTypes3 = new ArrayList();
                int length3 = iArr3.length;
                for (int i4 = 0; i4 < length3; i4++) {
                    BRIncomeType brIncomeType = (BRIncomeType) CollectionsKt.getOrNull(dataList3,iArr3[i4]);
                    if (brIncomeType != null) {
                        selectedTypes3.add(brIncomeType);
                    }
                }
                this$03.getDisplayTypes().clear();
                this$03.getDisplayTypes().addAll(selectedTypes3);
                this$03.loadData();
                return Unit.INSTANCE;
            case 5:
                okhttp3.internal.cache.DiskLruCache this$05 = (okhttp3.internal.cache.DiskLruCache) this.owner;
                okhttp3.internal.cache.DiskLruCache.Editor this$1a = (okhttp3.internal.cache.DiskLruCache.Editor) this.argument;
                // detach runs while holding the FileCache monitor.
                synchronized (this$05) {
                    this$1a.detach$okhttp();
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                String minPrefix = (String) this.owner;
                Set ignoreMileages = (Set) this.argument;
                String str = (String) arg2;
                // Keys not starting with the mileage prefix become null and yield false. Otherwise
                // the rest is parsed as a long, so the prefix followed by "15000" gives 15000. The
                // result is true only when parsing succeeds and the value is not in
                // ignoreMileages.
                if (!StringsKt.startsWith(str, AppUtils.mileageWarningPrefix(minPrefix), false)) {
                    str = null;
                }
                Object mileage = null;
                if (str != null) {
                    mileage = StringsKt.toLongOrNull(StringsKt.removePrefix(str, AppUtils.mileageWarningPrefix(minPrefix)));
                }
                return Boolean.valueOf(mileage != null && !ignoreMileages.contains(mileage));
            case 13:
                StationCompareStatisticsActivity this$08 = (StationCompareStatisticsActivity) this.owner;
                ArrayList data = (ArrayList) this.argument;
                int indexF = ((Integer) arg2).intValue();
                CompareType selectedType = null;
                // The picked label is matched against CompareType titles. With no match, nothing
                // changes.
                for (CompareType type : CompareType.values()) {
                    if (type.getTitle().equals(data.get(indexF))) {
                        selectedType = type;
                        break;
                    }
                }
                if (selectedType != null) {
                    this$08.getBinding().typeFilterTxv.setText(selectedType.getTitle());
                    this$08.setCompareType(selectedType);
                    LinearLayout linearLayout = this$08.getBinding().listLay;
                    // Every StationItemView child of listLay gets the new type; other children are
                    // left alone.
                    Iterator it2 = ViewGroupKt.getChildren(linearLayout).iterator();
                    while (it2.hasNext()) {
                        View view = (View) it2.next();
                        StationItemView itemView = view instanceof StationItemView ? (StationItemView) view : null;
                        if (itemView != null) {
                            itemView.bindMetric(selectedType);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 18:
                Function1 getRoPref = (Function1) this.owner;
                kotlin.jvm.functions.Function0 userInfoProvider = (kotlin.jvm.functions.Function0) this.argument;
                // Index 0 launches the editor with a fixed label; any other index calls
                // userInfoProvider.
                if (((Integer) arg2).intValue() == 0) {
                    getRoPref.invoke("修改");
                } else {
                    userInfoProvider.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 19:
                // Delivers midnight on January 1 of the picked year string.
                ArrayList arrayList4 = (ArrayList) this.owner;
                ((PickerTimeCallback) this.argument).invoke(Long.valueOf(ViewUtils.parseTime((String) arrayList4.get(((Integer) arg2).intValue()) + "-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss")));
                return Unit.INSTANCE;
            case 20:
                ArrayList years = (ArrayList) this.owner;
                PickerTimeCallback pickerTimeCallback = (PickerTimeCallback) this.argument;
                // Parsing a mid-year time, then formatting it with "yyyy-12-01 23:59:59", yields
                // December 1 at 23:59:59 of the picked year.
                long jP = ViewUtils.parseTime((String) years.get(((Integer) arg2).intValue()) + "-06-01 00:00:00", "yyyy-MM-dd HH:mm:ss");
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(ViewUtils.parseTime(ViewUtils.formatTime(jP, "yyyy-12-01 23:59:59"), "yyyy-MM-dd HH:mm:ss"));
                // Field 2 is Calendar.MONTH and field 5 is Calendar.DATE. One month forward, then
                // one day back, gives December 31 at 23:59:59.
                calendar2.add(2, 1);
                calendar2.add(5, -1);
                pickerTimeCallback.invoke(Long.valueOf(calendar2.getTimeInMillis()));
                return Unit.INSTANCE;
            case 4: {
                // MXDialog.confirmSync's result lambda: the answer goes into the captured
                // reference, then the waiting caller is released.
                kotlin.jvm.internal.Ref.ObjectRef this$04 = (kotlin.jvm.internal.Ref.ObjectRef) this.owner;
                CompletionSignal this$1 = (CompletionSignal) this.argument;
                // The value is stored before complete() so that the completion already sees it.
                this$04.element = (Boolean) arg2;
                this$1.complete();
                return Unit.INSTANCE;
            }
            case 7: {
                int nSelectIndex = ((Integer) arg2).intValue();
                FuelListActivity this$06 = (FuelListActivity) this.owner;
                List yearList = (List) this.argument;
                FuelListViewModel viewModel = this$06.getViewModel();
                // Position 0 clears the year filter with null. Other positions are shifted by
                // one, so position 3 maps to yearList.get(2). The year is posted for the label and
                // the list is loaded for it.
                if (nSelectIndex == 0) {
                    viewModel.getYear().postValue(null);
                    viewModel.loadYear(null);
                } else {
                    Integer numIntValue = (Integer) yearList.get(nSelectIndex - 1);
                    viewModel.getYear().postValue(numIntValue);
                    viewModel.loadYear(numIntValue);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                MainActivity mainActivity = (MainActivity) this.owner;
                String city = (String) this.argument;
                boolean noHeadsUp = ((Boolean) arg2).booleanValue();
                // When the flag is true, the city list opens in select mode. The city is saved in
                // both branches.
                if (noHeadsUp) {
                    MainEventHandler handler = new MainEventHandler(mainActivity, (byte) 3);
                    Intent intent = new Intent(mainActivity, CityListActivity.class);
                    intent.putExtra("SELECT", true);
                    MXStarter.INSTANCE.start(mainActivity, intent, new ActivityResultHandler(handler, (byte) 2));
                    KeyValueUtils.INSTANCE.writeKeyValue("LOCAL_CITY", city);
                } else {
                    KeyValueUtils.INSTANCE.writeKeyValue("LOCAL_CITY", city);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                TimePickerDialog this$09 = (TimePickerDialog) this.owner;
                Calendar calendar = (Calendar) this.argument;
                // Only a true flag delivers the time and dismisses; otherwise the dialog stays
                // open.
                if (((Boolean) arg2).booleanValue()) {
                    this$09.onPicked.invoke(calendar.getTimeInMillis());
                    this$09.dismiss();
                }
                return Unit.INSTANCE;
            }
            // Kept as the first copy had them but not built; what each needs and the tree lacks (or
            // keeps private): 6, 8, 12: an excludedRecords set in FuelRecordAdapter /
            // FuelCarRecordAdapter (the current adapters keep no excluded records); 9: kotlinx.coroutines' HandlerContext keeps its handler private (its
            // scheduleResumeAfterDelay lambda); 15, 16, 17: private lambdas of androidx.lifecycle
            // Transformations (map, distinctUntilChanged, switchMap), with no copy in the tree
            // (reflection is not the answer).
            /*
            case 6:
                FuelRecordAdapter adapter = (FuelRecordAdapter) this.owner;
                BRFuelRecord fuel = (BRFuelRecord) this.argument;
                // A true flag removes the record from the excluded set; false adds it back.
                if (((Boolean) arg2).booleanValue()) {
                    adapter.excludedRecords.remove(fuel);
                    return ch2.a;
                }
                adapter.excludedRecords.add(fuel);
                return ch2.a;
            case 8:
                FuelCarRecordAdapter adapter2 = (FuelCarRecordAdapter) this.owner;
                BRFuelRecord fuel2 = (BRFuelRecord) this.argument;
                if (((Boolean) arg2).booleanValue()) {
                    adapter2.excludedRecords.remove(fuel2);
                    return ch2.a;
                }
                adapter2.excludedRecords.add(fuel2);
                return ch2.a;
            case 9:
                ki0 this$07 = (ki0) this.owner;
                this$07.a.removeCallbacks((ResumeTask) this.argument);
                return ch2.a;
            case 12:
                FuelRecordAdapter adapter3 = (FuelRecordAdapter) this.owner;
                BRFuelRecord fuel3 = (BRFuelRecord) this.argument;
                if (((Boolean) arg2).booleanValue()) {
                    adapter3.excludedRecords.remove(fuel3);
                    return ch2.a;
                }
                adapter3.excludedRecords.add(fuel3);
                return ch2.a;
            case 15:
                return Transformations.b((MediatorLiveData) this.owner, (Function1) this.argument, arg2);
            case 16:
                return Transformations.d((MediatorLiveData) this.owner, (ConfirmCallbackHolder) this.argument, arg2);
            case 17:
                return Transformations.c((MediatorLiveData) this.owner, (Function) this.argument, arg2);
            */
            default:
                VipActivity this$010 = (VipActivity) this.owner;
                Vip_free_tasks task = (Vip_free_tasks) this.argument;
                boolean z = ((Boolean) arg2).booleanValue();
                int i8 = VipActivity.REQUEST_CODE;
                // The task receives the flag and the picked free task and runs in the activity's
                // scope.
                VipActivityTask vipTask = new VipActivityTask(this$010, z, task);
                CommonUtils.launchAtomic(this$010.getScope(), null, (Function2) (scope, continuation) -> vipTask.invoke((CoroutineScope) scope, (Continuation) continuation), 3);
                return Unit.INSTANCE;
        }
    }
}
