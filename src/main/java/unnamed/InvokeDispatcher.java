/*
 * Packs many small no-argument callbacks into one Function0 whose action is chosen by an integer
 * id fixed at construction and applied to one stored target object. Most ids inflate a view
 * binding with the target's layout inflater. Others record info-collection timestamps in the
 * account key-value store, recompute one fuel field from the other two, build a polymorphic serial
 * descriptor, close, cancel or release resources, or hash a descriptor. Each id must be paired
 * with a target of the type its branch casts to, because invoke casts without checking.
 */
package unnamed;

import android.widget.EditText;

import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity;
import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment;
import com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView;
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.databinding.ActivityLcCorrectBinding;
import com.calvomex.lorlalia.databinding.ActivityRemindAddBinding;
import com.calvomex.lorlalia.databinding.ActivityStationBinding;
import com.calvomex.lorlalia.databinding.ActivityStatisticsStationCompareBinding;
import com.calvomex.lorlalia.databinding.DialogInfoInputBinding;
import com.calvomex.lorlalia.databinding.DialogMessageDetailBinding;
import com.calvomex.lorlalia.databinding.DialogMonthPickerBinding;
import com.calvomex.lorlalia.databinding.DialogNotifyTypeBinding;
import com.calvomex.lorlalia.databinding.DialogOdometerTipBinding;
import com.calvomex.lorlalia.databinding.DialogPkCheckBinding;
import com.calvomex.lorlalia.databinding.DialogReportShareBinding;
import com.calvomex.lorlalia.databinding.DialogResoreLodingBinding;
import com.calvomex.lorlalia.databinding.DialogShareLayoutBinding;
import com.calvomex.lorlalia.databinding.DialogStationCustomizeBinding;
import com.calvomex.lorlalia.databinding.DialogTypeSelectBinding;
import com.calvomex.lorlalia.databinding.LayoutLinkageInputFuelBinding;
import com.mx.peldetra.list.MXListDialog;
import com.mx.peldetra.upgrade.MXUpgradeDialog;
import com.mx.keyvalue.MXKeyValue;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import okio.internal.ResourceFileSystem;

// Single class handling multiple call targets
public final class InvokeDispatcher implements Function0 {

    /**
     * Dispatches on id. Any id not listed, not just 29, falls to the default branch, which treats
     * the target as a StationListFragment.
     */
    @Override public final Object invoke() {
        switch (this.id) {
            case  0: return DialogTypeSelectBinding.inflate(((IncomeTypePickerDialog)target).getLayoutInflater());
            // The target string names an info type. Earlier collection times live under a per-type
            // key as longs joined by '#', and parts that don't parse are skipped; a missing key
            // starts an empty history.
            case  1: {
                final String typeName = StringSplitter.trim((String)target).toString();
                final String prefsKey = StringConcat.concat("key_info_collect_type_", typeName);
                final String rawPrefs = AccountSession.getString(prefsKey, null);
                final ArrayList collectTimes;
                if (rawPrefs != null) {
                    final ArrayList parsedTimes = new ArrayList();
                    for (String part : (Iterable<String>) StringSplitter.split(rawPrefs, new String[]{"#"})) {
                        final Long time = NumberParsing.toLongOrNull(StringSplitter.trim(part).toString());
                        if (time != null) { parsedTimes.add(time); }
                    }
                    collectTimes = new ArrayList(parsedTimes);
                } else {
                    collectTimes = new ArrayList();
                }
                // Only for this one type string, a stored time newer than 24 hours ago (86,400,000
                // ms) returns early without recording. Otherwise, including an empty history or
                // another type, control reaches the recording step below.
                scope: {
                    if (((String)target).equals("粗略位置")) {
                        final long yesterdayMillis = System.currentTimeMillis() - (long)86400000;
                        if (!collectTimes.isEmpty()) {
                            for (Object t : collectTimes) {
                                if (((Number)t).longValue() > yesterdayMillis) return UnitValue.INSTANCE;
                            }
                            break scope;
                        }
                    }
                }

                // The newest time is put first and only the first 99 are kept, so once the history
                // is full the oldest entry drops off on each new record.
                collectTimes.add(0, Long.valueOf(System.currentTimeMillis()));

                final String storedValue = CollectionUtils.joinToString((Iterable)CollectionUtils.take(collectTimes, 99), "#", null, null, null, 62);
                final MXKeyValue kvStore = AccountSession.keyValueStore;
                // If the store is null the new history is not saved, yet Unit is still returned.
                if (kvStore != null) { kvStore.set_moChb0s(prefsKey, storedValue, null); }
                return UnitValue.INSTANCE;
            }
            case  2: return DialogInfoInputBinding.inflate(((InfoInputDialog)target).getLayoutInflater());
            case  3: return ActivityLcCorrectBinding.inflate(((LcCorrectActivity)target).getLayoutInflater());
            // editTimes entries are sorted with EntryComparator and the first EditText is taken.
            // The field it belongs to is recomputed from the other two, and a zero or negative
            // input makes the result 0, e.g. total 300 and 40 liters give a price of 7.5.
            case  4: {
                final LinkageInputFuelView fuelView = (LinkageInputFuelView)target;
                final HashMap editTimeMap = fuelView.editTimes;
                final LayoutLinkageInputFuelBinding fuelViewBinding = fuelView.binding;
                final Set entries = editTimeMap.entrySet();
                final Iterable sortedEntries = (Iterable)CollectionUtils.sortedWith(entries, new EntryComparator(25));
                final ArrayList ranked = new ArrayList(CollectionSizeHelper.sizeOrDefault(sortedEntries, 10));
                for (Map.Entry entry : (Iterable<Map.Entry>) sortedEntries) {
                    ranked.add((EditText)entry.getKey());
                }
                final EditText lastEdited = (EditText)CollectionUtils.first(ranked);

                if (EqualityHelper.areEqual(lastEdited, fuelViewBinding.priceTxv)) {
                    final float currentVol = fuelView.liter;
                    final float currentCost = fuelView.sumPrice;
                    final float derivedPrice = currentVol <= 0.0f || currentCost <= 0.0f ? 0.0f : currentCost / currentVol;
                    fuelView.price = derivedPrice;
                    fuelViewBinding.priceTxv.setText(AppUtils.formatDecimal(derivedPrice, 2, 2));
                } else if (EqualityHelper.areEqual(lastEdited, fuelViewBinding.literTxv)) {
                    final float unitRate = fuelView.price;
                    final float totalCost = fuelView.sumPrice;
                    final float derivedVol = unitRate <= 0.0f || totalCost <= 0.0f ? 0.0f : totalCost / unitRate;
                    fuelView.liter = derivedVol;
                    fuelViewBinding.literTxv.setText(AppUtils.formatDecimal(derivedVol, 2, 2));
                } else {
                    final float unitRate = fuelView.price;
                    final float currentVol = fuelView.liter;
                    final float derivedCost = unitRate <= 0.0f || currentVol <= 0.0f ? 0.0f : unitRate * currentVol;
                    fuelView.sumPrice = derivedCost;
                    fuelViewBinding.sumPriceTxv.setText(AppUtils.formatDecimal(derivedCost, 2, 2));
                }

                final float finalPrice = fuelView.price;
                final float finalVol = fuelView.liter;
                final float finalCost = fuelView.sumPrice;
                // The change callback runs only when at least one of the three values differs from
                // the last reported triple. That triple is updated first, so repeating a
                // recomputation with the same numbers stays silent.
                if (fuelView.lastPrice != finalPrice || fuelView.lastLiter != finalVol || fuelView.lastSumPrice != finalCost) {
                    fuelView.lastPrice = finalPrice;
                    fuelView.lastLiter = finalVol;
                    fuelView.lastSumPrice = finalCost;
                    final Function3 callback = fuelView.onChangeCall;
                    if (callback != null) { callback.invoke(Float.valueOf(finalPrice), Float.valueOf(finalVol), Float.valueOf(finalCost)); }
                }
                return UnitValue.INSTANCE;
            }
            case  5: return MXListDialog.o((MXListDialog)target);
            case  6: return MXUpgradeDialog.j((MXUpgradeDialog)target);
            case  7: return DialogMonthPickerBinding.inflate(((MonthPickerDialog)target).getLayoutInflater());
            case  8: return DialogMessageDetailBinding.inflate(((LocationFetcher)target).getLayoutInflater());
            case  9: return DialogOdometerTipBinding.inflate(((OdometerTipDialog)target).getLayoutInflater());
            case 10: return DialogPkCheckBinding.inflate(((NoAdDialog)target).getLayoutInflater());
            // Builds an open polymorphic descriptor named kotlinx.serialization.Polymorphic.
            // DescriptorBuilderAction fills in the builder, and the result is then bound to the
            // target's base class.
            case 11: {
                final PolymorphicTypeSerializer builderInstance = (PolymorphicTypeSerializer)target;
                final PolyKindValue kind = PolyKindValue.OPEN;
                final SerialDescriptorModel[] typeParameters = new SerialDescriptorModel[0];
                final Function1 builderAction = new DescriptorBuilderAction(builderInstance, 25);
                BuiltSerialDescriptor descriptor = null;
                if (!StringSplitter.isBlank("kotlinx.serialization.Polymorphic")) {
                    if (!kind.equals(StructureKindValue.CLASS)) {
                        final DescriptorBuilder builder = new DescriptorBuilder("kotlinx.serialization.Polymorphic");
                        builderAction.invoke(builder);
                        // The element count is the number of element names the builder action
                        // added, and the type parameter list is empty.
                        descriptor = new BuiltSerialDescriptor("kotlinx.serialization.Polymorphic", kind, builder.elementNames.size(), ArrayHelpers.toList(typeParameters), builder);
                    } else {
                        ErrorHandler.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    }
                } else {
                    ErrorHandler.fail("Blank serial names are prohibited");
                }
                final ClassRef baseClass = builderInstance.baseClass;
                baseClass.getClass();
                return new ClassBoundDescriptor(descriptor, baseClass);
            }
            // This id and the next three close, cancel or release the target's resource, as does
            // id 25, and all of them return Unit instead of a value.
            case 12: CloseHelpers.closeQuietly((ClosableStream)target); return UnitValue.INSTANCE;
            case 13: CloseHelpers.closeQuietly((Closeable)((ResourceHolder)target).resource); return UnitValue.INSTANCE;
            case 14: ((CancellableCall)target).cancel(); return UnitValue.INSTANCE;
            case 15: return DialogResoreLodingBinding.inflate(((ActionDialog)target).getLayoutInflater());
            case 16: return ActivityRemindAddBinding.inflate(((RemindAddActivity)target).getLayoutInflater());
            case 17: return DialogNotifyTypeBinding.inflate(((OptionPickerDialog)target).getLayoutInflater());
            case 18: return DialogReportShareBinding.inflate(((ReportShareDialog)target).getLayoutInflater());
            case 19: return ResourceFileSystem.b((ResourceFileSystem)target);
            case 20: return SavedStateHandlesProvider.a((ViewModelStoreOwner)target);
            case 21: return SavedStateRegistryController.Companion.create((SavedStateRegistryOwner)target);
            // Gives the target back unchanged.
            case 22: return target;
            case 23: {
                final BuiltSerialDescriptor serialDescriptor = (BuiltSerialDescriptor)target;
                // The hash covers the descriptor together with its own type parameters.
                return DescriptorHashing.computeHash(serialDescriptor, serialDescriptor.typeParameters);
            }
            case 24: return DialogShareLayoutBinding.inflate(((LocationFetcher)target).getLayoutInflater());
            case 25: ((Releasable)target).release(); return UnitValue.INSTANCE;
            case 26: return ActivityStationBinding.inflate(((StationActivity)target).getLayoutInflater());
            case 27: return ActivityStatisticsStationCompareBinding.inflate(((StationCompareStatisticsActivity)target).getLayoutInflater());
            case 28: return DialogStationCustomizeBinding.inflate(((ChartPanel)target).getLayoutInflater());
            default: return StationListFragment.createRecentAdapt((StationListFragment)target);
        }
    }

    /**
     * Selects the branch taken in invoke and stays fixed for the life of the instance.
     */
    public final int id;
    /**
     * Receiver of the chosen action; a runtime type that doesn't match the branch for id makes
     * invoke throw ClassCastException.
     */
    public final Object target;

    /**
     * Takes target first and id second, the reverse of the field order.
     */
    public InvokeDispatcher(Object target, int id) {
        this.id     = id;
        this.target = target;
    }
}
