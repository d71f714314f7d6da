/*
 * Binds the dialog_tuanyou_cspt_type layout, whose root is a FrameLayout, to typed fields for its
 * close and pay buttons, scroll view, content container and two WrapLayout groups. Inflation goes
 * through bind, which resolves six children by id and aborts on the first missing one before
 * building the binding, whose fields never change.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.WrapLayout;

public final class DialogTuanyouCsptTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final WrapLayout gunLay;

  @NonNull
  public final TextView payBtn;

  /**
   * Refers to the same FrameLayout object as rootView, so it needs no lookup and can never be
   * missing.
   */
  @NonNull
  public final FrameLayout rootLay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WrapLayout typeLay;

  private DialogTuanyouCsptTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout contentLay, @NonNull WrapLayout gunLay, @NonNull TextView payBtn,
      @NonNull FrameLayout rootLay, @NonNull ScrollView scrollView,
      @NonNull WrapLayout typeLay) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLay = contentLay;
    this.gunLay = gunLay;
    this.payBtn = payBtn;
    this.rootLay = rootLay;
    this.scrollView = scrollView;
    this.typeLay = typeLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTuanyouCsptTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTuanyouCsptTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the dialog root itself is returned. Passing attachToParent true then
    // adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tuanyou_cspt_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTuanyouCsptTypeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.gun_lay;
      WrapLayout gunLay = ViewBindings.findChildViewById(rootView, id);
      if (gunLay == null) {
        break missingId;
      }

      id = R.id.payBtn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // The root itself serves as rootLay, so no lookup or null check happens here. id keeps the
      // previous value R.id.payBtn, which is never reported because this step cannot break out.
      FrameLayout rootLay = (FrameLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.type_lay;
      WrapLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      return new DialogTuanyouCsptTypeBinding((FrameLayout) rootView, closeBtn, contentLay, gunLay,
          payBtn, rootLay, scrollView, typeLay);
    }
    // The message carries the resource name of whichever of the six lookups failed first, taken
    // from the id left in place at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
