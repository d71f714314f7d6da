/*
 * Binds the activity_skin_select layout's LinearLayout root to ten child views: four same-prefix
 * ImageView and LinearLayout pairs (auto, dark, light, vipGreen), a cancel image and a top
 * RelativeLayout. The inflate overloads produce the view and pass it to bind. bind looks up each
 * id in a fixed order and builds the binding only if all are present; otherwise it reports the
 * first missing id by name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivitySkinSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Img fields are ImageView and the Lay fields LinearLayout. bind requires all eight of
     * them, so a layout lacking any one option's pair cannot be bound.
     */
    @NonNull
    public final ImageView autoImg;

    @NonNull
    public final LinearLayout autoLay;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final ImageView darkImg;

    @NonNull
    public final LinearLayout darkLay;

    @NonNull
    public final ImageView lightImg;

    @NonNull
    public final LinearLayout lightLay;

    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final ImageView vipGreenImg;

    @NonNull
    public final LinearLayout vipGreenLay;

    /**
     * Stores references only. bind guarantees each argument is non-null, and the argument order in
     * its return must match this parameter list.
     */
    private ActivitySkinSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoImg,
            @NonNull LinearLayout autoLay, @NonNull ImageView cancelBtn, @NonNull ImageView darkImg,
            @NonNull LinearLayout darkLay, @NonNull ImageView lightImg, @NonNull LinearLayout lightLay,
            @NonNull RelativeLayout topLay, @NonNull ImageView vipGreenImg, @NonNull LinearLayout vipGreenLay) {
        this.rootView = rootView;
        this.autoImg = autoImg;
        this.autoLay = autoLay;
        this.cancelBtn = cancelBtn;
        this.darkImg = darkImg;
        this.darkLay = darkLay;
        this.lightImg = lightImg;
        this.lightLay = lightLay;
        this.topLay = topLay;
        this.vipGreenImg = vipGreenImg;
        this.vipGreenLay = vipGreenLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySkinSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static ActivitySkinSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind expects, not
        // parent.
        View root = inflater.inflate(R.layout.activity_skin_select, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySkinSelectBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // The block is left by break on the first null lookup, skipping the constructor call.
        missingId: {
            // Lookup order decides the reported id: if autoImg and darkImg are both absent, only
            // autoImg is named.
            id = R.id.autoImg;
            ImageView autoImg = ViewBindings.findChildViewById(rootView, id);
            if (autoImg == null) {
                break missingId;
            }

            id = R.id.autoLay;
            LinearLayout autoLay = ViewBindings.findChildViewById(rootView, id);
            if (autoLay == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.darkImg;
            ImageView darkImg = ViewBindings.findChildViewById(rootView, id);
            if (darkImg == null) {
                break missingId;
            }

            id = R.id.darkLay;
            LinearLayout darkLay = ViewBindings.findChildViewById(rootView, id);
            if (darkLay == null) {
                break missingId;
            }

            id = R.id.lightImg;
            ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
            if (lightImg == null) {
                break missingId;
            }

            id = R.id.lightLay;
            LinearLayout lightLay = ViewBindings.findChildViewById(rootView, id);
            if (lightLay == null) {
                break missingId;
            }

            id = R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.vipGreenImg;
            ImageView vipGreenImg = ViewBindings.findChildViewById(rootView, id);
            if (vipGreenImg == null) {
                break missingId;
            }

            id = R.id.vipGreenLay;
            LinearLayout vipGreenLay = ViewBindings.findChildViewById(rootView, id);
            if (vipGreenLay == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after all ten children are
            // found.
            return new ActivitySkinSelectBinding((LinearLayout) rootView, autoImg, autoLay,
                    cancelBtn, darkImg, darkLay, lightImg, lightLay, topLay, vipGreenImg,
                    vipGreenLay);
        }
        // id holds the last assigned value, which is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The null return below is reached only if throwException returns normally.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
