/*
 * Binds layout_badge_sort_item3, a LinearLayout whose five children info1 to info5 mix image and
 * text views: the two ends are ImageViews and the middle three are TextViews. The inflate
 * overloads create a new root and hand it to bind, which checks the children in order and builds
 * the holder only when all five are found. Any change to the layout's view types has to be matched
 * in the field types here.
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

public final class LayoutBadgeSortItem3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView, unlike info1 in the other sort item bindings, which is a TextView.
     */
    @NonNull
    public final ImageView info1;

    @NonNull
    public final TextView info2;

    @NonNull
    public final TextView info3;

    @NonNull
    public final TextView info4;

    @NonNull
    public final ImageView info5;

    private LayoutBadgeSortItem3Binding(@NonNull LinearLayout rootView, @NonNull ImageView info1,
            @NonNull TextView info2, @NonNull TextView info3, @NonNull TextView info4,
            @NonNull ImageView info5) {
        this.rootView = rootView;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeSortItem3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes stay unapplied until the caller
        // places it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeSortItem3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so a non-null parent only supplies layout params; attaching is left to
        // addView.
        View root = inflater.inflate(R.layout.layout_badge_sort_item3, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeSortItem3Binding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.info1;
            // findChildViewById returns a generic type, so the cast to ImageView happens at this
            // assignment; if the layout's info1 were a TextView this would throw
            // ClassCastException instead of reporting a missing view.
            ImageView info1 = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.info4;
            TextView info4 = ViewBindings.findChildViewById(rootView, id);
            if (info4 == null) {
                break missingId;
            }

            id = R.id.info5;
            // Same type check as info1: info5 must be an ImageView in the layout, even though it
            // shares its name pattern with the text fields.
            ImageView info5 = ViewBindings.findChildViewById(rootView, id);
            if (info5 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; another type fails after all five
            // lookups succeeded.
            return new LayoutBadgeSortItem3Binding((LinearLayout) rootView, info1, info2, info3,
                    info4, info5);
        }
        // Only the first missing id is named; with info4 and info5 both absent, the message names
        // info4.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
