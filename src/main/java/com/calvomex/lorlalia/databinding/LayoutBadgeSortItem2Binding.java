/*
 * Binds layout_badge_sort_item2, a LinearLayout holding three text views named info1 to info3.
 * Both inflate overloads create a fresh root and pass it to bind, which looks up the three texts
 * in order and builds the holder only when all are found.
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

public final class LayoutBadgeSortItem2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView info1;

    @NonNull
    public final TextView info2;

    @NonNull
    public final TextView info3;

    private LayoutBadgeSortItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView info1,
            @NonNull TextView info2, @NonNull TextView info3) {
        this.rootView = rootView;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeSortItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied as layout params until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeSortItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so a non-null parent only supplies layout params; attaching is done
        // separately by addView.
        View root = inflater.inflate(R.layout.layout_badge_sort_item2, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeSortItem2Binding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // If info2 and info3 are both missing, info2 is the id reported because lookups stop
            // at the first failure.
            id = R.id.info1;
            TextView info1 = ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            id = R.id.info2;
            TextView info2 = ViewBindings.findChildViewById(rootView, id);
            if (info2 == null) {
                break missingId;
            }

            id = R.id.info3;
            TextView info3 = ViewBindings.findChildViewById(rootView, id);
            if (info3 == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type fails here with a
            // ClassCastException.
            return new LayoutBadgeSortItem2Binding((LinearLayout) rootView, info1, info2, info3);
        }
        // getResourceName throws Resources.NotFoundException if the missing id has no entry in the
        // root's resources.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
