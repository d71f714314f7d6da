/*
 * Binds the activity_station_didi layout to typed fields: a LinearLayout root holding a cancel
 * button, a title, a progress bar and a BridgeWebView. inflate builds the tree and passes its root
 * to bind, which checks four child ids and reports the first one missing. rootLay is not looked up
 * by id; it is the root itself, so rootLay and getRoot() return the same LinearLayout.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.webview.bridge.BridgeWebView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityStationDidiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final LinearLayout rootLay;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final ProgressBar webLoadingView;

    @NonNull
    public final BridgeWebView webView;

    private ActivityStationDidiBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cancelBtn, @NonNull LinearLayout rootLay,
            @NonNull TextView titleTxv, @NonNull ProgressBar webLoadingView,
            @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.rootLay = rootLay;
        this.titleTxv = titleTxv;
        this.webLoadingView = webLoadingView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStationDidiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStationDidiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root; the parent,
        // if given, only contributes layout params.
        View root = inflater.inflate(R.layout.activity_station_didi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStationDidiBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Lookups run in this order, and the message names only the first id not found, so a
            // layout missing both titleTxv and webView reports titleTxv.
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // No id check is needed since the root is used directly. The cast throws
            // ClassCastException if the root is not a LinearLayout, before the remaining lookups
            // run.
            LinearLayout rootLay = (LinearLayout) rootView;

            id = R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            id = R.id.webLoadingView;
            ProgressBar webLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (webLoadingView == null) {
                break missingId;
            }

            id = R.id.webView;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityStationDidiBinding((LinearLayout) rootView, cancelBtn, rootLay,
                    titleTxv, webLoadingView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
