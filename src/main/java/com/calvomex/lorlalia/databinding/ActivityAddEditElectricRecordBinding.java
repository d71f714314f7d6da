/*
 * Binds the views of the activity_add_edit_electric_record layout to typed final fields, so
 * callers reach each view without their own findViewById calls. The two inflate overloads inflate
 * that layout and hand its root to bind. bind looks up every required child by id in a fixed order
 * and wraps the two included sub-layouts in their own binding classes. Only when every lookup
 * succeeds does it build the instance through the private constructor; otherwise it stops at the
 * first missing view and puts that view's resource name into an error message. The instance holds
 * nothing beyond the view references found at bind time.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.views.LinkageInputElectricView;
import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.EVChargeProgressView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.photo_add.PhotoGridView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set once by the constructor, so a binding refers to exactly the views found when bind
 * ran.
 */
public final class ActivityAddEditElectricRecordBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts
     * the inflated root to that type before calling the constructor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final ImageView carArrowIv;

    @NonNull
    public final LinearLayout carLay;

    @NonNull
    public final LinearLayout dateLay;

    @NonNull
    public final TextView dateTxv;

    @NonNull
    public final TextView deleteBtn;

    @NonNull
    public final EVChargeProgressView electricAfterBar;

    @NonNull
    public final EVChargeProgressView electricBeforeBar;

    @NonNull
    public final ImageView electricStationClean;

    @NonNull
    public final LinearLayout electricStationLay;

    @NonNull
    public final TextView electricStationTxv;

    @NonNull
    public final View forgetDivider;

    @NonNull
    public final RadioGroup forgetLay;

    @NonNull
    public final RadioButton forgetOffRB;

    @NonNull
    public final RadioButton forgetOnRB;

    @NonNull
    public final RatioImageView forgetOnTipTxv;

    @NonNull
    public final LinearLayout lcjzLay;

    @NonNull
    public final TextView lichengJiuzhengTxv;

    @NonNull
    public final LinearLayout lichengLay;

    @NonNull
    public final EditText lichengTxv;

    @NonNull
    public final LinkageInputElectricView linkInputElectricView;

    /**
     * Holds a binding for an included layout rather than a single view; bind builds it by passing
     * the view with id mileageCheck to LayoutMileageCheckRowBinding.bind.
     */
    @NonNull
    public final LayoutMileageCheckRowBinding mileageCheck;

    @NonNull
    public final TextView notifyTxv;

    @NonNull
    public final PhotoGridView photoGridView;

    @NonNull
    public final BRLimitEditText remarkTxv;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView settingZhuiJiaTxv;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * Like mileageCheck, this is a nested binding created from the view with id warningBar through
     * LayoutHomeNoticeBarBinding.bind.
     */
    @NonNull
    public final LayoutHomeNoticeBarBinding warningBar;

    /**
     * Private, so instances come only from bind, after each argument has been checked for null.
     * The parameter order must match the argument order in bind's constructor call. Many
     * parameters share a type, such as several ImageView, LinearLayout and TextView values, so
     * swapping two of them would still compile and silently bind the wrong views.
     */
    private ActivityAddEditElectricRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
                                                 @NonNull ImageView carArrowIv, @NonNull LinearLayout carLay, @NonNull LinearLayout dateLay,
                                                 @NonNull TextView dateTxv, @NonNull TextView deleteBtn, @NonNull EVChargeProgressView electricAfterBar,
                                                 @NonNull EVChargeProgressView electricBeforeBar, @NonNull ImageView electricStationClean,
                                                 @NonNull LinearLayout electricStationLay, @NonNull TextView electricStationTxv,
                                                 @NonNull View forgetDivider, @NonNull RadioGroup forgetLay, @NonNull RadioButton forgetOffRB,
                                                 @NonNull RadioButton forgetOnRB, @NonNull RatioImageView forgetOnTipTxv,
                                                 @NonNull LinearLayout lcjzLay, @NonNull TextView lichengJiuzhengTxv,
                                                 @NonNull LinearLayout lichengLay, @NonNull EditText lichengTxv,
                                                 @NonNull LinkageInputElectricView linkInputElectricView,
                                                 @NonNull LayoutMileageCheckRowBinding mileageCheck, @NonNull TextView notifyTxv,
                                                 @NonNull PhotoGridView photoGridView, @NonNull BRLimitEditText remarkTxv,
                                                 @NonNull TextView saveBtn, @NonNull ScrollView scrollView,
                                                 @NonNull ImageView settingZhuiJiaTxv, @NonNull TextView titleTxv,
                                                 @NonNull RelativeLayout topLay, @NonNull LayoutHomeNoticeBarBinding warningBar) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.carArrowIv = carArrowIv;
        this.carLay = carLay;
        this.dateLay = dateLay;
        this.dateTxv = dateTxv;
        this.deleteBtn = deleteBtn;
        this.electricAfterBar = electricAfterBar;
        this.electricBeforeBar = electricBeforeBar;
        this.electricStationClean = electricStationClean;
        this.electricStationLay = electricStationLay;
        this.electricStationTxv = electricStationTxv;
        this.forgetDivider = forgetDivider;
        this.forgetLay = forgetLay;
        this.forgetOffRB = forgetOffRB;
        this.forgetOnRB = forgetOnRB;
        this.forgetOnTipTxv = forgetOnTipTxv;
        this.lcjzLay = lcjzLay;
        this.lichengJiuzhengTxv = lichengJiuzhengTxv;
        this.lichengLay = lichengLay;
        this.lichengTxv = lichengTxv;
        this.linkInputElectricView = linkInputElectricView;
        this.mileageCheck = mileageCheck;
        this.notifyTxv = notifyTxv;
        this.photoGridView = photoGridView;
        this.remarkTxv = remarkTxv;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.settingZhuiJiaTxv = settingZhuiJiaTxv;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.warningBar = warningBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, which is the top view of the inflated
        // layout, not a parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static ActivityAddEditElectricRecordBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Passes a null parent and no attaching, so layout_ attributes on the XML root are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddEditElectricRecordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflates with attachToRoot false even when attaching. This makes inflate return the
        // layout's own root rather than the parent. The parent is still passed so that the root's
        // layout params are generated for that parent's type.
        View root = inflater.inflate(R.layout.activity_add_edit_electric_record, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains all the required ids. rootView itself must be a
     * LinearLayout; otherwise the cast in the constructor call fails with ClassCastException, and
     * that happens only after every lookup has succeeded.
     */
    @NonNull
    public static ActivityAddEditElectricRecordBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error path with the id of the first missing view.
        int id;
        // Example: if cancelBtn, carArrowIv and carLay are found but dateLay is not, id holds
        // R.id.dateLay at the break. The remaining lookups are skipped, and control goes to the
        // code after the block with that id.
        missingId: {
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.carArrowIv;
            ImageView carArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (carArrowIv == null) {
                break missingId;
            }

            id = R.id.carLay;
            LinearLayout carLay = ViewBindings.findChildViewById(rootView, id);
            if (carLay == null) {
                break missingId;
            }

            id = R.id.dateLay;
            LinearLayout dateLay = ViewBindings.findChildViewById(rootView, id);
            if (dateLay == null) {
                break missingId;
            }

            id = R.id.dateTxv;
            TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
            if (dateTxv == null) {
                break missingId;
            }

            id = R.id.deleteBtn;
            TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            // The resource ids here are snake_case, such as electric_after_bar, while the fields
            // are camelCase. Renaming an id in the layout means editing the R.id reference in
            // bind, not the field name.
            id = R.id.electric_after_bar;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view with this id but of another class throws ClassCastException here
            // instead of reaching the missing-view path.
            EVChargeProgressView electricAfterBar = ViewBindings.findChildViewById(rootView, id);
            if (electricAfterBar == null) {
                break missingId;
            }

            id = R.id.electric_before_bar;
            EVChargeProgressView electricBeforeBar = ViewBindings.findChildViewById(rootView, id);
            if (electricBeforeBar == null) {
                break missingId;
            }

            id = R.id.electric_station_clean;
            ImageView electricStationClean = ViewBindings.findChildViewById(rootView, id);
            if (electricStationClean == null) {
                break missingId;
            }

            id = R.id.electric_station_lay;
            LinearLayout electricStationLay = ViewBindings.findChildViewById(rootView, id);
            if (electricStationLay == null) {
                break missingId;
            }

            id = R.id.electric_station_txv;
            TextView electricStationTxv = ViewBindings.findChildViewById(rootView, id);
            if (electricStationTxv == null) {
                break missingId;
            }

            id = R.id.forgetDivider;
            View forgetDivider = ViewBindings.findChildViewById(rootView, id);
            if (forgetDivider == null) {
                break missingId;
            }

            id = R.id.forgetLay;
            RadioGroup forgetLay = ViewBindings.findChildViewById(rootView, id);
            if (forgetLay == null) {
                break missingId;
            }

            id = R.id.forgetOffRB;
            RadioButton forgetOffRB = ViewBindings.findChildViewById(rootView, id);
            if (forgetOffRB == null) {
                break missingId;
            }

            id = R.id.forgetOnRB;
            RadioButton forgetOnRB = ViewBindings.findChildViewById(rootView, id);
            if (forgetOnRB == null) {
                break missingId;
            }

            id = R.id.forgetOnTipTxv;
            RatioImageView forgetOnTipTxv = ViewBindings.findChildViewById(rootView, id);
            if (forgetOnTipTxv == null) {
                break missingId;
            }

            id = R.id.lcjzLay;
            LinearLayout lcjzLay = ViewBindings.findChildViewById(rootView, id);
            if (lcjzLay == null) {
                break missingId;
            }

            id = R.id.licheng_jiuzheng_txv;
            TextView lichengJiuzhengTxv = ViewBindings.findChildViewById(rootView, id);
            if (lichengJiuzhengTxv == null) {
                break missingId;
            }

            id = R.id.lichengLay;
            LinearLayout lichengLay = ViewBindings.findChildViewById(rootView, id);
            if (lichengLay == null) {
                break missingId;
            }

            id = R.id.lichengTxv;
            EditText lichengTxv = ViewBindings.findChildViewById(rootView, id);
            if (lichengTxv == null) {
                break missingId;
            }

            id = R.id.linkInputElectricView;
            LinkageInputElectricView linkInputElectricView = ViewBindings.findChildViewById(rootView, id);
            if (linkInputElectricView == null) {
                break missingId;
            }

            id = R.id.mileageCheck;
            // The root of the included layout is fetched as a plain View, because only its id is
            // known at this level; the typed children are resolved on the next step.
            View mileageCheckView = ViewBindings.findChildViewById(rootView, id);
            if (mileageCheckView == null) {
                break missingId;
            }
            // Runs only after the include's root was found. Any checks on the row's own children
            // are left to LayoutMileageCheckRowBinding.bind.
            LayoutMileageCheckRowBinding mileageCheck = LayoutMileageCheckRowBinding.bind(mileageCheckView);

            id = R.id.notifyTxv;
            TextView notifyTxv = ViewBindings.findChildViewById(rootView, id);
            if (notifyTxv == null) {
                break missingId;
            }

            id = R.id.photoGridView;
            PhotoGridView photoGridView = ViewBindings.findChildViewById(rootView, id);
            if (photoGridView == null) {
                break missingId;
            }

            id = R.id.remarkTxv;
            BRLimitEditText remarkTxv = ViewBindings.findChildViewById(rootView, id);
            if (remarkTxv == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // This id is read from a different R class than the other lookups. The layout must
            // therefore give the scroll view the id that class defines, or the lookup finds
            // nothing.
            id = com.kwad.sdk.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.settingZhuiJiaTxv;
            ImageView settingZhuiJiaTxv = ViewBindings.findChildViewById(rootView, id);
            if (settingZhuiJiaTxv == null) {
                break missingId;
            }

            id = R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            id = R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.warningBar;
            // Same two-step pattern as mileageCheck: find the include's root as a View, null-check
            // it, then bind it.
            View warningBarView = ViewBindings.findChildViewById(rootView, id);
            if (warningBarView == null) {
                break missingId;
            }
            LayoutHomeNoticeBarBinding warningBar = LayoutHomeNoticeBarBinding.bind(warningBarView);

            // Reached only when all 31 lookups above succeeded. The arguments follow the
            // constructor's parameter order, with the root cast to LinearLayout first.
            return new ActivityAddEditElectricRecordBinding((LinearLayout) rootView, cancelBtn, carArrowIv,
                    carLay, dateLay, dateTxv, deleteBtn, electricAfterBar, electricBeforeBar, electricStationClean,
                    electricStationLay, electricStationTxv, forgetDivider, forgetLay, forgetOffRB, forgetOnRB,
                    forgetOnTipTxv, lcjzLay, lichengJiuzhengTxv, lichengLay, lichengTxv, linkInputElectricView,
                    mileageCheck, notifyTxv, photoGridView, remarkTxv, saveBtn, scrollView, settingZhuiJiaTxv,
                    titleTxv, topLay, warningBar);
        }
        // getResourceName gives the full package:type/entry form, so the earlier example would
        // name id/dateLay with its package prefix, pointing at the exact view missing from the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Builds the message by concatenation and hands it to
        // ExceptionThrowers.throwNullPointerException to report the missing view.
        ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
        // Ends the error path, because the method must return a value after the labelled block; a
        // binding is produced only by the return inside the block.
        return null;
    }
}
