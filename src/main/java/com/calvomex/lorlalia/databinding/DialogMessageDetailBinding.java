/*
 * Binds the dialog_message_detail layout: a RelativeLayout root with a CardView content area,
 * detail button, dismiss and content images, message and title texts. rootLay is the root itself
 * rather than a looked-up child. The inflate overloads pass the inflated root to bind. bind
 * resolves the children in a fixed order and either constructs the binding or reports the first
 * absent id by name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogMessageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView contentLay;

  @NonNull
  public final TextView detailBtn;

  @NonNull
  public final ImageView dismissNtfImgView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView msgTxv;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView titleTxv;

  private DialogMessageDetailBinding(@NonNull RelativeLayout rootView, @NonNull CardView contentLay,
      @NonNull TextView detailBtn, @NonNull ImageView dismissNtfImgView,
      @NonNull ImageView imageView, @NonNull TextView msgTxv, @NonNull RelativeLayout rootLay,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.contentLay = contentLay;
    this.detailBtn = detailBtn;
    this.dismissNtfImgView = dismissNtfImgView;
    this.imageView = imageView;
    this.msgTxv = msgTxv;
    this.rootLay = rootLay;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind needs as its starting view;
    // parent, if given, still supplies layout params. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup leaves that view's id in id and exits the block. For example, if
      // contentLay and detailBtn are found but dismissNtfImgView is not, that id is the one
      // reported.
      id = R.id.contentLay;
      CardView contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.detailBtn;
      TextView detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.dismissNtfImgView;
      ImageView dismissNtfImgView = ViewBindings.findChildViewById(rootView, id);
      if (dismissNtfImgView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.msgTxv;
      TextView msgTxv = ViewBindings.findChildViewById(rootView, id);
      if (msgTxv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so rootLay is
      // obtained by casting the root itself. As a result rootLay and rootView are the same object.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // rootView is passed cast again alongside rootLay, so both fields hold the same
      // RelativeLayout instance.
      return new DialogMessageDetailBinding((RelativeLayout) rootView, contentLay, detailBtn,
          dismissNtfImgView, imageView, msgTxv, rootLay, titleTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
