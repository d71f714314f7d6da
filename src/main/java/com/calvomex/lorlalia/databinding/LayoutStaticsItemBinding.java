/*
 * Provides typed references to the img image, the nameTxv text and the vipTag text of the statics
 * item layout, which is rooted in a LinearLayout. Callers inflate it, optionally into a parent, or
 * bind an existing view; either way bind checks img, nameTxv and vipTag in that order. An instance
 * is built only when all three exist. Otherwise the first missing ID's resource name goes to
 * ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutStaticsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView nameTxv;

    @NonNull
    public final TextView vipTag;

    private LayoutStaticsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
            @NonNull TextView nameTxv, @NonNull TextView vipTag) {
        this.rootView = rootView;
        this.img = img;
        this.nameTxv = nameTxv;
        this.vipTag = vipTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStaticsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStaticsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_statics_item, parent, false);
        // The view is added here, after inflating with attachToRoot false, so the returned view
        // stays this layout's root; parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStaticsItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so a break names the gap: with img present and
        // nameTxv absent, the message ends in the resource name of nameTxv and vipTag is never
        // looked up.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.nameTxv;
            TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
            if (nameTxv == null) {
                break missingId;
            }

            id = R.id.vipTag;
            TextView vipTag = ViewBindings.findChildViewById(rootView, id);
            if (vipTag == null) {
                break missingId;
            }

            // Only reached after all three lookups returned non-null views.
            return new LayoutStaticsItemBinding((LinearLayout) rootView, img, nameTxv, vipTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
