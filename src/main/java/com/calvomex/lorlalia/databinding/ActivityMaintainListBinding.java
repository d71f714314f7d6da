/*
 * Binds the seven child views of activity_maintain_list, among them an add button, a RecyclerView
 * and an empty-state text, to typed fields, using the same inflate-then-bind flow as the other
 * bindings here. bind looks up addBtn, cancelBtn, carLay, empty, recycleView, titleTxv and topLay
 * in that order. It builds an instance only when all seven are present.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityMaintainListBinding implements ViewBinding {
    public final ImageView addBtn;
    public final ImageView cancelBtn;
    public final LinearLayout carLay;
    public final TextView empty;
    public final RecyclerView recycleView;
    /**
     * Root of the layout, cast to LinearLayout in bind and exposed only through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView titleTxv;
    public final RelativeLayout topLay;

    private ActivityMaintainListBinding(LinearLayout rootView, ImageView addBtn, ImageView cancelBtn, LinearLayout carLay, TextView empty, RecyclerView recycleView, TextView titleTxv, RelativeLayout topLay) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.cancelBtn = cancelBtn;
        this.carLay = carLay;
        this.empty = empty;
        this.recycleView = recycleView;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMaintainListBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityMaintainListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent.
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_maintain_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMaintainListBinding bind(View rootView) {
        // id tracks the view currently being looked up. If recycleView is missing, for instance,
        // id is R.id.recycleView when control reaches the error call, and the later views are
        // never searched.
        int id = R.id.addBtn;
        ImageView addBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.addBtn);
        if (addBtn != null) {
            id = R.id.cancelBtn;
            ImageView cancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
            if (cancelBtn != null) {
                id = R.id.carLay;
                LinearLayout carLay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.carLay);
                if (carLay != null) {
                    id = R.id.empty;
                    TextView empty = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty);
                    if (empty != null) {
                        id = R.id.recycleView;
                        RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycleView);
                        if (recycleView != null) {
                            id = R.id.titleTxv;
                            TextView titleTxv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTxv);
                            if (titleTxv != null) {
                                id = R.id.topLay;
                                RelativeLayout topLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.topLay);
                                if (topLay != null) {
                                    // All seven views were found; the constructor only stores
                                    // them.
                                    return new ActivityMaintainListBinding((LinearLayout) rootView, addBtn, cancelBtn, carLay, empty, recycleView, titleTxv, topLay);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the first missing view. The null return
        // below is reached only if this call returns.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
