/*
 * Binds layout_badge_group, whose ConstraintLayout root holds a GridLayout named badgeLay and two
 * text views, badgeSizeTxv and dateTxv. The inflate overloads create the tree and hand it to bind,
 * which checks the three children in order and then casts the root to build the holder.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutBadgeGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GridLayout badgeLay;

    @NonNull
    public final TextView badgeSizeTxv;

    @NonNull
    public final TextView dateTxv;

    private LayoutBadgeGroupBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout badgeLay,
            @NonNull TextView badgeSizeTxv, @NonNull TextView dateTxv) {
        this.rootView = rootView;
        this.badgeLay = badgeLay;
        this.badgeSizeTxv = badgeSizeTxv;
        this.dateTxv = dateTxv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // places it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so a non-null parent only contributes layout params; attaching, if
        // asked for, is done by addView.
        View root = inflater.inflate(R.layout.layout_badge_group, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since it only runs when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeGroupBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // If badgeLay is present but both texts are absent, the id reported is badgeSizeTxv
            // because it is checked before dateTxv.
            id = R.id.badgeLay;
            GridLayout badgeLay = ViewBindings.findChildViewById(rootView, id);
            if (badgeLay == null) {
                break missingId;
            }

            id = R.id.badgeSizeTxv;
            TextView badgeSizeTxv = ViewBindings.findChildViewById(rootView, id);
            if (badgeSizeTxv == null) {
                break missingId;
            }

            id = R.id.dateTxv;
            TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
            if (dateTxv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; otherwise a
            // ClassCastException is raised after all three lookups passed.
            return new LayoutBadgeGroupBinding((ConstraintLayout) rootView, badgeLay, badgeSizeTxv,
                    dateTxv);
        }
        // getResourceName itself throws Resources.NotFoundException if the id has no entry in the
        // root's resources.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
