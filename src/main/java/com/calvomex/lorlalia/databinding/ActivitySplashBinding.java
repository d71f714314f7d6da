/*
 * Binds the activity_splash layout's LinearLayout root and two children, a FrameLayout under
 * ad_container_lay and a LinearLayout under ivSplashFooter, to final fields. inflate produces the
 * view and passes it to bind, which requires both ids and otherwise reports whichever is missing
 * first.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed FrameLayout, so bind throws ClassCastException if ad_container_lay names another view
     * class.
     */
    @NonNull
    public final FrameLayout adContainerLay;

    @NonNull
    public final LinearLayout ivSplashFooter;

    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainerLay,
            @NonNull LinearLayout ivSplashFooter) {
        this.rootView = rootView;
        this.adContainerLay = adContainerLay;
        this.ivSplashFooter = ivSplashFooter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, while parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // ad_container_lay is checked before ivSplashFooter, so if both are absent only
            // ad_container_lay is named.
            id = R.id.ad_container_lay;
            FrameLayout adContainerLay = ViewBindings.findChildViewById(rootView, id);
            if (adContainerLay == null) {
                break missingId;
            }

            id = R.id.ivSplashFooter;
            LinearLayout ivSplashFooter = ViewBindings.findChildViewById(rootView, id);
            if (ivSplashFooter == null) {
                break missingId;
            }

            return new ActivitySplashBinding((LinearLayout) rootView, adContainerLay,
                    ivSplashFooter);
        }
        // Reached only after a break, with id holding the missing one of the two ids.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
