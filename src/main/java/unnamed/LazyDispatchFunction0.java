/*
 * Bundles many unrelated deferred actions behind one Function0, chosen by the kind byte stored
 * with a target object at construction. Most kinds inflate a view binding from the target dialog's
 * or activity's layout inflater. The rest remove an activity from a shared collection, send an
 * HTTP/2 ping, append a timestamp to a stored history, recompute one fuel field from the other
 * two, collect a set of item views, close or cancel okhttp objects, or return a serializer
 * descriptor. A kind with no case falls to the default branch, which treats the target as a
 * SavedStateRegistryOwner.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity;
import com.calvomex.lorlalia.app.fuel.fuel_list.views.MixItemView;
import com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView;
import com.calvomex.lorlalia.app.remind.remind_add_edit.RemindAddActivity;
import com.calvomex.lorlalia.databinding.ActivityLcCorrectBinding;
import com.calvomex.lorlalia.databinding.ActivityRemindAddBinding;
import com.calvomex.lorlalia.databinding.DialogGridPickerBinding;
import com.calvomex.lorlalia.databinding.DialogImageShowBinding;
import com.calvomex.lorlalia.databinding.DialogMessageDetailBinding;
import com.calvomex.lorlalia.databinding.DialogMileageConfirmBinding;
import com.calvomex.lorlalia.databinding.DialogMonthPickerBinding;
import com.calvomex.lorlalia.databinding.DialogNotifyTypeBinding;
import com.calvomex.lorlalia.databinding.DialogOdometerTipBinding;
import com.calvomex.lorlalia.databinding.DialogReportShareBinding;
import com.calvomex.lorlalia.databinding.DialogTypeSelectBinding;
import com.calvomex.lorlalia.databinding.LayoutLinkageInputFuelBinding;
import com.calvomex.lorlalia.databinding.LayoutMixItemBinding;
import com.mx.peldetra.list.MXListDialog;
import com.mx.peldetra.upgrade.MXUpgradeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;

/**
 * Runs one of many lazy initialisers chosen by kind. Each kind expects a target of one particular
 * type, so a mismatched kind and target pair throws ClassCastException only when invoke runs.
 * Binding kinds return the inflated binding; side-effect kinds return Unit.
 */
public final class LazyDispatchFunction0 implements Function0 {
    /**
     * Fixed at construction and read once per invoke; any byte value without a case, negative
     * values included, reaches the default branch.
     */
    public final byte kind;
    /**
     * Declared as Object; each case casts it to the one type that case needs.
     */
    public final Object target;

    public LazyDispatchFunction0(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Shared return value for every case that acts for its side effect rather than producing
        // an object.
        Unit unitValue = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 1:
                // Each binding case calls the one-argument inflate, which inflates with the
                // target's own layout inflater and attaches the views to no parent; the caller
                // receives the new binding.
                return DialogGridPickerBinding.inflate(((YearPickerDialog) target).getLayoutInflater());
            case 2:
                {
                    FragmentActivity activity = (FragmentActivity) target;
                    // Removes the activity from the static collection AdConfig.activities and
                    // returns Unit whether or not it was present.
                    AdConfig.activities.remove(activity);
                    return unitValue;
                }
            case 3:
                {
                    // okhttp's degraded ping: Http2Connection.writePing fails the connection with
                    // PROTOCOL_ERROR (and the IOException as cause) when the write fails.
                    okhttp3.internal.http2.Http2Connection connection = (okhttp3.internal.http2.Http2Connection) target;
                    // getClass acts as a null check, throwing NullPointerException before any ping
                    // if the connection is null.
                    connection.getClass();
                    connection.writePing(false, okhttp3.internal.http2.Http2Connection.DEGRADED_PING, 0);
                    return unitValue;
                }
            case 4:
                return DialogImageShowBinding.inflate(((ImagePreviewDialog) target).getLayoutInflater());
            case 5:
                return DialogTypeSelectBinding.inflate(((IncomeSelectDialog) target).getLayoutInflater());
            case 6:
                {
                    String type = (String) target;
                    // The history key is a fixed prefix plus the type with surrounding whitespace
                    // trimmed, so " A " and "A" share one history.
                    String storageKey = "key_info_collect_type_" + StringsKt.trim((CharSequence) type).toString();
                    String stored = KeyValueUtils.readKeyValue(storageKey, null);
                    ArrayList list;
                    if (stored != null) {
                        // The stored value is epoch milliseconds joined with #, newest first; a
                        // part that does not parse as a long after trimming is dropped, so
                        // "3000#x#1000" reads as [3000, 1000].
                        Iterable parts = (Iterable) StringsKt.split((CharSequence) stored, new String[]{"#"}, false, 0);
                        ArrayList parsed = new ArrayList<>();
                        for (String part : (Iterable<String>) parts) {
                            Long time = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) part).toString());
                            if (time != null) {
                                parsed.add(time);
                            }
                        }
                        list = new ArrayList<>(parsed);
                    } else {
                        // With nothing stored the history starts empty, so the current time
                        // becomes its only entry.
                        list = new ArrayList<>();
                    }
                    // The rough location type is recorded at most once a day
                    if (type.equals("粗略位置")) {
                        // The threshold lies one day, 86,400,000 ms, before now; an entry counts
                        // as recent only when strictly greater than it.
                        long threshold = System.currentTimeMillis() - 86400000L;
                        if (!list.isEmpty()) {
                            Iterator iterator = list.iterator();
                            // The loop scans for any recent entry: finding one exits the loop and
                            // returns without writing, and only when the iterator runs out is the
                            // current time put first and saved.
                            do {
                                if (!iterator.hasNext()) {
                                    list.add(0, Long.valueOf(System.currentTimeMillis()));
                                    // take(list, 99) keeps the newest 99 entries, so each write
                                    // stores at most 99 timestamps; limit -1 in joinToString means
                                    // no truncation, so the "..." marker is never appended.
                                    KeyValueUtils.writeKeyValue(storageKey, CollectionsKt.joinToString((Iterable) CollectionsKt.take(list, 99), "#", "", "", -1, "...", null));
                                    return unitValue;
                                }
                            } while (((Number) iterator.next()).longValue() <= threshold);
                            return unitValue;
                        }
                    }
                    // Every type other than the one checked above, and that type with an empty
                    // history, records the current time on each call.
                    list.add(0, Long.valueOf(System.currentTimeMillis()));
                    KeyValueUtils.writeKeyValue(storageKey, CollectionsKt.joinToString((Iterable) CollectionsKt.take(list, 99), "#", "", "", -1, "...", null));
                    return unitValue;
                }
            case 8:
                {
                    Activity activity = (LcCorrectActivity) target;
                    return ActivityLcCorrectBinding.inflate(activity.getLayoutInflater());
                }
            case 9:
                {
                    LinkageInputFuelView view = (LinkageInputFuelView) target;
                    // timestamps holds the input fields as keys; sorting its entries with
                    // ComparatorKey 23 and taking the first key selects the field that gets
                    // overwritten.
                    HashMap timestamps = view.timestamps;
                    LayoutLinkageInputFuelBinding binding = view.binding;
                    Set entrySet = timestamps.entrySet();
                    entrySet.getClass();
                    Iterable sorted = (Iterable) CollectionsKt.sortedWith(entrySet, new ComparatorKey((byte) 23));
                    ArrayList list = new ArrayList<>();
                    for (Map.Entry entry : (Iterable<Map.Entry>) sorted) {
                        list.add((EditText) entry.getKey());
                    }
                    // The field to recompute is derived from the other two
                    EditText text = (EditText) CollectionsKt.first(list);
                    boolean isPrice = kotlin.jvm.internal.Intrinsics.areEqual(text, binding.priceTxv);
                    float result = 0.0F;
                    if (isPrice) {
                        float liter = view.liter;
                        float sumPrice = view.sumPrice;
                        // A result stays 0 when either input is zero or negative, which also keeps
                        // a zero divisor out; for example liter 40 and sumPrice 300 give price
                        // 7.5.
                        if (!(liter <= 0.0F) && !(sumPrice <= 0.0F)) {
                            result = sumPrice / liter;
                        }
                        view.price = result;
                        binding.priceTxv.setText(ViewUtils.formatDecimal(result, 2, 2));
                    } else {
                        boolean isLiter = kotlin.jvm.internal.Intrinsics.areEqual(text, binding.literTxv);
                        float price = view.price;
                        if (isLiter) {
                            float sumPriceValue = view.sumPrice;
                            if (!(price <= 0.0F) && !(sumPriceValue <= 0.0F)) {
                                // For example price 7.5 and sumPrice 300 give liter 40.
                                result = sumPriceValue / price;
                            }
                            view.liter = result;
                            binding.literTxv.setText(ViewUtils.formatDecimal(result, 2, 2));
                        } else {
                            float literValue = view.liter;
                            if (!(price <= 0.0F) && !(literValue <= 0.0F)) {
                                // For example price 7.5 and liter 40 give sumPrice 300.
                                result = price * literValue;
                            }
                            view.sumPrice = result;
                            binding.sumPriceTxv.setText(ViewUtils.formatDecimal(result, 2, 2));
                        }
                    }
                    float price = view.price;
                    float liter = view.liter;
                    float sumPrice = view.sumPrice;
                    // onChange fires only when at least one of the three values differs from the
                    // last reported set, and that set is stored before the callback runs, so an
                    // identical recompute triggered from inside onChange does not fire it again.
                    if (view.lastPrice != price || view.lastLiter != liter || view.lastSumPrice != sumPrice) {
                        view.lastPrice = price;
                        view.lastLiter = liter;
                        view.lastSumPrice = sumPrice;
                        Function3 onChange = view.onChange;
                        if (onChange != null) {
                            onChange.invoke(price, liter, sumPrice);
                        }
                    }
                    return unitValue;
                }
            case 10:
                return MXListDialog.o((MXListDialog) target);
            case 11:
                return MXUpgradeDialog.j((MXUpgradeDialog) target);
            case 13:
                return DialogMileageConfirmBinding.inflate(((MileageConfirmDialog) target).getLayoutInflater());
            case 14:
                {
                    MixItemView view = (MixItemView) target;
                    LayoutMixItemBinding binding;
                    // Each of the nine views is passed through requireNonNull, so a binding
                    // lacking any of them throws NullPointerException here instead of building a
                    // partly empty holder.
                    return new MileageViews(Objects.requireNonNull((binding = view.getBinding()).infoLay), Objects.requireNonNull(binding.v12Txv),
                            Objects.requireNonNull(binding.v12UnitTxv), Objects.requireNonNull(binding.v13Txv),
                            Objects.requireNonNull(binding.confirmedChip), Objects.requireNonNull(binding.mileageHint),
                            Objects.requireNonNull(binding.tipLay), Objects.requireNonNull(binding.tipIcon),
                            Objects.requireNonNull(binding.v61Txv));
                }
            case 15:
                return DialogMonthPickerBinding.inflate(((MonthPickerDialog) target).getLayoutInflater());
            case 16:
                return DialogMessageDetailBinding.inflate(((DialogHolder) target).getLayoutInflater());
            case 17:
                return DialogOdometerTipBinding.inflate(((OdometerTipDialog) target).getLayoutInflater());
            case 19:
                // PolymorphicSerializer's descriptor ("kotlinx.serialization.Polymorphic", OPEN,
                // with the type/value elements of SwitchLambda 1, tied to the base class): the
                // library builds it lazily, and this returns it.
                return ((kotlinx.serialization.PolymorphicSerializer) target).getDescriptor();
            case 21:
                // The value held by the ref must be a Closeable; any other type throws
                // ClassCastException.
                okhttp3.internal.Util.closeQuietly((java.io.Closeable) ((kotlin.jvm.internal.Ref.ObjectRef) target).element);
                return unitValue;
            case 22:
                ((okhttp3.Call) target).cancel();
                return unitValue;
            case 24:
                {
                    Activity activity = (RemindAddActivity) target;
                    return ActivityRemindAddBinding.inflate(activity.getLayoutInflater());
                }
            case 25:
                return DialogNotifyTypeBinding.inflate(((NotifyTypeDialog) target).getLayoutInflater());
            case 26:
                return DialogReportShareBinding.inflate(((ReportShareDialog) target).getLayoutInflater());
            // (0, 7, 12, 18, 20, 23, 27 and 28 had no caller and are kept out: 0, 7, 18 and
            // 23 inflate for dialogs that exist nowhere (a multi-select grid picker,
            // InfoInputDialog, LoadingDialog, RestoreDialog); 12 calls MapFragment.refreshAllMarkers,
            // which the fragment lacks; 20 closes an obfuscated hm2 named nowhere; 27 and 28 are
            // private lambdas of okio's ResourceFileSystem and lifecycle's SavedStateHandlesProvider.)
            default:
                // Because this branch takes every unmatched kind, a target that is not a
                // SavedStateRegistryOwner throws ClassCastException here; each run creates a new
                // controller.
                return androidx.savedstate.SavedStateRegistryController.create((androidx.savedstate.SavedStateRegistryOwner) target);
        }
    }
}
