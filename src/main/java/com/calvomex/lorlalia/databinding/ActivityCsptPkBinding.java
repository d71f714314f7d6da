/*
 * Gives typed access to the views of the activity_cspt_pk layout, so callers use fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each listed child by id and stops at the first one that is not found. Only when every
 * lookup succeeds does it pass all of them to the private constructor. The resulting object just
 * holds references fixed at construction, so the layout's root must be a LinearLayout and every id
 * checked below must exist in it.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKBestView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKFeelingView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKMajorView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKSatisfactionView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKTrendView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKWordCloudView;
import com.calvomex.lorlalia.views.StatusSpaceView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole life; a new view tree needs a new inflate or bind call.
 */
public final class ActivityCsptPkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding interface requires; it is the same
   * object bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ad1Lay through ad4Lay are looked up one by one in bind, each as a separate required id, so
   * removing any of them from the layout makes bind fail on that id.
   */
  @NonNull
  public final FrameLayout ad1Lay;

  @NonNull
  public final FrameLayout ad2Lay;

  @NonNull
  public final FrameLayout ad3Lay;

  @NonNull
  public final FrameLayout ad4Lay;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final TextView infoTxv;

  /**
   * These project view types must match the classes the layout declares for their ids, because
   * each lookup result is cast to the field's type when it is assigned.
   */
  @NonNull
  public final CsptPKBestView pkBestView;

  @NonNull
  public final CsptPKFeelingView pkFeelingView;

  @NonNull
  public final CsptPKMajorView pkMajorView;

  @NonNull
  public final CsptPKSatisfactionView pkSatisfactionView;

  @NonNull
  public final CsptPKTrendView pkTrendView;

  @NonNull
  public final CsptPKView pkView;

  @NonNull
  public final CsptPKWordCloudView pkWordCloudView;

  @NonNull
  public final ScrollView scrollLay;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final StatusSpaceView statusSpaceView;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private so a binding can only come from bind, which checks every lookup for null before
   * calling it.
   */
  private ActivityCsptPkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad1Lay,
      @NonNull FrameLayout ad2Lay, @NonNull FrameLayout ad3Lay, @NonNull FrameLayout ad4Lay,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout contentLay, @NonNull TextView infoTxv,
      @NonNull CsptPKBestView pkBestView, @NonNull CsptPKFeelingView pkFeelingView,
      @NonNull CsptPKMajorView pkMajorView, @NonNull CsptPKSatisfactionView pkSatisfactionView,
      @NonNull CsptPKTrendView pkTrendView, @NonNull CsptPKView pkView,
      @NonNull CsptPKWordCloudView pkWordCloudView, @NonNull ScrollView scrollLay,
      @NonNull LinearLayout shareBtn, @NonNull StatusSpaceView statusSpaceView,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.ad1Lay = ad1Lay;
    this.ad2Lay = ad2Lay;
    this.ad3Lay = ad3Lay;
    this.ad4Lay = ad4Lay;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.infoTxv = infoTxv;
    this.pkBestView = pkBestView;
    this.pkFeelingView = pkFeelingView;
    this.pkMajorView = pkMajorView;
    this.pkSatisfactionView = pkSatisfactionView;
    this.pkTrendView = pkTrendView;
    this.pkView = pkView;
    this.pkWordCloudView = pkWordCloudView;
    this.scrollLay = scrollLay;
    this.shareBtn = shareBtn;
    this.statusSpaceView = statusSpaceView;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the whole inflated tree, not one of its children.
    return rootView;
  }

  @NonNull
  public static ActivityCsptPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsptPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater make layout params from
    // parent for the root, yet still returns the root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_cspt_pk, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing id fails only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCsptPkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    // Any break jumps past the return to the error path below, with id still holding the id that
    // failed. For example, if ad1Lay is found but ad2Lay is not, id is R.id.ad2Lay at the break,
    // and only that name is reported even if later ids are missing too.
    missingId: {
      // id is set before each lookup so that its value at any break names the view that was just
      // missed.
      id = R.id.ad1Lay;
      // The result is cast to FrameLayout on assignment, so a view with this id but another type
      // throws ClassCastException instead of taking the break.
      FrameLayout ad1Lay = ViewBindings.findChildViewById(rootView, id);
      if (ad1Lay == null) {
        break missingId;
      }

      id = R.id.ad2Lay;
      FrameLayout ad2Lay = ViewBindings.findChildViewById(rootView, id);
      if (ad2Lay == null) {
        break missingId;
      }

      id = R.id.ad3Lay;
      FrameLayout ad3Lay = ViewBindings.findChildViewById(rootView, id);
      if (ad3Lay == null) {
        break missingId;
      }

      id = R.id.ad4Lay;
      FrameLayout ad4Lay = ViewBindings.findChildViewById(rootView, id);
      if (ad4Lay == null) {
        break missingId;
      }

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

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.pkBestView;
      CsptPKBestView pkBestView = ViewBindings.findChildViewById(rootView, id);
      if (pkBestView == null) {
        break missingId;
      }

      id = R.id.pkFeelingView;
      CsptPKFeelingView pkFeelingView = ViewBindings.findChildViewById(rootView, id);
      if (pkFeelingView == null) {
        break missingId;
      }

      id = R.id.pkMajorView;
      CsptPKMajorView pkMajorView = ViewBindings.findChildViewById(rootView, id);
      if (pkMajorView == null) {
        break missingId;
      }

      id = R.id.pkSatisfactionView;
      CsptPKSatisfactionView pkSatisfactionView = ViewBindings.findChildViewById(rootView, id);
      if (pkSatisfactionView == null) {
        break missingId;
      }

      id = R.id.pkTrendView;
      CsptPKTrendView pkTrendView = ViewBindings.findChildViewById(rootView, id);
      if (pkTrendView == null) {
        break missingId;
      }

      id = R.id.pkView;
      CsptPKView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.pkWordCloudView;
      CsptPKWordCloudView pkWordCloudView = ViewBindings.findChildViewById(rootView, id);
      if (pkWordCloudView == null) {
        break missingId;
      }

      id = R.id.scrollLay;
      ScrollView scrollLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollLay == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.statusSpaceView;
      StatusSpaceView statusSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (statusSpaceView == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the layout
      // root to be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityCsptPkBinding((LinearLayout) rootView, ad1Lay, ad2Lay, ad3Lay, ad4Lay,
          cancelBtn, contentLay, infoTxv, pkBestView, pkFeelingView, pkMajorView,
          pkSatisfactionView, pkTrendView, pkView, pkWordCloudView, scrollLay, shareBtn,
          statusSpaceView, topLay);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/ad2Lay, so the message names the view. It throws Resources.NotFoundException if this
    // Resources has no such id.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
