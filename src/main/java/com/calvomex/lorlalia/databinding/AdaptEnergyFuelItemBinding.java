/*
 * View binding for adapt_energy_fuel_item, whose root is a FuelItemView. No child view is looked
 * up: inflate creates the layout, attaches it when asked, and bind wraps the root so callers get
 * it typed.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.app.fuel.fuel_list.views.FuelItemView;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Binds R.layout.adapt_energy_fuel_item (root FuelItemView).
 */
public final class AdaptEnergyFuelItemBinding implements ViewBinding {
  @NonNull
  private final FuelItemView rootView;

  private AdaptEnergyFuelItemBinding(@NonNull FuelItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FuelItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptEnergyFuelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptEnergyFuelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only gives layout params; attaching with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.adapt_energy_fuel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptEnergyFuelItemBinding bind(@NonNull View rootView) {
    // The root's class is the only check here: any root other than a FuelItemView throws
    // ClassCastException.
    return new AdaptEnergyFuelItemBinding((FuelItemView) rootView);
  }
}
