package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity;
import com.calvomex.lorlalia.app.city_list.CityListActivity;
import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity;
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment;
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment;
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean;
import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1;
import com.calvomex.lorlalia.app.fuel.views.FuelBRAdView;
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity;
import com.calvomex.lorlalia.app.maintain.MaintainListActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.app.user.MessageListActivity;
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;
import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity;
import com.calvomex.lorlalia.model.BRBackupInfo;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarCX;
import com.calvomex.lorlalia.model.BRCarPP;
import com.calvomex.lorlalia.model.BRCarType;
import com.calvomex.lorlalia.model.BRCityItem;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRMaintain;
import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.lorlalia.model.BRZytgAdItem;
import com.calvomex.lorlalia.service.XXReceiver;
import com.calvomex.chart.line.LineDataItem;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.dalraria.MXStarter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 shared by many callbacks: action picks the branch, and target must be of the type
 * that branch casts to, or a ClassCastException follows. Any action outside 0 to 28 goes to the
 * station-list branch. Branches that return nothing yield UnitValue.INSTANCE.
 */
public final class CallbackDispatcher implements Function2 {

    public final byte action;

    public final Object target;

    public CallbackDispatcher(Object obj, byte b) {
        this.action = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0: {
                AddCarActivity activity = (AddCarActivity) this.target;
                Intent intent = (Intent) obj2;
                int noId = AddCarActivity.NO_ID;
                // Nothing changes unless the result carries a CarPP extra. A missing CarCX or
                // CarTypeMod extra sets the matching field to null.
                BRCarPP carPP = (BRCarPP) (intent != null ? intent.getSerializableExtra("CarPP") : null);
                if (carPP != null) {
                    BRCarCX carCX = (BRCarCX) (intent != null ? intent.getSerializableExtra("CarCX") : null);
                    BRCarType carType = (BRCarType) (intent != null ? intent.getSerializableExtra("CarTypeMod") : null);
                    activity.mileage = carPP.getID();
                    activity.ownerId = carCX != null ? Integer.valueOf(carCX.getID()) : null;
                    activity.carModelId = carType != null ? Long.valueOf(carType.getID()) : null;
                    TextView textView = activity.getBinding().cTypeTxv;
                    String name;
                    // A missing type or a type without a name clears the label to an empty string.
                    if (carType == null || (name = carType.getNAME()) == null) {
                        name = "";
                    }
                    textView.setText(name);
                    Long typeId = carType != null ? Long.valueOf(carType.getID()) : null;
                    // Only a stored car type gets its details loaded
                    if (typeId != null && typeId > 0L) {
                        CommonUtils.launchAtomic(activity.getScope(), null, new SuspendTask(activity, typeId, null, (byte) 1), 3);
                    }
                }
                break;
            }
            case 1: {
                int resultCode = (Integer) obj;
                Intent intent = (Intent) obj2;
                PhoneCodeCallback phoneCodeCallback = (PhoneCodeCallback) this.target;
                // -1 is Activity.RESULT_OK; any other result reports null for both phone and code.
                if (resultCode != -1) {
                    phoneCodeCallback.invoke(null, null);
                    break;
                } else {
                    phoneCodeCallback.invoke(intent != null ? intent.getStringExtra("PHONE") : null, intent != null ? intent.getStringExtra("CODE") : null);
                    break;
                }
            }
            case 2: {
                LineDataItem lineDataItem = (LineDataItem) obj;
                List list = (List) obj2;
                BRElectricChart1 chart = (BRElectricChart1) this.target;
                PropertyRef[] properties = BRElectricChart1.delegatedProperties;
                // Tooltip text: a date header with the energy value, then one line per point. The
                // trim drops the trailing newline when the point list is empty.
                String header = ChartUtils.INSTANCE.toTime(lineDataItem.getTime(), "yyyy年MM月dd日")
                        + "\n能耗:" + ViewUtils.format(lineDataItem.getValue(), 2, 2) + chart.unitLabel + "/百公里";
                String points = CollectionUtils2.joinToString$default((Iterable) list, "\n", null, null, new ChartPointFormatter(chart, (byte) 0), 30);
                return StringUtils.trim(new StringBuilder(header).append("\n").append(points).toString()).toString();
            }
            case 3: {
                Intent intent = (Intent) obj2;
                ActionFunction action = (ActionFunction) this.target;
                // A missing intent or extra is ignored, so the action never receives null.
                BRExpenseType type = (BRExpenseType) (intent != null ? intent.getSerializableExtra("ExpenseType") : null);
                if (type != null) {
                    action.invoke(type);
                }
                break;
            }
            case 4: {
                Intent intent = (Intent) obj2;
                ActionFunction action = (ActionFunction) this.target;
                BRIncomeType type = (BRIncomeType) (intent != null ? intent.getSerializableExtra("IncomeType") : null);
                if (type != null) {
                    action.invoke(type);
                }
                break;
            }
            case 5: {
                BRBackupInfo info = (BRBackupInfo) obj2;
                BackUpHistoryActivity activity = (BackUpHistoryActivity) this.target;
                int defaultValue = BackUpHistoryActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, RecoverDetailActivity.class).putExtra("BRBackupInfo", info));
                break;
            }
            case 6: {
                CityListActivity activity = (CityListActivity) this.target;
                int indexStart = CityListActivity.INDEX_START;
                // Acts only when fastLayoutLazy yields true and the clicked item is a city; other
                // items are ignored.
                if (((Boolean) activity.fastLayoutLazy.getValue()) && (obj2 instanceof BRCityItem)) {
                    BRCityItem cityItem = (BRCityItem) obj2;
                    CommonUtils.launchAtomic(activity.getScope(), null, new CoroutineTask(activity, cityItem, null, (byte) 6), 3);
                }
                break;
            }
            case 7: {
                CostListActivity activity = (CostListActivity) this.target;
                int defaultFlag = CostListActivity.DEFAULT_FLAG;
                // The editor is picked by record type; any other item type opens nothing.
                if (obj2 instanceof BRExpenseRecord) {
                    BRExpenseRecord bean = (BRExpenseRecord) obj2;
                    Intent intent = new Intent(activity, ExpenseAddEditActivity.class);
                    intent.putExtra("BRExpenseRecord", bean);
                    MXStarter.INSTANCE.start(activity, intent, new UtilityLambda((byte) 5));
                    break;
                } else if (obj2 instanceof BRIncomeRecord) {
                    BRIncomeRecord bean = (BRIncomeRecord) obj2;
                    Intent intent = new Intent(activity, IncomeAddEditActivity.class);
                    intent.putExtra("BRIncomeRecord", bean);
                    MXStarter.INSTANCE.start(activity, intent, new UtilityLambda((byte) 7));
                    break;
                }
                break;
            }
            case 8: {
                Fragment fragment = (Fragment) obj;
                CostTypeManagerActivity activity = (CostTypeManagerActivity) this.target;
                int indexStart = CostTypeManagerActivity.INDEX_START;
                Intent intent = activity.getIntent();
                // Hands the activity's own extras on to the fragment; with no intent the arguments
                // become null.
                fragment.setArguments(intent != null ? intent.getExtras() : null);
                break;
            }
            case 9:
                return CsptDiscountFragment.handleLoginResult((CsptDiscountFragment) this.target, (Integer) obj, (Intent) obj2);
            case 10: {
                StationCsptOrderBean item = (StationCsptOrderBean) obj2;
                CsptOrderListActivity activity = (CsptOrderListActivity) this.target;
                int defaultValue = CsptOrderListActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, CsptOrderInfoActivity.class).putExtra("ID", String.valueOf(item.getSourceId())).putExtra("TYPE", item.getSourceType()));
                break;
            }
            case 11:
                return ExpenseTypeListFragment.launchEditor((ExpenseTypeListFragment) this.target, (Integer) obj, (BRExpenseType) obj2);
            case 12: {
                int position = (Integer) obj;
                BRExpenseType item = (BRExpenseType) obj2;
                TypeSelectDialog dialog = (TypeSelectDialog) this.target;
                // Dismisses before invoking, so the callback runs with the dialog already closed.
                dialog.dismiss();
                Function1 function1 = dialog.onSelected;
                if (dialog.includeAll) {
                    // The first entry stands for "all types"
                    if (position == 0) {
                        function1.invoke(null);
                        break;
                    } else {
                        function1.invoke(item);
                    }
                } else {
                    function1.invoke(item);
                }
                break;
            }
            case 13: {
                int resultCode = (Integer) obj;
                Intent intent = (Intent) obj2;
                FuelAddEditActivity activity = (FuelAddEditActivity) this.target;
                int defaultValue = FuelAddEditActivity.DEFAULT_VALUE;
                EmptyEventParams params = EmptyEventParams.INSTANCE;
                // Only RESULT_OK with mileageMergeSaved set to true counts as saved; a null intent
                // or any other result logs a cancel.
                if (resultCode != -1 || intent == null || !intent.getBooleanExtra("mileageMergeSaved", false)) {
                    ProviderFactory.logEvent("mileage_merge_cancelled", params);
                    break;
                } else {
                    BRCar car = activity.getViewModel().getCar();
                    // The car draft is saved before finish, so it is stored by the time the screen
                    // closes.
                    CarRepository3.saveCarDraft(car, null);
                    ProviderFactory.logEvent("mileage_merge_saved", params);
                    activity.finish();
                    break;
                }
            }
            case 14: {
                BRZytgAdItem it = (BRZytgAdItem) obj2;
                FuelBRAdView adView = (FuelBRAdView) this.target;
                int defaultPage = FuelBRAdView.defaultPage;
                // The internal scheme link is tried first. The URL is opened only when that fails
                // and the installed-package check on the sm link returns false. When the check
                // returns true, nothing more happens.
                if (!CommonUtils2.handleInternalScheme(adView.getContext(), it.getAction_xxyh_link())) {
                    Context context = adView.getContext();
                    if (!PackageInstallChecker.isInstalled(context, it.getAction_sm_link())) {
                        CommonUtils2.handleUrl(adView.getContext(), it.getAction_url(), true);
                        break;
                    }
                }
                break;
            }
            case 15: {
                Integer position = (Integer) obj;
                SelectionAdapterHolder selectionAdapterHolder = (SelectionAdapterHolder) this.target;
                // position stays a boxed Integer, so remove resolves to remove(Object) and drops
                // that value. An int would remove by index instead.
                SelectableListAdapter selectableListAdapter = selectionAdapterHolder.adapter;
                // Toggle the selection of the clicked position
                if (((ArrayList) selectableListAdapter.data).contains(position)) {
                    ((ArrayList) selectableListAdapter.data).remove(position);
                } else {
                    ((ArrayList) selectableListAdapter.data).add(position);
                }
                selectableListAdapter.notifyDataSetChanged();
                break;
            }
            case 16: {
                Integer year = (Integer) obj;
                YearPickerDialog dialog = (YearPickerDialog) this.target;
                // Dismisses before the listener sees the chosen year.
                dialog.dismiss();
                dialog.listener.invoke(year);
                break;
            }
            case 17: {
                int resultCode = (Integer) obj;
                UserInfoProvider userInfoProvider = (UserInfoProvider) this.target;
                // Only RESULT_OK triggers a refresh of the user info; other results do nothing.
                if (resultCode == -1) {
                    userInfoProvider.invoke();
                    break;
                }
                break;
            }
            case 18:
                return IncomeTypeListFragment.onItemEdit((IncomeTypeListFragment) this.target, (Integer) obj, (BRIncomeType) obj2);
            case 19: {
                int position = (Integer) obj;
                BRIncomeType item = (BRIncomeType) obj2;
                IncomeSelectDialog dialog = (IncomeSelectDialog) this.target;
                // Dismisses before invoking, so the callback runs with the dialog already closed.
                dialog.dismiss();
                Function1 function1 = dialog.onSelected;
                if (dialog.includeAll) {
                    // The first entry stands for "all types"
                    if (position == 0) {
                        function1.invoke(null);
                        break;
                    } else {
                        function1.invoke(item);
                    }
                } else {
                    function1.invoke(item);
                }
                break;
            }
            case 20:
                return ListFragment.onItemClick((ListFragment) this.target, (Integer) obj, (StationCsptBean) obj2);
            case 21: {
                int resultCode = (Integer) obj;
                MaintainListCallback maintainListCallback = (MaintainListCallback) this.target;
                // true only for RESULT_OK; any other result passes false.
                maintainListCallback.invoke(resultCode == -1);
                break;
            }
            case 22: {
                int resultCode = (Integer) obj;
                MaintainListCallback maintainListCallback = (MaintainListCallback) this.target;
                // Same mapping as action 21: true only for RESULT_OK.
                maintainListCallback.invoke(resultCode == -1);
                break;
            }
            case 23: {
                BRMaintain item = (BRMaintain) obj2;
                MaintainListActivity activity = (MaintainListActivity) this.target;
                int initialCode = MaintainListActivity.initialCode;
                // The editor result comes back through action 21, which hands this callback true
                // only for RESULT_OK.
                MaintainListCallback maintainListCallback = new MaintainListCallback(activity, (byte) 1);
                Intent intent = new Intent(activity, MaintainAddEditActivity.class);
                intent.putExtra("MaintainBean", item);
                MXStarter.INSTANCE.start(activity, intent, new CallbackDispatcher(maintainListCallback, (byte) 21));
                break;
            }
            case 24: {
                BRMessage message = (BRMessage) obj2;
                MessageListActivity activity = (MessageListActivity) this.target;
                int initialValue = MessageListActivity.INITIAL_VALUE;
                int receiverValue = XXReceiver.DEFAULT_VALUE;
                // The broadcast is sent before the message is opened, so it goes out even if
                // opening leaves this screen.
                AccountStore.sendNotifyOpenBroadcast(message);
                message.openMessage(activity);
                break;
            }
            case 25: {
                LoadingDialog dialog = (LoadingDialog) this.target;
                long noAdDate = 0L;
                // The key holds an epoch-millisecond timestamp as text. A missing or unparsable
                // value leaves 0, so the flag stays false. A stored value later than the current
                // time sets it true.
                String readKeyValue = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0");
                if (readKeyValue != null) {
                    Long parsed = NumberUtils.parseLong(readKeyValue);
                    if (parsed != null) {
                        noAdDate = parsed;
                    }
                }
                dialog.noAdActive = noAdDate > System.currentTimeMillis();
                dialog.dismiss();
                break;
            }
            case 26: {
                Boolean isGroup = (Boolean) obj;
                PermissionDialogCallback permissionDialogCallback = (PermissionDialogCallback) this.target;
                permissionDialogCallback.invoke(isGroup);
                break;
            }
            case 27: {
                Integer position = (Integer) obj;
                int typeValue = (Integer) obj2;
                NotifyTypeDialog dialog = (NotifyTypeDialog) this.target;
                Object found = null;
                // Takes the first pair whose second equals the clicked value.
                for (Object element : dialog.notifyTypes) {
                    if (((Number) ((ValuePair) element).second).intValue() == typeValue) {
                        found = element;
                        break;
                    }
                }
                ValuePair pair = (ValuePair) found;
                // With no matching pair the dialog stays open and no listener is called.
                if (pair != null) {
                    ItemSelectedCallback itemSelectedCallback = dialog.listener;
                    if (itemSelectedCallback != null) {
                        // The listener receives the position, the matched value and the pair's
                        // first element.
                        itemSelectedCallback.invoke(position, pair.second, pair.first);
                    }
                    dialog.dismiss();
                    break;
                }
                break;
            }
            case 28: {
                long startTime = (Long) obj;
                long endTime = (Long) obj2;
                StationCompareStatisticsActivity activity = (StationCompareStatisticsActivity) this.target;
                // The range is stored before the task is launched, so the task reads the new start
                // and end times.
                activity.startTime = startTime;
                activity.endTime = endTime;
                CommonUtils.launchAtomic(activity.getScope(), null, new ActivityActionLambda(activity, null, (byte) 21), 3);
                break;
            }
            default:
                return StationListFragment.onStationSelected((StationListFragment) this.target, (Integer) obj, (BRFuelStation) obj2);
        }
        return UnitValue.INSTANCE;
    }
}
