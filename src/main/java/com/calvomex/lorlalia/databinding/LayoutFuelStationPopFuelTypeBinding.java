/*
 * Binds the layout_fuel_station_pop_fuel_type layout, a FrameLayout root with a fuelType text view
 * and a fuelTypeMoreLay card, so callers read both through fields. inflate produces the tree and
 * bind resolves the two children in that order. A binding is returned only when both are present.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class LayoutFuelStationPopFuelTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fuelType;

  @NonNull
  public final CardView fuelTypeMoreLay;

  private LayoutFuelStationPopFuelTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fuelType, @NonNull CardView fuelTypeMoreLay) {
    this.rootView = rootView;
    this.fuelType = fuelType;
    this.fuelTypeMoreLay = fuelTypeMoreLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelStationPopFuelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuelStationPopFuelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to create layout params. Passing
    // attachToParent true with no parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_fuel_station_pop_fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuelStationPopFuelTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fuelType;
      TextView fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.fuelTypeMoreLay;
      CardView fuelTypeMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeMoreLay == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The lookups above do not check its type, so a mismatch
      // surfaces only at this cast.
      return new LayoutFuelStationPopFuelTypeBinding((FrameLayout) rootView, fuelType,
          fuelTypeMoreLay);
    }
    // getResourceName turns the stored int id into its resource name, so the message shows the
    // id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
