/*
 * Wraps the layout_trip_report_level2 tree, rooted at a ConstraintLayout, and exposes ten
 * children: two ImageViews, a RatioImageView and seven TextViews. Both inflate overloads inflate
 * R.layout.layout_trip_report_level2 and hand the root to bind. bind looks the children up in a
 * fixed order, from avgOdoStatus through top_tag_img, and calls the private constructor only when
 * every lookup succeeds. The first missing child stops the search and is named in the reported
 * message.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutTripReportLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avgOdoStatus;

  @NonNull
  public final TextView infoTxv;

  /**
   * Typed as RatioImageView, so if the view under R.id.levelImg is a different class, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RatioImageView levelImg;

  @NonNull
  public final TextView nameTxv;

  /**
   * phAllSizeTag and phAllSizeTxv, like phIndexTag and phIndexTxv, are separate TextViews with
   * separate IDs, and bind checks each one on its own.
   */
  @NonNull
  public final TextView phAllSizeTag;

  @NonNull
  public final TextView phAllSizeTxv;

  @NonNull
  public final TextView phIndexTag;

  @NonNull
  public final TextView phIndexTxv;

  @NonNull
  public final TextView phRangeTxv;

  @NonNull
  public final ImageView topTagImg;

  private LayoutTripReportLevel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avgOdoStatus, @NonNull TextView infoTxv, @NonNull RatioImageView levelImg,
      @NonNull TextView nameTxv, @NonNull TextView phAllSizeTag, @NonNull TextView phAllSizeTxv,
      @NonNull TextView phIndexTag, @NonNull TextView phIndexTxv, @NonNull TextView phRangeTxv,
      @NonNull ImageView topTagImg) {
    this.rootView = rootView;
    this.avgOdoStatus = avgOdoStatus;
    this.infoTxv = infoTxv;
    this.levelImg = levelImg;
    this.nameTxv = nameTxv;
    this.phAllSizeTag = phAllSizeTag;
    this.phAllSizeTxv = phAllSizeTxv;
    this.phIndexTag = phIndexTag;
    this.phIndexTxv = phIndexTxv;
    this.phRangeTxv = phRangeTxv;
    this.topTagImg = topTagImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripReportLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so the tree is inflated with no parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripReportLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_report_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripReportLevel2Binding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The ten lookups run in sequence, and the one that breaks decides the message. For example,
    // if the first six are found and ph_index_tag is missing, id holds R.id.ph_index_tag and the
    // last three are never searched.
    missingId: {
      id = R.id.avgOdoStatus;
      ImageView avgOdoStatus = ViewBindings.findChildViewById(rootView, id);
      if (avgOdoStatus == null) {
        break missingId;
      }

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.levelImg;
      RatioImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.ph_all_size_tag;
      TextView phAllSizeTag = ViewBindings.findChildViewById(rootView, id);
      if (phAllSizeTag == null) {
        break missingId;
      }

      id = R.id.ph_all_size_txv;
      TextView phAllSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (phAllSizeTxv == null) {
        break missingId;
      }

      id = R.id.ph_index_tag;
      TextView phIndexTag = ViewBindings.findChildViewById(rootView, id);
      if (phIndexTag == null) {
        break missingId;
      }

      id = R.id.ph_index_txv;
      TextView phIndexTxv = ViewBindings.findChildViewById(rootView, id);
      if (phIndexTxv == null) {
        break missingId;
      }

      id = R.id.ph_range_txv;
      TextView phRangeTxv = ViewBindings.findChildViewById(rootView, id);
      if (phRangeTxv == null) {
        break missingId;
      }

      id = R.id.top_tag_img;
      ImageView topTagImg = ViewBindings.findChildViewById(rootView, id);
      if (topTagImg == null) {
        break missingId;
      }

      // All ten children were found, and the cast requires the root to be a ConstraintLayout.
      return new LayoutTripReportLevel2Binding((ConstraintLayout) rootView, avgOdoStatus, infoTxv,
          levelImg, nameTxv, phAllSizeTag, phAllSizeTxv, phIndexTag, phIndexTxv, phRangeTxv,
          topTagImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
