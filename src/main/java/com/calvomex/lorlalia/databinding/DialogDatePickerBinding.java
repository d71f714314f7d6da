/*
 * Gives typed access to the views of the dialog_date_picker layout, including the three
 * MXScrollPickerView fields dayList, monthList and yearList. bind resolves five required children
 * by id in a fixed order and builds the instance only if all are present. Otherwise it reports the
 * resource name of the first absent one. rootLay is the root view itself, cast rather than looked
 * up.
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

import com.calvomex.chart.R;
import com.mx.solravel.picker.MXScrollPickerView;

import unnamed.ExceptionThrowers;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  /**
   * Typed as ImageView while addBtn is a TextView; a view of another type under this id would fail
   * with ClassCastException in bind.
   */
  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final MXScrollPickerView dayList;

  @NonNull
  public final MXScrollPickerView monthList;

  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final MXScrollPickerView yearList;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull ImageView cancelBtn, @NonNull MXScrollPickerView dayList,
      @NonNull MXScrollPickerView monthList, @NonNull LinearLayout rootLay,
      @NonNull MXScrollPickerView yearList) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.dayList = dayList;
    this.monthList = monthList;
    this.rootLay = rootLay;
    this.yearList = yearList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView does that, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.dayList;
      MXScrollPickerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.monthList;
      MXScrollPickerView monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      // The cast falls between the monthList and yearList lookups, so a root that is not a
      // LinearLayout throws before yearList is looked up.
      LinearLayout rootLay = (LinearLayout) rootView;

      id = R.id.yearList;
      MXScrollPickerView yearList = ViewBindings.findChildViewById(rootView, id);
      if (yearList == null) {
        break missingId;
      }

      // Arguments are positional, and the three MXScrollPickerView parameters share a type, so
      // swapping dayList, monthList or yearList would still compile but bind the wrong lists.
      return new DialogDatePickerBinding((LinearLayout) rootView, addBtn, cancelBtn, dayList,
          monthList, rootLay, yearList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
