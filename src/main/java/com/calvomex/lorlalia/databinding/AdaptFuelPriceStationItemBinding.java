/*
 * Wraps the adapt_fuel_price_station_item layout, a LinearLayout root holding a CardView, two
 * image views and five text views for station details. inflate creates the tree from the resource
 * and passes it to bind, which resolves the eight children by id in field order. A binding is
 * returned only when all eight are present; otherwise bind throws with the resource name of the
 * first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class AdaptFuelPriceStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a CardView; a view with this id of another type fails at its assignment in bind.
   */
  @NonNull
  public final CardView adContentLay;

  @NonNull
  public final TextView danweiTxv;

  @NonNull
  public final ImageView fuelIcon;

  @NonNull
  public final ImageView saveTag;

  @NonNull
  public final TextView stationDistanceTxv;

  @NonNull
  public final TextView stationNameTxv;

  @NonNull
  public final TextView stationPriceDiffTxv;

  @NonNull
  public final TextView stationPriceTxv;

  private AdaptFuelPriceStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adContentLay, @NonNull TextView danweiTxv, @NonNull ImageView fuelIcon,
      @NonNull ImageView saveTag, @NonNull TextView stationDistanceTxv,
      @NonNull TextView stationNameTxv, @NonNull TextView stationPriceDiffTxv,
      @NonNull TextView stationPriceTxv) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
    this.danweiTxv = danweiTxv;
    this.fuelIcon = fuelIcon;
    this.saveTag = saveTag;
    this.stationDistanceTxv = stationDistanceTxv;
    this.stationNameTxv = stationNameTxv;
    this.stationPriceDiffTxv = stationPriceDiffTxv;
    this.stationPriceTxv = stationPriceTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptFuelPriceStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptFuelPriceStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only provides layout params, then adds the root by
    // hand when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_fuel_price_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptFuelPriceStationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each lookup so a break exits with the missing view's id. Order runs
    // adContentLay, danweiTxv, fuelIcon, saveTag, then the four station text views; with saveTag
    // and stationNameTxv both absent, saveTag is reported.
    missingId: {
      id = R.id.adContentLay;
      CardView adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      id = R.id.danweiTxv;
      TextView danweiTxv = ViewBindings.findChildViewById(rootView, id);
      if (danweiTxv == null) {
        break missingId;
      }

      id = R.id.fuelIcon;
      ImageView fuelIcon = ViewBindings.findChildViewById(rootView, id);
      if (fuelIcon == null) {
        break missingId;
      }

      id = R.id.saveTag;
      ImageView saveTag = ViewBindings.findChildViewById(rootView, id);
      if (saveTag == null) {
        break missingId;
      }

      id = R.id.stationDistanceTxv;
      TextView stationDistanceTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationDistanceTxv == null) {
        break missingId;
      }

      id = R.id.stationNameTxv;
      TextView stationNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTxv == null) {
        break missingId;
      }

      id = R.id.stationPriceDiffTxv;
      TextView stationPriceDiffTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationPriceDiffTxv == null) {
        break missingId;
      }

      id = R.id.stationPriceTxv;
      TextView stationPriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationPriceTxv == null) {
        break missingId;
      }

      // Constructor arguments must match the parameter order exactly, since several are the same
      // TextView type and a swap would still compile; the root must be a LinearLayout.
      return new AdaptFuelPriceStationItemBinding((LinearLayout) rootView, adContentLay, danweiTxv,
          fuelIcon, saveTag, stationDistanceTxv, stationNameTxv, stationPriceDiffTxv,
          stationPriceTxv);
    }
    // getResourceName produces the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
