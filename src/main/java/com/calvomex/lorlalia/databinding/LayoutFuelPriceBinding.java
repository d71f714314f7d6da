/*
 * Binds the three TextViews of layout_fuel_price (fuel price, fuel type and unit price) once that
 * layout is inflated into a required parent. inflate adds the views to the parent and binds
 * against that parent, so getRoot hands the parent back. bind checks the ids in a fixed order and
 * stops at the first one it cannot find.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutFuelPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fuelPriceTxv;

  @NonNull
  public final TextView fuelTypeTxv;

  @NonNull
  public final TextView unitPriceTxv;

  private LayoutFuelPriceBinding(@NonNull View rootView, @NonNull TextView fuelPriceTxv,
      @NonNull TextView fuelTypeTxv, @NonNull TextView unitPriceTxv) {
    this.rootView = rootView;
    this.fuelPriceTxv = fuelPriceTxv;
    this.fuelTypeTxv = fuelTypeTxv;
    this.unitPriceTxv = unitPriceTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. The layout is inflated directly into it, and the ids are then looked
   * up among the parent's children rather than in a separate root.
   */
  @NonNull
  public static LayoutFuelPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      ExceptionThrowers.throwException("parent");
      return null;
    }
    inflater.inflate(R.layout.layout_fuel_price, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFuelPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If fuelPriceTxv and fuelTypeTxv exist but unitPriceTxv does not, the break leaves id equal
    // to R.id.unitPriceTxv. The code after the block turns that id into a resource name.
    missingId: {
      id = R.id.fuelPriceTxv;
      TextView fuelPriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (fuelPriceTxv == null) {
        break missingId;
      }

      id = R.id.fuelTypeTxv;
      TextView fuelTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeTxv == null) {
        break missingId;
      }

      id = R.id.unitPriceTxv;
      TextView unitPriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTxv == null) {
        break missingId;
      }

      return new LayoutFuelPriceBinding(rootView, fuelPriceTxv, fuelTypeTxv, unitPriceTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
