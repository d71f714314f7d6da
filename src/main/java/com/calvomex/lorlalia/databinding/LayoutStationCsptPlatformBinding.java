/*
 * Binds the station cspt platform layout, whose ScrollView root holds three CheckableTextView
 * children, distance0, distance1 and distance2, plus a CardView named distanceMoreLay. inflate
 * creates the tree and passes it to bind, which looks up the four children in that order and
 * returns a binding only when none is missing. The first missing child's resource name is placed
 * in a message for ExceptionThrowers.throwNullPointer. The same distance IDs and distanceMoreLay
 * also appear in the distance and sort layouts, where there are five and four distance children.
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

public final class LayoutStationCsptPlatformBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckableTextView distance0;

  @NonNull
  public final CheckableTextView distance1;

  @NonNull
  public final CheckableTextView distance2;

  @NonNull
  public final CardView distanceMoreLay;

  private LayoutStationCsptPlatformBinding(@NonNull ScrollView rootView,
      @NonNull CheckableTextView distance0, @NonNull CheckableTextView distance1,
      @NonNull CheckableTextView distance2, @NonNull CardView distanceMoreLay) {
    this.rootView = rootView;
    this.distance0 = distance0;
    this.distance1 = distance1;
    this.distance2 = distance2;
    this.distanceMoreLay = distanceMoreLay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationCsptPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationCsptPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ScrollView root itself, which bind needs; attachment, when
    // requested, follows on the next lines.
    View root = inflater.inflate(R.layout.layout_station_cspt_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationCsptPlatformBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a missing distanceMoreLay after three found children
    // leaves id as R.id.distanceMoreLay and the message carries that resource name.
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

      id = R.id.distanceMoreLay;
      CardView distanceMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceMoreLay == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must be a ScrollView.
      return new LayoutStationCsptPlatformBinding((ScrollView) rootView, distance0, distance1,
          distance2, distanceMoreLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if the call above returns normally.
        return null;
  }
}
