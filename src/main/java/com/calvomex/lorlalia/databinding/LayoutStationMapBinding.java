/*
 * Binds the station map layout: a FrameLayout root holding a MapView from the Baidu map SDK and a
 * LinearLayout used as the report button. The inflate overloads create the tree and delegate to
 * bind, which throws as soon as either child is absent.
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

import com.baidu.mapapi.map.MapView;
import com.calvomex.lorlalia.R;

public final class LayoutStationMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout reportBtn;

  private LayoutStationMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView,
      @NonNull LinearLayout reportBtn) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.reportBtn = reportBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_station_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationMapBinding bind(@NonNull View rootView) {
    int id;
    // The map view is looked up first, so when both children are missing the exception reports
    // mapView.
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      LinearLayout reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      // bind accepts only a FrameLayout root; any other root type fails on this cast with
      // ClassCastException.
      return new LayoutStationMapBinding((FrameLayout) rootView, mapView, reportBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
