/*
 * Offers eight fuel-type labels and keeps the chosen one in a key-value store through
 * KVStringDelegate. The delegate's getValue and setValue receive PROPERTIES[0] as the property
 * reference. The constructor registers for lifecycle events and shows the stored or default choice
 * on the anchor TextView. On ON_DESTROY it dismisses any popup and drops both view references.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mx.keyvalue.delegate.KVStringDelegate;

import java.util.Objects;

public final class FuelTypePicker implements LifecycleEventObserver {
    public final Context context;
    public TextView textView;
    public final String[] options;
    public final KVStringDelegate preferences;
    public static final kotlin.reflect.KProperty[] PROPERTIES = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(FuelTypePicker.class, "selectedValue", "getSelectedValue()Ljava/lang/String;", 0)};

    public PopupWindow popupWindow;

    public FuelTypePicker(Context context, TextView anchorView, Lifecycle lifecycle) {
        super();
        this.context = context;
        this.textView = anchorView;
        this.options = new String[]{"90#", "92#", "95#", "98#", "0#", "CNG", "LNG", "LPG"};
        // Saved under a fixed key, defaulting to options[1] when nothing is stored. A null
        // KeyValueUtils.keyValueStore fails construction with a NullPointerException.
        this.preferences = new KVStringDelegate(Objects.requireNonNull(KeyValueUtils.keyValueStore), "cspt_kv_cspt_type", this.options[1]);
        lifecycle.addObserver(this);
        TextView current = this.textView;
        if (current != null) {
            current.setText(this.getSelectedValue());
        }

    }


    /**
     * Reads through the delegate on each call, so a value set elsewhere under the same key is seen
     * at once.
     */
    public final String getSelectedValue() {
        kotlin.reflect.KProperty property = PROPERTIES[0];
        return this.preferences.getValue(this, property);
    }

    public final void setSelectedValue(String value) {
        this.preferences.setValue(this, PROPERTIES[0], value);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events are ignored; after destroy textView is null, so later use must check it.
        if (event == Lifecycle.Event.ON_DESTROY) {
            PopupWindow popup = this.popupWindow;
            if (popup != null) {
                popup.dismiss();
            }

            this.popupWindow = null;
            this.textView = null;
        }

    }

}
