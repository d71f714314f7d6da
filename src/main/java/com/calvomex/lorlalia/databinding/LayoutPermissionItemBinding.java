/*
 * Binds a permission list item layout whose root is a LinearLayout holding a description text, an
 * icon and a name text. inflate loads the layout unattached, optionally adds it to the parent, and
 * passes the root to bind. bind resolves each child by ID and stops at the first one that is
 * absent, reporting its resource name.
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

import com.kwad.sdk.R;

import unnamed.ExceptionThrowers;

public final class LayoutPermissionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private LayoutPermissionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
            @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means bind always receives the item's own root. When attachToParent
        // is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPermissionItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so on a break it holds the first missing ID among
        // desc, icon and name, checked in that order.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout. Any other view type
            // fails here with a ClassCastException.
            return new LayoutPermissionItemBinding((LinearLayout) rootView, desc, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
