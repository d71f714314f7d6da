/*
 * Wraps the layout_station_cspt_type view tree, whose root is a ScrollView, and exposes nine
 * CheckableTextView children and one CardView as final fields. Both inflate overloads create the
 * tree from R.layout.layout_station_cspt_type and end in bind. bind looks each child up by ID in a
 * fixed order and calls the private constructor only after every lookup succeeds. Callers either
 * inflate a fresh tree or pass an already inflated root to bind, and the fields cannot change
 * after construction.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.CheckableTextView;

import unnamed.ExceptionThrowers;

public final class LayoutStationCsptTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The nine distance fields map one to one to the IDs distance0 through distance8, and bind
   * checks each for presence before construction.
   */
  @NonNull
  public final CheckableTextView distance0;

  @NonNull
  public final CheckableTextView distance1;

  @NonNull
  public final CheckableTextView distance2;

  @NonNull
  public final CheckableTextView distance3;

  @NonNull
  public final CheckableTextView distance4;

  @NonNull
  public final CheckableTextView distance5;

  @NonNull
  public final CheckableTextView distance6;

  @NonNull
  public final CheckableTextView distance7;

  @NonNull
  public final CheckableTextView distance8;

  /**
   * The CardView found under R.id.distanceMoreLay, which is the last child bind checks.
   */
  @NonNull
  public final CardView distanceMoreLay;

  private LayoutStationCsptTypeBinding(@NonNull ScrollView rootView,
      @NonNull CheckableTextView distance0, @NonNull CheckableTextView distance1,
      @NonNull CheckableTextView distance2, @NonNull CheckableTextView distance3,
      @NonNull CheckableTextView distance4, @NonNull CheckableTextView distance5,
      @NonNull CheckableTextView distance6, @NonNull CheckableTextView distance7,
      @NonNull CheckableTextView distance8, @NonNull CardView distanceMoreLay) {
    this.rootView = rootView;
    this.distance0 = distance0;
    this.distance1 = distance1;
    this.distance2 = distance2;
    this.distance3 = distance3;
    this.distance4 = distance4;
    this.distance5 = distance5;
    this.distance6 = distance6;
    this.distance7 = distance7;
    this.distance8 = distance8;
    this.distanceMoreLay = distanceMoreLay;
  }

  /**
   * Returns the ScrollView that bind received and cast, which is the same view the inflate
   * overloads produced.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the tree is not attached anywhere and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static LayoutStationCsptTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationCsptTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without adding the root. The addView
    // below does the adding, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_station_cspt_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationCsptTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is set before each lookup, so after a break it names exactly the missing child. For
    // example, if distance0 through distance4 are found but distance5 is not, id holds
    // R.id.distance5 when control leaves the block.
    missingId: {
      id = R.id.distance0;
      CheckableTextView distance0 = ViewBindings.findChildViewById(rootView, id);
      if (distance0 == null) {
        break missingId;
      }

      id = R.id.distance1;
      CheckableTextView distance1 = ViewBindings.findChildViewById(rootView, id);
      if (distance1 == null) {
        break missingId;
      }

      id = R.id.distance2;
      CheckableTextView distance2 = ViewBindings.findChildViewById(rootView, id);
      if (distance2 == null) {
        break missingId;
      }

      id = R.id.distance3;
      CheckableTextView distance3 = ViewBindings.findChildViewById(rootView, id);
      if (distance3 == null) {
        break missingId;
      }

      id = R.id.distance4;
      CheckableTextView distance4 = ViewBindings.findChildViewById(rootView, id);
      if (distance4 == null) {
        break missingId;
      }

      id = R.id.distance5;
      CheckableTextView distance5 = ViewBindings.findChildViewById(rootView, id);
      if (distance5 == null) {
        break missingId;
      }

      id = R.id.distance6;
      CheckableTextView distance6 = ViewBindings.findChildViewById(rootView, id);
      if (distance6 == null) {
        break missingId;
      }

      id = R.id.distance7;
      CheckableTextView distance7 = ViewBindings.findChildViewById(rootView, id);
      if (distance7 == null) {
        break missingId;
      }

      id = R.id.distance8;
      CheckableTextView distance8 = ViewBindings.findChildViewById(rootView, id);
      if (distance8 == null) {
        break missingId;
      }

      id = R.id.distanceMoreLay;
      CardView distanceMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreLay == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, and the cast also needs rootView to be a
      // ScrollView.
      return new LayoutStationCsptTypeBinding((ScrollView) rootView, distance0, distance1, distance2,
          distance3, distance4, distance5, distance6, distance7, distance8, distanceMoreLay);
    }
    // getResourceName returns the name in package:type/entry form, so the message names the
    // missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
