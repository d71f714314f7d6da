/*
 * Gives typed access to the five child views of the adapt_station_recent_item layout under a
 * FrameLayout root. inflate creates the tree and always goes through bind. bind looks up
 * distanceTxv, locationImg, nameTxv, subNameTxv and subTxv in that fixed order and creates the
 * binding only when all of them are found. The fields are final and set once, so a different view
 * tree needs its own bind call.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class AdaptStationRecentItemBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns it as a FrameLayout, with no cast needed by callers.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView distanceTxv;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView subNameTxv;

  @NonNull
  public final TextView subTxv;

  /**
   * Private, so the only way to get an instance is through bind, which supplies views it has
   * already checked for null.
   */
  private AdaptStationRecentItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView distanceTxv, @NonNull ImageView locationImg, @NonNull TextView nameTxv,
      @NonNull TextView subNameTxv, @NonNull TextView subTxv) {
    this.rootView = rootView;
    this.distanceTxv = distanceTxv;
    this.locationImg = locationImg;
    this.nameTxv = nameTxv;
    this.subNameTxv = subNameTxv;
    this.subTxv = subTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item's own root; with true the inflater
    // would return the parent.
    View root = inflater.inflate(R.layout.adapt_station_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationRecentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The lookup order decides which ID is reported. For example, if both location_img and sub_txv
    // were absent, the block exits at the second lookup with id holding R.id.location_img, and
    // sub_txv is never checked.
    missingId: {
      id = R.id.distanceTxv;
      TextView distanceTxv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxv == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.subNameTxv;
      TextView subNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (subNameTxv == null) {
        break missingId;
      }

      id = R.id.sub_txv;
      TextView subTxv = ViewBindings.findChildViewById(rootView, id);
      if (subTxv == null) {
        break missingId;
      }

      // Built only after all five views were found; the cast requires the layout's top element to
      // be a FrameLayout.
      return new AdaptStationRecentItemBinding((FrameLayout) rootView, distanceTxv, locationImg,
          nameTxv, subNameTxv, subTxv);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
