/*
 * Binds the views of a permission dialog layout. inflate loads the layout without attaching it,
 * optionally adds it to the parent, then hands the root to bind. bind looks up each required child
 * by ID and wraps the root and those children in a holder whose fields are final. The root must be
 * a FrameLayout, because bind casts it. If a child is absent, bind stops at the first missing ID
 * and reports its resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogPermissionLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final LinearLayout permissionGroup;

    @NonNull
    public final LinearLayout rootLay;

    private DialogPermissionLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TextView cancelBtn, @NonNull TextView okBtn,
            @NonNull LinearLayout permissionGroup, @NonNull LinearLayout rootLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.okBtn = okBtn;
        this.permissionGroup = permissionGroup;
        this.rootLay = rootLay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root is returned on its own and is not added to
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is requested, so bind always
        // receives the layout's own root rather than the parent. A true flag then adds the root by
        // hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id naming the first missing view. The views are checked in the order cancelBtn, okBtn,
        // permissionGroup, rootLay.
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.okBtn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.permissionGroup;
            LinearLayout permissionGroup = ViewBindings.findChildViewById(rootView, id);
            if (permissionGroup == null) {
                break missingId;
            }

            id = com.mx.solravel.R.id.rootLay;
            LinearLayout rootLay = ViewBindings.findChildViewById(rootView, id);
            if (rootLay == null) {
                break missingId;
            }

            return new DialogPermissionLayoutBinding((FrameLayout) rootView, cancelBtn, okBtn,
                    permissionGroup, rootLay);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
