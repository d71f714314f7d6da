/*
 * Holds typed references to the views of the activity_trip_report layout, whose root is a
 * ScrollView, so callers can reach each view without looking it up again. Both inflate overloads
 * inflate that layout and pass its root to bind, which finds every required view by resource ID
 * under the root and hands them all to the private constructor. The fields are final and set only
 * once, so they point at the views that existed when bind ran. If any required view is absent,
 * bind builds no partial binding and instead passes the resource name of the first missing ID to
 * ExceptionThrowers.throwNullPointerException. getRoot exposes the root so it can be shown as
 * content or added to a parent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportItemView;
import com.calvomex.lorlalia.views.AliFontTextView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.UnitTextView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrowers;

public final class ActivityTripReportBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the inflated root to that class before constructing;
   * getRoot returns it with the same type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, this is set once by the constructor from bind's lookups and is
   * non-null, because bind stops at the first view it cannot find.
   */
  @NonNull
  public final CardView ad1RootLay;

  @NonNull
  public final CardView ad2RootLay;

  @NonNull
  public final CardView ad3RootLay;

  @NonNull
  public final ImageView avgOdoStatus;

  @NonNull
  public final UnitTextView avgOdoUnit;

  /**
   * bind looks this view up as a RatioImageView, while bgImgTag2 is looked up as a plain
   * ImageView; a layout change to either view's class must be matched here and in bind.
   */
  @NonNull
  public final RatioImageView bgImgTag;

  @NonNull
  public final ImageView bgImgTag2;

  /**
   * Its ID constant comes from another package's R class, not this package's R, though the view is
   * still searched for under this layout's root.
   */
  @NonNull
  public final ImageView cancelBtn;

  /**
   * Uses the Material library's ShapeableImageView type, so the layout view with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView carIconImg;

  @NonNull
  public final TextView carModelTxv;

  @NonNull
  public final TextView carNameTxv;

  @NonNull
  public final FrameLayout contentLay;

  @NonNull
  public final RatioImageView curOdoInfo;

  @NonNull
  public final ConstraintLayout curOdoRootLay;

  @NonNull
  public final TextView curOdoTag;

  @NonNull
  public final TextView curOdoTxv;

  @NonNull
  public final RatioImageView curSpendInfo;

  @NonNull
  public final ConstraintLayout curSpendRootLay;

  @NonNull
  public final ImageView curSpendStatus;

  @NonNull
  public final TextView curSpendTag;

  @NonNull
  public final TextView curSpendTxv;

  @NonNull
  public final TextView curSpendUnit;

  /**
   * Declared as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View dashLineTag;

  @NonNull
  public final TextView errorTipTxv;

  @NonNull
  public final ImageView fuelLevelImg;

  @NonNull
  public final TextView guideBodyTxv;

  @NonNull
  public final TextView guideCheckTxv;

  /**
   * A TextView despite the Btn suffix; bind's lookup expects that class.
   */
  @NonNull
  public final TextView guideGoBtn;

  @NonNull
  public final LinearLayout guideLay;

  @NonNull
  public final TextView guideStep1Txv;

  @NonNull
  public final TextView guideStep2Txv;

  @NonNull
  public final LinearLayout guideStepsLay;

  @NonNull
  public final TextView guideTitleTxv;

  @NonNull
  public final TextView guideWhyTxv;

  @NonNull
  public final LinearLayout info1ContentLay;

  /**
   * item1 through item4 are found with ID constants from another package's R class, item5 through
   * item9 with this package's own R; all nine share the TripReportItemView type.
   */
  @NonNull
  public final TripReportItemView item1;

  @NonNull
  public final TripReportItemView item2;

  @NonNull
  public final TripReportItemView item3;

  @NonNull
  public final TripReportItemView item4;

  @NonNull
  public final TripReportItemView item5;

  @NonNull
  public final TripReportItemView item6;

  @NonNull
  public final TripReportItemView item7;

  @NonNull
  public final TripReportItemView item8;

  @NonNull
  public final TripReportItemView item9;

  /**
   * Declared as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View itemDivider2Lay;

  @NonNull
  public final LinearLayout itemRow3Lay;

  @NonNull
  public final TextView levelTip1Txv;

  @NonNull
  public final RatioImageView levelTip2Img;

  @NonNull
  public final LinearLayout moreStatisticsLay;

  @NonNull
  public final LinearLayout ph1GroupLay;

  @NonNull
  public final LinearLayout ph1Lay;

  @NonNull
  public final RatioImageView ph1Tip;

  @NonNull
  public final ImageView ph1TipImg;

  @NonNull
  public final AliFontTextView ph1TitleTxv;

  @NonNull
  public final LinearLayout ph2Lay;

  @NonNull
  public final TextView ph2MonthTag;

  @NonNull
  public final AliFontTextView ph2TitleTxv;

  @NonNull
  public final TextView ph2YearTag;

  @NonNull
  public final LinearLayout phGroupLay;

  @NonNull
  public final TextView recordCountTxv;

  /**
   * An ImageView, unlike sortRoleBtn below, which bind expects to be a LinearLayout.
   */
  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final LinearLayout sortRoleBtn;

  /**
   * Like cancelBtn, its ID constant comes from another package's R class.
   */
  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RatioImageView topBgImg;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private, so bind is the only way to create a binding, and every argument it receives has
   * already passed bind's null check.
   */
  private ActivityTripReportBinding(@NonNull ScrollView rootView, @NonNull CardView ad1RootLay,
      @NonNull CardView ad2RootLay, @NonNull CardView ad3RootLay, @NonNull ImageView avgOdoStatus,
      @NonNull UnitTextView avgOdoUnit, @NonNull RatioImageView bgImgTag,
      @NonNull ImageView bgImgTag2, @NonNull ImageView cancelBtn,
      @NonNull ShapeableImageView carIconImg, @NonNull TextView carModelTxv,
      @NonNull TextView carNameTxv, @NonNull FrameLayout contentLay,
      @NonNull RatioImageView curOdoInfo, @NonNull ConstraintLayout curOdoRootLay,
      @NonNull TextView curOdoTag, @NonNull TextView curOdoTxv,
      @NonNull RatioImageView curSpendInfo, @NonNull ConstraintLayout curSpendRootLay,
      @NonNull ImageView curSpendStatus, @NonNull TextView curSpendTag,
      @NonNull TextView curSpendTxv, @NonNull TextView curSpendUnit, @NonNull View dashLineTag,
      @NonNull TextView errorTipTxv, @NonNull ImageView fuelLevelImg,
      @NonNull TextView guideBodyTxv, @NonNull TextView guideCheckTxv,
      @NonNull TextView guideGoBtn, @NonNull LinearLayout guideLay,
      @NonNull TextView guideStep1Txv, @NonNull TextView guideStep2Txv,
      @NonNull LinearLayout guideStepsLay, @NonNull TextView guideTitleTxv,
      @NonNull TextView guideWhyTxv, @NonNull LinearLayout info1ContentLay,
      @NonNull TripReportItemView item1, @NonNull TripReportItemView item2,
      @NonNull TripReportItemView item3, @NonNull TripReportItemView item4,
      @NonNull TripReportItemView item5, @NonNull TripReportItemView item6,
      @NonNull TripReportItemView item7, @NonNull TripReportItemView item8,
      @NonNull TripReportItemView item9, @NonNull View itemDivider2Lay,
      @NonNull LinearLayout itemRow3Lay, @NonNull TextView levelTip1Txv,
      @NonNull RatioImageView levelTip2Img, @NonNull LinearLayout moreStatisticsLay,
      @NonNull LinearLayout ph1GroupLay, @NonNull LinearLayout ph1Lay, @NonNull RatioImageView ph1Tip,
      @NonNull ImageView ph1TipImg, @NonNull AliFontTextView ph1TitleTxv,
      @NonNull LinearLayout ph2Lay, @NonNull TextView ph2MonthTag,
      @NonNull AliFontTextView ph2TitleTxv, @NonNull TextView ph2YearTag,
      @NonNull LinearLayout phGroupLay, @NonNull TextView recordCountTxv,
      @NonNull ImageView saveBtn, @NonNull LinearLayout sortRoleBtn, @NonNull TextView titleTxv,
      @NonNull RatioImageView topBgImg, @NonNull RelativeLayout topLay) {
    // Only references are stored; no view is created or changed here, so the binding and the
    // inflated hierarchy share the same view objects.
    this.rootView = rootView;
    this.ad1RootLay = ad1RootLay;
    this.ad2RootLay = ad2RootLay;
    this.ad3RootLay = ad3RootLay;
    this.avgOdoStatus = avgOdoStatus;
    this.avgOdoUnit = avgOdoUnit;
    this.bgImgTag = bgImgTag;
    this.bgImgTag2 = bgImgTag2;
    this.cancelBtn = cancelBtn;
    this.carIconImg = carIconImg;
    this.carModelTxv = carModelTxv;
    this.carNameTxv = carNameTxv;
    this.contentLay = contentLay;
    this.curOdoInfo = curOdoInfo;
    this.curOdoRootLay = curOdoRootLay;
    this.curOdoTag = curOdoTag;
    this.curOdoTxv = curOdoTxv;
    this.curSpendInfo = curSpendInfo;
    this.curSpendRootLay = curSpendRootLay;
    this.curSpendStatus = curSpendStatus;
    this.curSpendTag = curSpendTag;
    this.curSpendTxv = curSpendTxv;
    this.curSpendUnit = curSpendUnit;
    this.dashLineTag = dashLineTag;
    this.errorTipTxv = errorTipTxv;
    this.fuelLevelImg = fuelLevelImg;
    this.guideBodyTxv = guideBodyTxv;
    this.guideCheckTxv = guideCheckTxv;
    this.guideGoBtn = guideGoBtn;
    this.guideLay = guideLay;
    this.guideStep1Txv = guideStep1Txv;
    this.guideStep2Txv = guideStep2Txv;
    this.guideStepsLay = guideStepsLay;
    this.guideTitleTxv = guideTitleTxv;
    this.guideWhyTxv = guideWhyTxv;
    this.info1ContentLay = info1ContentLay;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.itemDivider2Lay = itemDivider2Lay;
    this.itemRow3Lay = itemRow3Lay;
    this.levelTip1Txv = levelTip1Txv;
    this.levelTip2Img = levelTip2Img;
    this.moreStatisticsLay = moreStatisticsLay;
    this.ph1GroupLay = ph1GroupLay;
    this.ph1Lay = ph1Lay;
    this.ph1Tip = ph1Tip;
    this.ph1TipImg = ph1TipImg;
    this.ph1TitleTxv = ph1TitleTxv;
    this.ph2Lay = ph2Lay;
    this.ph2MonthTag = ph2MonthTag;
    this.ph2TitleTxv = ph2TitleTxv;
    this.ph2YearTag = ph2YearTag;
    this.phGroupLay = phGroupLay;
    this.recordCountTxv = recordCountTxv;
    this.saveBtn = saveBtn;
    this.sortRoleBtn = sortRoleBtn;
    this.titleTxv = titleTxv;
    this.topBgImg = topBgImg;
    this.topLay = topLay;
  }

  /**
   * Returns the ScrollView that was handed to bind, not a wrapper, so it is the view to show as
   * content or add to a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; the caller
    // must attach it, for example as activity content.
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent true must also pass a non-null parent, because the method
   * calls addView on it.
   */
  @NonNull
  public static ActivityTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false even when a parent is given: the parent then only supplies
    // layout parameters, and inflate returns the layout's own root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_trip_report, parent, false);
    // Attaching here, before bind, means the root is already in the parent when the lookups run;
    // if bind then reports a missing view, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the new root, not from the parent, so lookups never reach the
    // parent's other children.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to ScrollView, and every required ID must
   * be present among its descendants.
   */
  @NonNull
  public static ActivityTripReportBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends the block with its ID in "id".
    int id;
    missingId: {
      // Setting id before each lookup is what makes the failure report correct, since a break
      // leaves id holding the ID that just failed; for example, if ad1RootLay and ad2RootLay exist
      // but ad3RootLay does not, id equals R.id.ad3RootLay at the break.
      id = R.id.ad1RootLay;
      // The target class is inferred from the variable type, so a view that has this ID but a
      // different class throws ClassCastException at this assignment instead of breaking out with
      // a missing-view report.
      CardView ad1RootLay = ViewBindings.findChildViewById(rootView, id);
      if (ad1RootLay == null) {
        break missingId;
      }

      id = R.id.ad2RootLay;
      CardView ad2RootLay = ViewBindings.findChildViewById(rootView, id);
      if (ad2RootLay == null) {
        break missingId;
      }

      id = R.id.ad3RootLay;
      CardView ad3RootLay = ViewBindings.findChildViewById(rootView, id);
      if (ad3RootLay == null) {
        break missingId;
      }

      // The lookups are sequential and stop at the first failure, so the order here decides which
      // ID is reported when several views are missing at once.
      id = R.id.avgOdoStatus;
      ImageView avgOdoStatus = ViewBindings.findChildViewById(rootView, id);
      if (avgOdoStatus == null) {
        break missingId;
      }

      id = R.id.avgOdoUnit;
      UnitTextView avgOdoUnit = ViewBindings.findChildViewById(rootView, id);
      if (avgOdoUnit == null) {
        break missingId;
      }

      id = R.id.bgImgTag;
      RatioImageView bgImgTag = ViewBindings.findChildViewById(rootView, id);
      if (bgImgTag == null) {
        break missingId;
      }

      id = R.id.bgImgTag2;
      ImageView bgImgTag2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImgTag2 == null) {
        break missingId;
      }

      // The ID is taken from another package's R class; the lookup still searches under this root,
      // so the layout must give the view that same ID value.
      id = com.calvomex.chart.R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carIconImg;
      ShapeableImageView carIconImg = ViewBindings.findChildViewById(rootView, id);
      if (carIconImg == null) {
        break missingId;
      }

      id = R.id.carModelTxv;
      TextView carModelTxv = ViewBindings.findChildViewById(rootView, id);
      if (carModelTxv == null) {
        break missingId;
      }

      id = R.id.carNameTxv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      id = R.id.contentLay;
      FrameLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.curOdoInfo;
      RatioImageView curOdoInfo = ViewBindings.findChildViewById(rootView, id);
      if (curOdoInfo == null) {
        break missingId;
      }

      id = R.id.curOdoRootLay;
      ConstraintLayout curOdoRootLay = ViewBindings.findChildViewById(rootView, id);
      if (curOdoRootLay == null) {
        break missingId;
      }

      id = R.id.curOdoTag;
      TextView curOdoTag = ViewBindings.findChildViewById(rootView, id);
      if (curOdoTag == null) {
        break missingId;
      }

      id = R.id.curOdoTxv;
      TextView curOdoTxv = ViewBindings.findChildViewById(rootView, id);
      if (curOdoTxv == null) {
        break missingId;
      }

      id = R.id.curSpendInfo;
      RatioImageView curSpendInfo = ViewBindings.findChildViewById(rootView, id);
      if (curSpendInfo == null) {
        break missingId;
      }

      id = R.id.curSpendRootLay;
      ConstraintLayout curSpendRootLay = ViewBindings.findChildViewById(rootView, id);
      if (curSpendRootLay == null) {
        break missingId;
      }

      id = R.id.curSpendStatus;
      ImageView curSpendStatus = ViewBindings.findChildViewById(rootView, id);
      if (curSpendStatus == null) {
        break missingId;
      }

      id = R.id.curSpendTag;
      TextView curSpendTag = ViewBindings.findChildViewById(rootView, id);
      if (curSpendTag == null) {
        break missingId;
      }

      id = R.id.curSpendTxv;
      TextView curSpendTxv = ViewBindings.findChildViewById(rootView, id);
      if (curSpendTxv == null) {
        break missingId;
      }

      id = R.id.curSpendUnit;
      TextView curSpendUnit = ViewBindings.findChildViewById(rootView, id);
      if (curSpendUnit == null) {
        break missingId;
      }

      // dashLineTag is found as a plain View, so this step can fail only when the ID is absent,
      // never because of the view's class.
      id = R.id.dashLineTag;
      View dashLineTag = ViewBindings.findChildViewById(rootView, id);
      if (dashLineTag == null) {
        break missingId;
      }

      id = R.id.errorTipTxv;
      TextView errorTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (errorTipTxv == null) {
        break missingId;
      }

      id = R.id.fuelLevelImg;
      ImageView fuelLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelImg == null) {
        break missingId;
      }

      id = R.id.guideBodyTxv;
      TextView guideBodyTxv = ViewBindings.findChildViewById(rootView, id);
      if (guideBodyTxv == null) {
        break missingId;
      }

      id = R.id.guideCheckTxv;
      TextView guideCheckTxv = ViewBindings.findChildViewById(rootView, id);
      if (guideCheckTxv == null) {
        break missingId;
      }

      id = R.id.guideGoBtn;
      TextView guideGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideGoBtn == null) {
        break missingId;
      }

      id = R.id.guideLay;
      LinearLayout guideLay = ViewBindings.findChildViewById(rootView, id);
      if (guideLay == null) {
        break missingId;
      }

      id = R.id.guideStep1Txv;
      TextView guideStep1Txv = ViewBindings.findChildViewById(rootView, id);
      if (guideStep1Txv == null) {
        break missingId;
      }

      id = R.id.guideStep2Txv;
      TextView guideStep2Txv = ViewBindings.findChildViewById(rootView, id);
      if (guideStep2Txv == null) {
        break missingId;
      }

      id = R.id.guideStepsLay;
      LinearLayout guideStepsLay = ViewBindings.findChildViewById(rootView, id);
      if (guideStepsLay == null) {
        break missingId;
      }

      id = R.id.guideTitleTxv;
      TextView guideTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleTxv == null) {
        break missingId;
      }

      id = R.id.guideWhyTxv;
      TextView guideWhyTxv = ViewBindings.findChildViewById(rootView, id);
      if (guideWhyTxv == null) {
        break missingId;
      }

      id = R.id.info1ContentLay;
      LinearLayout info1ContentLay = ViewBindings.findChildViewById(rootView, id);
      if (info1ContentLay == null) {
        break missingId;
      }

      // From here to item4, the IDs come from another package's R class, so renaming these IDs
      // there changes what this binding looks for.
      id = com.mx.vellevio.R.id.item1;
      TripReportItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = com.mx.vellevio.R.id.item2;
      TripReportItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = com.mx.vellevio.R.id.item3;
      TripReportItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = com.mx.vellevio.R.id.item4;
      TripReportItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      // item5 onward uses this package's R again; a mismatch between the two R sources shows up as
      // a missing-view failure, not a compile error.
      id = R.id.item5;
      TripReportItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      TripReportItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      TripReportItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      TripReportItemView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item9;
      TripReportItemView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      // As with dashLineTag, the plain View type means only an absent ID can fail this step.
      id = R.id.itemDivider2Lay;
      View itemDivider2Lay = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider2Lay == null) {
        break missingId;
      }

      id = R.id.itemRow3Lay;
      LinearLayout itemRow3Lay = ViewBindings.findChildViewById(rootView, id);
      if (itemRow3Lay == null) {
        break missingId;
      }

      id = R.id.levelTip1Txv;
      TextView levelTip1Txv = ViewBindings.findChildViewById(rootView, id);
      if (levelTip1Txv == null) {
        break missingId;
      }

      id = R.id.levelTip2Img;
      RatioImageView levelTip2Img = ViewBindings.findChildViewById(rootView, id);
      if (levelTip2Img == null) {
        break missingId;
      }

      id = R.id.moreStatisticsLay;
      LinearLayout moreStatisticsLay = ViewBindings.findChildViewById(rootView, id);
      if (moreStatisticsLay == null) {
        break missingId;
      }

      id = R.id.ph1GroupLay;
      LinearLayout ph1GroupLay = ViewBindings.findChildViewById(rootView, id);
      if (ph1GroupLay == null) {
        break missingId;
      }

      id = R.id.ph1Lay;
      LinearLayout ph1Lay = ViewBindings.findChildViewById(rootView, id);
      if (ph1Lay == null) {
        break missingId;
      }

      id = R.id.ph1Tip;
      RatioImageView ph1Tip = ViewBindings.findChildViewById(rootView, id);
      if (ph1Tip == null) {
        break missingId;
      }

      id = R.id.ph1TipImg;
      ImageView ph1TipImg = ViewBindings.findChildViewById(rootView, id);
      if (ph1TipImg == null) {
        break missingId;
      }

      id = R.id.ph1TitleTxv;
      AliFontTextView ph1TitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (ph1TitleTxv == null) {
        break missingId;
      }

      id = R.id.ph2Lay;
      LinearLayout ph2Lay = ViewBindings.findChildViewById(rootView, id);
      if (ph2Lay == null) {
        break missingId;
      }

      id = R.id.ph2MonthTag;
      TextView ph2MonthTag = ViewBindings.findChildViewById(rootView, id);
      if (ph2MonthTag == null) {
        break missingId;
      }

      id = R.id.ph2TitleTxv;
      AliFontTextView ph2TitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (ph2TitleTxv == null) {
        break missingId;
      }

      id = R.id.ph2YearTag;
      TextView ph2YearTag = ViewBindings.findChildViewById(rootView, id);
      if (ph2YearTag == null) {
        break missingId;
      }

      id = R.id.phGroupLay;
      LinearLayout phGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (phGroupLay == null) {
        break missingId;
      }

      id = R.id.recordCountTxv;
      TextView recordCountTxv = ViewBindings.findChildViewById(rootView, id);
      if (recordCountTxv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sortRoleBtn;
      LinearLayout sortRoleBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortRoleBtn == null) {
        break missingId;
      }

      // Another ID taken from a different package's R class, looked up under the same root.
      id = com.calvomex.chart.R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.topBgImg;
      RatioImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      // This is the last lookup; reaching the line below means every required view was found.
      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups succeed, so a root of another class
      // gets through every lookup and then throws ClassCastException here. The arguments must
      // follow the constructor's parameter order; neighbours of the same type, such as item1 to
      // item9, would compile even if swapped and leave fields pointing at the wrong views.
      return new ActivityTripReportBinding((ScrollView) rootView, ad1RootLay, ad2RootLay,
          ad3RootLay, avgOdoStatus, avgOdoUnit, bgImgTag, bgImgTag2, cancelBtn, carIconImg,
          carModelTxv, carNameTxv, contentLay, curOdoInfo, curOdoRootLay, curOdoTag, curOdoTxv,
          curSpendInfo, curSpendRootLay, curSpendStatus, curSpendTag, curSpendTxv, curSpendUnit,
          dashLineTag, errorTipTxv, fuelLevelImg, guideBodyTxv, guideCheckTxv, guideGoBtn,
          guideLay, guideStep1Txv, guideStep2Txv, guideStepsLay, guideTitleTxv, guideWhyTxv,
          info1ContentLay, item1, item2, item3, item4, item5, item6, item7, item8, item9,
          itemDivider2Lay, itemRow3Lay, levelTip1Txv, levelTip2Img, moreStatisticsLay, ph1GroupLay,
          ph1Lay, ph1Tip, ph1TipImg, ph1TitleTxv, ph2Lay, ph2MonthTag, ph2TitleTxv, ph2YearTag,
          phGroupLay, recordCountTxv, saveBtn, sortRoleBtn, titleTxv, topBgImg, topLay);
    }
    // Reached only through a break, with id holding the failed ID. getResourceName turns it into
    // the package:type/entry form, so a missing ad3RootLay yields a name ending in id/ad3RootLay;
    // an ID unknown to these resources would make getResourceName itself throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the line above, and it is
    // passed to the helper named for throwing a NullPointerException.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // The compiler needs a return after the helper call, and this null is returned only if that
    // helper returns normally.
    return null;
  }
}
