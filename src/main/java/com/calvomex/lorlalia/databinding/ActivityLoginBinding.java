/*
 * Binds the activity_login layout, whose root is a RelativeLayout. The layout holds an agreement
 * checkbox with two linked texts, a bottom row of RatioImageView login choices, a Space used as a
 * centre anchor and a cancel text. inflate builds the tree and passes it to bind, and bind looks
 * up all twelve children in field order. bind builds a binding only if every one is present;
 * otherwise it reports the first missing ID. The fields are public and final, so callers read the
 * views directly and getRoot gives the RelativeLayout.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A CheckBox, so its checked state can be read and changed through this field.
     */
    @NonNull
    public final CheckBox agreeCb;

    @NonNull
    public final LinearLayout agreeLay;

    @NonNull
    public final RatioImageView aliPayLoginBtn;

    @NonNull
    public final LinearLayout bottomLay1;

    /**
     * Typed as a TextView here, while the other bindings in this package type their cancelBtn as
     * ImageView. Code shared between screens can't rely on one type for cancelBtn.
     */
    @NonNull
    public final TextView cancelBtn;

    /**
     * A Space draws nothing and only takes up room, yet bind still requires it and fails if it is
     * absent.
     */
    @NonNull
    public final Space centerLay;

    @NonNull
    public final RatioImageView phoneBtn;

    @NonNull
    public final RatioImageView qqLoginBtn;

    @NonNull
    public final RatioImageView sinaLoginBtn;

    @NonNull
    public final RatioImageView wxLoginBtn;

    @NonNull
    public final TextView yhxyTxv;

    @NonNull
    public final TextView ysbhxyTxv;

    /**
     * Private, so bind is the only source of instances, and each argument has already been checked
     * as non-null.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agreeCb,
            @NonNull LinearLayout agreeLay, @NonNull RatioImageView aliPayLoginBtn,
            @NonNull LinearLayout bottomLay1, @NonNull TextView cancelBtn, @NonNull Space centerLay,
            @NonNull RatioImageView phoneBtn, @NonNull RatioImageView qqLoginBtn,
            @NonNull RatioImageView sinaLoginBtn, @NonNull RatioImageView wxLoginBtn,
            @NonNull TextView yhxyTxv, @NonNull TextView ysbhxyTxv) {
        this.rootView = rootView;
        this.agreeCb = agreeCb;
        this.agreeLay = agreeLay;
        this.aliPayLoginBtn = aliPayLoginBtn;
        this.bottomLay1 = bottomLay1;
        this.cancelBtn = cancelBtn;
        this.centerLay = centerLay;
        this.phoneBtn = phoneBtn;
        this.qqLoginBtn = qqLoginBtn;
        this.sinaLoginBtn = sinaLoginBtn;
        this.wxLoginBtn = wxLoginBtn;
        this.yhxyTxv = yhxyTxv;
        this.ysbhxyTxv = ysbhxyTxv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the RelativeLayout root has no container layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
        // params to the root without adding it. The addView below adds it only when asked, and
        // then parent must not be null.
        View root = inflater.inflate(com.calvomex.lorlalia.R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as the failure path: any break jumps past the return to the error
        // code. Because id is reassigned before each lookup, it then holds the first absent ID.
        // For example, if agreeCb and agreeLay exist but aliPayLoginBtn does not, the message
        // names aliPayLoginBtn, and later views are never checked.
        missingId: {
            id = com.calvomex.lorlalia.R.id.agreeCb;
            CheckBox agreeCb = ViewBindings.findChildViewById(rootView, id);
            if (agreeCb == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.agreeLay;
            LinearLayout agreeLay = ViewBindings.findChildViewById(rootView, id);
            if (agreeLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.aliPayLoginBtn;
            RatioImageView aliPayLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (aliPayLoginBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.bottomLay1;
            LinearLayout bottomLay1 = ViewBindings.findChildViewById(rootView, id);
            if (bottomLay1 == null) {
                break missingId;
            }

            // This ID is taken from com.calvomex.chart.R, unlike the others in this method. It
            // only matches if that constant resolves to the layout's cancelBtn ID.
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.centerLay;
            Space centerLay = ViewBindings.findChildViewById(rootView, id);
            if (centerLay == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.phoneBtn;
            RatioImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (phoneBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.qqLoginBtn;
            RatioImageView qqLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (qqLoginBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.sinaLoginBtn;
            RatioImageView sinaLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (sinaLoginBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.wxLoginBtn;
            RatioImageView wxLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (wxLoginBtn == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.yhxyTxv;
            TextView yhxyTxv = ViewBindings.findChildViewById(rootView, id);
            if (yhxyTxv == null) {
                break missingId;
            }

            id = com.calvomex.lorlalia.R.id.ysbhxyTxv;
            TextView ysbhxyTxv = ViewBindings.findChildViewById(rootView, id);
            if (ysbhxyTxv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, matching getRoot's return
            // type; a different root type throws ClassCastException here.
            return new ActivityLoginBinding((RelativeLayout) rootView, agreeCb, agreeLay, aliPayLoginBtn,
                    bottomLay1, cancelBtn, centerLay, phoneBtn, qqLoginBtn, sinaLoginBtn, wxLoginBtn, yhxyTxv,
                    ysbhxyTxv);
        }
        // Resolves the failing ID to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name of the view that was not
        // found.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally, so callers would then get null.
        return null;
    }
}
