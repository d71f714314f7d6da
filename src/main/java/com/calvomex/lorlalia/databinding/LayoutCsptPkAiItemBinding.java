/*
 * Wraps layout_cspt_pk_ai_item, whose root is itself the only bound view, so bind does no child
 * lookups and only checks for null and casts the root.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkAiItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCsptPkAiItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; it is added below, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cspt_pk_ai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkAiItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ExceptionThrowers.throwNullPointer("rootView");
      return null;
    }

    // A root that is not a TextView fails this cast with a ClassCastException.
    return new LayoutCsptPkAiItemBinding((TextView) rootView);
  }
}
