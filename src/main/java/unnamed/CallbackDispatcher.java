/*
 * Lets one Function2 class serve many callbacks across car, cost, fuel, maintenance, message and
 * statistics screens: activity results, list clicks, chart touches and dialog picks. The first
 * argument is usually a position, result code or chart point, and the second an Intent or the
 * clicked record. Several branches open another screen through MXStarter.start and pass a fresh
 * callback for its result, and branch 23 chains into branch 21 this way. Only branch 2 returns
 * something other than Unit: a tooltip string.
 */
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

import com.calvomex.chart.line.AvgTouchItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 shared by many callbacks: action picks the branch, and target must be of the type
 * that branch casts to, or a ClassCastException follows. Any action outside those listed goes to
 * the station-list branch.
 * Branches that return nothing yield kotlin.Unit.INSTANCE.
 */
public final class CallbackDispatcher implements Function2 {

    /**
     * Fixed at construction, so every invoke on one instance takes the same branch.
     */
    public final byte action;

    /**
     * Receiver for the chosen branch (an activity, fragment, dialog, view or further callback),
     * cast again on each invoke.
     */
    public final Object target;

    /**
     * Arguments come target first and action second, the reverse of the field order.
     */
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
                // Only a result carrying a CarPP extra updates the screen; a cancelled pick with a
                // null Intent or no CarPP leaves it untouched.
                BRCarPP carPP = (BRCarPP) (intent != null ? intent.getSerializableExtra("CarPP") : null);
                if (carPP != null) {
                    BRCarCX carCX = (BRCarCX) (intent != null ? intent.getSerializableExtra("CarCX") : null);
                    BRCarType carType = (BRCarType) (intent != null ? intent.getSerializableExtra("CarTypeMod") : null);
                    activity.setMileage(carPP.getID());
                    // A missing CarCX or CarTypeMod extra sets the matching id to null instead of
                    // keeping the earlier one.
                    activity.setOwnerId(carCX != null ? Integer.valueOf(carCX.getID()) : null);
                    activity.setCarModelId(carType != null ? Long.valueOf(carType.getID()) : null);
                    TextView textView = activity.getBinding().cTypeTxv;
                    String name;
                    // An empty label is shown when no type came back or it has no name, so the old
                    // text is replaced either way.
                    if (carType == null || (name = carType.getNAME()) == null) {
                        name = "";
                    }
                    textView.setText(name);
                    // (The stored type's details were then loaded by SuspendTask(activity, typeId,
                    // null, 1), a task that exists nowhere in the tree; that step is kept out.)
                }
                break;
            }
            case 2: {
                // Chart touch callback: obj is the touched point and obj2 its list of AvgTouchItem
                // averages.
                LineDataItem lineDataItem = (LineDataItem) obj;
                List list = (List) obj2;
                BRElectricChart1 chart = (BRElectricChart1) this.target;
                // The header line holds the point's date in a year-month-day pattern, then its
                // value with two decimals, the chart's unit and a per-hundred-kilometre suffix.
                String header = ChartUtils.INSTANCE.toTime(lineDataItem.getTime(), "yyyy年MM月dd日")
                        + "\n能耗:" + ViewUtils.format(lineDataItem.getValue(), 2, 2) + chart.unitLabel + "/百公里";
                // One "name:value" line per average, in the chart's unit.
                String points = kotlin.collections.CollectionsKt.joinToString((Iterable) list, "\n", "", "", -1, "...",
                        (Function1) item -> ((AvgTouchItem) item).getName() + ":" + ViewUtils.formatNumber(((AvgTouchItem) item).getValue(), 2, 2) + chart.unitLabel + "/百公里");
                // Trimming drops the trailing newline left by an empty list: header plus a newline
                // plus nothing becomes just the header. This is the only branch whose result is
                // not Unit.
                return kotlin.text.StringsKt.trim((CharSequence) new StringBuilder(header).append("\n").append(points).toString()).toString();
            }
            case 3: {
                Intent intent = (Intent) obj2;
                ActionFunction action = (ActionFunction) this.target;
                // The action fires only when the picker returned an ExpenseType extra; a cancelled
                // picker does nothing.
                BRExpenseType type = (BRExpenseType) (intent != null ? intent.getSerializableExtra("ExpenseType") : null);
                if (type != null) {
                    action.invoke(type);
                }
                break;
            }
            case 4: {
                Intent intent = (Intent) obj2;
                ActionFunction action = (ActionFunction) this.target;
                // Same pattern as branch 3, keyed on the IncomeType extra.
                BRIncomeType type = (BRIncomeType) (intent != null ? intent.getSerializableExtra("IncomeType") : null);
                if (type != null) {
                    action.invoke(type);
                }
                break;
            }
            case 5: {
                // obj2 is the tapped backup entry, passed whole under the BRBackupInfo key to the
                // recovery detail screen.
                BRBackupInfo info = (BRBackupInfo) obj2;
                BackUpHistoryActivity activity = (BackUpHistoryActivity) this.target;
                activity.startActivity(new Intent(activity, RecoverDetailActivity.class).putExtra("BRBackupInfo", info));
                break;
            }
            case 7: {
                CostListActivity activity = (CostListActivity) this.target;
                int defaultFlag = CostListActivity.DEFAULT_FLAG;
                // The record's runtime class picks the editor: expense and income records open
                // different screens, each with its own result callback, and any other object is
                // ignored.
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
                // The fragment receives the launching Intent's extras as its arguments; with no
                // Intent its arguments become null.
                fragment.setArguments(intent != null ? intent.getExtras() : null);
                break;
            }
            case 10: {
                StationCsptOrderBean item = (StationCsptOrderBean) obj2;
                CsptOrderListActivity activity = (CsptOrderListActivity) this.target;
                int defaultValue = CsptOrderListActivity.DEFAULT_VALUE;
                // The order's source id goes as a string under ID, and its source type under TYPE.
                activity.startActivity(new Intent(activity, CsptOrderInfoActivity.class).putExtra("ID", String.valueOf(item.getSourceId())).putExtra("TYPE", item.getSourceType()));
                break;
            }
            // Passes the row position in obj and the expense type in obj2 straight to the
            // fragment's editor launcher.
            case 11:
                ((ExpenseTypeListFragment) this.target).launchEditor((Integer) obj, (BRExpenseType) obj2);
                break;
            case 12: {
                int position = (Integer) obj;
                BRExpenseType item = (BRExpenseType) obj2;
                TypeSelectDialog dialog = (TypeSelectDialog) this.target;
                // The dialog is dismissed before reporting, so it closes whatever the callback
                // does. With includeAll set, position 0 reports null and position 3 reports the
                // clicked item; without it, every position reports its item.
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
                // obj is the result code and obj2 the returned Intent.
                int resultCode = (Integer) obj;
                Intent intent = (Intent) obj2;
                FuelAddEditActivity activity = (FuelAddEditActivity) this.target;
                int defaultValue = FuelAddEditActivity.DEFAULT_VALUE;
                java.util.Map<String, Object> params = kotlin.collections.MapsKt.emptyMap();
                // Counts as saved only for RESULT_OK (-1) with an Intent whose mileageMergeSaved
                // extra is true. Anything else, such as a back press giving 0, logs a cancel and
                // keeps this screen open.
                if (resultCode != -1 || intent == null || !intent.getBooleanExtra("mileageMergeSaved", false)) {
                    ProviderFactory.logEvent("mileage_merge_cancelled", params);
                    break;
                } else {
                    BRCar car = activity.getViewModel().getCar();
                    // On save, the view model's car is written as a draft, the event is logged and
                    // this editor finishes.
                    CurrentCarRepository.saveCarDraft(car, null);
                    ProviderFactory.logEvent("mileage_merge_saved", params);
                    activity.finish();
                    break;
                }
            }
            case 14: {
                BRZytgAdItem it = (BRZytgAdItem) obj2;
                FuelBRAdView adView = (FuelBRAdView) this.target;
                int defaultPage = FuelBRAdView.defaultPage;
                // The internal scheme link is tried first. The plain action URL is opened only
                // when that link is not handled and the installed check on Action_sm_link fails;
                // otherwise nothing more happens.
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
                // The year picker is the holder of a SelectableListAdapter; its selectedItems are
                // the selected positions.
                YearPickerDialog selectionAdapterHolder = (YearPickerDialog) this.target;
                // position stays a boxed Integer, so the removal below picks
                // ArrayList.remove(Object): clicking 5 drops the value 5 from selectedItems, not
                // the entry at index 5.
                SelectableListAdapter selectableListAdapter = selectionAdapterHolder.adapter;
                // Toggle the selection of the clicked position
                if (((ArrayList) selectableListAdapter.selectedItems).contains(position)) {
                    ((ArrayList) selectableListAdapter.selectedItems).remove(position);
                } else {
                    ((ArrayList) selectableListAdapter.selectedItems).add(position);
                }
                // Redraws every row so the toggled row shows its new state.
                selectableListAdapter.notifyDataSetChanged();
                break;
            }
            case 16: {
                Integer year = (Integer) obj;
                YearPickerDialog dialog = (YearPickerDialog) this.target;
                // Closes the picker before handing the chosen year to its listener.
                dialog.dismiss();
                dialog.listener.invoke(year);
                break;
            }
            // Forwards the row position and income type to the fragment's edit handler.
            case 18:
                ((IncomeTypeListFragment) this.target).onItemEdit((Integer) obj, (BRIncomeType) obj2);
                break;
            case 19: {
                int position = (Integer) obj;
                BRIncomeType item = (BRIncomeType) obj2;
                IncomeSelectDialog dialog = (IncomeSelectDialog) this.target;
                // Mirrors branch 12 for income types: dismiss first, then report null for position
                // 0 when includeAll is set, else the clicked item.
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
            case 21: {
                int resultCode = (Integer) obj;
                MaintainListCallback maintainListCallback = (MaintainListCallback) this.target;
                // Reduces the result code to a flag that is true only for RESULT_OK (-1). Branch
                // 23 routes the maintenance editor's result here.
                maintainListCallback.invoke(resultCode == -1);
                break;
            }
            case 22: {
                int resultCode = (Integer) obj;
                MaintainListCallback maintainListCallback = (MaintainListCallback) this.target;
                // Same reduction as branch 21, for a separately registered callback.
                maintainListCallback.invoke(resultCode == -1);
                break;
            }
            case 23: {
                BRMaintain item = (BRMaintain) obj2;
                MaintainListActivity activity = (MaintainListActivity) this.target;
                int initialCode = MaintainListActivity.initialCode;
                MaintainListCallback maintainListCallback = new MaintainListCallback(activity, (byte) 1);
                Intent intent = new Intent(activity, MaintainAddEditActivity.class);
                intent.putExtra("MaintainBean", item);
                // Builds the follow-up chain: the editor's result goes to branch 21 of a new
                // dispatcher, which hands the boolean to a MaintainListCallback created with
                // action 1.
                MXStarter.INSTANCE.start(activity, intent, new CallbackDispatcher(maintainListCallback, (byte) 21));
                break;
            }
            case 24: {
                BRMessage message = (BRMessage) obj2;
                MessageListActivity activity = (MessageListActivity) this.target;
                int initialValue = MessageListActivity.INITIAL_VALUE;
                int receiverValue = XXReceiver.DEFAULT_VALUE;
                // The open notice is broadcast before the message opens itself against this
                // activity.
                AccountStore.sendNotifyOpenBroadcast(message);
                message.openMessage(activity);
                break;
            }
            case 26: {
                Boolean isGroup = (Boolean) obj;
                PermissionDialogCallback permissionDialogCallback = (PermissionDialogCallback) this.target;
                // Passes the Boolean from obj on unchanged.
                permissionDialogCallback.invoke(isGroup);
                break;
            }
            case 27: {
                Integer position = (Integer) obj;
                int typeValue = (Integer) obj2;
                NotifyTypeDialog dialog = (NotifyTypeDialog) this.target;
                Object found = null;
                // Linear search for the first pair whose second component equals the picked
                // typeValue; later duplicates are never reached.
                for (Object element : dialog.notifyTypes) {
                    if (((Number) ((kotlin.Pair) element).getSecond()).intValue() == typeValue) {
                        found = element;
                        break;
                    }
                }
                kotlin.Pair pair = (kotlin.Pair) found;
                // With no match, the dialog stays open and no listener runs. A null listener still
                // lets a matched pick close the dialog.
                if (pair != null) {
                    ItemSelectedCallback itemSelectedCallback = dialog.listener;
                    if (itemSelectedCallback != null) {
                        itemSelectedCallback.invoke(position, pair.getSecond(), pair.getFirst());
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
                // The new range is stored on the activity before the station comparison load is
                // launched in its scope.
                activity.setStartTime(startTime);
                activity.setEndTime(endTime);
                CommonUtils.launchAtomic(activity.getScope(), null,
                        (Function2<Object, Object, Object>) (scope, continuation) -> LoadStatisticsTaskKt.loadStationCompare(activity, (kotlin.coroutines.Continuation) continuation), 3);
                break;
            }
            case 6:
                // Only city items are handled; the screen's selectCity stores the city and returns
                // it.
                if (obj2 instanceof BRCityItem) {
                    ((CityListActivity) this.target).selectCity((BRCityItem) obj2);
                }
                break;
            // obj is a result code and obj2 the Intent, both forwarded to the fragment's
            // login-result handler.
            case 9:
                ((CsptDiscountFragment) this.target).handleLoginResult((Integer) obj, (Intent) obj2);
                break;
            // Forwards the clicked position and discount station to the list fragment.
            case 20:
                ((ListFragment) this.target).onItemClick((Integer) obj, (StationCsptBean) obj2);
                break;
            // (Actions 1, 17 and 25 had no caller and are kept out: 1 needs a PhoneCodeCallback and
            // 25 a LoadingDialog with noAdActive, classes that exist nowhere; 17 UserInfoProvider's
            // refresh kind (the left-out unnamed/UserInfoProvider needs UserInfoJob, which exists
            // nowhere).)
            default:
                ((StationListFragment) this.target).onStationSelected((Integer) obj, (BRFuelStation) obj2);
                break;
        }
        // Every branch except 2 ends here, so callers get Unit.
        return kotlin.Unit.INSTANCE;
    }
}
