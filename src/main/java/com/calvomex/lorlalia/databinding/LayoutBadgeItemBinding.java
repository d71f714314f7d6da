/*
 * Binds layout_badge_item by inflating it straight into a caller-given parent rather than creating
 * a standalone root. The layout is added to parent and bind then runs on parent itself, so the
 * returned binding's root is that parent and its three children are found among parent's
 * descendants. Unlike the other bindings, inflate here takes no attach flag and has no parent-free
 * overload.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class LayoutBadgeItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RatioImageView bImg;

    @NonNull
    public final TextView bName;

    @NonNull
    public final TextView bSize;

    private LayoutBadgeItemBinding(@NonNull View rootView, @NonNull RatioImageView bImg,
            @NonNull TextView bName, @NonNull TextView bSize) {
        this.rootView = rootView;
        this.bImg = bImg;
        this.bName = bName;
        this.bSize = bSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks for null even though parent is marked NonNull, passing the text parent before any
        // inflation is attempted.
        if (parent == null) {
            ExceptionThrowers.throwNullPointer("parent");
            return null;
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent and returns parent, so the returned view is not kept.
        inflater.inflate(R.layout.layout_badge_item, parent);
        // Binding parent instead of a new root means that if parent already contains another view
        // with id b_img, b_name or b_size, the lookup may return that view instead.
        return bind(parent);
    }

    @NonNull
    public static LayoutBadgeItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.b_img;
            RatioImageView bImg = ViewBindings.findChildViewById(rootView, id);
            if (bImg == null) {
                break missingId;
            }

            id = R.id.b_name;
            TextView bName = ViewBindings.findChildViewById(rootView, id);
            if (bName == null) {
                break missingId;
            }

            id = R.id.b_size;
            TextView bSize = ViewBindings.findChildViewById(rootView, id);
            if (bSize == null) {
                break missingId;
            }

            // No cast is applied, so rootView can be any view type; here it is the parent passed
            // to inflate.
            return new LayoutBadgeItemBinding(rootView, bImg, bName, bSize);
        }
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
