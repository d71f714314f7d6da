/*
 * Binds the layout_fuel_station_pop_sort_type layout, a ScrollView root with two radio groups, a
 * card container and the okBtn and cancelBtn text views. Either inflate overload inflates the tree
 * and calls bind. bind resolves cancelBtn, distanceMoreLay, distanceRG, okBtn and saveMoneyRG in
 * that order and throws on the first missing view.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class LayoutFuelStationPopSortTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * LayoutFuelStationPopDistanceTypeBinding also has a distanceMoreLay field. Each binding
   * resolves it in its own inflated tree, so the two fields hold different views.
   */
  @NonNull
  public final CardView distanceMoreLay;

  /**
   * distanceRG and saveMoneyRG are separate RadioGroup objects. Checking a button in one does not
   * clear the other, because RadioGroup exclusivity applies only within a group.
   */
  @NonNull
  public final RadioGroup distanceRG;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RadioGroup saveMoneyRG;

  private LayoutFuelStationPopSortTypeBinding(@NonNull ScrollView rootView,
      @NonNull TextView cancelBtn, @NonNull CardView distanceMoreLay,
      @NonNull RadioGroup distanceRG, @NonNull TextView okBtn, @NonNull RadioGroup saveMoneyRG) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.distanceMoreLay = distanceMoreLay;
    this.distanceRG = distanceRG;
    this.okBtn = okBtn;
    this.saveMoneyRG = saveMoneyRG;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelStationPopSortTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuelStationPopSortTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fuel_station_pop_sort_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuelStationPopSortTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.distanceMoreLay;
      CardView distanceMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreLay == null) {
        break missingId;
      }

      id = R.id.distanceRG;
      // A view with this id but a class other than RadioGroup makes the assignment throw
      // ClassCastException, rather than breaking to the missing-id path.
      RadioGroup distanceRG = ViewBindings.findChildViewById(rootView, id);
      if (distanceRG == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.saveMoneyRG;
      RadioGroup saveMoneyRG = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyRG == null) {
        break missingId;
      }

      return new LayoutFuelStationPopSortTypeBinding((ScrollView) rootView, cancelBtn,
          distanceMoreLay, distanceRG, okBtn, saveMoneyRG);
    }
    // Example: if okBtn is absent, the first three lookups succeed, id is R.id.okBtn at the break,
    // and saveMoneyRG is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
