/*
 * Binds the dialog_time_picker layout. inflate builds the tree and passes its root to bind, which
 * resolves ten children by id. Three of them are MXScrollPickerView and the rest are image views,
 * buttons and a text view. bind then stores them with the root in a binding, or stops at the first
 * missing id and reports its resource name. rootLay is not looked up: it is the root itself, cast
 * to LinearLayout, so rootLay and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.mx.solravel.picker.MXScrollPickerView;

import unnamed.ExceptionThrowers;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final MXScrollPickerView dateList;

  @NonNull
  public final MXScrollPickerView hourList;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView leftDBtn;

  @NonNull
  public final MXScrollPickerView minuteList;

  @NonNull
  public final TextView monthTxv;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ImageView rightDBtn;

  /**
   * Refers to the same view as rootView, filled in from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout rootLay;

  /**
   * Takes the root twice, as rootView and as rootLay; bind passes the same LinearLayout for both.
   */
  private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull ImageView cancelBtn, @NonNull MXScrollPickerView dateList,
      @NonNull MXScrollPickerView hourList, @NonNull ImageView leftBtn,
      @NonNull ImageView leftDBtn, @NonNull MXScrollPickerView minuteList,
      @NonNull TextView monthTxv, @NonNull ImageView rightBtn, @NonNull ImageView rightDBtn,
      @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.dateList = dateList;
    this.hourList = hourList;
    this.leftBtn = leftBtn;
    this.leftDBtn = leftDBtn;
    this.minuteList = minuteList;
    this.monthTxv = monthTxv;
    this.rightBtn = rightBtn;
    this.rightDBtn = rightDBtn;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so this call returns the layout's own root; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addBtn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dateList;
      // The result is cast to MXScrollPickerView on assignment, so a view with this id of another
      // class throws ClassCastException.
      MXScrollPickerView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.hourList;
      MXScrollPickerView hourList = ViewBindings.findChildViewById(rootView, id);
      if (hourList == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.leftDBtn;
      ImageView leftDBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftDBtn == null) {
        break missingId;
      }

      // Example: if minuteList is missing, the six earlier lookups succeed, id holds
      // R.id.minuteList, and monthTxv, rightBtn and rightDBtn are never looked up.
      id = R.id.minuteList;
      MXScrollPickerView minuteList = ViewBindings.findChildViewById(rootView, id);
      if (minuteList == null) {
        break missingId;
      }

      id = R.id.monthTxv;
      TextView monthTxv = ViewBindings.findChildViewById(rootView, id);
      if (monthTxv == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rightDBtn;
      ImageView rightDBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightDBtn == null) {
        break missingId;
      }

      // No lookup happens here: findChildViewById searches only the root's descendants, and the
      // root itself serves as rootLay, so a root that is not a LinearLayout fails this cast.
      LinearLayout rootLay = (LinearLayout) rootView;

      // rootView is cast again for the first argument, so the binding's private root and its
      // public rootLay are one object.
      return new DialogTimePickerBinding((LinearLayout) rootView, addBtn, cancelBtn, dateList,
          hourList, leftBtn, leftDBtn, minuteList, monthTxv, rightBtn, rightDBtn, rootLay);
    }
    // Turns the last id set before the break into its package:type/entry name, so the message
    // identifies the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
