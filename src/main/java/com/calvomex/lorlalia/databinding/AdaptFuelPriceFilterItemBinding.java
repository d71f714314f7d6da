/*
 * Wraps the adapt_fuel_price_filter_item layout, a LinearLayout root with three container and text
 * view pairs for distance, fuel type and saved price. inflate builds the tree and passes it to
 * bind, which resolves all six children by id in a fixed order. The binding is created only when
 * every child is found; otherwise bind throws with the resource name of the first absent id.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class AdaptFuelPriceFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each container is paired with the text view that follows it; both are required, so a layout
   * can't drop one half of a pair without failing bind.
   */
  @NonNull
  public final LinearLayout distanceLay;

  @NonNull
  public final TextView distanceTxv;

  @NonNull
  public final LinearLayout fuelTypeLay;

  @NonNull
  public final TextView fuelTypeTxv;

  @NonNull
  public final LinearLayout savePriceLay;

  @NonNull
  public final TextView savePriceTxv;

  private AdaptFuelPriceFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout distanceLay, @NonNull TextView distanceTxv,
      @NonNull LinearLayout fuelTypeLay, @NonNull TextView fuelTypeTxv,
      @NonNull LinearLayout savePriceLay, @NonNull TextView savePriceTxv) {
    this.rootView = rootView;
    this.distanceLay = distanceLay;
    this.distanceTxv = distanceTxv;
    this.fuelTypeLay = fuelTypeLay;
    this.fuelTypeTxv = fuelTypeTxv;
    this.savePriceLay = savePriceLay;
    this.savePriceTxv = savePriceTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptFuelPriceFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptFuelPriceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root takes the parent's layout params, then adds it only
    // when attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_fuel_price_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptFuelPriceFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block early keeps the id of the missing view.
    // Lookups run distanceLay, distanceTxv, fuelTypeLay, fuelTypeTxv, savePriceLay, savePriceTxv;
    // if both fuelTypeTxv and savePriceTxv are absent, only fuelTypeTxv is reported.
    missingId: {
      id = R.id.distanceLay;
      LinearLayout distanceLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceLay == null) {
        break missingId;
      }

      id = R.id.distanceTxv;
      TextView distanceTxv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxv == null) {
        break missingId;
      }

      id = R.id.fuelTypeLay;
      LinearLayout fuelTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeLay == null) {
        break missingId;
      }

      id = R.id.fuelTypeTxv;
      TextView fuelTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeTxv == null) {
        break missingId;
      }

      id = R.id.savePriceLay;
      LinearLayout savePriceLay = ViewBindings.findChildViewById(rootView, id);
      if (savePriceLay == null) {
        break missingId;
      }

      id = R.id.savePriceTxv;
      TextView savePriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (savePriceTxv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from nothing here but
      // must stay in step with it when fields are added; the root must be a LinearLayout.
      return new AdaptFuelPriceFilterItemBinding((LinearLayout) rootView, distanceLay, distanceTxv,
          fuelTypeLay, fuelTypeTxv, savePriceLay, savePriceTxv);
    }
    // getResourceName maps the integer id to its full resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
