/*
 * Binds the activity_remind layout's LinearLayout root and eleven child views, including a
 * RecyclerView, to public final fields. The inflate overloads produce the view and delegate to
 * bind. bind finds each child by id in field order and constructs the binding only when none is
 * missing; otherwise it reports the first absent id by resource name. The binding keeps only these
 * references and exposes the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final LinearLayout carLay;

    @NonNull
    public final TextView centerTxv;

    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final TextView emptyAdd;

    @NonNull
    public final LinearLayout notifyLay;

    @NonNull
    public final TextView notifyTxv;

    /**
     * Typed as androidx RecyclerView, so the layout must declare that class or a subclass under
     * recycleView for bind's typed assignment to succeed.
     */
    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * Assigns references only. Every argument has already been null-checked in bind, in the same
     * order as these parameters.
     */
    private ActivityRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
            @NonNull ImageView cancelBtn, @NonNull LinearLayout carLay, @NonNull TextView centerTxv,
            @NonNull RelativeLayout empty, @NonNull TextView emptyAdd, @NonNull LinearLayout notifyLay,
            @NonNull TextView notifyTxv, @NonNull RecyclerView recycleView, @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.cancelBtn = cancelBtn;
        this.carLay = carLay;
        this.centerTxv = centerTxv;
        this.empty = empty;
        this.emptyAdd = emptyAdd;
        this.notifyLay = notifyLay;
        this.notifyTxv = notifyTxv;
        this.recycleView = recycleView;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither given parent layout params nor attached, so the
        // caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than parent, while
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_remind, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRemindBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // The checks run from addBtn to topLay. The first null jumps past the constructor call to
        // the error path, so no partially filled binding is ever created.
        missingId: {
            id = R.id.addBtn;
            ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.carLay;
            LinearLayout carLay = ViewBindings.findChildViewById(rootView, id);
            if (carLay == null) {
                break missingId;
            }

            id = R.id.centerTxv;
            TextView centerTxv = ViewBindings.findChildViewById(rootView, id);
            if (centerTxv == null) {
                break missingId;
            }

            id = R.id.empty;
            // The id named empty must resolve to a RelativeLayout or a subclass. Any other class
            // there throws ClassCastException at this assignment rather than reaching the
            // missing-id path.
            RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.emptyAdd;
            TextView emptyAdd = ViewBindings.findChildViewById(rootView, id);
            if (emptyAdd == null) {
                break missingId;
            }

            id = R.id.notifyLay;
            LinearLayout notifyLay = ViewBindings.findChildViewById(rootView, id);
            if (notifyLay == null) {
                break missingId;
            }

            id = R.id.notifyTxv;
            TextView notifyTxv = ViewBindings.findChildViewById(rootView, id);
            if (notifyTxv == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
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

            // The root is cast to LinearLayout only after all eleven lookups have succeeded.
            return new ActivityRemindBinding((LinearLayout) rootView, addBtn, cancelBtn, carLay,
                    centerTxv, empty, emptyAdd, notifyLay, notifyTxv, recycleView, titleTxv, topLay);
        }
        // id still holds the failed lookup. For example, if addBtn and cancelBtn are found but
        // carLay is absent, the message ends with the resource name for carLay.
        String missingId = rootView.getResources().getResourceName(id);
        // Control reaches the null return only if throwException returns normally.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
