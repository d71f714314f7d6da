/*
 * Wraps the adapt_energy_mix_item layout, whose root is itself a MixItemView, so the binding holds
 * only that root and looks up no child views. Both inflate overloads end in bind.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.app.fuel.fuel_list.views.MixItemView;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Binds R.layout.adapt_energy_mix_item (root MixItemView).
 */
public final class AdaptEnergyMixItemBinding implements ViewBinding {
  @NonNull
  private final MixItemView rootView;

  private AdaptEnergyMixItemBinding(@NonNull MixItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MixItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptEnergyMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptEnergyMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next lines, so this call returns the inflated root rather than the parent.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_energy_mix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptEnergyMixItemBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here.
    return new AdaptEnergyMixItemBinding((MixItemView) rootView);
  }
}
