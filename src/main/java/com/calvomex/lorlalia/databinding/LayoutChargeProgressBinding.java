/*
 * Binds layout_charge_progress by inflating it straight into a caller's parent and then finding
 * its one EditText child under that parent. The parent becomes the binding's root. A missing child
 * is reported through ExceptionThrowers.throwNullPointer with the id's resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutChargeProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText percentTxv;

  private LayoutChargeProgressBinding(@NonNull View rootView, @NonNull EditText percentTxv) {
    this.rootView = rootView;
    this.percentTxv = percentTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. The views are attached to it at once, and the parent itself, not a
   * fresh view, is what bind receives.
   */
  @NonNull
  public static LayoutChargeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
        ExceptionThrowers.throwNullPointer("parent");

        return null;
    }
    inflater.inflate(R.layout.layout_charge_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChargeProgressBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // With a single lookup, a break here always leaves id = R.id.percentTxv for the message.
    missingId: {
      id = R.id.percentTxv;
      EditText percentTxv = ViewBindings.findChildViewById(rootView, id);
      if (percentTxv == null) {
        break missingId;
      }

      // No cast on the root, so any View works as rootView, but a non-ViewGroup yields no children
      // and fails the lookup.
      return new LayoutChargeProgressBinding(rootView, percentTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
