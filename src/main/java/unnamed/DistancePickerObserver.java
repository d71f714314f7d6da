/*
 * Keeps a distance choice in kilometres, saved in key-value storage under "cspt_kv_distance", and
 * shows it in a TextView. It also releases its popup and view references when the owning lifecycle
 * is destroyed.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mx.keyvalue.delegate.KVIntDelegate;

import java.util.Objects;

public final class DistancePickerObserver implements LifecycleEventObserver {
    /**
     * Property reference that the key-value delegate needs for its getValue and setValue calls.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {new kotlin.jvm.internal.MutablePropertyReference1Impl(DistancePickerObserver.class, "selectedValue", "getSelectedValue()I", 0)};
    public final Context context;
    /**
     * The selectable distances in kilometres; the first one, 5, is the default when nothing is
     * stored.
     */
    public final Integer[] distanceOptions;
    public final KVIntDelegate selectedValueDelegate;
    public TextView distanceTextView;
    public PopupWindow popupWindow;

    public DistancePickerObserver(Context context, TextView textView, Lifecycle lifecycle) {
        this.context = context;
        this.distanceTextView = textView;
        Integer[] numArr = {5, 10, 15, 20, 50};
        this.distanceOptions = numArr;
        // requireNonNull throws if the shared key-value store has not been set up before this
        // constructor runs.
        this.selectedValueDelegate = new KVIntDelegate(Objects.requireNonNull(KeyValueUtils.keyValueStore), "cspt_kv_distance", numArr[0].intValue());
        // Registering here is what lets ON_DESTROY reach onStateChanged.
        lifecycle.addObserver(this);
        TextView textView2 = this.distanceTextView;
        if (textView2 != null) {
            // With nothing stored, the view shows "5公里".
            textView2.setText(getSelectedValue() + "公里");
        }
    }

    public final int getSelectedValue() {
        return ((Number) this.selectedValueDelegate.getValue(this, PROPERTIES[0])).intValue();
    }

    public final void setSelectedValue(int value) {
        this.selectedValueDelegate.setValue(this, PROPERTIES[0], value);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // On destroy the popup is dismissed, and both references are dropped so nothing keeps the
        // destroyed screen's views alive.
        if (event == Lifecycle.Event.ON_DESTROY) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.popupWindow = null;
            this.distanceTextView = null;
        }
    }
}
