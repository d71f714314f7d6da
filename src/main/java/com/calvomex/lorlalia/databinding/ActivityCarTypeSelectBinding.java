/*
 * Gives typed access to the views of the activity_car_type_select layout, so they are looked up
 * once instead of on each use. A caller either builds the layout through inflate, which hands the
 * new tree to bind, or passes an existing tree straight to bind. bind searches for fourteen child
 * views by id and stops at the first absent one, reporting its resource name. Only when all
 * fourteen are present does it call the private constructor, which stores each reference in a
 * final field. getRoot returns the LinearLayout that the tree was bound from.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.FlingLinearLayout;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Instances cannot change once built: every field is final, and the private constructor is called
 * only from bind.
 */
public final class ActivityCarTypeSelectBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot, while the child views are public fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final FlingLinearLayout chexiGroup;

    @NonNull
    public final RecyclerView chexiList;

    @NonNull
    public final EditText chexiSearchEdt;

    @NonNull
    public final LinearLayout chexiSearchLay;

    @NonNull
    public final FlingLinearLayout chexingGroup;

    @NonNull
    public final RecyclerView chexingList;

    @NonNull
    public final TextView filterBtn;

    @NonNull
    public final LinearLayout pingpaiGroup;

    @NonNull
    public final RecyclerView pingpaiList;

    @NonNull
    public final EditText pingpaiSearchEdt;

    @NonNull
    public final LinearLayout pingpaiSearchLay;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    private ActivityCarTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
            @NonNull FlingLinearLayout chexiGroup, @NonNull RecyclerView chexiList,
            @NonNull EditText chexiSearchEdt, @NonNull LinearLayout chexiSearchLay,
            @NonNull FlingLinearLayout chexingGroup, @NonNull RecyclerView chexingList,
            @NonNull TextView filterBtn, @NonNull LinearLayout pingpaiGroup,
            @NonNull RecyclerView pingpaiList, @NonNull EditText pingpaiSearchEdt,
            @NonNull LinearLayout pingpaiSearchLay, @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.chexiGroup = chexiGroup;
        this.chexiList = chexiList;
        this.chexiSearchEdt = chexiSearchEdt;
        this.chexiSearchLay = chexiSearchLay;
        this.chexingGroup = chexingGroup;
        this.chexingList = chexingList;
        this.filterBtn = filterBtn;
        this.pingpaiGroup = pingpaiGroup;
        this.pingpaiList = pingpaiList;
        this.pingpaiSearchEdt = pingpaiSearchEdt;
        this.pingpaiSearchLay = pingpaiSearchLay;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. Passing
        // parent still lets the inflater build layout params for the root. If attachToParent is
        // true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_car_type_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCarTypeSelectBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the failure path below can still read the id
        // of the lookup that failed.
        int id;
        // Each step stores the id first and then searches; a null result breaks out of missingId
        // and skips every later lookup. findChildViewById searches only the root's children and
        // their subtrees, so the root's own id never matches here. The result is cast to the
        // declared local type, so a view of another class throws ClassCastException instead of
        // leaving the block.
        missingId: {
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // Worked case: if cancelBtn is found but chexiGroup is not, the break leaves id equal
            // to R.id.chexiGroup, and chexiList through topLay are never searched.
            id = R.id.chexiGroup;
            FlingLinearLayout chexiGroup = ViewBindings.findChildViewById(rootView, id);
            if (chexiGroup == null) {
                break missingId;
            }

            id = R.id.chexiList;
            RecyclerView chexiList = ViewBindings.findChildViewById(rootView, id);
            if (chexiList == null) {
                break missingId;
            }

            id = R.id.chexiSearchEdt;
            EditText chexiSearchEdt = ViewBindings.findChildViewById(rootView, id);
            if (chexiSearchEdt == null) {
                break missingId;
            }

            id = R.id.chexiSearchLay;
            LinearLayout chexiSearchLay = ViewBindings.findChildViewById(rootView, id);
            if (chexiSearchLay == null) {
                break missingId;
            }

            id = R.id.chexingGroup;
            FlingLinearLayout chexingGroup = ViewBindings.findChildViewById(rootView, id);
            if (chexingGroup == null) {
                break missingId;
            }

            id = R.id.chexingList;
            RecyclerView chexingList = ViewBindings.findChildViewById(rootView, id);
            if (chexingList == null) {
                break missingId;
            }

            id = R.id.filterBtn;
            TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.pingpaiGroup;
            LinearLayout pingpaiGroup = ViewBindings.findChildViewById(rootView, id);
            if (pingpaiGroup == null) {
                break missingId;
            }

            id = R.id.pingpaiList;
            RecyclerView pingpaiList = ViewBindings.findChildViewById(rootView, id);
            if (pingpaiList == null) {
                break missingId;
            }

            id = R.id.pingpaiSearchEdt;
            EditText pingpaiSearchEdt = ViewBindings.findChildViewById(rootView, id);
            if (pingpaiSearchEdt == null) {
                break missingId;
            }

            id = R.id.pingpaiSearchLay;
            LinearLayout pingpaiSearchLay = ViewBindings.findChildViewById(rootView, id);
            if (pingpaiSearchLay == null) {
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

            return new ActivityCarTypeSelectBinding((LinearLayout) rootView, cancelBtn, chexiGroup,
                    chexiList, chexiSearchEdt, chexiSearchLay, chexingGroup, chexingList, filterBtn,
                    pingpaiGroup, pingpaiList, pingpaiSearchEdt, pingpaiSearchLay, titleTxv, topLay);
        }
        // Reached only through a break. getResourceName gives the full name of the stored id in
        // the form package:id/entry, so a missing titleTxv yields a message ending in id/titleTxv.
        // The return null below is reached only if this call returns rather than throws.
        ExceptionThrowers.throwNullPointer(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)) );
        return null;
    }
}
