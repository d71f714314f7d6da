/*
 * Binds the dialog_resore_loding layout. inflate creates the view tree and hands its root to bind,
 * which fetches six children by id and wraps them, together with the root, in a
 * DialogResoreLodingBinding. If any of the six is absent, bind stops at the first missing one and
 * passes ExceptionThrowers.fail a message that names its resource. Callers then reach the children
 * through the public final fields and the root through getRoot().
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class DialogResoreLodingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContentLay;

  @NonNull
  public final CardView adGroupLay;

  @NonNull
  public final TextView adTitleTxv;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okBtn;

  /**
   * Only bind calls this, after every view has been found, so each argument is non-null when
   * stored.
   */
  private DialogResoreLodingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContentLay, @NonNull CardView adGroupLay,
      @NonNull TextView adTitleTxv, @NonNull ImageView cancelBtn, @NonNull TextView message,
      @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
    this.adGroupLay = adGroupLay;
    this.adTitleTxv = adTitleTxv;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResoreLodingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResoreLodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back even when parent is given;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_resore_loding, parent, false);
    // Requires a non-null parent whenever attachToParent is true; the add happens before bind
    // checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResoreLodingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup; from here on id always holds the id of the view currently being checked,
      // which is what the error path reports.
      id = R.id.adContentLay;
      FrameLayout adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      id = R.id.adGroupLay;
      CardView adGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (adGroupLay == null) {
        break missingId;
      }

      id = R.id.adTitleTxv;
      TextView adTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTxv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all six lookups have succeeded.
      return new DialogResoreLodingBinding((LinearLayout) rootView, adContentLay, adGroupLay,
          adTitleTxv, cancelBtn, message, okBtn);
    }
    // getResourceName gives the name in package:type/entry form, e.g. ending in id/okBtn when
    // okBtn is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
