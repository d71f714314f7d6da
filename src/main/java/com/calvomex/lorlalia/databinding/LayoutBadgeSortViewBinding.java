/*
 * Binds layout_badge_sort_view, a CardView-rooted layout with a title text, four
 * BadgeSortItem1View entries and three LinearLayout groups. inflate builds a fresh tree and bind
 * looks up its eight children in order, building the holder only when each one is found. Its
 * fields match those of LayoutBadgeSort2ViewBinding except the five info texts, so code that uses
 * both bindings can share the item, group and title handling.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.BadgeSortItem1View;
import com.mx.vellevio.R;

import unnamed.ExceptionThrowers;

public final class LayoutBadgeSortViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout indicatorLay;

    @NonNull
    public final BadgeSortItem1View item1;

    @NonNull
    public final BadgeSortItem1View item2;

    @NonNull
    public final BadgeSortItem1View item3;

    @NonNull
    public final BadgeSortItem1View item4;

    @NonNull
    public final LinearLayout phGroupLay;

    @NonNull
    public final LinearLayout showMoreLay;

    @NonNull
    public final TextView titleTxv;

    private LayoutBadgeSortViewBinding(@NonNull CardView rootView,
            @NonNull LinearLayout indicatorLay, @NonNull BadgeSortItem1View item1,
            @NonNull BadgeSortItem1View item2, @NonNull BadgeSortItem1View item3,
            @NonNull BadgeSortItem1View item4, @NonNull LinearLayout phGroupLay,
            @NonNull LinearLayout showMoreLay, @NonNull TextView titleTxv) {
        this.rootView = rootView;
        this.indicatorLay = indicatorLay;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.phGroupLay = phGroupLay;
        this.showMoreLay = showMoreLay;
        this.titleTxv = titleTxv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBadgeSortViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the CardView's layout_ attributes are not turned into layout params
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeSortViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from com.calvomex.lorlalia.R, while the unqualified R here is
        // com.mx.vellevio.R. Attach stays false so parent only supplies layout params.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.layout_badge_sort_view, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeSortViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // Ids are drawn from com.calvomex.lorlalia.R, com.mx.vellevio.R (item1 to item4) and
            // com.calvomex.chart.R (titleTxv). Lookup matches int values only, so each must equal
            // the id set in the inflated layout.
            id = com.calvomex.lorlalia.R.id.indicatorLay;
            // Lookup order fixes the reported id: with indicatorLay present but item1 and
            // showMoreLay absent, item1 is named because it is checked first.
            LinearLayout indicatorLay = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLay == null) {
                break missingId;
            }

            id = R.id.item1;
            // The cast to BadgeSortItem1View happens at this assignment because findChildViewById
            // is generic; a different view type with this id throws ClassCastException instead of
            // a missing-view report.
            BadgeSortItem1View item1 = ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item2;
            BadgeSortItem1View item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item3;
            BadgeSortItem1View item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.item4;
            BadgeSortItem1View item4 = ViewBindings.findChildViewById(rootView, id);
            if (item4 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.phGroupLay;
            // phGroupLay and showMoreLay are checked only after all four items are found, so a
            // missing item hides a missing group from the message.
            LinearLayout phGroupLay = ViewBindings.findChildViewById(rootView, id);
            if (phGroupLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.showMoreLay;
            LinearLayout showMoreLay = ViewBindings.findChildViewById(rootView, id);
            if (showMoreLay == null) {
                break missingId;
            }

            // titleTxv is checked last; its absence is reported only when the other seven children
            // were all found.
            id = com.calvomex.chart.R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            // The root must be a CardView for this cast; another root type fails here with a
            // ClassCastException.
            return new LayoutBadgeSortViewBinding((CardView) rootView, indicatorLay, item1, item2,
                    item3, item4, phGroupLay, showMoreLay, titleTxv);
        }
        // getResourceName resolves the int through the root's resources and throws
        // Resources.NotFoundException if that id has no entry there.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
