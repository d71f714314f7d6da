/*
 * Gives typed access to the views of the dialog_chart_setting layout, whose root is a
 * RelativeLayout. inflate builds the tree, and bind looks up six required children in order. bind
 * breaks out of its labeled block at the first absent child so the error can name it. The root
 * itself is also kept as rootLay, so rootLay and getRoot() refer to one object.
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

public final class DialogChartSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CardView contentLay;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final LinearLayout ySVLay;

  @NonNull
  public final TextView ySVTxv;

  private DialogChartSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelBtn,
      @NonNull CardView contentLay, @NonNull TextView okBtn, @NonNull RelativeLayout rootLay,
      @NonNull TextView titleTxv, @NonNull LinearLayout ySVLay, @NonNull TextView ySVTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.okBtn = okBtn;
    this.rootLay = rootLay;
    this.titleTxv = titleTxv;
    this.ySVLay = ySVLay;
    this.ySVTxv = ySVTxv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogChartSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogChartSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the root; attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chart_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogChartSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The cast sits between the okBtn and titleTxv lookups. A root that is not a RelativeLayout
      // throws ClassCastException before titleTxv, ySVLay and ySVTxv are checked.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.ySVLay;
      LinearLayout ySVLay = ViewBindings.findChildViewById(rootView, id);
      if (ySVLay == null) {
        break missingId;
      }

      // Last required lookup; only when it succeeds does control reach the constructor.
      id = R.id.ySVTxv;
      TextView ySVTxv = ViewBindings.findChildViewById(rootView, id);
      if (ySVTxv == null) {
        break missingId;
      }

      return new DialogChartSettingBinding((RelativeLayout) rootView, cancelBtn, contentLay, okBtn,
          rootLay, titleTxv, ySVLay, ySVTxv);
    }
    // Reached only by a break, when id holds the first missing view's id; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
