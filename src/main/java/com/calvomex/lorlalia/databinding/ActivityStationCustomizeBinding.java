/*
 * Binds the activity_station_customize layout to typed fields; its children include an osmdroid
 * MapView alongside buttons, text views and a station info panel. inflate builds the view tree and
 * forwards its root to bind. bind walks eight required ids in a fixed order and builds the binding
 * only if all are found; otherwise it reports the first missing id. The instance keeps the outer
 * LinearLayout as its root and exposes each bound child as a final public field.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import org.osmdroid.views.MapView;

import unnamed.ExceptionThrowers;

public final class ActivityStationCustomizeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final TextView cancelTxv;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final LinearLayout stationInfoLay;

    @NonNull
    public final TextView tipAddressTxv;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * Private so that instances come only from bind, after each view has been found.
     */
    private ActivityStationCustomizeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cancelBtn, @NonNull TextView cancelTxv, @NonNull MapView mapView,
            @NonNull TextView okBtn, @NonNull LinearLayout stationInfoLay,
            @NonNull TextView tipAddressTxv, @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.cancelTxv = cancelTxv;
        this.mapView = mapView;
        this.okBtn = okBtn;
        this.stationInfoLay = stationInfoLay;
        this.tipAddressTxv = tipAddressTxv;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStationCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a standalone root: no parent supplies layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStationCustomizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the layout root itself, which bind
        // needs, while parent still shapes the root's layout params. Attaching, when asked, is
        // done by addView, which requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.activity_station_customize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStationCustomizeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path, with id still holding the constant of the view that was not found.
        missingId: {
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cancelTxv;
            TextView cancelTxv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTxv == null) {
                break missingId;
            }

            id = R.id.mapView;
            // findChildViewById is generic, so the result is typed by the variable; a view of
            // another class under this id fails the implicit cast.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.okBtn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.stationInfoLay;
            LinearLayout stationInfoLay = ViewBindings.findChildViewById(rootView, id);
            if (stationInfoLay == null) {
                break missingId;
            }

            id = R.id.tipAddressTxv;
            TextView tipAddressTxv = ViewBindings.findChildViewById(rootView, id);
            if (tipAddressTxv == null) {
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

            return new ActivityStationCustomizeBinding((LinearLayout) rootView, cancelBtn, cancelTxv,
                    mapView, okBtn, stationInfoLay, tipAddressTxv, titleTxv, topLay);
        }
        // Reached only after a break; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
