/*
 * Exposes the fifteen child views of the activity_cspt_my_badge layout as typed final fields next
 * to a LinearLayout root; several of these views are project or Material view classes. bind
 * locates each id below the root, checks it for null in a fixed order and, once all are found,
 * passes them by position to the private constructor. inflate only builds the tree and optionally
 * attaches it before delegating to bind, so both entry points share the same lookups and the same
 * failure message.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.BadgeGroupView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.CsptBadgeSort2View;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.CsptBadgeSortView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.StatusSpaceView;
import com.calvomex.chart.R;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrowers;

/**
 * Each imported view class is a cast target in bind, so the views with these ids must be instances
 * of those classes or of their subclasses.
 */
public final class ActivityCsptMyBadgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout ad1Lay;

    @NonNull
    public final BadgeGroupView badgeGroupLay;

    @NonNull
    public final CsptBadgeSort2View badgeSort2Lay;

    @NonNull
    public final CsptBadgeSortView badgeSortLay;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final LinearLayout contentLay;

    @NonNull
    public final TextView info2Txv;

    @NonNull
    public final TextView infoTxv;

    @NonNull
    public final ShapeableImageView myIcon;

    @NonNull
    public final TextView nameTxv;

    @NonNull
    public final ScrollView scrollLay;

    @NonNull
    public final LinearLayout shareBtn;

    @NonNull
    public final StatusSpaceView statusSpaceView;

    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final RatioImageView xzImg;

    /**
     * bind passes fifteen views by position, and three of them (info2Txv, infoTxv, nameTxv) are
     * declared TextView. Keeping the argument order equal to this parameter list is what ties each
     * field to the right view.
     */
    private ActivityCsptMyBadgeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad1Lay,
            @NonNull BadgeGroupView badgeGroupLay, @NonNull CsptBadgeSort2View badgeSort2Lay,
            @NonNull CsptBadgeSortView badgeSortLay, @NonNull ImageView cancelBtn,
            @NonNull LinearLayout contentLay, @NonNull TextView info2Txv, @NonNull TextView infoTxv,
            @NonNull ShapeableImageView myIcon, @NonNull TextView nameTxv,
            @NonNull ScrollView scrollLay, @NonNull LinearLayout shareBtn,
            @NonNull StatusSpaceView statusSpaceView, @NonNull RelativeLayout topLay,
            @NonNull RatioImageView xzImg) {
        this.rootView = rootView;
        this.ad1Lay = ad1Lay;
        this.badgeGroupLay = badgeGroupLay;
        this.badgeSort2Lay = badgeSort2Lay;
        this.badgeSortLay = badgeSortLay;
        this.cancelBtn = cancelBtn;
        this.contentLay = contentLay;
        this.info2Txv = info2Txv;
        this.infoTxv = infoTxv;
        this.myIcon = myIcon;
        this.nameTxv = nameTxv;
        this.scrollLay = scrollLay;
        this.shareBtn = shareBtn;
        this.statusSpaceView = statusSpaceView;
        this.topLay = topLay;
        this.xzImg = xzImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCsptMyBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCsptMyBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cspt_my_badge, parent, false);
        if (attachToParent) {
            // parent is dereferenced only here, so a null parent is accepted as long as
            // attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCsptMyBadgeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is the only state carried from the block to
        // the error path.
        int id;
        missingId: {
            // Worked case: when ad1Lay is absent, the first check fails, id stays R.id.ad1Lay, and
            // none of the other fourteen ids are searched.
            id = R.id.ad1Lay;
            FrameLayout ad1Lay = ViewBindings.findChildViewById(rootView, id);
            if (ad1Lay == null) {
                break missingId;
            }

            id = R.id.badgeGroupLay;
            BadgeGroupView badgeGroupLay = ViewBindings.findChildViewById(rootView, id);
            if (badgeGroupLay == null) {
                break missingId;
            }

            // The checks follow field-name order by character code, so badgeSort2Lay comes before
            // badgeSortLay, and info2Txv before infoTxv. If both views of such a pair are missing,
            // the one with the digit is the one reported.
            id = R.id.badgeSort2Lay;
            CsptBadgeSort2View badgeSort2Lay = ViewBindings.findChildViewById(rootView, id);
            if (badgeSort2Lay == null) {
                break missingId;
            }

            id = R.id.badgeSortLay;
            CsptBadgeSortView badgeSortLay = ViewBindings.findChildViewById(rootView, id);
            if (badgeSortLay == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.contentLay;
            LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
            if (contentLay == null) {
                break missingId;
            }

            id = R.id.info2Txv;
            TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
            if (info2Txv == null) {
                break missingId;
            }

            id = R.id.infoTxv;
            TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
            if (infoTxv == null) {
                break missingId;
            }

            id = R.id.myIcon;
            ShapeableImageView myIcon = ViewBindings.findChildViewById(rootView, id);
            if (myIcon == null) {
                break missingId;
            }

            id = R.id.nameTxv;
            TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
            if (nameTxv == null) {
                break missingId;
            }

            id = R.id.scrollLay;
            ScrollView scrollLay = ViewBindings.findChildViewById(rootView, id);
            if (scrollLay == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.statusSpaceView;
            StatusSpaceView statusSpaceView = ViewBindings.findChildViewById(rootView, id);
            if (statusSpaceView == null) {
                break missingId;
            }

            id = R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.xzImg;
            RatioImageView xzImg = ViewBindings.findChildViewById(rootView, id);
            if (xzImg == null) {
                break missingId;
            }

            // All fifteen locals are non-null by now. The cast of rootView is the last check, and
            // it throws ClassCastException when the root is not a LinearLayout.
            return new ActivityCsptMyBadgeBinding((LinearLayout) rootView, ad1Lay, badgeGroupLay,
                    badgeSort2Lay, badgeSortLay, cancelBtn, contentLay, info2Txv, infoTxv, myIcon,
                    nameTxv, scrollLay, shareBtn, statusSpaceView, topLay, xzImg);
        }
        // Builds the message with concat on the resource name; for a missing xzImg, for example,
        // the text ends in id/xzImg. The return null below is reached only when this call does not
        // throw.
        ExceptionThrowers.throwNullPointer(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)) );
        return null;
    }
}
