/*
 * Zero-argument Kotlin function that switches on kind to produce a value from the stored object.
 * Most kinds cast the object to one activity or dialog type and inflate the matching view binding
 * from its LayoutInflater. Kind 0 returns the object itself, kind 1 computes a descriptor hash,
 * kind 3 runs a completion callback and returns Unit, and kind 13 lets the activity create its own
 * binding.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.station.StationActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity;
import com.calvomex.lorlalia.app.user.info.UnregisterActivity;
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity;
import com.calvomex.lorlalia.databinding.ActivityStationBinding;
import com.calvomex.lorlalia.databinding.ActivityStatisticsStationCompareBinding;
import com.calvomex.lorlalia.databinding.ActivityUnregisterBinding;
import com.calvomex.lorlalia.databinding.ActivityUpgradeBinding;
import com.calvomex.lorlalia.databinding.ActivityVipPayListBinding;
import com.calvomex.lorlalia.databinding.DialogShareLayoutBinding;
import com.calvomex.lorlalia.databinding.DialogStationCustomizeBinding;
import com.calvomex.lorlalia.databinding.DialogTimePickerBinding;
import com.calvomex.lorlalia.databinding.DialogVipGridPicker2Binding;
import com.calvomex.lorlalia.databinding.DialogVipGridPickerBinding;
import com.calvomex.lorlalia.databinding.DialogXxProgressBinding;

import kotlin.jvm.functions.Function0;

public final class ViewBindingFactory implements Function0 {
    public final byte kind;
    public final Object object;

    /**
     * The object and kind are fixed at construction; the byte only selects a branch in invoke.
     */
    public ViewBindingFactory(Object obj, byte b) {
        this.kind = b;
        this.object = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        Object obj = this.object;
        // The cast in each branch must match the object passed with that kind. A mismatch shows up
        // only at invoke time, as a ClassCastException.
        switch (b) {
            // Identity case: the stored object is the result.
            case 0:
                return obj;
            case 1:
                // Kind 1 is the lazy hash of kotlinx-serialization's plugin-generated descriptor
                // (its own and its type parameters'); this computes it as the library does, without
                // reading the lazy value.
                kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor =
                        (kotlinx.serialization.internal.PluginGeneratedSerialDescriptor) obj;
                return CommonUtils2.computeHash(descriptor, descriptor.getTypeParameterDescriptors$kotlinx_serialization_core());
            case 2:
                // Every invoke inflates a new binding and nothing here keeps it, so repeated calls
                // yield separate view trees.
                return DialogShareLayoutBinding.inflate(((DialogHolder) obj).getLayoutInflater());
            // Calls onComplete on each invoke, so the side effect repeats if the function is
            // called twice; the result is always Unit.
            case 3:
                ((CompletionCallback) obj).onComplete();
                return kotlin.Unit.INSTANCE;
            case 4:
                return ActivityStationBinding.inflate(((StationActivity) obj).getLayoutInflater());
            case 5:
                return ActivityStatisticsStationCompareBinding.inflate(((StationCompareStatisticsActivity) obj).getLayoutInflater());
            case 6:
                return DialogStationCustomizeBinding.inflate(((CustomizeHost) obj).getLayoutInflater());
            case 7:
                return DialogTimePickerBinding.inflate(((TimePickerDialog) obj).getLayoutInflater());
            case 8:
                return ActivityUnregisterBinding.inflate(((UnregisterActivity) obj).getLayoutInflater());
            case 9:
                return ActivityUpgradeBinding.inflate(((UpgradeActivity) obj).getLayoutInflater());
            case 10:
                return DialogVipGridPicker2Binding.inflate(((VipPickerDialog) obj).getLayoutInflater());
            case 11:
                return DialogVipGridPickerBinding.inflate(((DateRangePickerDialog) obj).getLayoutInflater());
            case 12:
                return ActivityVipPayListBinding.inflate(((VipPayListActivity) obj).getLayoutInflater());
            case 13:
                // Unlike the other hosts, this activity builds the binding itself through
                // createBinding().
                return ((com.calvomex.lorlalia.wxapi.WXEntryActivity) obj).createBinding();
            // Kinds above 13 and negative kinds all land here.
            default:
                // Any kind not listed is treated as a ProgressDialog.
                return DialogXxProgressBinding.inflate(((ProgressDialog) obj).getLayoutInflater());
        }
    }
}
