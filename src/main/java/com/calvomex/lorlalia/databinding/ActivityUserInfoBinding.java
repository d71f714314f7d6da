/*
 * Binds the activity_user_info layout to typed references for its views. inflate builds the view
 * tree from that layout resource and hands its root to bind. bind looks each required child up by
 * id, then passes the results, with the root cast to LinearLayout, to the private constructor.
 * Each reference is final and assigned once, so a binding points at the tree it was created from,
 * and a fresh inflate yields a fresh binding. Binding stops at the first absent child, with a
 * message naming that child's resource.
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

import com.calvomex.lorlalia.app.user.info.views.BRThirdBindView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Instances come only from bind, since the constructor is private. inflate is the usual entry
 * point, and bind serves views inflated by other means.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields below are never null on a constructed binding, because bind gives up before
   * construction when any lookup returns null.
   */
  @NonNull
  public final LinearLayout accountBindLay;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout cityLay;

  @NonNull
  public final TextView cityTxv;

  @NonNull
  public final TextView errorInfoTxv;

  @NonNull
  public final RatioImageView headImg;

  @NonNull
  public final LinearLayout headLay;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final LinearLayout mailLay;

  @NonNull
  public final TextView mailTxv;

  @NonNull
  public final LinearLayout nameLay;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final LinearLayout phoneLay;

  @NonNull
  public final TextView phoneTxv;

  @NonNull
  public final BRThirdBindView qqBindView;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout unregisterBtn;

  @NonNull
  public final BRThirdBindView wbBindView;

  @NonNull
  public final BRThirdBindView wxBindView;

  @NonNull
  public final BRThirdBindView zfbBindView;

  /**
   * Stores each argument as given, with no checks. bind is the only caller and has already
   * rejected nulls.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountBindLay, @NonNull ImageView cancelBtn,
      @NonNull LinearLayout cityLay, @NonNull TextView cityTxv, @NonNull TextView errorInfoTxv,
      @NonNull RatioImageView headImg, @NonNull LinearLayout headLay,
      @NonNull LinearLayout infoLay, @NonNull TextView logoutBtn, @NonNull LinearLayout mailLay,
      @NonNull TextView mailTxv, @NonNull LinearLayout nameLay, @NonNull TextView nameTxv,
      @NonNull LinearLayout phoneLay, @NonNull TextView phoneTxv,
      @NonNull BRThirdBindView qqBindView, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay, @NonNull LinearLayout unregisterBtn,
      @NonNull BRThirdBindView wbBindView, @NonNull BRThirdBindView wxBindView,
      @NonNull BRThirdBindView zfbBindView) {
    this.rootView = rootView;
    this.accountBindLay = accountBindLay;
    this.cancelBtn = cancelBtn;
    this.cityLay = cityLay;
    this.cityTxv = cityTxv;
    this.errorInfoTxv = errorInfoTxv;
    this.headImg = headImg;
    this.headLay = headLay;
    this.infoLay = infoLay;
    this.logoutBtn = logoutBtn;
    this.mailLay = mailLay;
    this.mailTxv = mailTxv;
    this.nameLay = nameLay;
    this.nameTxv = nameTxv;
    this.phoneLay = phoneLay;
    this.phoneTxv = phoneTxv;
    this.qqBindView = qqBindView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.unregisterBtn = unregisterBtn;
    this.wbBindView = wbBindView;
    this.wxBindView = wxBindView;
    this.zfbBindView = zfbBindView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   * Placing getRoot() in a window or container is left to the caller.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent still supplies layout
    // params for the root, and inflate then returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Attaching is done by hand instead. Passing attachToParent true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, not only one from inflate. Each id is
   * searched under rootView through ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup break straight to the error path while id still
    // holds the id that failed. For example, if cityLay is found but cityTxv is not, id is
    // R.id.cityTxv at the break and the message names cityTxv. errorInfoTxv and the later ids are
    // never looked up.
    missingId: {
      id = R.id.accountBindLay;
      LinearLayout accountBindLay = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLay == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cityLay;
      LinearLayout cityLay = ViewBindings.findChildViewById(rootView, id);
      if (cityLay == null) {
        break missingId;
      }

      id = R.id.cityTxv;
      TextView cityTxv = ViewBindings.findChildViewById(rootView, id);
      if (cityTxv == null) {
        break missingId;
      }

      id = R.id.errorInfoTxv;
      TextView errorInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTxv == null) {
        break missingId;
      }

      id = R.id.headImg;
      RatioImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headLay;
      LinearLayout headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.infoLay;
      LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.mailLay;
      LinearLayout mailLay = ViewBindings.findChildViewById(rootView, id);
      if (mailLay == null) {
        break missingId;
      }

      id = R.id.mailTxv;
      TextView mailTxv = ViewBindings.findChildViewById(rootView, id);
      if (mailTxv == null) {
        break missingId;
      }

      id = R.id.nameLay;
      LinearLayout nameLay = ViewBindings.findChildViewById(rootView, id);
      if (nameLay == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.phoneLay;
      LinearLayout phoneLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneLay == null) {
        break missingId;
      }

      id = R.id.phoneTxv;
      TextView phoneTxv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxv == null) {
        break missingId;
      }

      id = R.id.qqBindView;
      BRThirdBindView qqBindView = ViewBindings.findChildViewById(rootView, id);
      if (qqBindView == null) {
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

      id = R.id.unregisterBtn;
      LinearLayout unregisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (unregisterBtn == null) {
        break missingId;
      }

      id = R.id.wbBindView;
      BRThirdBindView wbBindView = ViewBindings.findChildViewById(rootView, id);
      if (wbBindView == null) {
        break missingId;
      }

      id = R.id.wxBindView;
      BRThirdBindView wxBindView = ViewBindings.findChildViewById(rootView, id);
      if (wxBindView == null) {
        break missingId;
      }

      id = R.id.zfbBindView;
      BRThirdBindView zfbBindView = ViewBindings.findChildViewById(rootView, id);
      if (zfbBindView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityUserInfoBinding((LinearLayout) rootView, accountBindLay, cancelBtn,
          cityLay, cityTxv, errorInfoTxv, headImg, headLay, infoLay, logoutBtn, mailLay, mailTxv,
          nameLay, nameTxv, phoneLay, phoneTxv, qqBindView, titleTxv, topLay, unregisterBtn,
          wbBindView, wxBindView, zfbBindView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in id/
    // followed by the failed view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The return below is reached only if this call returns instead of throwing.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
