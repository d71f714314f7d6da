/*
 * Wraps layout_cspt_pk_best_view, a LinearLayout root with fourteen required children: a left and
 * a right set of five TextViews each (cspt, score, unit, car type and name), two RatioImageView
 * tags and two TextView tags. inflate creates the tree and delegates to bind, which looks each
 * child up by id below the root in the same order as the constructor parameters and fails on the
 * first one missing. The binding keeps nothing but these final references, so it is tied to the
 * one view tree it was bound to.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkBestViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carLeftCsptTxv;

  @NonNull
  public final TextView carLeftScoreTxv;

  @NonNull
  public final TextView carLeftUnitTxv;

  @NonNull
  public final TextView carRightCsptTxv;

  @NonNull
  public final TextView carRightScoreTxv;

  @NonNull
  public final TextView carRightUnitTxv;

  @NonNull
  public final TextView carTypeLeftTxv;

  @NonNull
  public final TextView carTypeRightTxv;

  @NonNull
  public final TextView nameLeftTxv;

  @NonNull
  public final TextView nameRightTxv;

  /**
   * RatioImageView is this app's own view class; the layout must declare it, or a subclass, at
   * pk2TagL and pk2TagR, because bind assigns the found views to this type.
   */
  @NonNull
  public final RatioImageView pk2TagL;

  @NonNull
  public final TextView pk2TagMonth;

  @NonNull
  public final RatioImageView pk2TagR;

  @NonNull
  public final TextView pk2TagT;

  /**
   * Private, so instances come only from bind, which passes every argument after its null checks.
   */
  private LayoutCsptPkBestViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carLeftCsptTxv, @NonNull TextView carLeftScoreTxv,
      @NonNull TextView carLeftUnitTxv, @NonNull TextView carRightCsptTxv,
      @NonNull TextView carRightScoreTxv, @NonNull TextView carRightUnitTxv,
      @NonNull TextView carTypeLeftTxv, @NonNull TextView carTypeRightTxv,
      @NonNull TextView nameLeftTxv, @NonNull TextView nameRightTxv,
      @NonNull RatioImageView pk2TagL, @NonNull TextView pk2TagMonth,
      @NonNull RatioImageView pk2TagR, @NonNull TextView pk2TagT) {
    this.rootView = rootView;
    this.carLeftCsptTxv = carLeftCsptTxv;
    this.carLeftScoreTxv = carLeftScoreTxv;
    this.carLeftUnitTxv = carLeftUnitTxv;
    this.carRightCsptTxv = carRightCsptTxv;
    this.carRightScoreTxv = carRightScoreTxv;
    this.carRightUnitTxv = carRightUnitTxv;
    this.carTypeLeftTxv = carTypeLeftTxv;
    this.carTypeRightTxv = carTypeRightTxv;
    this.nameLeftTxv = nameLeftTxv;
    this.nameRightTxv = nameRightTxv;
    this.pk2TagL = pk2TagL;
    this.pk2TagMonth = pk2TagMonth;
    this.pk2TagR = pk2TagR;
    this.pk2TagT = pk2TagT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkBestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkBestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added below,
    // and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cspt_pk_best_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkBestViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are missing only the first in this sequence
      // is reported, carLeftCsptTxv first and pk2TagT last.
      id = R.id.carLeftCsptTxv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      TextView carLeftCsptTxv = ViewBindings.findChildViewById(rootView, id);
      if (carLeftCsptTxv == null) {
        break missingId;
      }

      id = R.id.carLeftScoreTxv;
      TextView carLeftScoreTxv = ViewBindings.findChildViewById(rootView, id);
      if (carLeftScoreTxv == null) {
        break missingId;
      }

      id = R.id.carLeftUnitTxv;
      TextView carLeftUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (carLeftUnitTxv == null) {
        break missingId;
      }

      id = R.id.carRightCsptTxv;
      TextView carRightCsptTxv = ViewBindings.findChildViewById(rootView, id);
      if (carRightCsptTxv == null) {
        break missingId;
      }

      id = R.id.carRightScoreTxv;
      TextView carRightScoreTxv = ViewBindings.findChildViewById(rootView, id);
      if (carRightScoreTxv == null) {
        break missingId;
      }

      id = R.id.carRightUnitTxv;
      TextView carRightUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (carRightUnitTxv == null) {
        break missingId;
      }

      id = R.id.carTypeLeftTxv;
      TextView carTypeLeftTxv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeLeftTxv == null) {
        break missingId;
      }

      id = R.id.carTypeRightTxv;
      TextView carTypeRightTxv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeRightTxv == null) {
        break missingId;
      }

      id = R.id.nameLeftTxv;
      TextView nameLeftTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameLeftTxv == null) {
        break missingId;
      }

      id = R.id.nameRightTxv;
      TextView nameRightTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameRightTxv == null) {
        break missingId;
      }

      id = R.id.pk2TagL;
      // The found view is cast to RatioImageView on assignment, so a layout with a plain ImageView
      // at this id throws ClassCastException here instead of reaching the null check.
      RatioImageView pk2TagL = ViewBindings.findChildViewById(rootView, id);
      if (pk2TagL == null) {
        break missingId;
      }

      id = R.id.pk2TagMonth;
      TextView pk2TagMonth = ViewBindings.findChildViewById(rootView, id);
      if (pk2TagMonth == null) {
        break missingId;
      }

      id = R.id.pk2TagR;
      RatioImageView pk2TagR = ViewBindings.findChildViewById(rootView, id);
      if (pk2TagR == null) {
        break missingId;
      }

      id = R.id.pk2TagT;
      TextView pk2TagT = ViewBindings.findChildViewById(rootView, id);
      if (pk2TagT == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCsptPkBestViewBinding((LinearLayout) rootView, carLeftCsptTxv,
          carLeftScoreTxv, carLeftUnitTxv, carRightCsptTxv, carRightScoreTxv, carRightUnitTxv,
          carTypeLeftTxv, carTypeRightTxv, nameLeftTxv, nameRightTxv, pk2TagL, pk2TagMonth, pk2TagR,
          pk2TagT);
    }
    // id holds the first missing id; getResourceName turns it into package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
