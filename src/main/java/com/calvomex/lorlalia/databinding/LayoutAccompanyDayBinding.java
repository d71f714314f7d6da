/*
 * Holds typed references to the views of layout_accompany_day: a title text plus three
 * LinearLayout containers for day, month and year, each paired with a tag text. Each inflate call
 * creates a fresh root and passes it to bind, which resolves the seven children in declaration
 * order and builds the holder only when every one is present. The fields are final and set once in
 * the private constructor, so one binding refers to the views of a single inflated tree.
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

public final class LayoutAccompanyDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accompanyTitleTxv;

    @NonNull
    public final LinearLayout dayLay;

    @NonNull
    public final TextView dayTag;

    @NonNull
    public final LinearLayout monthLay;

    @NonNull
    public final TextView monthTag;

    @NonNull
    public final LinearLayout yearLay;

    @NonNull
    public final TextView yearTag;

    private LayoutAccompanyDayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accompanyTitleTxv, @NonNull LinearLayout dayLay,
            @NonNull TextView dayTag, @NonNull LinearLayout monthLay, @NonNull TextView monthTag,
            @NonNull LinearLayout yearLay, @NonNull TextView yearTag) {
        this.rootView = rootView;
        this.accompanyTitleTxv = accompanyTitleTxv;
        this.dayLay = dayLay;
        this.dayTag = dayTag;
        this.monthLay = monthLay;
        this.monthTag = monthTag;
        this.yearLay = yearLay;
        this.yearTag = yearTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccompanyDayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied as layout params; the
        // caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAccompanyDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so a non-null parent only provides layout params; the optional attach
        // happens through addView.
        View root = inflater.inflate(R.layout.layout_accompany_day, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, which therefore needs parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAccompanyDayBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported: if both dayTag and yearTag
            // are absent, dayTag is checked first and is the one named.
            id = R.id.accompanyTitleTxv;
            TextView accompanyTitleTxv = ViewBindings.findChildViewById(rootView, id);
            if (accompanyTitleTxv == null) {
                break missingId;
            }

            id = R.id.dayLay;
            LinearLayout dayLay = ViewBindings.findChildViewById(rootView, id);
            if (dayLay == null) {
                break missingId;
            }

            id = R.id.dayTag;
            TextView dayTag = ViewBindings.findChildViewById(rootView, id);
            if (dayTag == null) {
                break missingId;
            }

            id = R.id.monthLay;
            LinearLayout monthLay = ViewBindings.findChildViewById(rootView, id);
            if (monthLay == null) {
                break missingId;
            }

            id = R.id.monthTag;
            TextView monthTag = ViewBindings.findChildViewById(rootView, id);
            if (monthTag == null) {
                break missingId;
            }

            id = R.id.yearLay;
            LinearLayout yearLay = ViewBindings.findChildViewById(rootView, id);
            if (yearLay == null) {
                break missingId;
            }

            id = R.id.yearTag;
            TextView yearTag = ViewBindings.findChildViewById(rootView, id);
            if (yearTag == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a root of any other type fails here
            // with a ClassCastException.
            return new LayoutAccompanyDayBinding((LinearLayout) rootView, accompanyTitleTxv,
                    dayLay, dayTag, monthLay, monthTag, yearLay, yearTag);
        }
        // The message appends the resource name of the first missing id, for example a name ending
        // in id/monthLay when only the month container is absent.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
