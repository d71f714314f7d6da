/*
 * Binds layout_badge_sort_item1 by inflating it into a caller-given parent and then binding that
 * parent itself. The two children, a RatioImageView and a size text, are looked up among parent's
 * descendants, so the binding's root is the parent, not a fresh view.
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

public final class LayoutBadgeSortItem1Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RatioImageView bImg;

    @NonNull
    public final TextView bSize;

    private LayoutBadgeSortItem1Binding(@NonNull View rootView, @NonNull RatioImageView bImg,
            @NonNull TextView bSize) {
        this.rootView = rootView;
        this.bImg = bImg;
        this.bSize = bSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeSortItem1Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is checked for null despite its NonNull mark, reporting the text parent before
        // inflation.
        if (parent == null) {
            ExceptionThrowers.throwNullPointer("parent");
            return null;
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated content to
        // parent, so the returned view is not needed.
        inflater.inflate(R.layout.layout_badge_sort_item1, parent);
        // Because parent is searched, an earlier view in parent carrying b_img or b_size would be
        // returned in place of the newly inflated one.
        return bind(parent);
    }

    @NonNull
    public static LayoutBadgeSortItem1Binding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.b_img;
            RatioImageView bImg = ViewBindings.findChildViewById(rootView, id);
            if (bImg == null) {
                break missingId;
            }

            id = R.id.b_size;
            TextView bSize = ViewBindings.findChildViewById(rootView, id);
            if (bSize == null) {
                break missingId;
            }

            // No cast: rootView keeps its plain View type, here the parent passed in.
            return new LayoutBadgeSortItem1Binding(rootView, bImg, bSize);
        }
        // The first absent id is named, for example a name ending in id/b_size when only the text
        // is missing.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
