/*
 * Builds a typed holder for the views of the fuel home layout, so callers reach each child through
 * a field instead of looking it up by ID. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind looks up every required child in a fixed order and
 * passes them all to the private constructor. If a lookup finds nothing, bind stops at that child
 * and builds an error message from its resource name. Two children are included sub-layouts and
 * are kept as their own LayoutHomeNoticeBarBinding objects rather than as raw views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelLevelView;
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelPriceView;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart1;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart2;
import com.calvomex.lorlalia.app.fuel.views.BRElectricChart3;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3;
import com.calvomex.lorlalia.app.fuel.views.FuelBRAdView;
import com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.StatusSpaceView;
import com.calvomex.lorlalia.views.UnitTextView;

import unnamed.ExceptionThrowers;

/**
 * Instances come only from bind, directly or through inflate, so each public field holds a view
 * that was present in the tree when the binding was made; the fields are final and are never
 * reassigned.
 */
public final class FragmentFuelHomeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout there, and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FuelBRAdView brAdView;

  @NonNull
  public final TextView carInfoTxv;

  @NonNull
  public final LinearLayout carNameLay;

  @NonNull
  public final TextView carNameTxv;

  @NonNull
  public final LinearLayout chartLay;

  @NonNull
  public final FrameLayout chartMoreLay;

  @NonNull
  public final TextView cityTxv;

  @NonNull
  public final ImageView csjShopClose;

  @NonNull
  public final ImageView csjShopImg;

  @NonNull
  public final FrameLayout csjShopLay;

  @NonNull
  public final UnitTextView csptTitleTxv;

  @NonNull
  public final TextView currentOilTxv;

  @NonNull
  public final BRElectricChart1 electricChart1;

  @NonNull
  public final BRElectricChart2 electricChart2;

  @NonNull
  public final BRElectricChart3 electricChart3;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView errorCsptTxv;

  @NonNull
  public final TextView errorInfoTxv;

  @NonNull
  public final BRFuelChart1 fuelChart1;

  @NonNull
  public final BRFuelChart2 fuelChart2;

  @NonNull
  public final BRFuelChart3 fuelChart3;

  @NonNull
  public final TextView fuelLevelEmpty;

  @NonNull
  public final FuelLevelView fuelLevelView;

  @NonNull
  public final FuelPriceView fuelPriceLay;

  /**
   * Guideline children are required just like visible views: if one is absent from the layout,
   * bind fails on its ID.
   */
  @NonNull
  public final Guideline guideh05;

  @NonNull
  public final Guideline guidev05;

  @NonNull
  public final Guideline guidev06;

  @NonNull
  public final StatusSpaceView headSpaceView;

  @NonNull
  public final ScrollView homeScroll;

  @NonNull
  public final RatioImageView levelBgImg;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final LinearLayout locationLay;

  /**
   * Not a view but a nested binding built by LayoutHomeNoticeBarBinding.bind over the included
   * child, so the include's contents are reached through that object.
   */
  @NonNull
  public final LayoutHomeNoticeBarBinding noticeFirst;

  @NonNull
  public final LayoutHomeNoticeBarBinding noticeSecond;

  @NonNull
  public final ImageView notifyImg;

  @NonNull
  public final LinearLayout notifyLay;

  @NonNull
  public final ImageView notifyTag;

  @NonNull
  public final ConstraintLayout notifyTopLay;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View oilListBubbleArrow;

  @NonNull
  public final TextView oilListBubbleTxv;

  @NonNull
  public final TextView oilListLabelTxv;

  @NonNull
  public final LinearLayout oilListLay;

  /**
   * A child found by ID beneath the root, distinct from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final ConstraintLayout staticsLay;

  @NonNull
  public final FuelStatisticsView statisticsView;

  @NonNull
  public final UnitTextView unitTxv;

  /**
   * Private and called only from bind, with arguments in field order. Several neighbours share a
   * type (csjShopClose and csjShopImg are both ImageView, errorCsptTxv and errorInfoTxv both
   * TextView), so a reordering here that is not matched at the call in bind would still compile
   * but would put views in the wrong fields.
   */
  private FragmentFuelHomeBinding(@NonNull FrameLayout rootView, @NonNull FuelBRAdView brAdView,
      @NonNull TextView carInfoTxv, @NonNull LinearLayout carNameLay, @NonNull TextView carNameTxv,
      @NonNull LinearLayout chartLay, @NonNull FrameLayout chartMoreLay, @NonNull TextView cityTxv,
      @NonNull ImageView csjShopClose, @NonNull ImageView csjShopImg, @NonNull FrameLayout csjShopLay,
      @NonNull UnitTextView csptTitleTxv, @NonNull TextView currentOilTxv,
      @NonNull BRElectricChart1 electricChart1, @NonNull BRElectricChart2 electricChart2,
      @NonNull BRElectricChart3 electricChart3, @NonNull LinearLayout emptyLay,
      @NonNull TextView errorCsptTxv, @NonNull TextView errorInfoTxv,
      @NonNull BRFuelChart1 fuelChart1, @NonNull BRFuelChart2 fuelChart2,
      @NonNull BRFuelChart3 fuelChart3, @NonNull TextView fuelLevelEmpty,
      @NonNull FuelLevelView fuelLevelView, @NonNull FuelPriceView fuelPriceLay,
      @NonNull Guideline guideh05, @NonNull Guideline guidev05, @NonNull Guideline guidev06,
      @NonNull StatusSpaceView headSpaceView, @NonNull ScrollView homeScroll,
      @NonNull RatioImageView levelBgImg, @NonNull ImageView levelImg,
      @NonNull LinearLayout locationLay, @NonNull LayoutHomeNoticeBarBinding noticeFirst,
      @NonNull LayoutHomeNoticeBarBinding noticeSecond, @NonNull ImageView notifyImg,
      @NonNull LinearLayout notifyLay, @NonNull ImageView notifyTag,
      @NonNull ConstraintLayout notifyTopLay, @NonNull View oilListBubbleArrow,
      @NonNull TextView oilListBubbleTxv, @NonNull TextView oilListLabelTxv,
      @NonNull LinearLayout oilListLay, @NonNull ConstraintLayout rootLay,
      @NonNull ConstraintLayout staticsLay, @NonNull FuelStatisticsView statisticsView,
      @NonNull UnitTextView unitTxv) {
    this.rootView = rootView;
    this.brAdView = brAdView;
    this.carInfoTxv = carInfoTxv;
    this.carNameLay = carNameLay;
    this.carNameTxv = carNameTxv;
    this.chartLay = chartLay;
    this.chartMoreLay = chartMoreLay;
    this.cityTxv = cityTxv;
    this.csjShopClose = csjShopClose;
    this.csjShopImg = csjShopImg;
    this.csjShopLay = csjShopLay;
    this.csptTitleTxv = csptTitleTxv;
    this.currentOilTxv = currentOilTxv;
    this.electricChart1 = electricChart1;
    this.electricChart2 = electricChart2;
    this.electricChart3 = electricChart3;
    this.emptyLay = emptyLay;
    this.errorCsptTxv = errorCsptTxv;
    this.errorInfoTxv = errorInfoTxv;
    this.fuelChart1 = fuelChart1;
    this.fuelChart2 = fuelChart2;
    this.fuelChart3 = fuelChart3;
    this.fuelLevelEmpty = fuelLevelEmpty;
    this.fuelLevelView = fuelLevelView;
    this.fuelPriceLay = fuelPriceLay;
    this.guideh05 = guideh05;
    this.guidev05 = guidev05;
    this.guidev06 = guidev06;
    this.headSpaceView = headSpaceView;
    this.homeScroll = homeScroll;
    this.levelBgImg = levelBgImg;
    this.levelImg = levelImg;
    this.locationLay = locationLay;
    this.noticeFirst = noticeFirst;
    this.noticeSecond = noticeSecond;
    this.notifyImg = notifyImg;
    this.notifyLay = notifyLay;
    this.notifyTag = notifyTag;
    this.notifyTopLay = notifyTopLay;
    this.oilListBubbleArrow = oilListBubbleArrow;
    this.oilListBubbleTxv = oilListBubbleTxv;
    this.oilListLabelTxv = oilListLabelTxv;
    this.oilListLay = oilListLay;
    this.rootLay = rootLay;
    this.staticsLay = staticsLay;
    this.statisticsView = statisticsView;
    this.unitTxv = unitTxv;
  }

  /**
   * Returns the same root that bind received, so after inflate(inflater) this is the view the
   * caller must place in its own hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout parameters from a parent during
   * inflation and is not added anywhere.
   */
  @NonNull
  public static FragmentFuelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachment turned off, so the parent can supply layout
   * parameters, then adds the root by hand when attachToParent is true. With attachToParent true,
   * parent must be non-null, or addView throws a NullPointerException. In both cases the binding
   * wraps the inflated root, not the parent.
   */
  @NonNull
  public static FragmentFuelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout's root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_fuel_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID below rootView in field order, fails on the first one that
   * is absent, and builds the binding only when all are found. For example, if carNameTxv and
   * unitTxv are both missing, the error names carNameTxv because it is checked first. rootView
   * must be a FrameLayout, otherwise the cast in the final constructor call throws
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentFuelHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its ID kept in id.
    int id;
    missingId: {
      // id is set before each lookup, so once the break is taken the code after the block still
      // knows which child was missing.
      id = R.id.brAdView;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. The result is cast to the declared type on assignment, so a view with this ID
      // but the wrong class raises ClassCastException rather than the missing-view error.
      FuelBRAdView brAdView = ViewBindings.findChildViewById(rootView, id);
      if (brAdView == null) {
        break missingId;
      }

      id = R.id.carInfoTxv;
      TextView carInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoTxv == null) {
        break missingId;
      }

      id = R.id.carNameLay;
      LinearLayout carNameLay = ViewBindings.findChildViewById(rootView, id);
      if (carNameLay == null) {
        break missingId;
      }

      id = R.id.carNameTxv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      id = R.id.chartLay;
      LinearLayout chartLay = ViewBindings.findChildViewById(rootView, id);
      if (chartLay == null) {
        break missingId;
      }

      id = R.id.chartMoreLay;
      FrameLayout chartMoreLay = ViewBindings.findChildViewById(rootView, id);
      if (chartMoreLay == null) {
        break missingId;
      }

      id = R.id.cityTxv;
      TextView cityTxv = ViewBindings.findChildViewById(rootView, id);
      if (cityTxv == null) {
        break missingId;
      }

      id = R.id.csjShopClose;
      ImageView csjShopClose = ViewBindings.findChildViewById(rootView, id);
      if (csjShopClose == null) {
        break missingId;
      }

      id = R.id.csjShopImg;
      ImageView csjShopImg = ViewBindings.findChildViewById(rootView, id);
      if (csjShopImg == null) {
        break missingId;
      }

      id = R.id.csjShopLay;
      FrameLayout csjShopLay = ViewBindings.findChildViewById(rootView, id);
      if (csjShopLay == null) {
        break missingId;
      }

      id = R.id.csptTitleTxv;
      UnitTextView csptTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptTitleTxv == null) {
        break missingId;
      }

      id = R.id.currentOilTxv;
      TextView currentOilTxv = ViewBindings.findChildViewById(rootView, id);
      if (currentOilTxv == null) {
        break missingId;
      }

      id = R.id.electricChart1;
      BRElectricChart1 electricChart1 = ViewBindings.findChildViewById(rootView, id);
      if (electricChart1 == null) {
        break missingId;
      }

      id = R.id.electricChart2;
      BRElectricChart2 electricChart2 = ViewBindings.findChildViewById(rootView, id);
      if (electricChart2 == null) {
        break missingId;
      }

      id = R.id.electricChart3;
      BRElectricChart3 electricChart3 = ViewBindings.findChildViewById(rootView, id);
      if (electricChart3 == null) {
        break missingId;
      }

      id = R.id.emptyLay;
      LinearLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.errorCsptTxv;
      TextView errorCsptTxv = ViewBindings.findChildViewById(rootView, id);
      if (errorCsptTxv == null) {
        break missingId;
      }

      id = R.id.errorInfoTxv;
      TextView errorInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTxv == null) {
        break missingId;
      }

      id = R.id.fuelChart1;
      BRFuelChart1 fuelChart1 = ViewBindings.findChildViewById(rootView, id);
      if (fuelChart1 == null) {
        break missingId;
      }

      id = R.id.fuelChart2;
      BRFuelChart2 fuelChart2 = ViewBindings.findChildViewById(rootView, id);
      if (fuelChart2 == null) {
        break missingId;
      }

      id = R.id.fuelChart3;
      BRFuelChart3 fuelChart3 = ViewBindings.findChildViewById(rootView, id);
      if (fuelChart3 == null) {
        break missingId;
      }

      id = R.id.fuelLevelEmpty;
      TextView fuelLevelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelEmpty == null) {
        break missingId;
      }

      id = R.id.fuelLevelView;
      FuelLevelView fuelLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelView == null) {
        break missingId;
      }

      id = R.id.fuelPriceLay;
      FuelPriceView fuelPriceLay = ViewBindings.findChildViewById(rootView, id);
      if (fuelPriceLay == null) {
        break missingId;
      }

      id = R.id.guideh05;
      Guideline guideh05 = ViewBindings.findChildViewById(rootView, id);
      if (guideh05 == null) {
        break missingId;
      }

      id = R.id.guidev05;
      Guideline guidev05 = ViewBindings.findChildViewById(rootView, id);
      if (guidev05 == null) {
        break missingId;
      }

      id = R.id.guidev06;
      Guideline guidev06 = ViewBindings.findChildViewById(rootView, id);
      if (guidev06 == null) {
        break missingId;
      }

      id = R.id.headSpaceView;
      StatusSpaceView headSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (headSpaceView == null) {
        break missingId;
      }

      id = R.id.homeScroll;
      ScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.levelBgImg;
      RatioImageView levelBgImg = ViewBindings.findChildViewById(rootView, id);
      if (levelBgImg == null) {
        break missingId;
      }

      id = R.id.levelImg;
      ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.locationLay;
      LinearLayout locationLay = ViewBindings.findChildViewById(rootView, id);
      if (locationLay == null) {
        break missingId;
      }

      // The include is first found as a plain View, so an absent include is reported under
      // noticeFirst's own ID before any wrapping is tried.
      id = R.id.noticeFirst;
      View noticeFirst = ViewBindings.findChildViewById(rootView, id);
      if (noticeFirst == null) {
        break missingId;
      }
      // The nested bind runs at once, before the children listed after noticeFirst are looked up.
      LayoutHomeNoticeBarBinding binding_noticeFirst = LayoutHomeNoticeBarBinding.bind(noticeFirst);

      id = R.id.noticeSecond;
      View noticeSecond = ViewBindings.findChildViewById(rootView, id);
      if (noticeSecond == null) {
        break missingId;
      }
      // Same pattern as noticeFirst, and each include gets its own binding instance.
      LayoutHomeNoticeBarBinding binding_noticeSecond = LayoutHomeNoticeBarBinding.bind(noticeSecond);

      id = R.id.notifyImg;
      ImageView notifyImg = ViewBindings.findChildViewById(rootView, id);
      if (notifyImg == null) {
        break missingId;
      }

      id = R.id.notifyLay;
      LinearLayout notifyLay = ViewBindings.findChildViewById(rootView, id);
      if (notifyLay == null) {
        break missingId;
      }

      id = R.id.notifyTag;
      ImageView notifyTag = ViewBindings.findChildViewById(rootView, id);
      if (notifyTag == null) {
        break missingId;
      }

      id = R.id.notifyTopLay;
      ConstraintLayout notifyTopLay = ViewBindings.findChildViewById(rootView, id);
      if (notifyTopLay == null) {
        break missingId;
      }

      id = R.id.oilListBubbleArrow;
      View oilListBubbleArrow = ViewBindings.findChildViewById(rootView, id);
      if (oilListBubbleArrow == null) {
        break missingId;
      }

      id = R.id.oilListBubbleTxv;
      TextView oilListBubbleTxv = ViewBindings.findChildViewById(rootView, id);
      if (oilListBubbleTxv == null) {
        break missingId;
      }

      id = R.id.oilListLabelTxv;
      TextView oilListLabelTxv = ViewBindings.findChildViewById(rootView, id);
      if (oilListLabelTxv == null) {
        break missingId;
      }

      id = R.id.oilListLay;
      LinearLayout oilListLay = ViewBindings.findChildViewById(rootView, id);
      if (oilListLay == null) {
        break missingId;
      }

      id = R.id.rootLay;
      ConstraintLayout rootLay = ViewBindings.findChildViewById(rootView, id);
      if (rootLay == null) {
        break missingId;
      }

      id = R.id.staticsLay;
      ConstraintLayout staticsLay = ViewBindings.findChildViewById(rootView, id);
      if (staticsLay == null) {
        break missingId;
      }

      id = R.id.statisticsView;
      FuelStatisticsView statisticsView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsView == null) {
        break missingId;
      }

      id = R.id.unitTxv;
      UnitTextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the argument order must match the
      // constructor parameters exactly.
      return new FragmentFuelHomeBinding((FrameLayout) rootView, brAdView, carInfoTxv, carNameLay,
          carNameTxv, chartLay, chartMoreLay, cityTxv, csjShopClose, csjShopImg, csjShopLay,
          csptTitleTxv, currentOilTxv, electricChart1, electricChart2, electricChart3, emptyLay,
          errorCsptTxv, errorInfoTxv, fuelChart1, fuelChart2, fuelChart3, fuelLevelEmpty,
          fuelLevelView, fuelPriceLay, guideh05, guidev05, guidev06, headSpaceView, homeScroll,
          levelBgImg, levelImg, locationLay, binding_noticeFirst, binding_noticeSecond, notifyImg,
          notifyLay, notifyTag, notifyTopLay, oilListBubbleArrow, oilListBubbleTxv, oilListLabelTxv,
          oilListLay, rootLay, staticsLay, statisticsView, unitTxv);
    }
    // Runs only after a break, with id holding the first missing child's ID. getResourceName turns
    // that number into its package:type/entry name, so the message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to ExceptionThrowers.throwException; the return null after it is reached
    // only if that call comes back normally.
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
