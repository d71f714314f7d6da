/*
 * Binds the activity_cspt_pk_ai_report layout, whose root is a FrameLayout, to twenty typed
 * fields. These include the project's RatioImageView, StatusSpaceView and WrapLayout views.
 * inflate inflates the layout and passes its root to bind. bind resolves every ID, stopping at the
 * first one it cannot find, and only then builds the object through the private constructor.
 * Callers then reach the views through the public fields and the root through getRoot.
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

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.StatusSpaceView;
import com.calvomex.lorlalia.views.WrapLayout;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityCsptPkAiReportBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is not searched for by ID. It is cast from the view passed
   * to bind, so that view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ad1Lay;

  /**
   * Declared as ImageView, so the view with this ID must be an ImageView or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView bottomCardLay;

  /**
   * A project view type. bind only checks that the view exists and casts it, with no extra setup.
   */
  @NonNull
  public final RatioImageView bottomCenterImg;

  @NonNull
  public final TextView bottomTitleTxv;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final TextView info1ContentTxv;

  @NonNull
  public final TextView info2ContentTxv;

  @NonNull
  public final TextView info3ContentTxv;

  @NonNull
  public final TextView info4ContentTxv;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView msgTxv;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final RatioImageView rightTag;

  @NonNull
  public final ScrollView scrollLay;

  /**
   * Typed as LinearLayout. bind enforces this field type, not anything implied by the name.
   */
  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final StatusSpaceView statusSpaceView;

  @NonNull
  public final TextView subNameTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final WrapLayout wrapLayout;

  /**
   * Private and called only from bind, which passes the root plus twenty non-null views in the
   * same order as the fields.
   */
  private ActivityCsptPkAiReportBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ad1Lay, @NonNull ImageView bottomCardLay,
      @NonNull RatioImageView bottomCenterImg, @NonNull TextView bottomTitleTxv,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout contentLay,
      @NonNull TextView info1ContentTxv, @NonNull TextView info2ContentTxv,
      @NonNull TextView info3ContentTxv, @NonNull TextView info4ContentTxv,
      @NonNull TextView infoTxv, @NonNull TextView msgTxv, @NonNull TextView nameTxv,
      @NonNull RatioImageView rightTag, @NonNull ScrollView scrollLay,
      @NonNull LinearLayout shareBtn, @NonNull StatusSpaceView statusSpaceView,
      @NonNull TextView subNameTxv, @NonNull RelativeLayout topLay,
      @NonNull WrapLayout wrapLayout) {
    this.rootView = rootView;
    this.ad1Lay = ad1Lay;
    this.bottomCardLay = bottomCardLay;
    this.bottomCenterImg = bottomCenterImg;
    this.bottomTitleTxv = bottomTitleTxv;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.info1ContentTxv = info1ContentTxv;
    this.info2ContentTxv = info2ContentTxv;
    this.info3ContentTxv = info3ContentTxv;
    this.info4ContentTxv = info4ContentTxv;
    this.infoTxv = infoTxv;
    this.msgTxv = msgTxv;
    this.nameTxv = nameTxv;
    this.rightTag = rightTag;
    this.scrollLay = scrollLay;
    this.shareBtn = shareBtn;
    this.statusSpaceView = statusSpaceView;
    this.subNameTxv = subNameTxv;
    this.topLay = topLay;
    this.wrapLayout = wrapLayout;
  }

  /**
   * Returns the FrameLayout root, narrowing the ViewBinding return type so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsptPkAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsptPkAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // must receive. Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_cspt_pk_ai_report, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsptPkAiReportBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being searched, and that ID
      // is what the error message reports after a break.
      id = R.id.ad1Lay;
      FrameLayout ad1Lay = ViewBindings.findChildViewById(rootView, id);
      if (ad1Lay == null) {
        break missingId;
      }

      id = R.id.bottomCardLay;
      ImageView bottomCardLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardLay == null) {
        break missingId;
      }

      id = R.id.bottomCenterImg;
      // findChildViewById is generic, so the result is cast to RatioImageView at this assignment.
      // A view of another type under this ID throws ClassCastException rather than breaking out of
      // the block.
      RatioImageView bottomCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenterImg == null) {
        break missingId;
      }

      id = R.id.bottomTitleTxv;
      TextView bottomTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTxv == null) {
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

      id = R.id.info1ContentTxv;
      TextView info1ContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (info1ContentTxv == null) {
        break missingId;
      }

      id = R.id.info2ContentTxv;
      TextView info2ContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (info2ContentTxv == null) {
        break missingId;
      }

      id = R.id.info3ContentTxv;
      TextView info3ContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (info3ContentTxv == null) {
        break missingId;
      }

      id = R.id.info4ContentTxv;
      TextView info4ContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (info4ContentTxv == null) {
        break missingId;
      }

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.msgTxv;
      TextView msgTxv = ViewBindings.findChildViewById(rootView, id);
      if (msgTxv == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.rightTag;
      RatioImageView rightTag = ViewBindings.findChildViewById(rootView, id);
      if (rightTag == null) {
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
      // Lookup order follows field names alphabetically. For example, if statusSpaceView and
      // wrapLayout are both missing, this lookup breaks first and the message names
      // statusSpaceView.
      StatusSpaceView statusSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (statusSpaceView == null) {
        break missingId;
      }

      id = R.id.subNameTxv;
      TextView subNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (subNameTxv == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.wrapLayout;
      WrapLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayout == null) {
        break missingId;
      }

      // All twenty lookups succeeded, so only the root cast can still fail.
      return new ActivityCsptPkAiReportBinding((FrameLayout) rootView, ad1Lay, bottomCardLay,
          bottomCenterImg, bottomTitleTxv, cancelBtn, contentLay, info1ContentTxv, info2ContentTxv,
          info3ContentTxv, info4ContentTxv, infoTxv, msgTxv, nameTxv, rightTag, scrollLay, shareBtn,
          statusSpaceView, subNameTxv, topLay, wrapLayout);
    }
    // Builds the error text from the resource name of whichever ID was being searched when the
    // block broke off.
    String missingId = rootView.getResources().getResourceName(id);
    // The text is passed to ExceptionThrowers.throwNullPointer, with the same message format as
    // the bind methods of the other two bindings.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
