/*
 * Wraps the dialog_share_layout view tree. inflate inflates it and calls bind, which finds three
 * TextView children by id and stores them beside the LinearLayout root. Otherwise bind reports the
 * first id it could not find.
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

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView toPyqBtn;

  @NonNull
  public final TextView toQunBtn;

  private DialogShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView toPyqBtn, @NonNull TextView toQunBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.toPyqBtn = toPyqBtn;
    this.toQunBtn = toQunBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's root; parent only affects its
    // layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so a layout missing both cancelBtn and toQunBtn reports
      // only cancelBtn.
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.toPyqBtn;
      TextView toPyqBtn = ViewBindings.findChildViewById(rootView, id);
      if (toPyqBtn == null) {
        break missingId;
      }

      id = R.id.toQunBtn;
      TextView toQunBtn = ViewBindings.findChildViewById(rootView, id);
      if (toQunBtn == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root itself must be a LinearLayout or the
      // cast throws ClassCastException.
      return new DialogShareLayoutBinding((LinearLayout) rootView, cancelBtn, toPyqBtn, toQunBtn);
    }
    // Converts id into a readable resource name so the failure message identifies which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
