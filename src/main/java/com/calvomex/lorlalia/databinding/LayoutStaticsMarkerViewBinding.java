/*
 * Binds the statics marker view layout, a LinearLayout holding a date TextView and an info
 * TextView. inflate builds the view tree and hands it to bind, which finds dateTxv first and
 * infoTxv second and returns an instance only if both exist. If either is missing, the lookups
 * stop and its resource name is passed in a message to ExceptionThrowers.throwNullPointer.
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

public final class LayoutStaticsMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTxv;

  @NonNull
  public final TextView infoTxv;

  private LayoutStaticsMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTxv,
      @NonNull TextView infoTxv) {
    this.rootView = rootView;
    this.dateTxv = dateTxv;
    this.infoTxv = infoTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaticsMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaticsMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters derived from parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.layout_statics_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaticsMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateTxv;
      TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      // Reached only after dateTxv was found; if infoTxv is then missing, id holds R.id.infoTxv
      // for the message below.
      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      return new LayoutStaticsMarkerViewBinding((LinearLayout) rootView, dateTxv, infoTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if the call above returns normally.
        return null;
  }
}
