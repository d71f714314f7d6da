/*
 * Binds the activity_main layout, whose root is a RelativeLayout. The layout holds a FrameLayout
 * container, a bottom bar with four TabView tabs, a RelativeLayout add button with a HomeFloatView
 * and a text view. inflate builds the tree and calls bind. bind looks up the nine child views in
 * field order and takes rootLay from the root itself rather than from a lookup. A binding exists
 * only if every lookup succeeds, so its fields are never null.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.home.HomeFloatView;
import com.calvomex.lorlalia.views.TabView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout addBtn;

    @NonNull
    public final HomeFloatView addFloatView;

    @NonNull
    public final TabView addFuel;

    @NonNull
    public final LinearLayout bottomLay;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TabView oil;

    /**
     * Holds the same object as rootView. bind assigns it from the root, so it and getRoot always
     * return the same view.
     */
    @NonNull
    public final RelativeLayout rootLay;

    @NonNull
    public final TabView spend;

    @NonNull
    public final TextView txv;

    @NonNull
    public final TabView userCenter;

    /**
     * Private, so bind is the only creator, and rootView and rootLay arrive as the same object.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout addBtn,
            @NonNull HomeFloatView addFloatView, @NonNull TabView addFuel, @NonNull LinearLayout bottomLay,
            @NonNull FrameLayout container, @NonNull TabView oil, @NonNull RelativeLayout rootLay,
            @NonNull TabView spend, @NonNull TextView txv, @NonNull TabView userCenter) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.addFloatView = addFloatView;
        this.addFuel = addFuel;
        this.bottomLay = bottomLay;
        this.container = container;
        this.oil = oil;
        this.rootLay = rootLay;
        this.spend = spend;
        this.txv = txv;
        this.userCenter = userCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. The addView below attaches the root when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its ID in id, so a break leaves the failing ID there. If
        // addFuel were absent, the message would name addFuel, and bottomLay onward would not be
        // checked.
        missingId: {
            id = com.calvomex.lorlalia.R.id.addBtn;
            RelativeLayout addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.addFloatView;
            HomeFloatView addFloatView = ViewBindings.findChildViewById(rootView, id);
            if (addFloatView == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.addFuel;
            TabView addFuel = ViewBindings.findChildViewById(rootView, id);
            if (addFuel == null) {
                break missingId;
            }

            // This ID comes from com.calvomex.chart.R and container's comes from
            // com.mobile.auth.R. Both must resolve to the IDs used in this layout.
            id = R.id.bottomLay;
            LinearLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
            if (bottomLay == null) {
                break missingId;
            }

            id = com.mobile.auth.R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.oil;
            TabView oil = ViewBindings.findChildViewById(rootView, id);
            if (oil == null) {
                break missingId;
            }

            // The root is used directly because findChildViewById searches only the root's
            // children, never the root itself. The cast runs before spend is looked up, so a root
            // that is not a RelativeLayout fails here with ClassCastException.
            RelativeLayout rootLay = (RelativeLayout) rootView;

            id = com.calvomex.lorlalia.R.id.spend;
            TabView spend = ViewBindings.findChildViewById(rootView, id);
            if (spend == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.txv;
            TextView txv = ViewBindings.findChildViewById(rootView, id);
            if (txv == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.userCenter;
            TabView userCenter = ViewBindings.findChildViewById(rootView, id);
            if (userCenter == null) {
                break missingId;
            }

            // rootView is cast again here and, together with rootLay, fills two fields with the
            // same view.
            return new ActivityMainBinding((RelativeLayout) rootView, addBtn, addFloatView, addFuel, bottomLay,
                    container, oil, rootLay, spend, txv, userCenter);
        }
        // Names the first missing view by its resource name rather than by its number.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns, and then the caller gets null.
        return null;
    }
}
