/*
 * Binds the activity_lc_correct layout: a top bar with a title and cancel image, a tip, two
 * message texts, an editable odometerCorrectionTxv and a save control. inflate creates the tree
 * from the layout and hands it to bind. bind finds nine required children by ID, stops at the
 * first one that is absent, and stores them with the root LinearLayout in final fields.
 * odometerCorrectionTxv is the only editable view among them; saveBtn is a plain TextView rather
 * than a Button.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityLcCorrectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final TextView lctip;

    @NonNull
    public final LinearLayout lcxhStartLay;

    @NonNull
    public final TextView message1;

    @NonNull
    public final TextView message2;

    /**
     * An EditText despite the Txv suffix, so it takes user input rather than only displaying text.
     */
    @NonNull
    public final EditText odometerCorrectionTxv;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityLcCorrectBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
            @NonNull TextView lctip, @NonNull LinearLayout lcxhStartLay, @NonNull TextView message1,
            @NonNull TextView message2, @NonNull EditText odometerCorrectionTxv, @NonNull TextView saveBtn,
            @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.lctip = lctip;
        this.lcxhStartLay = lcxhStartLay;
        this.message1 = message1;
        this.message2 = message2;
        this.odometerCorrectionTxv = odometerCorrectionTxv;
        this.saveBtn = saveBtn;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLcCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static ActivityLcCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to supply layout params. Attaching happens through the
        // explicit addView, which also means parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.activity_lc_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLcCorrectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break carries the failing ID out of the
        // block. Lookups run in field order, so if lctip and saveBtn were both absent, only lctip
        // would be reported.
        missingId: {
            // cancelBtn and titleTxv use IDs from com.calvomex.chart.R. The lookup finds them only
            // if those constants equal the IDs in the layout.
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.lctip;
            TextView lctip = ViewBindings.findChildViewById(rootView, id);
            if (lctip == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.lcxh_start_lay;
            LinearLayout lcxhStartLay = ViewBindings.findChildViewById(rootView, id);
            if (lcxhStartLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.message1;
            TextView message1 = ViewBindings.findChildViewById(rootView, id);
            if (message1 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.message2;
            TextView message2 = ViewBindings.findChildViewById(rootView, id);
            if (message2 == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.odometerCorrectionTxv;
            EditText odometerCorrectionTxv = ViewBindings.findChildViewById(rootView, id);
            if (odometerCorrectionTxv == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.saveBtn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            // Casting requires the layout's root to stay a LinearLayout; changing it to another
            // type breaks this line with ClassCastException.
            return new ActivityLcCorrectBinding((LinearLayout) rootView, cancelBtn, lctip, lcxhStartLay, message1,
                    message2, odometerCorrectionTxv, saveBtn, titleTxv, topLay);
        }
        // Builds the message from the resource name of the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns, and then the caller receives null instead of a
        // binding.
        return null;
    }
}
