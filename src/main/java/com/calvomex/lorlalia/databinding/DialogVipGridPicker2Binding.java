/*
 * Wraps the dialog_vip_grid_picker2 layout, exposing its title, tip, selection area, card content
 * and ok and cancel buttons as typed fields. Inflation builds the tree and passes its root to
 * bind. Bind looks up six children in order and stops at the first one absent, reporting it by
 * resource name. The root RelativeLayout is stored twice, as the value getRoot returns and as
 * rootLay.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogVipGridPicker2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * A CardView in this layout, unlike the LinearLayout of the same name in the type-select dialog.
   */
  @NonNull
  public final CardView contentLay;

  @NonNull
  public final TextView okBtn;

  /**
   * This refers to the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final LinearLayout selectLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView vipTip;

  private DialogVipGridPicker2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull CardView contentLay, @NonNull TextView okBtn,
      @NonNull RelativeLayout rootLay, @NonNull LinearLayout selectLay,
      @NonNull TextView titleTxv, @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.okBtn = okBtn;
    this.rootLay = rootLay;
    this.selectLay = selectLay;
    this.titleTxv = titleTxv;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGridPicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGridPicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching is done separately
    // below when requested.
    View root = inflater.inflate(R.layout.dialog_vip_grid_picker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGridPicker2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order decides which view is reported: if both okBtn and vipTip are missing, the
    // message names okBtn.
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

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // This cast runs between the okBtn and selectLay lookups, so a root that is not a
      // RelativeLayout throws ClassCastException before selectLay, titleTxv and vipTip are
      // checked.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.selectLay;
      LinearLayout selectLay = ViewBindings.findChildViewById(rootView, id);
      if (selectLay == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.vipTip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // rootLay is passed as both the root argument and the rootLay argument, so getRoot and the
      // rootLay field share one view.
      return new DialogVipGridPicker2Binding(rootLay, cancelBtn, contentLay,
          okBtn, rootLay, selectLay, titleTxv, vipTip);
    }
    // Resolves the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // This is reached only if the call above returns instead of throwing.
    return null;
  }
}
