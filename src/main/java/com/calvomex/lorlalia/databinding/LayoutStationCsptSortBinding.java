/*
 * Binds the station cspt sort layout: a ScrollView root with four CheckableTextView children whose
 * IDs are distance0 to distance3, plus a CardView named distanceMoreLay. inflate builds the view
 * tree and hands it to bind, which looks up the five children in order and constructs the binding
 * only when all are present. Otherwise the first missing child's resource name is placed in a
 * message for ExceptionThrowers.throwNullPointer.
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

public final class LayoutStationCsptSortBinding implements ViewBinding {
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
  public final CardView distanceMoreLay;

  private LayoutStationCsptSortBinding(@NonNull ScrollView rootView,
      @NonNull CheckableTextView distance0, @NonNull CheckableTextView distance1,
      @NonNull CheckableTextView distance2, @NonNull CheckableTextView distance3,
      @NonNull CardView distanceMoreLay) {
    this.rootView = rootView;
    this.distance0 = distance0;
    this.distance1 = distance1;
    this.distance2 = distance2;
    this.distance3 = distance3;
    this.distanceMoreLay = distanceMoreLay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the ScrollView root gets no layout parameters from a container and
   * is not attached.
   */
  @NonNull
  public static LayoutStationCsptSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationCsptSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ScrollView itself rather than parent.
    View root = inflater.inflate(R.layout.layout_station_cspt_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided its root is a ScrollView and all five IDs
   * sit among its descendants, since findChildViewById does not match the root view.
   */
  @NonNull
  public static LayoutStationCsptSortBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup: with distance0 and distance1 found and distance2
    // absent, the message names distance2 and the last two lookups are skipped.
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

      id = R.id.distanceMoreLay;
      CardView distanceMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreLay == null) {
        break missingId;
      }

      return new LayoutStationCsptSortBinding((ScrollView) rootView, distance0, distance1, distance2,
          distance3, distanceMoreLay);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
  }
}
