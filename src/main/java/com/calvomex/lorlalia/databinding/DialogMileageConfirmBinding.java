/*
 * Binds the dialog_mileage_confirm layout, a LinearLayout root with body, note and title texts and
 * primary, secondary and text buttons, all of them TextViews. Either inflate overload passes the
 * new root to bind. bind resolves six children in declaration order and builds the binding only if
 * none is missing. On the first missing view it reports that view's resource name.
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

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogMileageConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTxv;

  @NonNull
  public final TextView noteTxv;

  @NonNull
  public final TextView primaryBtn;

  @NonNull
  public final TextView secondaryBtn;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final TextView titleTxv;

  private DialogMileageConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTxv,
      @NonNull TextView noteTxv, @NonNull TextView primaryBtn, @NonNull TextView secondaryBtn,
      @NonNull TextView textBtn, @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.bodyTxv = bodyTxv;
    this.noteTxv = noteTxv;
    this.primaryBtn = primaryBtn;
    this.secondaryBtn = secondaryBtn;
    this.textBtn = textBtn;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMileageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMileageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is its own root, not the
    // parent. Attaching then happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mileage_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMileageConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it holding the failing view's
    // id. For example, if bodyTxv and noteTxv resolve but primaryBtn does not, the message names
    // primaryBtn.
    missingId: {
      id = R.id.bodyTxv;
      TextView bodyTxv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTxv == null) {
        break missingId;
      }

      id = R.id.noteTxv;
      TextView noteTxv = ViewBindings.findChildViewById(rootView, id);
      if (noteTxv == null) {
        break missingId;
      }

      id = R.id.primaryBtn;
      TextView primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.secondaryBtn;
      TextView secondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBtn == null) {
        break missingId;
      }

      id = R.id.textBtn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the layout root to be a LinearLayout.
      return new DialogMileageConfirmBinding((LinearLayout) rootView, bodyTxv, noteTxv, primaryBtn,
          secondaryBtn, textBtn, titleTxv);
    }
    // getResourceName turns the leftover id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
