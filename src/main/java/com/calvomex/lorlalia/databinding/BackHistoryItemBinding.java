/*
 * Binds the back_history_item layout, a RelativeLayout root holding one required TextView,
 * timeTxv. inflate builds the tree and bind checks for that child before it creates the binding.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class BackHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child held; bind guarantees it is non-null before the constructor runs.
   */
  @NonNull
  public final TextView timeTxv;

  private BackHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView timeTxv) {
    this.rootView = rootView;
    this.timeTxv = timeTxv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root and not the parent;
    // attaching happens next, only when requested.
    View root = inflater.inflate(R.layout.back_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // With one lookup, the labeled block simply sends a missing timeTxv to the error path with id
    // already set to R.id.timeTxv.
    missingId: {
      id = R.id.timeTxv;
      TextView timeTxv = ViewBindings.findChildViewById(rootView, id);
      if (timeTxv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new BackHistoryItemBinding((RelativeLayout) rootView, timeTxv);
    }
    // getResourceName turns R.id.timeTxv into its package:id/timeTxv form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
