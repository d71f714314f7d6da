/*
 * Holds typed references to the views of the activity_trip_report_top_list layout, so callers
 * reach each child without their own id lookups. A caller gets an instance from inflate, which
 * builds the layout and hands its root to bind, or from bind directly on a view inflated
 * elsewhere. bind resolves every child by id and calls the private constructor only once all of
 * them are found, so each public field of a built instance is a non-null view. The root must be a
 * FrameLayout, and getRoot returns it typed as such.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportTopView;
import com.calvomex.lorlalia.views.AliFontTextView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.StatusSpaceView;
import com.calvomex.chart.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ExceptionThrowers;

/**
 * Binds 27 child views plus the root; every field is final and set once, in the constructor.
 */
public final class ActivityTripReportTopListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the ViewBinding contract for reaching the
   * root.
   */
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final AppBarLayout appBarLayout;

  @NotNull
  public final ImageView cancelBtn;

  @NotNull
  public final TextView carInfoTxv;

  @NotNull
  public final LinearLayout csptLay;

  @NotNull
  public final LinearLayout indexLay;

  @NotNull
  public final ImageView jpImg;

  @NotNull
  public final LinearLayout myBadgeLay;

  @NotNull
  public final TextView myCsptTxv;

  @NotNull
  public final ShapeableImageView myIcon;

  @NotNull
  public final TextView myInfoTxv;

  @NotNull
  public final TextView myNameTxv;

  @NotNull
  public final TextView myPositionIndexTxv;

  @NotNull
  public final ConstraintLayout myPositionLay;

  @NotNull
  public final TextView myPositionMaxTxv;

  @NotNull
  public final TextView ph2MonthTag;

  @NotNull
  public final TextView ph2YearTag;

  @NotNull
  public final RatioImageView phTitleTxv;

  @NotNull
  public final RecyclerView recycleView;

  @NotNull
  public final LinearLayout shareBtn;

  @NotNull
  public final StatusSpaceView statusSpaceView;

  @NotNull
  public final AliFontTextView titleTxv;

  /**
   * The three top items share one view type, TripReportTopView, and are told apart only by the id
   * each was found under.
   */
  @NotNull
  public final TripReportTopView top1Item;

  @NotNull
  public final TripReportTopView top2Item;

  @NotNull
  public final TripReportTopView top3Item;

  @NotNull
  public final ConstraintLayout top3Lay;

  @NotNull
  public final RatioImageView topBgImg;

  @NotNull
  public final RelativeLayout topLay;

  /**
   * Private so that only bind creates instances, after it has checked each argument against null;
   * the constructor itself stores the arguments without checks.
   */
  private ActivityTripReportTopListBinding(@NotNull FrameLayout rootView,
      @NotNull AppBarLayout appBarLayout, @NotNull ImageView cancelBtn,
      @NotNull TextView carInfoTxv, @NotNull LinearLayout csptLay, @NotNull LinearLayout indexLay,
      @NotNull ImageView jpImg, @NotNull LinearLayout myBadgeLay, @NotNull TextView myCsptTxv,
      @NotNull ShapeableImageView myIcon, @NotNull TextView myInfoTxv,
      @NotNull TextView myNameTxv, @NotNull TextView myPositionIndexTxv,
      @NotNull ConstraintLayout myPositionLay, @NotNull TextView myPositionMaxTxv,
      @NotNull TextView ph2MonthTag, @NotNull TextView ph2YearTag,
      @NotNull RatioImageView phTitleTxv, @NotNull RecyclerView recycleView,
      @NotNull LinearLayout shareBtn, @NotNull StatusSpaceView statusSpaceView,
      @NotNull AliFontTextView titleTxv, @NotNull TripReportTopView top1Item,
      @NotNull TripReportTopView top2Item, @NotNull TripReportTopView top3Item,
      @NotNull ConstraintLayout top3Lay, @NotNull RatioImageView topBgImg,
      @NotNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelBtn = cancelBtn;
    this.carInfoTxv = carInfoTxv;
    this.csptLay = csptLay;
    this.indexLay = indexLay;
    this.jpImg = jpImg;
    this.myBadgeLay = myBadgeLay;
    this.myCsptTxv = myCsptTxv;
    this.myIcon = myIcon;
    this.myInfoTxv = myInfoTxv;
    this.myNameTxv = myNameTxv;
    this.myPositionIndexTxv = myPositionIndexTxv;
    this.myPositionLay = myPositionLay;
    this.myPositionMaxTxv = myPositionMaxTxv;
    this.ph2MonthTag = ph2MonthTag;
    this.ph2YearTag = ph2YearTag;
    this.phTitleTxv = phTitleTxv;
    this.recycleView = recycleView;
    this.shareBtn = shareBtn;
    this.statusSpaceView = statusSpaceView;
    this.titleTxv = titleTxv;
    this.top1Item = top1Item;
    this.top2Item = top2Item;
    this.top3Item = top3Item;
    this.top3Lay = top3Lay;
    this.topBgImg = topBgImg;
    this.topLay = topLay;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's own
   * layout_ attributes are not applied when it is built this way.
   */
  @NotNull
  public static ActivityTripReportTopListBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActivityTripReportTopListBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate returns the parent
    // instead of the new layout, and bind would then search and cast the wrong view. The parent is
    // still passed so that layout params are generated from it.
    View root = inflater.inflate(R.layout.activity_trip_report_top_list, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids, not only on one made by inflate; the root
   * itself must be a FrameLayout for the final cast.
   */
  @NotNull
  public static ActivityTripReportTopListBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. Lookups run in field order and stop at the first miss, so if both cancelBtn and
      // titleTxv were absent, only cancelBtn would be reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carInfoTxv;
      TextView carInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoTxv == null) {
        break missingId;
      }

      id = R.id.csptLay;
      LinearLayout csptLay = ViewBindings.findChildViewById(rootView, id);
      if (csptLay == null) {
        break missingId;
      }

      id = R.id.indexLay;
      LinearLayout indexLay = ViewBindings.findChildViewById(rootView, id);
      if (indexLay == null) {
        break missingId;
      }

      id = R.id.jpImg;
      ImageView jpImg = ViewBindings.findChildViewById(rootView, id);
      if (jpImg == null) {
        break missingId;
      }

      id = R.id.myBadgeLay;
      LinearLayout myBadgeLay = ViewBindings.findChildViewById(rootView, id);
      if (myBadgeLay == null) {
        break missingId;
      }

      id = R.id.myCsptTxv;
      TextView myCsptTxv = ViewBindings.findChildViewById(rootView, id);
      if (myCsptTxv == null) {
        break missingId;
      }

      id = R.id.myIcon;
      ShapeableImageView myIcon = ViewBindings.findChildViewById(rootView, id);
      if (myIcon == null) {
        break missingId;
      }

      id = R.id.myInfoTxv;
      TextView myInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoTxv == null) {
        break missingId;
      }

      id = R.id.myNameTxv;
      TextView myNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (myNameTxv == null) {
        break missingId;
      }

      id = R.id.myPositionIndexTxv;
      TextView myPositionIndexTxv = ViewBindings.findChildViewById(rootView, id);
      if (myPositionIndexTxv == null) {
        break missingId;
      }

      id = R.id.myPositionLay;
      ConstraintLayout myPositionLay = ViewBindings.findChildViewById(rootView, id);
      if (myPositionLay == null) {
        break missingId;
      }

      id = R.id.myPositionMaxTxv;
      TextView myPositionMaxTxv = ViewBindings.findChildViewById(rootView, id);
      if (myPositionMaxTxv == null) {
        break missingId;
      }

      id = R.id.ph2MonthTag;
      TextView ph2MonthTag = ViewBindings.findChildViewById(rootView, id);
      if (ph2MonthTag == null) {
        break missingId;
      }

      id = R.id.ph2YearTag;
      TextView ph2YearTag = ViewBindings.findChildViewById(rootView, id);
      if (ph2YearTag == null) {
        break missingId;
      }

      id = R.id.phTitleTxv;
      RatioImageView phTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (phTitleTxv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // Typed as RecyclerView; its adapter and layout manager are not set here and are left to the
      // caller.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      id = R.id.titleTxv;
      AliFontTextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // From here on, a lookup that finds a view of another class than the declared type fails
      // with a ClassCastException at the assignment, not with the missing-view message.
      id = R.id.top1Item;
      TripReportTopView top1Item = ViewBindings.findChildViewById(rootView, id);
      if (top1Item == null) {
        break missingId;
      }

      id = R.id.top2Item;
      TripReportTopView top2Item = ViewBindings.findChildViewById(rootView, id);
      if (top2Item == null) {
        break missingId;
      }

      id = R.id.top3Item;
      TripReportTopView top3Item = ViewBindings.findChildViewById(rootView, id);
      if (top3Item == null) {
        break missingId;
      }

      id = R.id.top3Lay;
      ConstraintLayout top3Lay = ViewBindings.findChildViewById(rootView, id);
      if (top3Lay == null) {
        break missingId;
      }

      id = R.id.topBgImg;
      RatioImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views, which is what lets every field
      // carry @NotNull.
      return new ActivityTripReportTopListBinding((FrameLayout) rootView, appBarLayout, cancelBtn,
          carInfoTxv, csptLay, indexLay, jpImg, myBadgeLay, myCsptTxv, myIcon, myInfoTxv, myNameTxv,
          myPositionIndexTxv, myPositionLay, myPositionMaxTxv, ph2MonthTag, ph2YearTag, phTitleTxv,
          recycleView, shareBtn, statusSpaceView, titleTxv, top1Item, top2Item, top3Item, top3Lay,
          topBgImg, topLay);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // missing view rather than a bare number.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // The compiler needs a return on this path because it cannot tell from the call's signature
    // whether that call completes.
    return null;
  }
}
