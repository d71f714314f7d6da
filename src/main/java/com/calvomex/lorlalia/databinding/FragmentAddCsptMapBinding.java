/*
 * Binds the views of the fragment_add_cspt_map layout to typed final fields so callers reach them
 * without repeated lookups. inflate inflates the layout and hands the root to bind, while bind
 * also works on a view that is already inflated. bind looks up seven child IDs in order and builds
 * an instance only when every one is found. The root must be a FrameLayout, because bind casts it
 * to one.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import org.osmdroid.views.MapView;

import unnamed.ExceptionThrowers;

public final class FragmentAddCsptMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView gotoMyLocationBtn;

    @NonNull
    public final FrameLayout infoLay;

    @NonNull
    public final TextView loadMoreBtn;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView refreshBtn;

    @NonNull
    public final TextView statusTxv;

    private FragmentAddCsptMapBinding(@NonNull FrameLayout rootView, @NonNull ImageView gotoMyLocationBtn,
                                      @NonNull FrameLayout infoLay, @NonNull TextView loadMoreBtn,
                                      @NonNull ProgressBar loadingProgress, @NonNull MapView mapView,
                                      @NonNull TextView refreshBtn, @NonNull TextView statusTxv) {
        this.rootView = rootView;
        this.gotoMyLocationBtn = gotoMyLocationBtn;
        this.infoLay = infoLay;
        this.loadMoreBtn = loadMoreBtn;
        this.loadingProgress = loadingProgress;
        this.mapView = mapView;
        this.refreshBtn = refreshBtn;
        this.statusTxv = statusTxv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddCsptMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflated root is left detached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddCsptMapBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the result is the layout's own root rather
        // than parent. Passing parent still gives the root layout params that suit it. Attaching
        // happens below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_cspt_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddCsptMapBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed, and the message below can name it.
        int id;
        // Each step sets id and then breaks on null, so the first missing view ends the search and
        // only that one ID is reported.
        missingId: {
            id = R.id.goto_my_location_btn;
            ImageView gotoMyLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (gotoMyLocationBtn == null) {
                break missingId;
            }

            id = R.id.info_lay;
            FrameLayout infoLay = ViewBindings.findChildViewById(rootView, id);
            if (infoLay == null) {
                break missingId;
            }

            id = R.id.load_more_btn;
            TextView loadMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreBtn == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.refresh_btn;
            TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshBtn == null) {
                break missingId;
            }

            id = R.id.status_txv;
            TextView statusTxv = ViewBindings.findChildViewById(rootView, id);
            if (statusTxv == null) {
                break missingId;
            }

            // This cast needs the layout's root to be a FrameLayout; any other root type gives a
            // ClassCastException instead of a missing-ID report.
            return new FragmentAddCsptMapBinding((FrameLayout) rootView, gotoMyLocationBtn, infoLay,
                    loadMoreBtn, loadingProgress, mapView, refreshBtn, statusTxv);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/map_view for the message.
        ExceptionThrowers.throwException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
