/*
 * Binds the views of the activity_station layout to typed fields. Both inflate overloads inflate
 * the layout and pass its root to bind, which can also be called on a tree inflated elsewhere.
 * bind confirms that each required child is present before the private constructor runs, so a
 * returned instance never holds a null field. getRoot hands back the outer LinearLayout to be
 * shown.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityStationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView mapCB;

    @NonNull
    public final TextView recentCB;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    private ActivityStationBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
            @NonNull FrameLayout container, @NonNull TextView mapCB, @NonNull TextView recentCB,
            @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.container = container;
        this.mapCB = mapCB;
        this.recentCB = recentCB;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is passed only so the inflater can derive layout params for the root. Attaching
        // with the inflater's own flag would return the parent instead of the layout root, so the
        // view is added separately and bind still receives the root. Passing attachToParent as
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStationBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // id is set before every lookup so that a break leaves it holding the first absent id;
            // if cancelBtn is found but the container id is not, id ends as the container id.
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // This id constant comes from com.mobile.auth.R, unlike the others here.
            id = com.mobile.auth.R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.mapCB;
            TextView mapCB = ViewBindings.findChildViewById(rootView, id);
            if (mapCB == null) {
                break missingId;
            }

            id = R.id.recentCB;
            TextView recentCB = ViewBindings.findChildViewById(rootView, id);
            if (recentCB == null) {
                break missingId;
            }

            id = R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            id = R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            // Casting requires the root itself to be a LinearLayout, or a ClassCastException is
            // thrown here.
            return new ActivityStationBinding((LinearLayout) rootView, cancelBtn, container, mapCB,
                    recentCB, titleTxv, topLay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
