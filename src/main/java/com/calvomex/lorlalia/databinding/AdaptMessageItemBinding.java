/*
 * Holds the five views of one message row, found once by bind so callers reach the title, brief,
 * image and time without repeated lookups. Both inflate overloads inflate adapt_message_item and
 * hand its root to bind. bind resolves the ids in a fixed order, stops at the first one missing
 * and reports that one by resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Binding for adapt_message_item, one row of the message list: the row layout with title, brief,
 * poster image and issue time.
 */
public final class AdaptMessageItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewGroup msgItemLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView msgTxv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView timeTxv;

  private AdaptMessageItemBinding(@NonNull View rootView, @NonNull ViewGroup msgItemLay,
      @NonNull TextView titleTxv, @NonNull TextView msgTxv, @NonNull ImageView img,
      @NonNull TextView timeTxv) {
    this.rootView = rootView;
    this.msgItemLay = msgItemLay;
    this.titleTxv = titleTxv;
    this.msgTxv = msgTxv;
    this.img = img;
    this.timeTxv = timeTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // the row's own root is returned. With attachToParent set to true, parent must not be null.
    View root = inflater.inflate(R.layout.adapt_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Only a complete set of five views reaches the constructor. For example, a row lacking img
    // breaks out with id equal to R.id.img, even though the earlier lookups succeeded.
    missingId: {
      id = R.id.msgItemLay;
      // The row layout may itself be the root.
      ViewGroup msgItemLay = rootView.getId() == id ? (ViewGroup) rootView
          : ViewBindings.<ViewGroup>findChildViewById(rootView, id);
      // findChildViewById searches only below rootView, which is why the root's own id is compared
      // first. When neither the root nor a child matches, the row fails here.
      if (msgItemLay == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.msgTxv;
      TextView msgTxv = ViewBindings.findChildViewById(rootView, id);
      if (msgTxv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.timeTxv;
      TextView timeTxv = ViewBindings.findChildViewById(rootView, id);
      if (timeTxv == null) {
        break missingId;
      }

      return new AdaptMessageItemBinding(rootView, msgItemLay, titleTxv, msgTxv, img, timeTxv);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource rather than its raw integer. The null return below is reached
    // only if this call returns.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
