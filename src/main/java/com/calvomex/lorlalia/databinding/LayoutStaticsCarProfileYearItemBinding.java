/*
 * Holds direct references to the five TextViews of the year-item row layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, which can also be called on a view that is
 * already inflated. bind looks up each required child by ID in a fixed order and builds an
 * instance only when all five are found. The first missing ID stops the lookups, and its resource
 * name goes into the message passed to ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutStaticsCarProfileYearItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView info1Txv;

    @NonNull
    public final TextView info2Txv;

    @NonNull
    public final TextView info32Txv;

    @NonNull
    public final TextView info3Txv;

    @NonNull
    public final TextView info4Txv;

    private LayoutStaticsCarProfileYearItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView info1Txv, @NonNull TextView info2Txv, @NonNull TextView info32Txv,
            @NonNull TextView info3Txv, @NonNull TextView info4Txv) {
        this.rootView = rootView;
        this.info1Txv = info1Txv;
        this.info2Txv = info2Txv;
        this.info32Txv = info32Txv;
        this.info3Txv = info3Txv;
        this.info4Txv = info4Txv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStaticsCarProfileYearItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStaticsCarProfileYearItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters while the call
        // still returns the layout's own root, which bind needs; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.layout_statics_car_profile_year_item, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStaticsCarProfileYearItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before searching, so a break leaves id naming the missing view:
        // if info1Txv and info2Txv are found but info32Txv is not, id ends as R.id.info32Txv and
        // the lookups for info3Txv and info4Txv never run.
        missingId: {
            id = R.id.info1Txv;
            TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
            if (info1Txv == null) {
                break missingId;
            }

            id = R.id.info2Txv;
            TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
            if (info2Txv == null) {
                break missingId;
            }

            id = R.id.info32Txv;
            TextView info32Txv = ViewBindings.findChildViewById(rootView, id);
            if (info32Txv == null) {
                break missingId;
            }

            id = R.id.info3Txv;
            TextView info3Txv = ViewBindings.findChildViewById(rootView, id);
            if (info3Txv == null) {
                break missingId;
            }

            id = R.id.info4Txv;
            TextView info4Txv = ViewBindings.findChildViewById(rootView, id);
            if (info4Txv == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return new LayoutStaticsCarProfileYearItemBinding((LinearLayout) rootView, info1Txv,
                    info2Txv, info32Txv, info3Txv, info4Txv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
