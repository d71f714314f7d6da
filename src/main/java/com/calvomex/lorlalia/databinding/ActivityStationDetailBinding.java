/*
 * Binds the views of the activity_station_detail layout to typed final fields, including a
 * StationMapView. inflate creates the tree and delegates to bind. bind resolves seven required
 * children by id in a fixed order and throws at the first that is absent. The resulting instance
 * holds only references. Callers access the views through the public fields and the root through
 * getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.fuel_price.station.views.StationMapView;
import com.calvomex.chart.R;

public final class ActivityStationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Found under the id filterLay, not one matching this field's name.
   */
  @NonNull
  public final LinearLayout gotoMapBtn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final StationMapView stationMapView;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  private ActivityStationDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull LinearLayout gotoMapBtn, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout shareBtn, @NonNull StationMapView stationMapView,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.gotoMapBtn = gotoMapBtn;
    this.recycleView = recycleView;
    this.shareBtn = shareBtn;
    this.stationMapView = stationMapView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so this returns the layout's root rather than
    // parent; parent only contributes layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_station_detail, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first absent view, leaving id on that view. For example, if filterLay is
    // missing after cancel_btn was found, the message names filterLay and the remaining five views
    // are not searched.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.filterLay;
      LinearLayout gotoMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoMapBtn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.station_map_view;
      // The generic lookup result is cast to StationMapView on assignment, so a view of another
      // class under this id raises ClassCastException instead of the missing-view error.
      StationMapView stationMapView = ViewBindings.findChildViewById(rootView, id);
      if (stationMapView == null) {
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

      // All seven views are present; the root must be a LinearLayout for this cast.
      return new ActivityStationDetailBinding((LinearLayout) rootView, cancelBtn, gotoMapBtn,
          recycleView, shareBtn, stationMapView, titleTxv, topLay);
    }
    // Only a break leads here; the id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
