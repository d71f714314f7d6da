/*
 * Binds the activity_login_by_sms layout: a top bar with title and cancel image, phone and code
 * inputs, a send-code control and a login control, all under a root LinearLayout. inflate builds
 * the tree and calls bind. bind finds the seven children by ID in field order and returns a
 * binding only when all are present; otherwise it reports the first ID it could not find.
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

import com.calvomex.lorlalia.views.TicketTextView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityLoginBySmsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final TextView loginBtn;

    /**
     * One of two EditText inputs here, the other being smsEdt; both are editable through these
     * fields.
     */
    @NonNull
    public final EditText phoneEdt;

    /**
     * Typed as TicketTextView, so code reaching it through this field gets that type without a
     * cast.
     */
    @NonNull
    public final TicketTextView sendSmsBtn;

    @NonNull
    public final EditText smsEdt;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * Private, so instances come only from bind, with every view already found.
     */
    private ActivityLoginBySmsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
            @NonNull TextView loginBtn, @NonNull EditText phoneEdt, @NonNull TicketTextView sendSmsBtn,
            @NonNull EditText smsEdt, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.loginBtn = loginBtn;
        this.phoneEdt = phoneEdt;
        this.sendSmsBtn = sendSmsBtn;
        this.smsEdt = smsEdt;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses the parent only for layout params. Attaching is done by addView below, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.activity_login_by_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBySmsBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each lookup lets a break carry the missing ID out of the block. If
        // phoneEdt were absent, id would hold phoneEdt's ID and sendSmsBtn onward would not be
        // checked.
        missingId: {
            // cancelBtn and titleTxv resolve through com.calvomex.chart.R. The constants must
            // equal the IDs in this layout, or the lookup reports them missing.
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.loginBtn;
            TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.phoneEdt;
            EditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdt == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.sendSmsBtn;
            TicketTextView sendSmsBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendSmsBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.smsEdt;
            EditText smsEdt = ViewBindings.findChildViewById(rootView, id);
            if (smsEdt == null) {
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

            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new ActivityLoginBySmsBinding((LinearLayout) rootView, cancelBtn, loginBtn, phoneEdt, sendSmsBtn,
                    smsEdt, titleTxv, topLay);
        }
        // Converts the first missing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns without throwing, handing the caller null.
        return null;
    }
}
