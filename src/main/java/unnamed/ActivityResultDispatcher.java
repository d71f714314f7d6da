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
import com.calvomex.chart.line.LineDataItem;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.dalraria.MXStarter;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared two-argument callback whose branch is chosen by kind. The target must be of the type that
 * kind casts it to, or invoke throws ClassCastException.
 */
public final class ActivityResultDispatcher implements Function2 {
    public final int kind;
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
            case 1:
                Function2 phoneCodeCallback = (Function2) this.target;
                int iIntValue = ((Integer) obj).intValue();
                Intent intent2 = (Intent) obj2;
                // -1 is Activity.RESULT_OK. Any other result code reports (null, null) instead of
                // reading the extras.
                if (iIntValue == -1) {
                    phoneCodeCallback.invoke(intent2 != null ? intent2.getStringExtra("PHONE") : null, intent2 != null ? intent2.getStringExtra("CODE") : null);
                } else {
                    phoneCodeCallback.invoke(null, null);
                }
                return Unit.INSTANCE;
            case 3:
                Function1 typeSelectedCallback = (Function1) this.target;
                Intent intent3 = (Intent) obj2;
                // If no expense type was returned, the callback is not called.
                BRExpenseType bRExpenseType = (BRExpenseType) (intent3 != null ? intent3.getSerializableExtra("ExpenseType") : null);
                if (bRExpenseType != null) {
                    typeSelectedCallback.invoke(bRExpenseType);
                }
                return Unit.INSTANCE;
            case 4:
                Function1 typeSelectedCallback2 = (Function1) this.target;
                Intent intent4 = (Intent) obj2;
                // If no income type was returned, the callback is not called.
                BRIncomeType bRIncomeType = (BRIncomeType) (intent4 != null ? intent4.getSerializableExtra("IncomeType") : null);
                if (bRIncomeType != null) {
                    typeSelectedCallback2.invoke(bRIncomeType);
                }
                return Unit.INSTANCE;
            case 5:
                BackUpHistoryActivity backUpHistoryActivity = (BackUpHistoryActivity) this.target;
                BRBackupInfo bRBackupInfo = (BRBackupInfo) obj2;
                backUpHistoryActivity.startActivity(new Intent(backUpHistoryActivity, (Class<?>) RecoverDetailActivity.class).putExtra("BRBackupInfo", bRBackupInfo));
                return Unit.INSTANCE;
            case 8:
                CostTypeManagerActivity costTypeManagerActivity = (CostTypeManagerActivity) this.target;
                Fragment fragment = (Fragment) obj;
                Intent intent7 = costTypeManagerActivity.getIntent();
                // The fragment gets the activity's launch extras as its arguments, or null when
                // there is no intent.
                fragment.setArguments(intent7 != null ? intent7.getExtras() : null);
                return Unit.INSTANCE;
            case 10:
                CsptOrderListActivity csptOrderListActivity = (CsptOrderListActivity) this.target;
                StationCsptOrderBean stationCsptOrderBean = (StationCsptOrderBean) obj2;
                // The order detail screen receives the source id as a String, not a number.
                String strValueOf = String.valueOf(stationCsptOrderBean.getSourceId());
                String sourceType = stationCsptOrderBean.getSourceType();
                csptOrderListActivity.startActivity(new Intent(csptOrderListActivity, (Class<?>) CsptOrderInfoActivity.class).putExtra("ID", strValueOf).putExtra("TYPE", sourceType));
                return Unit.INSTANCE;
            case 13:
                FuelBRAdView fuelBRAdView = (FuelBRAdView) this.target;
                BRZytgAdItem bRZytgAdItem = (BRZytgAdItem) obj2;
                // Launch order is the xxyh link, then the sm link, then the plain URL. Each is
                // tried only when the one before it was not launched.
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
                // The action runs only on RESULT_OK (-1).
                if (iIntValue4 == -1) {
                    actionCallback.invoke();
                }
                return Unit.INSTANCE;
            case 20:
                Function1 booleanCallback = (Function1) this.target;
                int iIntValue6 = ((Integer) obj).intValue();
                // Reports true only for RESULT_OK (-1).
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
                // The open broadcast is sent before the message is opened.
                AccountStore.sendNotifyOpenBroadcast(bRMessage);
                bRMessage.openMessage(messageListActivity);
                return Unit.INSTANCE;
            case 25:
                Function1 resultCallback = (Function1) this.target;
                Boolean granted = (Boolean) obj;
                resultCallback.invoke(granted);
                return Unit.INSTANCE;
            case 27:
                StationCompareStatisticsActivity stationCompareStatisticsActivity = (StationCompareStatisticsActivity) this.target;
                long jLongValue = ((Long) obj).longValue();
                long jLongValue2 = ((Long) obj2).longValue();
                // The range is stored before the load starts so the task reads the new bounds.
                stationCompareStatisticsActivity.setStartTime(jLongValue);
                stationCompareStatisticsActivity.setEndTime(jLongValue2);
                CommonUtils.launch(stationCompareStatisticsActivity.getScope(), null,
                        (Function2<Object, Object, Object>) (s, c) -> LoadStatisticsTaskKt.loadStationCompare(stationCompareStatisticsActivity, (kotlin.coroutines.Continuation) c), 3);
                return Unit.INSTANCE;
            // Kept as the first copy had them but not built; what each needs and the tree lacks (or
            // keeps private): 0: AddCarActivity.replenishMode, AddCarActivity.selectedCarId,
            // carModelId has private access in AddCarActivity; 2: BRElectricChart1.unit,
            // StationLabelProvider; 6: CityListActivity.fastLayLazy, LoadCityTask; 7:
            // ActivityResultLauncherCallback; 9: CsptDiscountFragment.onLoginResult; 11:
            // ExpenseTypeListFragment.openEditor; 12: ExpenseTypePickerDialog; 14:
            // SelectionFragment, SelectionAdapter; 15: IntPickerDialog; 17:
            // IncomeTypeListFragment.onItemClick; 18: IncomeTypePickerDialog; 19:
            // ListFragment.onStationClick; 22: BooleanCallback; 24: NoAdDialog; 26:
            // OptionPickerDialog, OptionItem, OptionSelectedCallback; 28:
            // StationListFragment.onStationClicked; default (which opened a station editor):
            // StationMapFragment.onStationEdited.
            /*
            case 0:
                AddCarActivity addCarActivity = (AddCarActivity) this.target;
                Intent intent = (Intent) obj2;
                int i = AddCarActivity.DEFAULT_CODE;
                BRCarPP bRCarPP = (BRCarPP) (intent != null ? intent.getSerializableExtra("CarPP") : null);
                if (bRCarPP != null) {
                    BRCarCX bRCarCX = (BRCarCX) (intent != null ? intent.getSerializableExtra("CarCX") : null);
                    BRCarType bRCarType = (BRCarType) (intent != null ? intent.getSerializableExtra("CarTypeMod") : null);
                    addCarActivity.replenishMode = bRCarPP.getID();
                    // Series and type are optional, so their ids may be set to null here.
                    addCarActivity.selectedCarId = bRCarCX != null ? Integer.valueOf(bRCarCX.getID()) : null;
                    addCarActivity.carModelId = bRCarType != null ? bRCarType.getID() : null;
                    TextView textView = addCarActivity.getBinding().cTypeTxv;
                    String name;
                    // The type label falls back to an empty string when no type or no type name
                    // was returned.
                    if (bRCarType == null || (name = bRCarType.getNAME()) == null) {
                        name = "";
                    }
                    textView.setText(name);
                }
                return UnitValue.INSTANCE;
            case 2:
                BRElectricChart1 bRElectricChart1 = (BRElectricChart1) this.target;
                LineDataItem lineDataItem = (LineDataItem) obj;
                List list = (List) obj2;
                PropertyRef[] propertyRefArr = BRElectricChart1.configPropertyRefs;
                // Tooltip text: the formatted date, then the energy value with its unit per
                // hundred kilometres, then one line per list item.
                StringBuilder sbAppend = new StringBuilder().append(ChartUtils.INSTANCE.toTime(lineDataItem.getTime(), "yyyy年MM月dd日")).append("\n能耗:").append(AppUtils.formatDecimal(lineDataItem.getValue(), 2, 2)).append(bRElectricChart1.unit).append("/百公里\n");
                // trim drops the trailing newline, so an empty list ends the text at "/百公里".
                return StringsKt.trim(sbAppend.append(IterableUtils.joinToString((Iterable) list, "\n", null, null, new StationLabelProvider(bRElectricChart1, 0), 30)).toString()).toString();
            case 6:
                CityListActivity cityListActivity = (CityListActivity) this.target;
                int i3 = CityListActivity.INIT_FLAG;
                // Only BRCityItem clicks are handled, and only while fastLayLazy is true; other
                // items are ignored.
                if (((Boolean) cityListActivity.fastLayLazy.getValue()).booleanValue() && (obj2 instanceof BRCityItem)) {
                    BRCityItem bRCityItem = (BRCityItem) obj2;
                    BuildersKt.launch(cityListActivity.getScope(), null, new LoadCityTask(cityListActivity, bRCityItem, null, 15), 3);
                }
                return UnitValue.INSTANCE;
            case 7:
                CostListActivity costListActivity = (CostListActivity) this.target;
                int i4 = CostListActivity.DEFAULT_FILTER;
                // Only expense and income records open an editor; records of any other type are
                // ignored.
                if (obj2 instanceof BRExpenseRecord) {
                    BRExpenseRecord bRExpenseRecord = (BRExpenseRecord) obj2;
                    Intent intent5 = new Intent(costListActivity, (Class<?>) ExpenseAddEditActivity.class);
                    intent5.putExtra("BRExpenseRecord", bRExpenseRecord);
                    MXStarter.INSTANCE.start(costListActivity, intent5, new ActivityResultLauncherCallback(5));
                } else if (obj2 instanceof BRIncomeRecord) {
                    BRIncomeRecord bRIncomeRecord = (BRIncomeRecord) obj2;
                    Intent intent6 = new Intent(costListActivity, (Class<?>) IncomeAddEditActivity.class);
                    intent6.putExtra("BRIncomeRecord", bRIncomeRecord);
                    MXStarter.INSTANCE.start(costListActivity, intent6, new ActivityResultLauncherCallback(8));
                }
                return UnitValue.INSTANCE;
            case 9:
                return CsptDiscountFragment.onLoginResult((CsptDiscountFragment) this.target, (Integer) obj, (Intent) obj2);
            case 11:
                return ExpenseTypeListFragment.openEditor((ExpenseTypeListFragment) this.target, (Integer) obj, (BRExpenseType) obj2);
            case 12:
                ExpenseTypePickerDialog expenseTypePickerDialog = (ExpenseTypePickerDialog) this.target;
                int iIntValue2 = ((Integer) obj).intValue();
                BRExpenseType bRExpenseType2 = (BRExpenseType) obj2;
                // The dialog is dismissed before the callback runs.
                expenseTypePickerDialog.dismiss();
                Function1 function1 = expenseTypePickerDialog.callback;
                // In a clearable picker, position 0 is the "clear" entry and reports null.
                // Otherwise the clicked type is passed on.
                if (expenseTypePickerDialog.clearable) {
                    if (iIntValue2 == 0) {
                        function1.invoke(null);
                    } else {
                        function1.invoke(bRExpenseType2);
                    }
                } else {
                    function1.invoke(bRExpenseType2);
                }
                return UnitValue.INSTANCE;
            case 14:
                SelectionFragment selectionFragment = (SelectionFragment) this.target;
                Integer position = (Integer) obj;
                SelectionAdapter selectionAdapter = selectionFragment.adapter;
                // Toggles the position in the selection. position is an Integer, so remove(Object)
                // removes that value, not the element at that index.
                if (((ArrayList) selectionAdapter.selectedPositions).contains(position)) {
                    ((ArrayList) selectionAdapter.selectedPositions).remove(position);
                    selectionAdapter.notifyDataSetChanged();
                } else {
                    ((ArrayList) selectionAdapter.selectedPositions).add(position);
                    selectionAdapter.notifyDataSetChanged();
                }
                return UnitValue.INSTANCE;
            case 15:
                IntPickerDialog intPickerDialog = (IntPickerDialog) this.target;
                Integer selectedValue = (Integer) obj;
                intPickerDialog.dismiss();
                intPickerDialog.onSelected.invoke(selectedValue);
                return UnitValue.INSTANCE;
            case 17:
                return IncomeTypeListFragment.onItemClick((IncomeTypeListFragment) this.target, (Integer) obj, (BRIncomeType) obj2);
            case 18:
                IncomeTypePickerDialog incomeTypePickerDialog = (IncomeTypePickerDialog) this.target;
                int iIntValue5 = ((Integer) obj).intValue();
                BRIncomeType bRIncomeType2 = (BRIncomeType) obj2;
                incomeTypePickerDialog.dismiss();
                Function1 function12 = incomeTypePickerDialog.callback;
                if (incomeTypePickerDialog.clearable) {
                    if (iIntValue5 == 0) {
                        function12.invoke(null);
                    } else {
                        function12.invoke(bRIncomeType2);
                    }
                } else {
                    function12.invoke(bRIncomeType2);
                }
                return UnitValue.INSTANCE;
            case 19:
                return ListFragment.onStationClick((ListFragment) this.target, (Integer) obj, (StationCsptBean) obj2);
            case 22:
                MaintainListActivity maintainListActivity = (MaintainListActivity) this.target;
                BRMaintain bRMaintain = (BRMaintain) obj2;
                int i8 = MaintainListActivity.DEFAULT_VALUE;
                // On return, kind 20 reports whether the editor finished with RESULT_OK to this
                // callback.
                BooleanCallback booleanCallback3 = new BooleanCallback(maintainListActivity, 1);
                Intent intent8 = new Intent(maintainListActivity, (Class<?>) MaintainAddEditActivity.class);
                intent8.putExtra("MaintainBean", bRMaintain);
                MXStarter.INSTANCE.start(maintainListActivity, intent8, new ActivityResultDispatcher(booleanCallback3, 20));
                return UnitValue.INSTANCE;
            case 24:
                NoAdDialog noAdDialog = (NoAdDialog) this.target;
                // The key stores an expiry time in milliseconds as a string. A missing or
                // unparsable value counts as 0, so noAd becomes false.
                String string2 = KeyValueHolder.getString("NO_AD_DATE_KEY", "0");
                Long longOrNull = string2 != null ? IntParser.toLongOrNull(string2) : null;
                // noAd is true only while the stored time is still in the future.
                noAdDialog.noAd = (longOrNull != null ? longOrNull.longValue() : 0L) > System.currentTimeMillis();
                noAdDialog.dismiss();
                return UnitValue.INSTANCE;
            case 26:
                OptionPickerDialog optionPickerDialog = (OptionPickerDialog) this.target;
                Integer optionIndex = (Integer) obj;
                int iIntValue9 = ((Integer) obj2).intValue();
                Object matchedOption = null;
                for (Object option : optionPickerDialog.options) {
                    // The option is matched by its value (obj2), not by its position. The position
                    // (obj) is only forwarded to the callback.
                    if (((Number) ((OptionItem) option).value).intValue() == iIntValue9) {
                        matchedOption = option;
                        break;
                    }
                }
                OptionItem optionItem = (OptionItem) matchedOption;
                // With no matching option, the dialog stays open and nothing is reported.
                if (optionItem != null) {
                    OptionSelectedCallback optionSelectedCallback = optionPickerDialog.callback;
                    if (optionSelectedCallback != null) {
                        optionSelectedCallback.invoke(optionIndex, optionItem.value, optionItem.label);
                    }
                    optionPickerDialog.dismiss();
                }
                return UnitValue.INSTANCE;
            case 28:
                return StationListFragment.onStationClicked((StationListFragment) this.target, (Integer) obj, (BRFuelStation) obj2);
            default:
                // Every kind not listed above, including any out-of-range value, lands here.
                return StationMapFragment.onStationEdited((StationMapFragment) this.target, (Integer) obj, (Intent) obj2);
            */
            default:
                return Unit.INSTANCE;
        }
    }
}
