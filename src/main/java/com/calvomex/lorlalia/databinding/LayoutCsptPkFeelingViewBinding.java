/*
 * Wraps layout_cspt_pk_feeling_view, a CardView root holding a title, gotoFeelingBtn (a TextView),
 * a ConstraintLayout Barrier and two parallel groups prefixed fh and sh. Each group has a content
 * FrameLayout, a content TextView, a ShapeableImageView, an info TextView and a name TextView, and
 * the sh group adds one more TextView, shEmptyTxv. inflate builds the tree and hands it to bind,
 * which resolves all fourteen children by id and constructs the binding only when every one is
 * found. Every id but the title's comes from this module's R.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkFeelingViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper view; bind treats it as required like every other child,
   * so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier divider1;

  @NonNull
  public final FrameLayout fhContentLay;

  @NonNull
  public final TextView fhContentTxv;

  @NonNull
  public final ShapeableImageView fhImg;

  @NonNull
  public final TextView fhInfoTxv;

  @NonNull
  public final TextView fhNameTxv;

  /**
   * Typed as TextView, so the element at this id must be a TextView or a subclass of it, which
   * includes Button.
   */
  @NonNull
  public final TextView gotoFeelingBtn;

  @NonNull
  public final FrameLayout shContentLay;

  @NonNull
  public final TextView shContentTxv;

  /**
   * Has no counterpart in the fh group; only the sh group carries this extra view.
   */
  @NonNull
  public final TextView shEmptyTxv;

  @NonNull
  public final ShapeableImageView shImg;

  @NonNull
  public final TextView shInfoTxv;

  @NonNull
  public final TextView shNameTxv;

  @NonNull
  public final TextView titleTxv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutCsptPkFeelingViewBinding(@NonNull CardView rootView, @NonNull Barrier divider1,
      @NonNull FrameLayout fhContentLay, @NonNull TextView fhContentTxv,
      @NonNull ShapeableImageView fhImg, @NonNull TextView fhInfoTxv, @NonNull TextView fhNameTxv,
      @NonNull TextView gotoFeelingBtn, @NonNull FrameLayout shContentLay,
      @NonNull TextView shContentTxv, @NonNull TextView shEmptyTxv,
      @NonNull ShapeableImageView shImg, @NonNull TextView shInfoTxv, @NonNull TextView shNameTxv,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.fhContentLay = fhContentLay;
    this.fhContentTxv = fhContentTxv;
    this.fhImg = fhImg;
    this.fhInfoTxv = fhInfoTxv;
    this.fhNameTxv = fhNameTxv;
    this.gotoFeelingBtn = gotoFeelingBtn;
    this.shContentLay = shContentLay;
    this.shContentTxv = shContentTxv;
    this.shEmptyTxv = shEmptyTxv;
    this.shImg = shImg;
    this.shInfoTxv = shInfoTxv;
    this.shNameTxv = shNameTxv;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkFeelingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkFeelingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added below, and parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cspt_pk_feeling_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkFeelingViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.divider1;
      // findChildViewById searches only below the root and returns null on no match; its generic
      // result is cast on assignment, so a view of the wrong class at this id throws
      // ClassCastException here rather than breaking out.
      Barrier divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.fhContentLay;
      FrameLayout fhContentLay = ViewBindings.findChildViewById(rootView, id);
      if (fhContentLay == null) {
        break missingId;
      }

      id = R.id.fhContentTxv;
      TextView fhContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (fhContentTxv == null) {
        break missingId;
      }

      id = R.id.fhImg;
      // ShapeableImageView comes from the Material Components library, so the layout must use that
      // class, or a subclass, at fhImg and shImg.
      ShapeableImageView fhImg = ViewBindings.findChildViewById(rootView, id);
      if (fhImg == null) {
        break missingId;
      }

      id = R.id.fhInfoTxv;
      TextView fhInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (fhInfoTxv == null) {
        break missingId;
      }

      id = R.id.fhNameTxv;
      TextView fhNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (fhNameTxv == null) {
        break missingId;
      }

      id = R.id.gotoFeelingBtn;
      TextView gotoFeelingBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoFeelingBtn == null) {
        break missingId;
      }

      id = R.id.shContentLay;
      FrameLayout shContentLay = ViewBindings.findChildViewById(rootView, id);
      if (shContentLay == null) {
        break missingId;
      }

      id = R.id.shContentTxv;
      TextView shContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (shContentTxv == null) {
        break missingId;
      }

      id = R.id.shEmptyTxv;
      TextView shEmptyTxv = ViewBindings.findChildViewById(rootView, id);
      if (shEmptyTxv == null) {
        break missingId;
      }

      id = R.id.shImg;
      ShapeableImageView shImg = ViewBindings.findChildViewById(rootView, id);
      if (shImg == null) {
        break missingId;
      }

      id = R.id.shInfoTxv;
      TextView shInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (shInfoTxv == null) {
        break missingId;
      }

      id = R.id.shNameTxv;
      TextView shNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (shNameTxv == null) {
        break missingId;
      }

      // This id comes from com.calvomex.chart.R, not this module's R. The layout must use that id,
      // and renaming it in that module breaks this lookup.
      id = com.calvomex.chart.R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // The layout's root element must be a CardView, or this cast throws ClassCastException.
      return new LayoutCsptPkFeelingViewBinding((CardView) rootView, divider1, fhContentLay,
          fhContentTxv, fhImg, fhInfoTxv, fhNameTxv, gotoFeelingBtn, shContentLay, shContentTxv,
          shEmptyTxv, shImg, shInfoTxv, shNameTxv, titleTxv);
    }
    // id holds the first missing id, in lookup order from divider1 to titleTxv, and
    // getResourceName turns it into package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
