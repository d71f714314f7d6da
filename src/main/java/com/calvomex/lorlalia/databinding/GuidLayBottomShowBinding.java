/*
 * Wraps the views of the guid_lay_bottom_show layout, an arrow image and a message text under a
 * LinearLayout root, so callers get typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which finds the two children by id and builds the holder only when both
 * exist; a missing child leads to ExceptionThrowers.throwNullPointer with that id's resource name.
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

public final class GuidLayBottomShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final TextView msgTxv;

    private GuidLayBottomShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
            @NonNull TextView msgTxv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.msgTxv = msgTxv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidLayBottomShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's own layout_ attributes are not turned into layout
        // params until the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidLayBottomShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so a non-null parent only supplies layout params; attaching is left
        // to addView below.
        View root = inflater.inflate(R.layout.guid_lay_bottom_show, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidLayBottomShowBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.arrow_iv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.msg_txv;
            TextView msgTxv = ViewBindings.findChildViewById(rootView, id);
            if (msgTxv == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; another root type gives a
            // ClassCastException even after both children were found.
            return new GuidLayBottomShowBinding((LinearLayout) rootView, arrowIv, msgTxv);
        }
        // getResourceName returns the package:type/entry form, so a missing message view is
        // reported as a name ending in id/msg_txv.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
