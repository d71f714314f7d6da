/*
 * Gives typed access to the views of the dialog_fuel_type layout: a cancel button, a content
 * container and seventeen CheckableTextView options whose names start with type. inflate builds
 * the tree and passes its root to bind. bind looks up nineteen required children in a fixed order
 * and builds the instance only when every one is found. The first missing child ends the lookups,
 * and its resource name is reported. The root RelativeLayout is exposed both through getRoot and
 * as rootLay.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.CheckableTextView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogFuelTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout rootLay;

  /**
   * The type fields follow the text order of their names, not numeric order, so type20 comes after
   * type198 and type35 after type301. bind and the constructor use the same order.
   */
  @NonNull
  public final CheckableTextView type0;

  @NonNull
  public final CheckableTextView type10;

  @NonNull
  public final CheckableTextView type192;

  @NonNull
  public final CheckableTextView type193;

  @NonNull
  public final CheckableTextView type195;

  @NonNull
  public final CheckableTextView type197;

  @NonNull
  public final CheckableTextView type198;

  @NonNull
  public final CheckableTextView type20;

  @NonNull
  public final CheckableTextView type201;

  @NonNull
  public final CheckableTextView type301;

  @NonNull
  public final CheckableTextView type35;

  @NonNull
  public final CheckableTextView type90;

  @NonNull
  public final CheckableTextView type92;

  @NonNull
  public final CheckableTextView type93;

  @NonNull
  public final CheckableTextView type95;

  @NonNull
  public final CheckableTextView type97;

  @NonNull
  public final CheckableTextView type98;

  /**
   * Every CheckableTextView parameter has the same type, so the compiler cannot catch two swapped
   * arguments. The call in bind must keep this exact order, or fields will point at the wrong
   * views.
   */
  private DialogFuelTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull LinearLayout contentLay, @NonNull RelativeLayout rootLay,
      @NonNull CheckableTextView type0, @NonNull CheckableTextView type10,
      @NonNull CheckableTextView type192, @NonNull CheckableTextView type193,
      @NonNull CheckableTextView type195, @NonNull CheckableTextView type197,
      @NonNull CheckableTextView type198, @NonNull CheckableTextView type20,
      @NonNull CheckableTextView type201, @NonNull CheckableTextView type301,
      @NonNull CheckableTextView type35, @NonNull CheckableTextView type90,
      @NonNull CheckableTextView type92, @NonNull CheckableTextView type93,
      @NonNull CheckableTextView type95, @NonNull CheckableTextView type97,
      @NonNull CheckableTextView type98) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.rootLay = rootLay;
    this.type0 = type0;
    this.type10 = type10;
    this.type192 = type192;
    this.type193 = type193;
    this.type195 = type195;
    this.type197 = type197;
    this.type198 = type198;
    this.type20 = type20;
    this.type201 = type201;
    this.type301 = type301;
    this.type35 = type35;
    this.type90 = type90;
    this.type92 = type92;
    this.type93 = type93;
    this.type95 = type95;
    this.type97 = type97;
    this.type98 = type98;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogFuelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogFuelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A non-null parent only shapes
    // its layout params, and addView attaches it when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogFuelTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run cancelBtn, contentLay, then the options in text order. For example, if both
    // type20 and type35 are missing, the error names type20, since it is searched first.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      // The root is cast before any option is looked up, so a root that is not a RelativeLayout
      // fails with ClassCastException even if every option exists. A findChildViewById call would
      // not match the root, since it searches only below it.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.type0;
      CheckableTextView type0 = ViewBindings.findChildViewById(rootView, id);
      if (type0 == null) {
        break missingId;
      }

      id = R.id.type10;
      CheckableTextView type10 = ViewBindings.findChildViewById(rootView, id);
      if (type10 == null) {
        break missingId;
      }

      id = R.id.type192;
      CheckableTextView type192 = ViewBindings.findChildViewById(rootView, id);
      if (type192 == null) {
        break missingId;
      }

      id = R.id.type193;
      CheckableTextView type193 = ViewBindings.findChildViewById(rootView, id);
      if (type193 == null) {
        break missingId;
      }

      id = R.id.type195;
      CheckableTextView type195 = ViewBindings.findChildViewById(rootView, id);
      if (type195 == null) {
        break missingId;
      }

      id = R.id.type197;
      CheckableTextView type197 = ViewBindings.findChildViewById(rootView, id);
      if (type197 == null) {
        break missingId;
      }

      id = R.id.type198;
      CheckableTextView type198 = ViewBindings.findChildViewById(rootView, id);
      if (type198 == null) {
        break missingId;
      }

      id = R.id.type20;
      CheckableTextView type20 = ViewBindings.findChildViewById(rootView, id);
      if (type20 == null) {
        break missingId;
      }

      id = R.id.type201;
      CheckableTextView type201 = ViewBindings.findChildViewById(rootView, id);
      if (type201 == null) {
        break missingId;
      }

      id = R.id.type301;
      CheckableTextView type301 = ViewBindings.findChildViewById(rootView, id);
      if (type301 == null) {
        break missingId;
      }

      id = R.id.type35;
      CheckableTextView type35 = ViewBindings.findChildViewById(rootView, id);
      if (type35 == null) {
        break missingId;
      }

      id = R.id.type90;
      CheckableTextView type90 = ViewBindings.findChildViewById(rootView, id);
      if (type90 == null) {
        break missingId;
      }

      id = R.id.type92;
      CheckableTextView type92 = ViewBindings.findChildViewById(rootView, id);
      if (type92 == null) {
        break missingId;
      }

      id = R.id.type93;
      CheckableTextView type93 = ViewBindings.findChildViewById(rootView, id);
      if (type93 == null) {
        break missingId;
      }

      id = R.id.type95;
      CheckableTextView type95 = ViewBindings.findChildViewById(rootView, id);
      if (type95 == null) {
        break missingId;
      }

      id = R.id.type97;
      CheckableTextView type97 = ViewBindings.findChildViewById(rootView, id);
      if (type97 == null) {
        break missingId;
      }

      // type98 is the last lookup; passing it means all nineteen children exist and the
      // constructor is reached.
      id = R.id.type98;
      CheckableTextView type98 = ViewBindings.findChildViewById(rootView, id);
      if (type98 == null) {
        break missingId;
      }

      // The cast here repeats the earlier one for rootLay, so both fields hold the same
      // RelativeLayout.
      return new DialogFuelTypeBinding((RelativeLayout) rootView, cancelBtn, contentLay, rootLay,
          type0, type10, type192, type193, type195, type197, type198, type20, type201, type301,
          type35, type90, type92, type93, type95, type97, type98);
    }
    // getResourceName converts the failing id to its package:type/entry name; a break is the only
    // way to get here.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; the caller then sees null.
    return null;
  }
}
