/*
 * Adapts many screen callbacks to one two-argument Kotlin function: each instance holds a kind and
 * a target, and invoke casts the target and both arguments to the types that kind expects, then
 * acts on them. Most kinds handle an activity result (result code and returned Intent), a list
 * click (position and item) or a dialog pick, and return Unit. Kind 2 instead returns the chart
 * tooltip text. The kind is fixed at construction, so each caller must pair its kind with a
 * matching target, or the casts throw ClassCastException. Kind 22 builds another instance of this
 * class as the result handler for the screen it opens.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity;
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity;
import com.calvomex.lorlalia.app.user.MessageListActivity;
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;
import com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity;
import com.calvomex.lorlalia.model.BRBackupInfo;
import com.calvomex.lorlalia.model.BRMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.widget.TextView;
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity;
import com.calvomex.lorlalia.app.city_list.CityListActivity;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity;
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment;
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity;
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment;
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean;
import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment;
import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment;
import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1;
import com.calvomex.lorlalia.app.fuel.views.FuelBRAdView;
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity;
import com.calvomex.lorlalia.app.maintain.MaintainListActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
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
import com.calvomex.lorlalia.model.BRZytgAdItem;
import com.calvomex.lorlalia.service.XXReceiver;
import com.calvomex.chart.line.AvgTouchItem;
import com.calvomex.chart.line.LineDataItem;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.dalraria.MXStarter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw Function2 so that one class can stand in for callbacks whose argument and
 * return types differ from kind to kind.
 */
public final class ActivityResultDispatcher implements Function2 {
    /**
     * Selects the branch that invoke runs; it never changes after construction.
     */
    public final int kind;
    /**
     * Receiver of the selected branch, such as a screen, view, dialog or plain callback; its real
     * type depends on kind.
     */
    public final Object target;

    public ActivityResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each kind serves a different caller; target is that caller's receiver
        // The callbacks of kinds 1, 3, 4, 16, 20, 21 and 25 are Kotlin functions; kind 13 opens an
        // ad item's links as BRMessage.openMessage does; kind 27 reloads the station comparison as
        // CallbackDispatcher action 28 does. No caller in the build passes them yet. The kinds the
        // tree can't build stand in a comment before default, with what each lacks.
        switch (this.kind) {
            // Kind 1: obj is the result code and obj2 the returned Intent, which may be null.
            case 1:
                Function2 phoneCodeCallback = (Function2) this.target;
                int iIntValue = ((Integer) obj).intValue();
                Intent intent2 = (Intent) obj2;
                // -1 is Activity.RESULT_OK, and only then are the PHONE and CODE extras read. An
                // OK result without an Intent still reports null for both, just like a cancel.
                if (iIntValue == -1) {
                    phoneCodeCallback.invoke(intent2 != null ? intent2.getStringExtra("PHONE") : null, intent2 != null ? intent2.getStringExtra("CODE") : null);
                } else {
                    phoneCodeCallback.invoke(null, null);
                }
                return Unit.INSTANCE;
            case 3:
                Function1 typeSelectedCallback = (Function1) this.target;
                Intent intent3 = (Intent) obj2;
                // A missing Intent or extra gives null, and then the callback is not called at
                // all, so a cancelled pick leaves the caller's selection as it was.
                BRExpenseType bRExpenseType = (BRExpenseType) (intent3 != null ? intent3.getSerializableExtra("ExpenseType") : null);
                if (bRExpenseType != null) {
                    typeSelectedCallback.invoke(bRExpenseType);
                }
                return Unit.INSTANCE;
            case 4:
                Function1 typeSelectedCallback2 = (Function1) this.target;
                Intent intent4 = (Intent) obj2;
                // The same rule applies to income types, read from the IncomeType extra.
                BRIncomeType bRIncomeType = (BRIncomeType) (intent4 != null ? intent4.getSerializableExtra("IncomeType") : null);
                if (bRIncomeType != null) {
                    typeSelectedCallback2.invoke(bRIncomeType);
                }
                return Unit.INSTANCE;
            case 5:
                BackUpHistoryActivity backUpHistoryActivity = (BackUpHistoryActivity) this.target;
                BRBackupInfo bRBackupInfo = (BRBackupInfo) obj2;
                // Opens the recover detail screen for the clicked backup; obj, the position, is
                // not used.
                backUpHistoryActivity.startActivity(new Intent(backUpHistoryActivity, (Class<?>) RecoverDetailActivity.class).putExtra("BRBackupInfo", bRBackupInfo));
                return Unit.INSTANCE;
            case 8:
                CostTypeManagerActivity costTypeManagerActivity = (CostTypeManagerActivity) this.target;
                Fragment fragment = (Fragment) obj;
                Intent intent7 = costTypeManagerActivity.getIntent();
                // The manager screen's launch extras become the fragment's arguments, so the
                // fragment sees the same inputs. With no launch Intent, the arguments are set to
                // null.
                fragment.setArguments(intent7 != null ? intent7.getExtras() : null);
                return Unit.INSTANCE;
            case 10:
                CsptOrderListActivity csptOrderListActivity = (CsptOrderListActivity) this.target;
                StationCsptOrderBean stationCsptOrderBean = (StationCsptOrderBean) obj2;
                // The detail screen takes the id as a String, so the numeric source id is
                // converted; for example, 42 becomes "42".
                String strValueOf = String.valueOf(stationCsptOrderBean.getSourceId());
                String sourceType = stationCsptOrderBean.getSourceType();
                csptOrderListActivity.startActivity(new Intent(csptOrderListActivity, (Class<?>) CsptOrderInfoActivity.class).putExtra("ID", strValueOf).putExtra("TYPE", sourceType));
                return Unit.INSTANCE;
            case 13:
                FuelBRAdView fuelBRAdView = (FuelBRAdView) this.target;
                BRZytgAdItem bRZytgAdItem = (BRZytgAdItem) obj2;
                // The links are tried in order, each only if the one before it was not handled:
                // first the internal scheme link, then the app link, then the plain URL as the
                // last fallback.
                if (!CommonUtils2.handleInternalScheme(fuelBRAdView.getContext(), bRZytgAdItem.getAction_xxyh_link())) {
                    Context context = fuelBRAdView.getContext();
                    if (!PackageInstallChecker.open(context, bRZytgAdItem.getAction_sm_link())) {
                        CommonUtils2.handleUrl(fuelBRAdView.getContext(), bRZytgAdItem.getAction_url(), true);
                    }
                }
                return Unit.INSTANCE;
            case 16:
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) this.target;
                int iIntValue4 = ((Integer) obj).intValue();
                // Only RESULT_OK (-1) runs the action; every other code is ignored.
                if (iIntValue4 == -1) {
                    actionCallback.invoke();
                }
                return Unit.INSTANCE;
            case 20:
                Function1 booleanCallback = (Function1) this.target;
                int iIntValue6 = ((Integer) obj).intValue();
                // Reports true only for RESULT_OK; a cancel (0) or any other code reports false.
                booleanCallback.invoke(iIntValue6 == -1);
                return Unit.INSTANCE;
            case 21:
                Function1 booleanCallback2 = (Function1) this.target;
                int iIntValue7 = ((Integer) obj).intValue();
                booleanCallback2.invoke(iIntValue7 == -1);
                return Unit.INSTANCE;
            case 23:
                MessageListActivity messageListActivity = (MessageListActivity) this.target;
                BRMessage bRMessage = (BRMessage) obj2;
                // The open notification is broadcast before the message itself is opened.
                AccountStore.sendNotifyOpenBroadcast(bRMessage);
                bRMessage.openMessage(messageListActivity);
                return Unit.INSTANCE;
            case 25:
                Function1 resultCallback = (Function1) this.target;
                Boolean granted = (Boolean) obj;
                // The Boolean is passed on unchanged, so a null value reaches the callback as
                // null.
                resultCallback.invoke(granted);
                return Unit.INSTANCE;
            case 27:
                StationCompareStatisticsActivity stationCompareStatisticsActivity = (StationCompareStatisticsActivity) this.target;
                long jLongValue = ((Long) obj).longValue();
                long jLongValue2 = ((Long) obj2).longValue();
                // The new start and end times are stored on the activity first, and only then is
                // the comparison load launched in the activity's scope with the activity passed
                // in.
                stationCompareStatisticsActivity.setStartTime(jLongValue);
                stationCompareStatisticsActivity.setEndTime(jLongValue2);
                CommonUtils.launch(stationCompareStatisticsActivity.getScope(), null,
                        (Function2<Object, Object, Object>) (s, c) -> LoadStatisticsTaskKt.loadStationCompare(stationCompareStatisticsActivity, (kotlin.coroutines.Continuation) c), 3);
                return Unit.INSTANCE;
            case 0: {
                AddCarActivity addCarActivity = (AddCarActivity) this.target;
                Intent intent = (Intent) obj2;
                // The brand extra gates the whole update: without CarPP nothing on the screen
                // changes. When only the series or model is missing, its id is set to null.
                BRCarPP bRCarPP = (BRCarPP) (intent != null ? intent.getSerializableExtra("CarPP") : null);
                if (bRCarPP != null) {
                    BRCarCX bRCarCX = (BRCarCX) (intent != null ? intent.getSerializableExtra("CarCX") : null);
                    BRCarType bRCarType = (BRCarType) (intent != null ? intent.getSerializableExtra("CarTypeMod") : null);
                    // The brand, series and model ids go where AddCarActivity.onCarTypeSelected puts
                    // them (PPID, CXID, TYPEID).
                    addCarActivity.setMileage(bRCarPP.getID());
                    addCarActivity.setOwnerId(bRCarCX != null ? Integer.valueOf(bRCarCX.getID()) : null);
                    addCarActivity.setCarModelId(bRCarType != null ? Long.valueOf(bRCarType.getID()) : null);
                    TextView textView = addCarActivity.getBinding().cTypeTxv;
                    String name;
                    // With no model, or a model with no name, the label is set to an empty string.
                    if (bRCarType == null || (name = bRCarType.getNAME()) == null) {
                        name = "";
                    }
                    textView.setText(name);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                BRElectricChart1 bRElectricChart1 = (BRElectricChart1) this.target;
                LineDataItem lineDataItem = (LineDataItem) obj;
                List list = (List) obj2;
                // Builds the tooltip head: the point's date on one line, then its consumption
                // value with the unit label and a per-100-km suffix.
                StringBuilder sbAppend = new StringBuilder().append(ChartUtils.INSTANCE.toTime(lineDataItem.getTime(), "yyyy年MM月dd日")).append("\n能耗:").append(ViewUtils.format(lineDataItem.getValue(), 2, 2)).append(bRElectricChart1.unitLabel).append("/百公里\n");
                // Each AvgTouchItem adds one "name:value unit/百公里" line, and a limit of -1 lists
                // every item, so "..." never appears. The final trim drops the trailing newline
                // when the list is empty: the builder then ends in "/百公里\n" and the joined part is
                // "".
                return kotlin.text.StringsKt.trim((CharSequence) sbAppend.append(kotlin.collections.CollectionsKt.joinToString((Iterable) list, "\n", "", "", -1, "...",
                        (Function1) item -> ((AvgTouchItem) item).getName() + ":" + ViewUtils.formatNumber(((AvgTouchItem) item).getValue(), 2, 2) + bRElectricChart1.unitLabel + "/百公里")).toString()).toString();
            }
            case 6: {
                CityListActivity cityListActivity = (CityListActivity) this.target;
                // Only BRCityItem clicks are handled; other items are ignored. The screen's
                // selectCity stores the city and returns it.
                if (obj2 instanceof BRCityItem) {
                    cityListActivity.selectCity((BRCityItem) obj2);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                CostListActivity costListActivity = (CostListActivity) this.target;
                // Expense records open the expense editor and income records open the income
                // editor; any other item type is ignored.
                if (obj2 instanceof BRExpenseRecord) {
                    BRExpenseRecord bRExpenseRecord = (BRExpenseRecord) obj2;
                    Intent intent5 = new Intent(costListActivity, (Class<?>) ExpenseAddEditActivity.class);
                    intent5.putExtra("BRExpenseRecord", bRExpenseRecord);
                    MXStarter.INSTANCE.start(costListActivity, intent5, new UtilityLambda((byte) 5));
                } else if (obj2 instanceof BRIncomeRecord) {
                    BRIncomeRecord bRIncomeRecord = (BRIncomeRecord) obj2;
                    Intent intent6 = new Intent(costListActivity, (Class<?>) IncomeAddEditActivity.class);
                    intent6.putExtra("BRIncomeRecord", bRIncomeRecord);
                    MXStarter.INSTANCE.start(costListActivity, intent6, new UtilityLambda((byte) 7));
                }
                return Unit.INSTANCE;
            }
            case 11:
                ((ExpenseTypeListFragment) this.target).launchEditor((Integer) obj, (BRExpenseType) obj2);
                return Unit.INSTANCE;
            case 12: {
                TypeSelectDialog expenseTypePickerDialog = (TypeSelectDialog) this.target;
                int iIntValue2 = ((Integer) obj).intValue();
                BRExpenseType bRExpenseType2 = (BRExpenseType) obj2;
                // The dialog is dismissed before the choice is reported to onSelected.
                expenseTypePickerDialog.dismiss();
                Function1 function1 = expenseTypePickerDialog.onSelected;
                // In a picker with the "全部" entry, position 0 reports null.
                // Otherwise the clicked type is passed on.
                if (expenseTypePickerDialog.includeAll) {
                    if (iIntValue2 == 0) {
                        function1.invoke(null);
                    } else {
                        function1.invoke(bRExpenseType2);
                    }
                } else {
                    function1.invoke(bRExpenseType2);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                YearPickerDialog selectionFragment = (YearPickerDialog) this.target;
                Integer position = (Integer) obj;
                SelectableListAdapter selectionAdapter = selectionFragment.adapter;
                // Toggles the clicked position in the selection. Because position is a boxed
                // Integer, remove(Object) removes that value, not the element at that index.
                // Example: with the selection [3, 7], clicking 3 gives [7], and clicking 5 then
                // gives [7, 5].
                if (((ArrayList) selectionAdapter.selectedItems).contains(position)) {
                    ((ArrayList) selectionAdapter.selectedItems).remove(position);
                    selectionAdapter.notifyDataSetChanged();
                } else {
                    ((ArrayList) selectionAdapter.selectedItems).add(position);
                    selectionAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                YearPickerDialog intPickerDialog = (YearPickerDialog) this.target;
                Integer selectedValue = (Integer) obj;
                // The dialog is dismissed first, and then the listener gets the chosen value.
                intPickerDialog.dismiss();
                intPickerDialog.listener.invoke(selectedValue);
                return Unit.INSTANCE;
            }
            case 17:
                ((IncomeTypeListFragment) this.target).onItemEdit((Integer) obj, (BRIncomeType) obj2);
                return Unit.INSTANCE;
            case 18: {
                IncomeSelectDialog incomeTypePickerDialog = (IncomeSelectDialog) this.target;
                int iIntValue5 = ((Integer) obj).intValue();
                BRIncomeType bRIncomeType2 = (BRIncomeType) obj2;
                // As in kind 12, the dialog is dismissed before reporting, and with includeAll
                // set, position 0 reports null.
                incomeTypePickerDialog.dismiss();
                Function1 function12 = incomeTypePickerDialog.onSelected;
                if (incomeTypePickerDialog.includeAll) {
                    if (iIntValue5 == 0) {
                        function12.invoke(null);
                    } else {
                        function12.invoke(bRIncomeType2);
                    }
                } else {
                    function12.invoke(bRIncomeType2);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                MaintainListActivity maintainListActivity = (MaintainListActivity) this.target;
                BRMaintain bRMaintain = (BRMaintain) obj2;
                // The editor's result comes back through kind 20 of this class, which turns
                // RESULT_OK into true for the maintenance list callback.
                MaintainListCallback booleanCallback3 = new MaintainListCallback(maintainListActivity, (byte) 1);
                Intent intent8 = new Intent(maintainListActivity, (Class<?>) MaintainAddEditActivity.class);
                intent8.putExtra("MaintainBean", bRMaintain);
                MXStarter.INSTANCE.start(maintainListActivity, intent8, new ActivityResultDispatcher(booleanCallback3, 20));
                return Unit.INSTANCE;
            }
            case 26: {
                NotifyTypeDialog optionPickerDialog = (NotifyTypeDialog) this.target;
                Integer optionIndex = (Integer) obj;
                int iIntValue9 = ((Integer) obj2).intValue();
                Object matchedOption = null;
                // Finds the first option whose second value equals obj2. With no match nothing is
                // reported and the dialog stays open.
                for (Object option : optionPickerDialog.notifyTypes) {
                    if (((Number) ((kotlin.Pair) option).getSecond()).intValue() == iIntValue9) {
                        matchedOption = option;
                        break;
                    }
                }
                kotlin.Pair optionItem = (kotlin.Pair) matchedOption;
                if (optionItem != null) {
                    ItemSelectedCallback optionSelectedCallback = optionPickerDialog.listener;
                    if (optionSelectedCallback != null) {
                        // The listener, if one is set, gets the index, the option's second value
                        // and then its first value. The dialog is dismissed even when no listener
                        // is set.
                        optionSelectedCallback.invoke(optionIndex, optionItem.getSecond(), optionItem.getFirst());
                    }
                    optionPickerDialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 28:
                ((StationListFragment) this.target).onStationSelected((Integer) obj, (BRFuelStation) obj2);
                return Unit.INSTANCE;
            case 9:
                ((CsptDiscountFragment) this.target).handleLoginResult((Integer) obj, (Intent) obj2);
                return Unit.INSTANCE;
            case 19:
                ((ListFragment) this.target).onItemClick((Integer) obj, (StationCsptBean) obj2);
                return Unit.INSTANCE;
            case 24:
                NoAdDialog noAdDialog = (NoAdDialog) this.target;
                // The stored value is compared with the current time in milliseconds. The default
                // "0", a missing value and a non-numeric value all count as 0, which leaves noAd
                // false. noAd is true only while the stored time lies in the future.
                String string2 = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0");
                Long longOrNull = string2 != null ? kotlin.text.StringsKt.toLongOrNull(string2) : null;
                noAdDialog.noAd = (longOrNull != null ? longOrNull.longValue() : 0L) > System.currentTimeMillis();
                noAdDialog.dismiss();
                return Unit.INSTANCE;
            default:
                ((StationMapFragment) this.target).onStationEdited((Integer) obj, (Intent) obj2);
                return Unit.INSTANCE;
        }
    }
}
