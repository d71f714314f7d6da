/*
 * Binds layout_badge_sort_2_view, a CardView-rooted layout with a title text, four
 * BadgeSortItem1View entries, five info texts and three LinearLayout groups. inflate builds the
 * tree and bind collects thirteen children, checking them one by one and stopping at the first
 * absent one. The fields are public and final, so callers update the views directly through this
 * holder for as long as it is kept.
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

public final class LayoutBadgeSort2ViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout indicatorLay;

    @NonNull
    public final TextView info1;

    @NonNull
    public final TextView info2;

    @NonNull
    public final TextView info3;

    @NonNull
    public final TextView info4;

    @NonNull
    public final TextView info5;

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

    private LayoutBadgeSort2ViewBinding(@NonNull CardView rootView,
            @NonNull LinearLayout indicatorLay, @NonNull TextView info1, @NonNull TextView info2,
            @NonNull TextView info3, @NonNull TextView info4, @NonNull TextView info5,
            @NonNull BadgeSortItem1View item1, @NonNull BadgeSortItem1View item2,
            @NonNull BadgeSortItem1View item3, @NonNull BadgeSortItem1View item4,
            @NonNull LinearLayout phGroupLay, @NonNull LinearLayout showMoreLay,
            @NonNull TextView titleTxv) {
        this.rootView = rootView;
        this.indicatorLay = indicatorLay;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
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
    public static LayoutBadgeSort2ViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are not turned into layout params until
        // the caller adds the CardView to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBadgeSort2ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.calvomex.lorlalia.R, while the unqualified R in this file is
        // com.mx.vellevio.R. Attach stays false so parent only supplies layout params.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.layout_badge_sort_2_view, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBadgeSort2ViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // Ids here come from three R classes: com.calvomex.lorlalia.R, the imported
            // com.mx.vellevio.R for item1 to item4, and com.calvomex.chart.R for titleTxv.
            // Lookup compares only the int value, so each constant must equal the id the inflated
            // layout assigns.
            id = com.calvomex.lorlalia.R.id.indicatorLay;
            // Lookup order decides the reported id: with both info3 and item2 absent, info3 is
            // named because it comes first.
            LinearLayout indicatorLay = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.info1;
            TextView info1 = ViewBindings.findChildViewById(rootView, id);
            if (info1 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.info2;
            TextView info2 = ViewBindings.findChildViewById(rootView, id);
            if (info2 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.info3;
            TextView info3 = ViewBindings.findChildViewById(rootView, id);
            if (info3 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.info4;
            TextView info4 = ViewBindings.findChildViewById(rootView, id);
            if (info4 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.info5;
            TextView info5 = ViewBindings.findChildViewById(rootView, id);
            if (info5 == null) {
                break missingId;
            }

            id = R.id.item1;
            // findChildViewById returns a generic type, so the cast to BadgeSortItem1View happens
            // at this assignment; a view of another type carrying this id gives a
            // ClassCastException rather than a missing-view report.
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
            LinearLayout phGroupLay = ViewBindings.findChildViewById(rootView, id);
            if (phGroupLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.showMoreLay;
            LinearLayout showMoreLay = ViewBindings.findChildViewById(rootView, id);
            if (showMoreLay == null) {
                break missingId;
            }

            // titleTxv's id comes from com.calvomex.chart.R; the layout's title view must carry
            // that same id value.
            id = com.calvomex.chart.R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to work; a different root type fails here
            // after all thirteen lookups succeeded.
            return new LayoutBadgeSort2ViewBinding((CardView) rootView, indicatorLay, info1, info2,
                    info3, info4, info5, item1, item2, item3, item4, phGroupLay, showMoreLay,
                    titleTxv);
        }
        // getResourceName resolves the int through the root's resources, so the reported name is
        // whatever entry owns that value there; an id with no entry makes getResourceName throw
        // Resources.NotFoundException.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
