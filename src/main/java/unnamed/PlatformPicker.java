/*
 * Keeps a persisted choice among three fixed platform labels and shows it in a TextView. The
 * choice lives in the key-value store behind a string delegate that defaults to the first label,
 * and getSelectedValue and setSelectedValue both read and write through that delegate. The picker
 * observes the given lifecycle, and on destroy it dismisses any popup and drops its view
 * references.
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

public final class PlatformPicker implements LifecycleEventObserver {
    /**
     * This is the property reference that the delegate's getValue and setValue calls require;
     * index 0 is its only entry.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties = {new kotlin.jvm.internal.MutablePropertyReference1Impl(PlatformPicker.class, "selectedValue", "getSelectedValue()Ljava/lang/String;", 0)};
    public PopupWindow popupWindow;
    public final Context context;
    public TextView textView;
    public final String[] platforms;
    public final KVStringDelegate selectedValue;

    public PlatformPicker(Context context, TextView textView, Lifecycle lifecycle) {
        this.context = context;
        this.textView = textView;
        this.platforms = new String[]{"全部平台", "滴滴加油", "团油"};
        // Throws NullPointerException if the key-value store has not been set up yet.
        this.selectedValue = new KVStringDelegate(Objects.requireNonNull(KeyValueUtils.keyValueStore), "cspt_kv_platform", this.platforms[0]);
        lifecycle.addObserver(this);
        // fall back to the first platform when the stored value is no longer offered
        if (!kotlin.collections.ArraysKt.contains(this.platforms, getSelectedValue())) {
            this.selectedValue.setValue(this, delegatedProperties[0], this.platforms[0]);
        }
        // textView may be null, and then nothing is shown.
        TextView textView2 = this.textView;
        if (textView2 != null) {
            textView2.setText(getSelectedValue());
        }
    }

    public final String getSelectedValue() {
        return this.selectedValue.getValue(this, delegatedProperties[0]);
    }

    public final void setSelectedValue(String value) {
        this.selectedValue.setValue(this, delegatedProperties[0], value);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // Clearing both fields stops this object from holding the destroyed screen's popup and
            // text view.
            this.popupWindow = null;
            this.textView = null;
        }
    }

}
