/*
 * Binds the activity_info_my_collect layout to typed view references. inflate builds the view tree
 * from the layout and always ends in bind. bind looks up five required children by ID under the
 * root and wraps them, with the root LinearLayout, in one object whose fields never change.
 * Because every field is filled before construction, a layout that lacks one of these views fails
 * when the binding is created, not later at a field access.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityInfoMyCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final LinearLayout contentLay;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final TextView versionTxv;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only views it has
     * already found.
     */
    private ActivityInfoMyCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
            @NonNull LinearLayout contentLay, @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay, @NonNull TextView versionTxv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.contentLay = contentLay;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.versionTxv = versionTxv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityInfoMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    public static ActivityInfoMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted. The parent is still used to build
        // the root's layout params, and the addView below does the attaching.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.activity_info_my_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInfoMyCollectBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the first
        // ID that was not found. For example, if cancelBtn is found but contentLay is not, the
        // message names contentLay. If several views are missing, the one looked up earliest is
        // reported.
        missingId: {
            // This ID comes from com.calvomex.chart.R, as titleTxv's does. It must resolve to the
            // same value the layout uses.
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.contentLay;
            LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
            if (contentLay == null) {
                break missingId;
            }

            id = R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.versionTxv;
            TextView versionTxv = ViewBindings.findChildViewById(rootView, id);
            if (versionTxv == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new ActivityInfoMyCollectBinding((LinearLayout) rootView, cancelBtn, contentLay, titleTxv,
                    topLay, versionTxv);
        }
        // Turns the numeric ID into its full resource name, so the message names the missing view
        // rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns without throwing, in which case the caller gets
        // null.
        return null;
    }
}
