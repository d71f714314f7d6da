/*
 * Gives typed access to the views of the dialog_grid_picker layout: a CardView content area, a
 * RecyclerView and a title. Unlike DialogGridMultPickerBinding, it binds no ok or cancel button.
 * bind resolves three required children and stops at the first one absent, reporting its resource
 * name. The root RelativeLayout doubles as rootLay.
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

public final class DialogGridPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contentLay;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView titleTxv;

  private DialogGridPickerBinding(@NonNull RelativeLayout rootView, @NonNull CardView contentLay,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rootLay,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.contentLay = contentLay;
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
  public static DialogGridPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogGridPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_grid_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogGridPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With three lookups, id ends as R.id.contentLay, R.id.recycleView or R.id.titleTxv, depending
    // on which is missing first.
    missingId: {
      id = R.id.contentLay;
      CardView contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast comes before the titleTxv lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before titleTxv is checked.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      return new DialogGridPickerBinding((RelativeLayout) rootView, contentLay, recycleView,
          rootLay, titleTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If throwNullPointer returns rather than throwing, bind returns null.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
