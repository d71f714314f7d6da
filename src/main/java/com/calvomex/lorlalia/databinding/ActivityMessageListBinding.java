/*
 * Binds the four child views of activity_message_list (a cancel button, an empty-state text, a
 * RecyclerView and a title) to typed fields. inflate creates the layout and delegates to bind,
 * which looks the views up in field order. bind returns an instance only when none of the four is
 * missing.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityMessageListBinding implements ViewBinding {
    public final ImageView cancelBtn;
    public final TextView empty;
    public final RecyclerView recycleView;
    /**
     * Layout root, cast to LinearLayout in bind and returned by getRoot.
     */
    private final LinearLayout rootView;
    public final TextView titleTxv;

    private ActivityMessageListBinding(LinearLayout rootView, ImageView cancelBtn, TextView empty, RecyclerView recycleView, TextView titleTxv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.empty = empty;
        this.recycleView = recycleView;
        this.titleTxv = titleTxv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMessageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMessageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent to get its layout params, but attached only when attachToParent
        // is true. A null parent combined with true fails at addView.
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMessageListBinding bind(View rootView) {
        // id follows the lookup in progress so the error names the first missing view. For
        // example, a layout that lacks titleTxv leaves id at R.id.titleTxv.
        int id = R.id.cancelBtn;
        ImageView cancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
        if (cancelBtn != null) {
            id = R.id.empty;
            TextView empty = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty);
            if (empty != null) {
                id = R.id.recycleView;
                RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycleView);
                if (recycleView != null) {
                    id = R.id.titleTxv;
                    TextView titleTxv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTxv);
                    if (titleTxv != null) {
                        return new ActivityMessageListBinding((LinearLayout) rootView, cancelBtn, empty, recycleView, titleTxv);
                    }
                }
            }
        }
        // Reached when any lookup returned null. If throwException returns, the method yields
        // null.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
