/*
 * Wraps the layout_trip_report_top tree, rooted at a ConstraintLayout, and exposes nine children.
 * These include RatioImageView and UnitTextView from the project, a Material ShapeableImageView
 * and a LinearLayout. Both inflate overloads inflate R.layout.layout_trip_report_top and pass the
 * root to bind. bind looks up bg_img, chexi_name_txv, level_index_img, levelTagImg, level_txv,
 * name_txv, to_chat_lay, unitTxv and userIcon in that order. It builds the binding only after all
 * nine are found, and otherwise reports the first absent one by resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.UnitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrowers;

public final class LayoutTripReportTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView bgImg;

  @NonNull
  public final TextView chexiNameTxv;

  @NonNull
  public final ImageView levelIndexImg;

  @NonNull
  public final ImageView levelTagImg;

  @NonNull
  public final TextView levelTxv;

  @NonNull
  public final TextView nameTxv;

  /**
   * Held as a LinearLayout, so bind requires the view under R.id.to_chat_lay to be of that type.
   */
  @NonNull
  public final LinearLayout toChatLay;

  @NonNull
  public final UnitTextView unitTxv;

  /**
   * The Material ShapeableImageView found under R.id.userIcon, which is the last ID bind checks.
   */
  @NonNull
  public final ShapeableImageView userIcon;

  private LayoutTripReportTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView bgImg, @NonNull TextView chexiNameTxv,
      @NonNull ImageView levelIndexImg, @NonNull ImageView levelTagImg,
      @NonNull TextView levelTxv, @NonNull TextView nameTxv, @NonNull LinearLayout toChatLay,
      @NonNull UnitTextView unitTxv, @NonNull ShapeableImageView userIcon) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.chexiNameTxv = chexiNameTxv;
    this.levelIndexImg = levelIndexImg;
    this.levelTagImg = levelTagImg;
    this.levelTxv = levelTxv;
    this.nameTxv = nameTxv;
    this.toChatLay = toChatLay;
    this.unitTxv = unitTxv;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripReportTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripReportTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only. The root joins it through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_report_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripReportTopBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is assigned before every lookup, so the block exits with it pointing at the missing view.
    // For example, a tree that lacks only to_chat_lay exits after seven lookups with id equal to
    // R.id.to_chat_lay.
    missingId: {
      id = R.id.bg_img;
      RatioImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.chexi_name_txv;
      TextView chexiNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (chexiNameTxv == null) {
        break missingId;
      }

      id = R.id.level_index_img;
      ImageView levelIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (levelIndexImg == null) {
        break missingId;
      }

      id = R.id.levelTagImg;
      ImageView levelTagImg = ViewBindings.findChildViewById(rootView, id);
      if (levelTagImg == null) {
        break missingId;
      }

      id = R.id.level_txv;
      TextView levelTxv = ViewBindings.findChildViewById(rootView, id);
      if (levelTxv == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.to_chat_lay;
      LinearLayout toChatLay = ViewBindings.findChildViewById(rootView, id);
      if (toChatLay == null) {
        break missingId;
      }

      id = R.id.unitTxv;
      UnitTextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ShapeableImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // All nine lookups succeeded, and the cast needs the root to be a ConstraintLayout.
      return new LayoutTripReportTopBinding((ConstraintLayout) rootView, bgImg, chexiNameTxv,
          levelIndexImg, levelTagImg, levelTxv, nameTxv, toChatLay, unitTxv, userIcon);
    }
    // The message uses the resource name in package:type/entry form rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
