/*
 * Gives typed access to the views of the dialog_grid_mult_picker layout: a title, ok and cancel
 * buttons, a CardView content area and a RecyclerView. bind resolves five required children in
 * order and constructs the binding only when all are found. If one is absent, the first missing
 * child's resource name is reported instead. The root RelativeLayout is also stored as rootLay, so
 * rootLay and getRoot() are one object.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogGridMultPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CardView contentLay;

  @NonNull
  public final TextView okBtn;

  /**
   * bind looks this view up by R.id.recycleView, so the layout id keeps the same spelling as the
   * field.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView titleTxv;

  private DialogGridMultPickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CardView contentLay, @NonNull TextView okBtn, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rootLay, @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.okBtn = okBtn;
    this.recycleView = recycleView;
    this.rootLay = rootLay;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogGridMultPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogGridMultPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_grid_mult_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogGridMultPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is cancelBtn, contentLay, okBtn, recycleView, titleTxv; if okBtn and titleTxv are both
    // absent, the error names okBtn.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      CardView contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast after recycleView is found but before titleTxv is searched, so a root
      // that is not a RelativeLayout fails before the last check.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      return new DialogGridMultPickerBinding((RelativeLayout) rootView, cancelBtn, contentLay,
          okBtn, recycleView, rootLay, titleTxv);
    }
    // id here is the first missing view's id; its full resource name makes up the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
