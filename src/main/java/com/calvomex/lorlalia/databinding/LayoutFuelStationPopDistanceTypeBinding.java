/*
 * Wraps the layout_fuel_station_pop_distance_type layout, a ScrollView root with text views
 * distance0 to distance4 and a card container, in one object with final public fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind searches for the six views in
 * declaration order and either returns a binding with all of them or throws, naming the first id
 * it could not find.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class LayoutFuelStationPopDistanceTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * distance0 through distance4 are five separate fields, not an array, so code that treats them
   * as a group must refer to each one by name.
   */
  @NonNull
  public final TextView distance0;

  @NonNull
  public final TextView distance1;

  @NonNull
  public final TextView distance2;

  @NonNull
  public final TextView distance3;

  @NonNull
  public final TextView distance4;

  @NonNull
  public final CardView distanceMoreLay;

  private LayoutFuelStationPopDistanceTypeBinding(@NonNull ScrollView rootView,
      @NonNull TextView distance0, @NonNull TextView distance1, @NonNull TextView distance2,
      @NonNull TextView distance3, @NonNull TextView distance4,
      @NonNull CardView distanceMoreLay) {
    this.rootView = rootView;
    this.distance0 = distance0;
    this.distance1 = distance1;
    this.distance2 = distance2;
    this.distance3 = distance3;
    this.distance4 = distance4;
    this.distanceMoreLay = distanceMoreLay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelStationPopDistanceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuelStationPopDistanceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachment is requested, addView below does it, so
    // the returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_fuel_station_pop_distance_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuelStationPopDistanceTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.distance0;
      // A ScrollView is a ViewGroup, so its descendants can be searched. findChildViewById returns
      // null for a root that is not a ViewGroup, which would report distance0 as missing.
      TextView distance0 = ViewBindings.findChildViewById(rootView, id);
      if (distance0 == null) {
        break missingId;
      }

      id = R.id.distance1;
      TextView distance1 = ViewBindings.findChildViewById(rootView, id);
      if (distance1 == null) {
        break missingId;
      }

      id = R.id.distance2;
      TextView distance2 = ViewBindings.findChildViewById(rootView, id);
      if (distance2 == null) {
        break missingId;
      }

      id = R.id.distance3;
      TextView distance3 = ViewBindings.findChildViewById(rootView, id);
      if (distance3 == null) {
        break missingId;
      }

      id = R.id.distance4;
      TextView distance4 = ViewBindings.findChildViewById(rootView, id);
      if (distance4 == null) {
        break missingId;
      }

      id = R.id.distanceMoreLay;
      CardView distanceMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreLay == null) {
        break missingId;
      }

      // A ScrollView accepts only one direct child, so the six views sit deeper in the tree. The
      // search still reaches them because it descends through each child's subtree.
      return new LayoutFuelStationPopDistanceTypeBinding((ScrollView) rootView, distance0,
          distance1, distance2, distance3, distance4, distanceMoreLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
