/*
 * Holds the description text and the restore button of the recover detail head row, so callers can
 * set the text and attach a click handler directly. inflate builds adapt_recover_detail_head and
 * passes its root to bind. bind looks up infoTxv, then recoverBtn, and reports the first one
 * missing by resource name.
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

import unnamed.ExceptionThrowers;

/**
 * Binding for adapt_recover_detail_head (the head row of the recover detail screen): a
 * LinearLayout root with the backup's description and the restore button.
 */
public final class AdaptRecoverDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView recoverBtn;

  private AdaptRecoverDetailHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTxv,
      @NonNull TextView recoverBtn) {
    this.rootView = rootView;
    this.infoTxv = infoTxv;
    this.recoverBtn = recoverBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptRecoverDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptRecoverDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent but not attached, so its layout params come from the
    // parent while its own root is returned. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.calvomex.lorlalia.R.layout.adapt_recover_detail_head, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptRecoverDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.calvomex.lorlalia.R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.recoverBtn;
      TextView recoverBtn = ViewBindings.findChildViewById(rootView, id);
      if (recoverBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found. A root of another
      // type therefore throws ClassCastException here rather than producing the missing-view
      // message.
      return new AdaptRecoverDetailHeadBinding((LinearLayout) rootView, infoTxv, recoverBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
