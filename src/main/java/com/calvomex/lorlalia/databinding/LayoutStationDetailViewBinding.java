/*
 * Gives typed access to the station detail layout: a LinearLayout root plus five required children
 * for distance, name, location, a price-row container and a phone icon. Both inflate overloads
 * build the tree from the layout resource and pass it to bind, which resolves each child by ID and
 * constructs the immutable instance. bind alone can also wrap a tree inflated elsewhere.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class LayoutStationDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceTxv;

  @NonNull
  public final LinearLayout priceItemsLay;

  @NonNull
  public final TextView stationLocationTxv;

  @NonNull
  public final TextView stationNameTxv;

  @NonNull
  public final ImageView stationPhoneImg;

  private LayoutStationDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceTxv, @NonNull LinearLayout priceItemsLay,
      @NonNull TextView stationLocationTxv, @NonNull TextView stationNameTxv,
      @NonNull ImageView stationPhoneImg) {
    this.rootView = rootView;
    this.distanceTxv = distanceTxv;
    this.priceItemsLay = priceItemsLay;
    this.stationLocationTxv = stationLocationTxv;
    this.stationNameTxv = stationNameTxv;
    this.stationPhoneImg = stationPhoneImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done
    // separately because inflate with attach set returns the parent, not the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.layout_station_detail_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out with id still holding
    // its ID. For example, with priceItemsLay absent the message names priceItemsLay and the later
    // lookups are skipped.
    missingId: {
      id = R.id.distanceTxv;
      TextView distanceTxv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxv == null) {
        break missingId;
      }

      id = R.id.priceItemsLay;
      LinearLayout priceItemsLay = ViewBindings.findChildViewById(rootView, id);
      if (priceItemsLay == null) {
        break missingId;
      }

      id = R.id.stationLocationTxv;
      TextView stationLocationTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationLocationTxv == null) {
        break missingId;
      }

      id = R.id.stationNameTxv;
      TextView stationNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTxv == null) {
        break missingId;
      }

      id = R.id.stationPhoneImg;
      ImageView stationPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (stationPhoneImg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutStationDetailViewBinding((LinearLayout) rootView, distanceTxv,
          priceItemsLay, stationLocationTxv, stationNameTxv, stationPhoneImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
