/*
 * Binds the dialog_info_input layout, a LinearLayout root with cancel and clean images, delete and
 * save text views, an EditText, a title and a RelativeLayout header. Both inflate overloads funnel
 * into bind, so the views are always resolved the same way. bind checks seven ids in order and
 * builds the binding only when every one resolves. Otherwise it reports the first missing id by
 * its resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogInfoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView cleanBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  private DialogInfoInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ImageView cleanBtn, @NonNull TextView deleteBtn, @NonNull EditText inputEdt,
      @NonNull TextView saveBtn, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cleanBtn = cleanBtn;
    this.deleteBtn = deleteBtn;
    this.inputEdt = inputEdt;
    this.saveBtn = saveBtn;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the layout root itself, which bind
    // needs, while parent still supplies layout params. When the flag is true the root is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_info_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its own id in id before breaking out. For example, if cancelBtn
    // and cleanBtn resolve but inputEdt does not, the message names inputEdt even when saveBtn is
    // also absent, because later lookups never run.
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cleanBtn;
      ImageView cleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.inputEdt;
      EditText inputEdt = ViewBindings.findChildViewById(rootView, id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // Reaching this line means all seven views were found. The root is cast to LinearLayout, so
      // the layout's root element must be one.
      return new DialogInfoInputBinding((LinearLayout) rootView, cancelBtn, cleanBtn, deleteBtn,
          inputEdt, saveBtn, titleTxv, topLay);
    }
    // The resource name is built from the id that was current when the block was left, so it
    // always matches the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
