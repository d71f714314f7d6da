/*
 * Holds typed references to the views of the activity_info_collect_detail layout, obtained by
 * inflating it or by binding an existing root. bind looks up eleven required children, among them
 * a RatioImageView, and hands them with the root to the private constructor, which just stores
 * them. A missing child ends the lookup, and its resource name is passed to
 * ExceptionThrowers.throwException.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityInfoCollectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final LinearLayout dayLay;

  /**
   * Typed as RatioImageView, so the layout element with id img must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final RatioImageView img;

  @NonNull
  public final TextView info0Txv;

  @NonNull
  public final TextView info1Txv;

  @NonNull
  public final TextView info2Txv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView typeNameTxv;

  @NonNull
  public final TextView useTimeTxv;

  private ActivityInfoCollectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout contentLay,
      @NonNull LinearLayout dayLay, @NonNull RatioImageView img, @NonNull TextView info0Txv,
      @NonNull TextView info1Txv, @NonNull TextView info2Txv, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay, @NonNull TextView typeNameTxv,
      @NonNull TextView useTimeTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.dayLay = dayLay;
    this.img = img;
    this.info0Txv = info0Txv;
    this.info1Txv = info1Txv;
    this.info2Txv = info2Txv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.typeNameTxv = typeNameTxv;
    this.useTimeTxv = useTimeTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null result from any lookup breaks out of the missingId block with id naming that lookup;
   * when all eleven are found the method returns from inside the block, so the lines after it
   * handle only failure. For instance, if info0Txv is found but info1Txv is not, the reported name
   * is that of R.id.info1Txv.
   */
  public static ActivityInfoCollectDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.dayLay;
      LinearLayout dayLay = ViewBindings.findChildViewById(rootView, id);
      if (dayLay == null) {
        break missingId;
      }

      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info0Txv;
      TextView info0Txv = ViewBindings.findChildViewById(rootView, id);
      if (info0Txv == null) {
        break missingId;
      }

      id = R.id.info1Txv;
      TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
      if (info1Txv == null) {
        break missingId;
      }

      id = R.id.info2Txv;
      TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
      if (info2Txv == null) {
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

      id = R.id.typeNameTxv;
      TextView typeNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTxv == null) {
        break missingId;
      }

      id = R.id.useTimeTxv;
      TextView useTimeTxv = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTxv == null) {
        break missingId;
      }

      return new ActivityInfoCollectDetailBinding((LinearLayout) rootView, cancelBtn, contentLay,
          dayLay, img, info0Txv, info1Txv, info2Txv, titleTxv, topLay, typeNameTxv, useTimeTxv);
    }
    // The local string reuses the name of the block label, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    // Reached only when throwException returns normally; callers then get null.
    return null;
  }

  public static ActivityInfoCollectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null, because the root, inflated with
   * attachToRoot false, is added through parent.addView.
   */
  public static ActivityInfoCollectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_collect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
