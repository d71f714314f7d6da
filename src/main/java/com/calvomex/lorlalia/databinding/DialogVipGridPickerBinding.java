/*
 * Wraps the dialog_vip_grid_picker layout, exposing eleven typed child views plus its root. The
 * children are a card, a selection area, a range area with start, center and end texts, a title, a
 * tip, and ok and cancel buttons. Inflation builds the tree and passes its root to bind. Bind
 * resolves the children in a fixed order, casts the root part way through, and reports the first
 * absent child by its resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogVipGridPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field is final and set once by the constructor, so a binding never switches to other
   * views after bind.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView centerTxv;

  @NonNull
  public final CardView contentLay;

  @NonNull
  public final TextView endTxv;

  @NonNull
  public final TextView okBtn;

  /**
   * Held as a ConstraintLayout; a layout that declares a different type under this id would fail
   * the generic lookup with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rangeSelectLay;

  /**
   * This refers to the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final LinearLayout selectLay;

  @NonNull
  public final TextView startTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView vipTip;

  /**
   * The arguments are positional and many share the type TextView, so swapping two of them would
   * still compile but bind the wrong views.
   */
  private DialogVipGridPickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView centerTxv, @NonNull CardView contentLay, @NonNull TextView endTxv,
      @NonNull TextView okBtn, @NonNull ConstraintLayout rangeSelectLay,
      @NonNull RelativeLayout rootLay, @NonNull LinearLayout selectLay,
      @NonNull TextView startTxv, @NonNull TextView titleTxv, @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.centerTxv = centerTxv;
    this.contentLay = contentLay;
    this.endTxv = endTxv;
    this.okBtn = okBtn;
    this.rangeSelectLay = rangeSelectLay;
    this.rootLay = rootLay;
    this.selectLay = selectLay;
    this.startTxv = startTxv;
    this.titleTxv = titleTxv;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGridPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGridPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_grid_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGridPickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups follow the alphabetical order of the field names, so if centerTxv and titleTxv
    // are both missing the message names centerTxv.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.centerTxv;
      TextView centerTxv = ViewBindings.findChildViewById(rootView, id);
      if (centerTxv == null) {
        break missingId;
      }

      id = R.id.contentLay;
      CardView contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.endTxv;
      TextView endTxv = ViewBindings.findChildViewById(rootView, id);
      if (endTxv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.rangeSelectLay;
      ConstraintLayout rangeSelectLay = ViewBindings.findChildViewById(rootView, id);
      if (rangeSelectLay == null) {
        break missingId;
      }

      // The cast runs after six lookups and before selectLay, so a root that is not a
      // RelativeLayout fails with ClassCastException before the last four children are checked.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.selectLay;
      LinearLayout selectLay = ViewBindings.findChildViewById(rootView, id);
      if (selectLay == null) {
        break missingId;
      }

      id = R.id.startTxv;
      TextView startTxv = ViewBindings.findChildViewById(rootView, id);
      if (startTxv == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.vipTip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // rootLay fills both the root slot and the rootLay field.
      return new DialogVipGridPickerBinding(rootLay, cancelBtn, centerTxv,
          contentLay, endTxv, okBtn, rangeSelectLay, rootLay, selectLay, startTxv, titleTxv,
          vipTip);
    }
    // If vipTip is the only absent view, id still holds R.id.vipTip here and the message ends with
    // a name of the form package:id/vipTip.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
