/*
 * Holds typed references to the children of the dialog_report_share layout, so callers reach each
 * view without searching by id. An instance comes either from inflate, which inflates the layout
 * and passes its root to bind, or from calling bind on a view already inflated from that layout.
 * bind looks up fifteen child ids in a fixed order. It then either builds the binding from all of
 * them or reports the resource name of the first one it could not find. Every field is final and
 * set once in the private constructor, so one instance refers to one view tree for its whole life.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

/**
 * Implementing ViewBinding lets code that works on any binding call getRoot(); here the return
 * type is narrowed to LinearLayout.
 */
public final class DialogReportShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adGroupLay;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView headIconLay;

  @NonNull
  public final CardView largeLogoImg;

  @NonNull
  public final RatioImageView logoImg;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final LinearLayout saveLocalBtn;

  @NonNull
  public final LinearLayout sharePyqBtn;

  @NonNull
  public final LinearLayout shareWxBtn;

  @NonNull
  public final TextView tip1Txv;

  @NonNull
  public final TextView tip2Txv;

  @NonNull
  public final TextView tip3Txv;

  @NonNull
  public final TextView tip4Txv;

  @NonNull
  public final TextView tip5Txv;

  @NonNull
  public final TextView tip6Txv;

  /**
   * Private, so instances come only from bind, which has already found every view; the constructor
   * stores the references without checking them again.
   */
  private DialogReportShareBinding(@NonNull LinearLayout rootView, @NonNull CardView adGroupLay,
      @NonNull ImageView divider, @NonNull ImageView headIconLay, @NonNull CardView largeLogoImg,
      @NonNull RatioImageView logoImg, @NonNull TextView nameTxv,
      @NonNull LinearLayout saveLocalBtn, @NonNull LinearLayout sharePyqBtn,
      @NonNull LinearLayout shareWxBtn, @NonNull TextView tip1Txv, @NonNull TextView tip2Txv,
      @NonNull TextView tip3Txv, @NonNull TextView tip4Txv, @NonNull TextView tip5Txv,
      @NonNull TextView tip6Txv) {
    this.rootView = rootView;
    this.adGroupLay = adGroupLay;
    this.divider = divider;
    this.headIconLay = headIconLay;
    this.largeLogoImg = largeLogoImg;
    this.logoImg = logoImg;
    this.nameTxv = nameTxv;
    this.saveLocalBtn = saveLocalBtn;
    this.sharePyqBtn = sharePyqBtn;
    this.shareWxBtn = shareWxBtn;
    this.tip1Txv = tip1Txv;
    this.tip2Txv = tip2Txv;
    this.tip3Txv = tip3Txv;
    this.tip4Txv = tip4Txv;
    this.tip5Txv = tip5Txv;
    this.tip6Txv = tip6Txv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received as rootView, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML's layout_* attributes on the root get no container to build
    // layout params from, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; a non-null parent only supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_report_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so it is already in parent even if
    // a lookup later fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportShareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If every lookup succeeds, the return at the end of this block runs and the code after the
    // block is skipped; any break jumps past that return to the error path.
    missingId: {
      id = R.id.adGroupLay;
      // findChildViewById searches the root's descendants. The assignment casts the result to
      // CardView, so a view with this id but another type throws ClassCastException instead of
      // reaching the null check.
      CardView adGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (adGroupLay == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headIconLay;
      ImageView headIconLay = ViewBindings.findChildViewById(rootView, id);
      if (headIconLay == null) {
        break missingId;
      }

      id = R.id.largeLogoImg;
      CardView largeLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (largeLogoImg == null) {
        break missingId;
      }

      id = R.id.logoImg;
      RatioImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.saveLocalBtn;
      LinearLayout saveLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveLocalBtn == null) {
        break missingId;
      }

      id = R.id.sharePyqBtn;
      LinearLayout sharePyqBtn = ViewBindings.findChildViewById(rootView, id);
      if (sharePyqBtn == null) {
        break missingId;
      }

      id = R.id.shareWxBtn;
      LinearLayout shareWxBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareWxBtn == null) {
        break missingId;
      }

      id = R.id.tip1Txv;
      TextView tip1Txv = ViewBindings.findChildViewById(rootView, id);
      if (tip1Txv == null) {
        break missingId;
      }

      id = R.id.tip2Txv;
      TextView tip2Txv = ViewBindings.findChildViewById(rootView, id);
      if (tip2Txv == null) {
        break missingId;
      }

      id = R.id.tip3Txv;
      TextView tip3Txv = ViewBindings.findChildViewById(rootView, id);
      if (tip3Txv == null) {
        break missingId;
      }

      // Example: if the layout lacks tip4Txv, tip1Txv to tip3Txv are found, id is left at
      // R.id.tip4Txv, and tip5Txv and tip6Txv are never looked up.
      id = R.id.tip4Txv;
      TextView tip4Txv = ViewBindings.findChildViewById(rootView, id);
      if (tip4Txv == null) {
        break missingId;
      }

      id = R.id.tip5Txv;
      TextView tip5Txv = ViewBindings.findChildViewById(rootView, id);
      if (tip5Txv == null) {
        break missingId;
      }

      id = R.id.tip6Txv;
      TextView tip6Txv = ViewBindings.findChildViewById(rootView, id);
      if (tip6Txv == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all fifteen lookups pass; a root of any
      // other type throws ClassCastException here.
      return new DialogReportShareBinding((LinearLayout) rootView, adGroupLay, divider, headIconLay,
          largeLogoImg, logoImg, nameTxv, saveLocalBtn, sharePyqBtn, shareWxBtn, tip1Txv, tip2Txv,
          tip3Txv, tip4Txv, tip5Txv, tip6Txv);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example one
    // ending in id/tip4Txv, so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
