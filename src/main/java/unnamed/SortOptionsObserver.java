/*
 * Keeps the chosen sort option in a persisted key-value string, shows it in a TextView, and ties
 * cleanup to a lifecycle. The constructor registers this observer on the lifecycle and writes the
 * current choice into the view. getSelectedValue and setSelectedValue go through a
 * KVStringDelegate stored under a fixed key. On ON_DESTROY, any popup held in popupWindow is
 * dismissed, and the popup and text view references are dropped.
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

public final class SortOptionsObserver implements LifecycleEventObserver {

    public final Context context;
    public PopupWindow popupWindow;
    public final KVStringDelegate selectedValueDelegate;
    public TextView textView;
    public final String[] sortOptions;
    /**
     * Property reference handed to the delegate's getValue and setValue for selectedValue, the way
     * a Kotlin delegated property call passes it.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES = {new kotlin.jvm.internal.MutablePropertyReference1Impl(
            SortOptionsObserver.class,
            "selectedValue",
            "getSelectedValue()Ljava/lang/String;", 0)};

    public SortOptionsObserver(Context context,
                               TextView textView,
                               Lifecycle lifecycle) {
        this.context = context;
        this.textView = textView;
        // The three option labels: overall, distance first and price first. The first is the
        // default when nothing is stored.
        String[] strArr = {
                "综合排序", "距离优先", "价格优先"
        };
        this.sortOptions = strArr;
        // requireNonNull makes construction fail with NullPointerException if the shared key-value
        // store is not yet set.
        this.selectedValueDelegate
                = new KVStringDelegate(Objects.requireNonNull(
                KeyValueUtils.keyValueStore),
                "cspt_kv_sort_v2",
                strArr[0]);
        lifecycle.addObserver(this);
        TextView textView3 = this.textView;
        // textView may be null, in which case only the stored value is kept.
        if (textView3 != null) {
            textView3.setText(getSelectedValue());
        }
    }

    public final String getSelectedValue() {
        return selectedValueDelegate.getValue(this,
                PROPERTIES[0]);
    }

    public final void setSelectedValue(String value) {
        this.selectedValueDelegate.setValue(this, PROPERTIES[0], value);
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Other events are ignored. After ON_DESTROY both fields are null, so later code using
        // textView or popupWindow must check for null.
        if (event == Lifecycle.Event.ON_DESTROY) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.popupWindow = null;
            textView = null;
        }
    }
}
