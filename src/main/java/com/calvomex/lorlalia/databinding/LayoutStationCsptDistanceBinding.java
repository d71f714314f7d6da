/*
 * Binds the station cspt distance layout: a ScrollView holding five CheckableTextView children,
 * distance0 to distance4, and a CardView named distanceMoreLay. The inflate methods create the
 * tree and call bind, which finds the six children in that order and constructs the binding only
 * if all are present. A missing child stops the search, and its resource name is passed in a
 * message to ExceptionThrowers.throwNullPointer. Callers reach the children through the public
 * fields and the ScrollView through getRoot.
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

public final class LayoutStationCsptDistanceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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
  public final CardView distanceMoreLay;

  private LayoutStationCsptDistanceBinding(@NonNull ScrollView rootView,
      @NonNull CheckableTextView distance0, @NonNull CheckableTextView distance1,
      @NonNull CheckableTextView distance2, @NonNull CheckableTextView distance3,
      @NonNull CheckableTextView distance4, @NonNull CardView distanceMoreLay) {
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
  public static LayoutStationCsptDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationCsptDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the ScrollView itself; parent, if given, only supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.layout_station_cspt_distance, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationCsptDistanceBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before searching, so the message names the first absent view: if
    // distance0 to distance3 are found but distance4 is not, id is R.id.distance4 and
    // distanceMoreLay is never looked up.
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

      id = R.id.distanceMoreLay;
      CardView distanceMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreLay == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new LayoutStationCsptDistanceBinding((ScrollView) rootView, distance0, distance1,
          distance2, distance3, distance4, distanceMoreLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
  }
}
