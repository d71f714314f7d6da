/*
 * Binds the dialog_month_picker layout: a LinearLayout root with an add button, a cancel image and
 * two MXScrollPickerView lists for month and year. rootLay refers to the root itself. The inflate
 * overloads hand the root to bind. bind looks up the children in order and either returns the
 * binding or reports the first id that failed.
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

public final class DialogMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final MXScrollPickerView monthList;

  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final MXScrollPickerView yearList;

  private DialogMonthPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull ImageView cancelBtn, @NonNull MXScrollPickerView monthList,
      @NonNull LinearLayout rootLay, @NonNull MXScrollPickerView yearList) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.monthList = monthList;
    this.rootLay = rootLay;
    this.yearList = yearList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the layout root itself for bind; parent still supplies layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthPickerBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup breaks out with its id kept in id. For example, if addBtn is found
    // but cancelBtn is not, cancelBtn is reported and the pickers are never searched.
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

      id = R.id.monthList;
      MXScrollPickerView monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      // The child search does not match the root itself, so rootLay is the root cast to
      // LinearLayout. It is the same object as rootView.
      LinearLayout rootLay = (LinearLayout) rootView;

      // yearList is checked after the rootLay cast, so a wrong root type fails with
      // ClassCastException before a missing yearList is reported.
      id = R.id.yearList;
      MXScrollPickerView yearList = ViewBindings.findChildViewById(rootView, id);
      if (yearList == null) {
        break missingId;
      }

      return new DialogMonthPickerBinding((LinearLayout) rootView, addBtn, cancelBtn, monthList,
          rootLay, yearList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
