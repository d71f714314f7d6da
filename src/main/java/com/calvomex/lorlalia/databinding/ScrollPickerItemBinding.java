/*
 * Binds scroll_picker_item, a FrameLayout root holding one name TextView. inflate builds the tree
 * detached, optionally adds it to a parent, and then bind checks that the name view exists before
 * wrapping both in the binding.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class ScrollPickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameTxv;

  private ScrollPickerItemBinding(@NonNull FrameLayout rootView, @NonNull TextView nameTxv) {
    this.rootView = rootView;
    this.nameTxv = nameTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only for layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.scroll_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the single lookup has already succeeded.
      return new ScrollPickerItemBinding((FrameLayout) rootView, nameTxv);
    }
    // With only one lookup, a failure here always names R.id.name_txv.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView
        .getResources().getResourceName(id)));
    return null;
  }
}
