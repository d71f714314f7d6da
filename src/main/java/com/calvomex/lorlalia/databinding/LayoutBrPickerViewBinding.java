/*
 * Binds layout_br_picker_view, a FrameLayout root holding two TextViews found by id. The root can
 * come from either inflate overload or from a view the caller already has. bind checks infoTxv and
 * then vipTag, and reports the first absent one by resource name through
 * ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutBrPickerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView vipTag;

  private LayoutBrPickerViewBinding(@NonNull FrameLayout rootView, @NonNull TextView infoTxv,
      @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.infoTxv = infoTxv;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static LayoutBrPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is built against parent but not added. A true attachToParent with a null parent
    // reaches addView on null.
    View root = inflater.inflate(R.layout.layout_br_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrPickerViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // Because infoTxv is searched first, a root lacking both children reports infoTxv.
    missingId: {
      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.vipTag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // This cast is why the root must be a FrameLayout; another view type throws
      // ClassCastException here.
      return new LayoutBrPickerViewBinding((FrameLayout) rootView, infoTxv, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
