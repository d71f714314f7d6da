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

/**
 * A single Function1 whose mode picks the callback body. Owner and argument are the captured
 * values that each body casts to its own types.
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
