/*
 * View binding for adapt_energy_electric_item, whose root is itself an ElectricItemView. The
 * binding holds no child views: inflate creates the layout, attaches it when asked, and bind only
 * wraps the root, so the item view handles its own children.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.app.fuel.fuel_list.views.ElectricItemView;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Binds R.layout.adapt_energy_electric_item (root ElectricItemView).
 */
public final class AdaptEnergyElectricItemBinding implements ViewBinding {
  @NonNull
  private final ElectricItemView rootView;

  private AdaptEnergyElectricItemBinding(@NonNull ElectricItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ElectricItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptEnergyElectricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptEnergyElectricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches it when attachToParent is true, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_energy_electric_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptEnergyElectricItemBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only check is the cast: a root that is not an ElectricItemView
    // throws ClassCastException here.
    return new AdaptEnergyElectricItemBinding((ElectricItemView) rootView);
  }
}
