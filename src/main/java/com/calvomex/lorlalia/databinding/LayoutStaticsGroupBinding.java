/*
 * Wraps the statics group layout, a LinearLayout root with one TextView for the group name. The
 * inflate methods build the view tree and call bind, which needs to find only groupNameTxv; the
 * root doubles as groupLay. A missing groupNameTxv ends in ExceptionThrowers.throwNullPointer with
 * that ID's resource name.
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

public final class LayoutStaticsGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the view returned by getRoot, since bind assigns the root view to it.
     */
    @NonNull
    public final LinearLayout groupLay;

    @NonNull
    public final TextView groupNameTxv;

    private LayoutStaticsGroupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout groupLay, @NonNull TextView groupNameTxv) {
        this.rootView = rootView;
        this.groupLay = groupLay;
        this.groupNameTxv = groupNameTxv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStaticsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStaticsGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, which bind requires.
        View root = inflater.inflate(R.layout.layout_statics_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStaticsGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // groupLay needs no lookup because the root itself is that view; a root that is not a
            // LinearLayout throws ClassCastException here, before any ID is checked.
            LinearLayout groupLay = (LinearLayout) rootView;

            id = R.id.groupNameTxv;
            TextView groupNameTxv = ViewBindings.findChildViewById(rootView, id);
            if (groupNameTxv == null) {
                break missingId;
            }

            return new LayoutStaticsGroupBinding((LinearLayout) rootView, groupLay, groupNameTxv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
