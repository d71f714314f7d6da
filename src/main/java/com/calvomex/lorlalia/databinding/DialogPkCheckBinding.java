/*
 * Binds the dialog_pk_check layout: a RelativeLayout root holding a CardView content area, info
 * and title texts, and cancel, become-VIP and watch-video buttons as TextViews. rootLay is the
 * root itself. The inflate overloads pass the inflated root to bind. bind resolves six children in
 * order and returns the binding, or reports the first id that failed.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogPkCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CardView contentLay;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView tobeVipBtn;

  @NonNull
  public final TextView watchVideoBtn;

  private DialogPkCheckBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CardView contentLay, @NonNull TextView infoTxv, @NonNull RelativeLayout rootLay,
      @NonNull TextView titleTxv, @NonNull TextView tobeVipBtn, @NonNull TextView watchVideoBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.infoTxv = infoTxv;
    this.rootLay = rootLay;
    this.titleTxv = titleTxv;
    this.tobeVipBtn = tobeVipBtn;
    this.watchVideoBtn = watchVideoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the inflater return the layout root itself for bind, with parent
    // supplying layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_pk_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out keeps the failing id. For
    // example, if cancelBtn and contentLay resolve but infoTxv does not, infoTxv is named.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      CardView contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      // The child search never matches the root, so rootLay is the root cast to RelativeLayout. A
      // wrong root type fails here, before titleTxv, tobeVipBtn and watchVideoBtn are checked.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.tobeVipBtn;
      TextView tobeVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tobeVipBtn == null) {
        break missingId;
      }

      id = R.id.watchVideoBtn;
      TextView watchVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoBtn == null) {
        break missingId;
      }

      // rootView and rootLay are passed as the same RelativeLayout, so the binding's root and
      // rootLay always refer to one view.
      return new DialogPkCheckBinding((RelativeLayout) rootView, cancelBtn, contentLay, infoTxv,
          rootLay, titleTxv, tobeVipBtn, watchVideoBtn);
    }
    // The resource name comes from the id current at the break, so it always names the first view
    // that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
