/*
 * Binds the adapt_year_select_dialog_item layout: a RelativeLayout root holding one
 * CheckableTextView from the project. bind requires that child before it builds the binding.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.CheckableTextView;

import unnamed.ExceptionThrowers;

public final class AdaptYearSelectDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's CheckableTextView, so the view with ID year_txv in the layout must be
   * that type or a subclass of it.
   */
  @NonNull
  public final CheckableTextView yearTxv;

  private AdaptYearSelectDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckableTextView yearTxv) {
    this.rootView = rootView;
    this.yearTxv = yearTxv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptYearSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptYearSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the RelativeLayout root; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapt_year_select_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptYearSelectDialogItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Uses the same labeled-block pattern as the multi-view bindings even though it has a single
    // lookup; id is set before the search so the error path can name it.
    missingId: {
      id = R.id.year_txv;
      // The generic lookup casts to CheckableTextView in this assignment, which throws
      // ClassCastException if year_txv is some other view type.
      CheckableTextView yearTxv = ViewBindings.findChildViewById(rootView, id);
      if (yearTxv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new AdaptYearSelectDialogItemBinding((RelativeLayout) rootView, yearTxv);
    }
    // Reached only if year_txv was not found; the ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
