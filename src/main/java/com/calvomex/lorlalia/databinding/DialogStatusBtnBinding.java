/*
 * Binds the dialog_status_btn layout, whose root is a FrameLayout holding two children. inflate
 * builds the tree and passes it to bind. bind finds the two children by id and wraps them with the
 * root, or reports the first id it could not find.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class DialogStatusBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as an ImageView; the lookup in bind casts to ImageView whatever the field's name
   * suggests.
   */
  @NonNull
  public final ImageView defTxv;

  @NonNull
  public final TextView nameTxv;

  private DialogStatusBtnBinding(@NonNull FrameLayout rootView, @NonNull ImageView defTxv,
      @NonNull TextView nameTxv) {
    this.rootView = rootView;
    this.defTxv = defTxv;
    this.nameTxv = nameTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params; attaching happens below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_status_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusBtnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.defTxv;
      ImageView defTxv = ViewBindings.findChildViewById(rootView, id);
      if (defTxv == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      // Both children exist; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new DialogStatusBtnBinding((FrameLayout) rootView, defTxv, nameTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
