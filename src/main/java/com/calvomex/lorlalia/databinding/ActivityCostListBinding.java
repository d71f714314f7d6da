/*
 * Wraps the activity_cost_list layout in an object whose public final fields point at its
 * seventeen child views, including a RadioGroup and two RadioButtons. The flow is inflate, then
 * bind, then the private constructor. bind walks the ids one by one, and the first id with no
 * matching view ends the search and leads to an error naming that id. An instance therefore exists
 * only for a tree in which every listed view was found.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Has no setters or mutable state. Each bind call returns a fresh instance, even when it is given
 * the same root.
 */
public final class ActivityCostListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final EditText editTxv;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final LinearLayout endLay;

    @NonNull
    public final TextView endTxv;

    @NonNull
    public final TextView errorInfoTxv;

    @NonNull
    public final LinearLayout filterLay;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Looked up from the root on its own, not through typeLay. bind requires a view with this id
     * to exist, but it does not check that the view sits inside the group.
     */
    @NonNull
    public final RadioButton srRB;

    @NonNull
    public final LinearLayout startLay;

    @NonNull
    public final TextView startTxv;

    @NonNull
    public final TextView sumTxv;

    @NonNull
    public final LinearLayout topLay;

    @NonNull
    public final RadioGroup typeLay;

    @NonNull
    public final TextView typeTxv;

    @NonNull
    public final RadioButton zcRB;

    /**
     * Parameters follow the field order, and bind passes them by position. Five are declared as
     * TextView, so swapping two of them in the call would still compile but would wire the wrong
     * views.
     */
    private ActivityCostListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBtn,
            @NonNull ImageView cancelBtn, @NonNull EditText editTxv, @NonNull LinearLayout empty,
            @NonNull LinearLayout endLay, @NonNull TextView endTxv, @NonNull TextView errorInfoTxv,
            @NonNull LinearLayout filterLay, @NonNull RecyclerView recycleView,
            @NonNull RadioButton srRB, @NonNull LinearLayout startLay, @NonNull TextView startTxv,
            @NonNull TextView sumTxv, @NonNull LinearLayout topLay, @NonNull RadioGroup typeLay,
            @NonNull TextView typeTxv, @NonNull RadioButton zcRB) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.cancelBtn = cancelBtn;
        this.editTxv = editTxv;
        this.empty = empty;
        this.endLay = endLay;
        this.endTxv = endTxv;
        this.errorInfoTxv = errorInfoTxv;
        this.filterLay = filterLay;
        this.recycleView = recycleView;
        this.srRB = srRB;
        this.startLay = startLay;
        this.startTxv = startTxv;
        this.sumTxv = sumTxv;
        this.topLay = topLay;
        this.typeLay = typeLay;
        this.typeTxv = typeTxv;
        this.zcRB = zcRB;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityCostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCostListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView gives the same tree as
        // attaching in the inflater. It also keeps the returned view as the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_cost_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCostListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for all seventeen failure checks. Any break jumps
        // past the return to the error call, carrying the id that was set just before the failing
        // lookup.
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

            id = R.id.editTxv;
            EditText editTxv = ViewBindings.findChildViewById(rootView, id);
            if (editTxv == null) {
                break missingId;
            }

            // Worked case: if both empty and zcRB are missing, the search stops here at empty, the
            // fourth lookup. zcRB is never tried, so the message reports only empty.
            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.endLay;
            LinearLayout endLay = ViewBindings.findChildViewById(rootView, id);
            if (endLay == null) {
                break missingId;
            }

            id = R.id.endTxv;
            TextView endTxv = ViewBindings.findChildViewById(rootView, id);
            if (endTxv == null) {
                break missingId;
            }

            id = R.id.errorInfoTxv;
            TextView errorInfoTxv = ViewBindings.findChildViewById(rootView, id);
            if (errorInfoTxv == null) {
                break missingId;
            }

            id = R.id.filterLay;
            LinearLayout filterLay = ViewBindings.findChildViewById(rootView, id);
            if (filterLay == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.srRB;
            RadioButton srRB = ViewBindings.findChildViewById(rootView, id);
            if (srRB == null) {
                break missingId;
            }

            id = R.id.startLay;
            LinearLayout startLay = ViewBindings.findChildViewById(rootView, id);
            if (startLay == null) {
                break missingId;
            }

            id = R.id.startTxv;
            TextView startTxv = ViewBindings.findChildViewById(rootView, id);
            if (startTxv == null) {
                break missingId;
            }

            id = R.id.sumTxv;
            TextView sumTxv = ViewBindings.findChildViewById(rootView, id);
            if (sumTxv == null) {
                break missingId;
            }

            id = R.id.topLay;
            LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.typeLay;
            RadioGroup typeLay = ViewBindings.findChildViewById(rootView, id);
            if (typeLay == null) {
                break missingId;
            }

            id = R.id.typeTxv;
            TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
            if (typeTxv == null) {
                break missingId;
            }

            id = R.id.zcRB;
            RadioButton zcRB = ViewBindings.findChildViewById(rootView, id);
            if (zcRB == null) {
                break missingId;
            }

            // The root is cast only here, after all seventeen views are found. Passing a root that
            // is not a LinearLayout fails with ClassCastException at this point.
            return new ActivityCostListBinding((LinearLayout) rootView, addBtn, cancelBtn, editTxv,
                    empty, endLay, endTxv, errorInfoTxv, filterLay, recycleView, srRB, startLay,
                    startTxv, sumTxv, topLay, typeLay, typeTxv, zcRB);
        }
        // The text "Missing required view with ID: " followed by the resolved name, for example
        // one ending in id/zcRB, is passed to ExceptionThrowers.throwNullPointer. If that call
        // ever returned, bind would return null.
        ExceptionThrowers.throwNullPointer(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)) );
        return null;
    }
}
