/*
 * Binds the activity_remind_add layout's LinearLayout root and thirty-eight child views to typed,
 * public final fields, so screen code can reach them without repeated lookups. Callers go through
 * either inflate overload, which inflates the layout and hands the new root to bind, or call bind
 * directly on a view already inflated from that layout. bind resolves every child id in a fixed
 * sequence and calls the private constructor only when all are present. If one is absent, it
 * passes the first missing id's resource name to ExceptionThrowers. After construction the binding
 * holds nothing but these references, each assigned once.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * The constructor is private, so instances come only from bind. The fields are public final, so
 * reading them needs no getters and they cannot be reassigned.
 */
public final class ActivityRemindAddBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows the interface's View to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    /**
     * dashLine1 to dashLine6 are typed only as View, so any view class under those ids is
     * accepted. Their lookups in bind can fail only by absence, never by type.
     */
    @NonNull
    public final View dashLine1;

    @NonNull
    public final View dashLine2;

    @NonNull
    public final View dashLine3;

    @NonNull
    public final View dashLine4;

    @NonNull
    public final View dashLine5;

    @NonNull
    public final View dashLine6;

    @NonNull
    public final TextView deleteBtn;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final LinearLayout iconLay;

    @NonNull
    public final LinearLayout lcLay;

    /**
     * Typed as RadioButton, so the view under lc_mod_txv must be a RadioButton or a subclass, or
     * the typed assignment in bind fails.
     */
    @NonNull
    public final RadioButton lcModTxv;

    @NonNull
    public final EditText lcTxv;

    @NonNull
    public final TextView lclooptip;

    @NonNull
    public final TextView lcnotifytip;

    @NonNull
    public final TextView lctip;

    @NonNull
    public final LinearLayout lcxhLay;

    @NonNull
    public final LinearLayout lcxhStartLay;

    @NonNull
    public final EditText lcxhStartTxv;

    @NonNull
    public final EditText lcxhTxv;

    /**
     * Typed as the project's BRLimitEditText, so the layout must declare that class, or a subclass
     * of it, under msgTxv. A plain EditText there would not satisfy bind.
     */
    @NonNull
    public final BRLimitEditText msgTxv;

    @NonNull
    public final LinearLayout roundCBLay;

    /**
     * Typed as CheckBox. Any CheckBox subclass under round_cb passes, and any other class fails at
     * bind's assignment.
     */
    @NonNull
    public final CheckBox roundCb;

    @NonNull
    public final LinearLayout rqLay;

    @NonNull
    public final RadioButton rqModTxv;

    @NonNull
    public final TextView rqTxv;

    @NonNull
    public final TextView rqlooptip;

    @NonNull
    public final TextView rqnotifytip;

    @NonNull
    public final LinearLayout rqxhLay;

    @NonNull
    public final EditText rqxhTxv;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout shxhStartLay;

    @NonNull
    public final TextView sjxhStartTxv;

    @NonNull
    public final LinearLayout switchLay;

    @NonNull
    public final TextView titleTxv;

    /**
     * The only RelativeLayout among the children. bind requires exactly that class, or a subclass,
     * under topLay.
     */
    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final EditText xmTxv;

    /**
     * Only stores references and performs no checks. bind confirms each argument is non-null
     * before calling, and the parameter order must match the argument order in bind's return.
     */
    private ActivityRemindAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn, @NonNull View dashLine1,
            @NonNull View dashLine2, @NonNull View dashLine3, @NonNull View dashLine4,
            @NonNull View dashLine5, @NonNull View dashLine6, @NonNull TextView deleteBtn,
            @NonNull ImageView iconImg, @NonNull LinearLayout iconLay, @NonNull LinearLayout lcLay,
            @NonNull RadioButton lcModTxv, @NonNull EditText lcTxv, @NonNull TextView lclooptip,
            @NonNull TextView lcnotifytip, @NonNull TextView lctip, @NonNull LinearLayout lcxhLay,
            @NonNull LinearLayout lcxhStartLay, @NonNull EditText lcxhStartTxv, @NonNull EditText lcxhTxv,
            @NonNull BRLimitEditText msgTxv, @NonNull LinearLayout roundCBLay, @NonNull CheckBox roundCb,
            @NonNull LinearLayout rqLay, @NonNull RadioButton rqModTxv, @NonNull TextView rqTxv,
            @NonNull TextView rqlooptip, @NonNull TextView rqnotifytip, @NonNull LinearLayout rqxhLay,
            @NonNull EditText rqxhTxv, @NonNull TextView saveBtn, @NonNull ScrollView scrollView,
            @NonNull LinearLayout shxhStartLay, @NonNull TextView sjxhStartTxv, @NonNull LinearLayout switchLay,
            @NonNull TextView titleTxv, @NonNull RelativeLayout topLay, @NonNull EditText xmTxv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.dashLine1 = dashLine1;
        this.dashLine2 = dashLine2;
        this.dashLine3 = dashLine3;
        this.dashLine4 = dashLine4;
        this.dashLine5 = dashLine5;
        this.dashLine6 = dashLine6;
        this.deleteBtn = deleteBtn;
        this.iconImg = iconImg;
        this.iconLay = iconLay;
        this.lcLay = lcLay;
        this.lcModTxv = lcModTxv;
        this.lcTxv = lcTxv;
        this.lclooptip = lclooptip;
        this.lcnotifytip = lcnotifytip;
        this.lctip = lctip;
        this.lcxhLay = lcxhLay;
        this.lcxhStartLay = lcxhStartLay;
        this.lcxhStartTxv = lcxhStartTxv;
        this.lcxhTxv = lcxhTxv;
        this.msgTxv = msgTxv;
        this.roundCBLay = roundCBLay;
        this.roundCb = roundCb;
        this.rqLay = rqLay;
        this.rqModTxv = rqModTxv;
        this.rqTxv = rqTxv;
        this.rqlooptip = rqlooptip;
        this.rqnotifytip = rqnotifytip;
        this.rqxhLay = rqxhLay;
        this.rqxhTxv = rqxhTxv;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.shxhStartLay = shxhStartLay;
        this.sjxhStartTxv = sjxhStartTxv;
        this.switchLay = switchLay;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.xmTxv = xmTxv;
    }

    /**
     * Returns the same root instance that bind received, cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no parent-derived layout params and is not attached, so the
     * caller must place getRoot into a view hierarchy itself.
     */
    public static ActivityRemindAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because addView is
     * called on it directly.
     */
    public static ActivityRemindAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout root rather than parent,
        // which is the view bind must receive. Passing parent still lets the inflater generate
        // layout params suited to it.
        View root = inflater.inflate(R.layout.activity_remind_add, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a child is missing the root has already been
            // added to parent when the error is raised.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from activity_remind_add, wherever it came from. The root must be
     * a LinearLayout, since the final cast requires it.
     */
    public static ActivityRemindAddBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // The labelled block lets every failed check jump to the shared error path below without
        // nesting. The return at the end of the block runs only when all thirty-eight lookups
        // succeed.
        missingId: {
            // The sequence of lookups decides which id is reported: when several views are absent,
            // only the first one in this order reaches the error message.
            id = R.id.cancelBtn;
            // findChildViewById is generic, so the result is cast to ImageView at this assignment.
            // A view of another class under this id throws ClassCastException instead of taking
            // the missing-id path.
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.dashLine1;
            View dashLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dashLine1 == null) {
                break missingId;
            }

            id = R.id.dashLine2;
            View dashLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dashLine2 == null) {
                break missingId;
            }

            id = R.id.dashLine3;
            View dashLine3 = ViewBindings.findChildViewById(rootView, id);
            if (dashLine3 == null) {
                break missingId;
            }

            id = R.id.dashLine4;
            View dashLine4 = ViewBindings.findChildViewById(rootView, id);
            if (dashLine4 == null) {
                break missingId;
            }

            id = R.id.dashLine5;
            View dashLine5 = ViewBindings.findChildViewById(rootView, id);
            if (dashLine5 == null) {
                break missingId;
            }

            id = R.id.dashLine6;
            View dashLine6 = ViewBindings.findChildViewById(rootView, id);
            if (dashLine6 == null) {
                break missingId;
            }

            id = R.id.deleteBtn;
            TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.iconImg;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.iconLay;
            LinearLayout iconLay = ViewBindings.findChildViewById(rootView, id);
            if (iconLay == null) {
                break missingId;
            }

            id = R.id.lc_lay;
            LinearLayout lcLay = ViewBindings.findChildViewById(rootView, id);
            if (lcLay == null) {
                break missingId;
            }

            id = R.id.lc_mod_txv;
            RadioButton lcModTxv = ViewBindings.findChildViewById(rootView, id);
            if (lcModTxv == null) {
                break missingId;
            }

            id = R.id.lc_txv;
            // lc_txv binds as EditText, while rq_txv below binds as TextView. EditText extends
            // TextView, so either class satisfies the later lookup, but only an EditText or a
            // subclass satisfies this one.
            EditText lcTxv = ViewBindings.findChildViewById(rootView, id);
            if (lcTxv == null) {
                break missingId;
            }

            id = R.id.lclooptip;
            TextView lclooptip = ViewBindings.findChildViewById(rootView, id);
            if (lclooptip == null) {
                break missingId;
            }

            id = R.id.lcnotifytip;
            TextView lcnotifytip = ViewBindings.findChildViewById(rootView, id);
            if (lcnotifytip == null) {
                break missingId;
            }

            id = R.id.lctip;
            TextView lctip = ViewBindings.findChildViewById(rootView, id);
            if (lctip == null) {
                break missingId;
            }

            id = R.id.lcxhLay;
            LinearLayout lcxhLay = ViewBindings.findChildViewById(rootView, id);
            if (lcxhLay == null) {
                break missingId;
            }

            id = R.id.lcxhStartLay;
            LinearLayout lcxhStartLay = ViewBindings.findChildViewById(rootView, id);
            if (lcxhStartLay == null) {
                break missingId;
            }

            id = R.id.lcxhStartTxv;
            EditText lcxhStartTxv = ViewBindings.findChildViewById(rootView, id);
            if (lcxhStartTxv == null) {
                break missingId;
            }

            id = R.id.lcxhTxv;
            EditText lcxhTxv = ViewBindings.findChildViewById(rootView, id);
            if (lcxhTxv == null) {
                break missingId;
            }

            id = R.id.msgTxv;
            // A plain EditText under msgTxv would throw ClassCastException at this assignment
            // rather than break out, since the declared type is BRLimitEditText.
            BRLimitEditText msgTxv = ViewBindings.findChildViewById(rootView, id);
            if (msgTxv == null) {
                break missingId;
            }

            id = R.id.roundCBLay;
            LinearLayout roundCBLay = ViewBindings.findChildViewById(rootView, id);
            if (roundCBLay == null) {
                break missingId;
            }

            id = R.id.round_cb;
            CheckBox roundCb = ViewBindings.findChildViewById(rootView, id);
            if (roundCb == null) {
                break missingId;
            }

            id = R.id.rq_lay;
            LinearLayout rqLay = ViewBindings.findChildViewById(rootView, id);
            if (rqLay == null) {
                break missingId;
            }

            id = R.id.rq_mod_txv;
            RadioButton rqModTxv = ViewBindings.findChildViewById(rootView, id);
            if (rqModTxv == null) {
                break missingId;
            }

            id = R.id.rq_txv;
            TextView rqTxv = ViewBindings.findChildViewById(rootView, id);
            if (rqTxv == null) {
                break missingId;
            }

            id = R.id.rqlooptip;
            TextView rqlooptip = ViewBindings.findChildViewById(rootView, id);
            if (rqlooptip == null) {
                break missingId;
            }

            id = R.id.rqnotifytip;
            TextView rqnotifytip = ViewBindings.findChildViewById(rootView, id);
            if (rqnotifytip == null) {
                break missingId;
            }

            id = R.id.rqxhLay;
            LinearLayout rqxhLay = ViewBindings.findChildViewById(rootView, id);
            if (rqxhLay == null) {
                break missingId;
            }

            id = R.id.rqxhTxv;
            EditText rqxhTxv = ViewBindings.findChildViewById(rootView, id);
            if (rqxhTxv == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            // TextView is the declared type, so subclasses such as Button also pass this lookup.
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // Unlike every other id here, this one comes from com.kwad.sdk.R rather than
            // com.calvomex.chart.R. The lookup succeeds only if the layout's scroll view carries
            // that exact id value.
            id = com.kwad.sdk.R.id.scrollView;
            // A ScrollView or subclass satisfies this assignment; a view of another class under
            // that id throws ClassCastException.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shxhStartLay;
            LinearLayout shxhStartLay = ViewBindings.findChildViewById(rootView, id);
            if (shxhStartLay == null) {
                break missingId;
            }

            id = R.id.sjxhStartTxv;
            TextView sjxhStartTxv = ViewBindings.findChildViewById(rootView, id);
            if (sjxhStartTxv == null) {
                break missingId;
            }

            id = R.id.switchLay;
            LinearLayout switchLay = ViewBindings.findChildViewById(rootView, id);
            if (switchLay == null) {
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

            id = R.id.xmTxv;
            EditText xmTxv = ViewBindings.findChildViewById(rootView, id);
            if (xmTxv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child has been found, so a
            // root of another class fails at this point with ClassCastException. The argument
            // order must mirror the constructor's parameter list.
            return new ActivityRemindAddBinding((LinearLayout) rootView, cancelBtn, dashLine1,
                    dashLine2, dashLine3, dashLine4, dashLine5, dashLine6, deleteBtn, iconImg,
                    iconLay, lcLay, lcModTxv, lcTxv, lclooptip, lcnotifytip, lctip, lcxhLay,
                    lcxhStartLay, lcxhStartTxv, lcxhTxv, msgTxv, roundCBLay, roundCb, rqLay,
                    rqModTxv, rqTxv, rqlooptip, rqnotifytip, rqxhLay, rqxhTxv, saveBtn, scrollView,
                    shxhStartLay, sjxhStartTxv, switchLay, titleTxv, topLay, xmTxv);
        }
        // Reached only through a break, with id still holding the value of the failed lookup. For
        // example, if cancelBtn, dashLine1 and dashLine2 are found but dashLine3 is absent, id
        // equals R.id.dashLine3 and the name has the form package:id/dashLine3.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is handed to ExceptionThrowers.throwException. The null return below is
        // reached only if that call returns normally.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
