/*
 * Binds the thirty-one child views of layout_cost_statistics to public fields. inflate puts the
 * layout straight into a caller's parent, and bind then searches that parent for each child id in
 * turn. The constructor is private and its one caller is bind, so each instance holds children
 * already found under rootView. The first id that cannot be found stops the search. It is reported
 * through ExceptionThrowers.throwNullPointer with its resource name, and no partial binding is
 * returned.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.AutoSizeTextView;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class LayoutCostStatisticsBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, since inflate binds the parent rather than a view
   * made from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields, constructor parameters and lookups in bind all follow the same ASCII order of id
   * names. Comparing the three lists side by side shows at once where one is out of place.
   */
  @NonNull
  public final RatioImageView avgSpendPerDayTipTxv;

  @NonNull
  public final TextView avgSpendPerDayTxv;

  @NonNull
  public final TextView electricExpenseTag;

  @NonNull
  public final TextView electricPlusTag;

  @NonNull
  public final TextView expExpenseTag;

  /**
   * The four AutoSizeTextView fields are cast to that class in bind. A view under the same id that
   * is a plain TextView would fail there with ClassCastException.
   */
  @NonNull
  public final AutoSizeTextView expExpenseTxv;

  @NonNull
  public final TextView expExpenseUnitTxv;

  /**
   * R.id.filterLay and R.id.filterTxv are the same constants LayoutBaseChatBinding uses. Both
   * bindings find these views by one id value, each searching only its own root.
   */
  @NonNull
  public final LinearLayout filterLay;

  @NonNull
  public final TextView filterTxv;

  @NonNull
  public final TextView fuelExpenseTag;

  @NonNull
  public final TextView fuelPlusTag;

  /**
   * Each of the two Gongli groups is a LinearLayout, a RatioImageView and a TextView. The
   * oil-prefixed trio is searched before the unprefixed one.
   */
  @NonNull
  public final LinearLayout oilSpendPerGongliLay;

  @NonNull
  public final RatioImageView oilSpendPerGongliTipTxv;

  @NonNull
  public final TextView oilSpendPerGongliTxv;

  @NonNull
  public final LinearLayout spendPerGongliLay;

  @NonNull
  public final RatioImageView spendPerGongliTipTxv;

  @NonNull
  public final TextView spendPerGongliTxv;

  @NonNull
  public final AutoSizeTextView sumElectricSpendTxv;

  @NonNull
  public final TextView sumElectricSpendUnitTxv;

  @NonNull
  public final RatioImageView sumExpTipTxv;

  @NonNull
  public final TextView sumExpenseTag;

  @NonNull
  public final AutoSizeTextView sumOilSpendTxv;

  @NonNull
  public final TextView sumOilSpendUnitTxv;

  @NonNull
  public final AutoSizeTextView sumSpendTxv;

  @NonNull
  public final TextView sumSpendUnitTxv;

  /**
   * Four ImageView children with separate ids, checked in the order tag1 to tag4.
   */
  @NonNull
  public final ImageView tag1;

  @NonNull
  public final ImageView tag2;

  @NonNull
  public final ImageView tag3;

  @NonNull
  public final ImageView tag4;

  /**
   * titleTxv and zdyDayTxv also share their id constants with LayoutBaseChatBinding, with the same
   * TextView type there.
   */
  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView zdyDayTxv;

  /**
   * Sixteen of these parameters are TextView, so the compiler accepts many swapped arguments. The
   * call in bind must list them in exactly this order or fields end up holding the wrong views.
   */
  private LayoutCostStatisticsBinding(@NonNull View rootView,
      @NonNull RatioImageView avgSpendPerDayTipTxv, @NonNull TextView avgSpendPerDayTxv,
      @NonNull TextView electricExpenseTag, @NonNull TextView electricPlusTag,
      @NonNull TextView expExpenseTag, @NonNull AutoSizeTextView expExpenseTxv,
      @NonNull TextView expExpenseUnitTxv, @NonNull LinearLayout filterLay,
      @NonNull TextView filterTxv, @NonNull TextView fuelExpenseTag, @NonNull TextView fuelPlusTag,
      @NonNull LinearLayout oilSpendPerGongliLay, @NonNull RatioImageView oilSpendPerGongliTipTxv,
      @NonNull TextView oilSpendPerGongliTxv, @NonNull LinearLayout spendPerGongliLay,
      @NonNull RatioImageView spendPerGongliTipTxv, @NonNull TextView spendPerGongliTxv,
      @NonNull AutoSizeTextView sumElectricSpendTxv,
      @NonNull TextView sumElectricSpendUnitTxv, @NonNull RatioImageView sumExpTipTxv,
      @NonNull TextView sumExpenseTag, @NonNull AutoSizeTextView sumOilSpendTxv,
      @NonNull TextView sumOilSpendUnitTxv, @NonNull AutoSizeTextView sumSpendTxv,
      @NonNull TextView sumSpendUnitTxv, @NonNull ImageView tag1, @NonNull ImageView tag2,
      @NonNull ImageView tag3, @NonNull ImageView tag4, @NonNull TextView titleTxv,
      @NonNull TextView zdyDayTxv) {
    this.rootView = rootView;
    this.avgSpendPerDayTipTxv = avgSpendPerDayTipTxv;
    this.avgSpendPerDayTxv = avgSpendPerDayTxv;
    this.electricExpenseTag = electricExpenseTag;
    this.electricPlusTag = electricPlusTag;
    this.expExpenseTag = expExpenseTag;
    this.expExpenseTxv = expExpenseTxv;
    this.expExpenseUnitTxv = expExpenseUnitTxv;
    this.filterLay = filterLay;
    this.filterTxv = filterTxv;
    this.fuelExpenseTag = fuelExpenseTag;
    this.fuelPlusTag = fuelPlusTag;
    this.oilSpendPerGongliLay = oilSpendPerGongliLay;
    this.oilSpendPerGongliTipTxv = oilSpendPerGongliTipTxv;
    this.oilSpendPerGongliTxv = oilSpendPerGongliTxv;
    this.spendPerGongliLay = spendPerGongliLay;
    this.spendPerGongliTipTxv = spendPerGongliTipTxv;
    this.spendPerGongliTxv = spendPerGongliTxv;
    this.sumElectricSpendTxv = sumElectricSpendTxv;
    this.sumElectricSpendUnitTxv = sumElectricSpendUnitTxv;
    this.sumExpTipTxv = sumExpTipTxv;
    this.sumExpenseTag = sumExpenseTag;
    this.sumOilSpendTxv = sumOilSpendTxv;
    this.sumOilSpendUnitTxv = sumOilSpendUnitTxv;
    this.sumSpendTxv = sumSpendTxv;
    this.sumSpendUnitTxv = sumSpendUnitTxv;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.titleTxv = titleTxv;
    this.zdyDayTxv = zdyDayTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. The layout is attached to it at once and the parent becomes the root
   * that bind searches.
   */
  @NonNull
  public static LayoutCostStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
        ExceptionThrowers.throwNullPointer("parent");

        // Java requires a return here because the compiler does not treat the helper call as
        // ending the method.
        return null;
    }
    inflater.inflate(R.layout.layout_cost_statistics, parent);
    // LayoutInflater.inflate with a root returns that root, so parent is the same view the new
    // children hang under.
    return bind(parent);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById. It returns null when nothing under
   * rootView has the id, and also when rootView is not a ViewGroup. In that second case the very
   * first search fails and the message names avgSpendPerDayTipTxv.
   */
  @NonNull
  public static LayoutCostStatisticsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // id is set just before each search, so a break leaves it naming the failed child. For
    // example, if sumExpTipTxv and tag3 are both missing, the block exits at sumExpTipTxv with id
    // = R.id.sumExpTipTxv, and tag3 is never searched.
    missingId: {
      id = R.id.avgSpendPerDayTipTxv;
      // The generic result is cast to the declared type on assignment, so a view with the right id
      // but another class throws ClassCastException here, not a missing-view report.
      RatioImageView avgSpendPerDayTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (avgSpendPerDayTipTxv == null) {
        break missingId;
      }

      id = R.id.avgSpendPerDayTxv;
      TextView avgSpendPerDayTxv = ViewBindings.findChildViewById(rootView, id);
      if (avgSpendPerDayTxv == null) {
        break missingId;
      }

      id = R.id.electricExpenseTag;
      TextView electricExpenseTag = ViewBindings.findChildViewById(rootView, id);
      if (electricExpenseTag == null) {
        break missingId;
      }

      id = R.id.electricPlusTag;
      TextView electricPlusTag = ViewBindings.findChildViewById(rootView, id);
      if (electricPlusTag == null) {
        break missingId;
      }

      id = R.id.expExpenseTag;
      TextView expExpenseTag = ViewBindings.findChildViewById(rootView, id);
      if (expExpenseTag == null) {
        break missingId;
      }

      id = R.id.expExpenseTxv;
      // First of four AutoSizeTextView lookups. Each needs the layout's view under that id to be
      // that class or a subclass.
      AutoSizeTextView expExpenseTxv = ViewBindings.findChildViewById(rootView, id);
      if (expExpenseTxv == null) {
        break missingId;
      }

      id = R.id.expExpenseUnitTxv;
      TextView expExpenseUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (expExpenseUnitTxv == null) {
        break missingId;
      }

      // Searched only under this rootView, so the view with the same id inside a
      // LayoutBaseChatBinding root is never picked up here.
      id = R.id.filterLay;
      LinearLayout filterLay = ViewBindings.findChildViewById(rootView, id);
      if (filterLay == null) {
        break missingId;
      }

      id = R.id.filterTxv;
      TextView filterTxv = ViewBindings.findChildViewById(rootView, id);
      if (filterTxv == null) {
        break missingId;
      }

      id = R.id.fuelExpenseTag;
      TextView fuelExpenseTag = ViewBindings.findChildViewById(rootView, id);
      if (fuelExpenseTag == null) {
        break missingId;
      }

      id = R.id.fuelPlusTag;
      TextView fuelPlusTag = ViewBindings.findChildViewById(rootView, id);
      if (fuelPlusTag == null) {
        break missingId;
      }

      id = R.id.oilSpendPerGongliLay;
      LinearLayout oilSpendPerGongliLay = ViewBindings.findChildViewById(rootView, id);
      if (oilSpendPerGongliLay == null) {
        break missingId;
      }

      id = R.id.oilSpendPerGongliTipTxv;
      RatioImageView oilSpendPerGongliTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (oilSpendPerGongliTipTxv == null) {
        break missingId;
      }

      id = R.id.oilSpendPerGongliTxv;
      TextView oilSpendPerGongliTxv = ViewBindings.findChildViewById(rootView, id);
      if (oilSpendPerGongliTxv == null) {
        break missingId;
      }

      id = R.id.spendPerGongliLay;
      LinearLayout spendPerGongliLay = ViewBindings.findChildViewById(rootView, id);
      if (spendPerGongliLay == null) {
        break missingId;
      }

      id = R.id.spendPerGongliTipTxv;
      RatioImageView spendPerGongliTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (spendPerGongliTipTxv == null) {
        break missingId;
      }

      id = R.id.spendPerGongliTxv;
      TextView spendPerGongliTxv = ViewBindings.findChildViewById(rootView, id);
      if (spendPerGongliTxv == null) {
        break missingId;
      }

      id = R.id.sumElectricSpendTxv;
      AutoSizeTextView sumElectricSpendTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumElectricSpendTxv == null) {
        break missingId;
      }

      id = R.id.sumElectricSpendUnitTxv;
      TextView sumElectricSpendUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumElectricSpendUnitTxv == null) {
        break missingId;
      }

      id = R.id.sumExpTipTxv;
      RatioImageView sumExpTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumExpTipTxv == null) {
        break missingId;
      }

      id = R.id.sumExpenseTag;
      TextView sumExpenseTag = ViewBindings.findChildViewById(rootView, id);
      if (sumExpenseTag == null) {
        break missingId;
      }

      id = R.id.sumOilSpendTxv;
      AutoSizeTextView sumOilSpendTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumOilSpendTxv == null) {
        break missingId;
      }

      id = R.id.sumOilSpendUnitTxv;
      TextView sumOilSpendUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumOilSpendUnitTxv == null) {
        break missingId;
      }

      id = R.id.sumSpendTxv;
      AutoSizeTextView sumSpendTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumSpendTxv == null) {
        break missingId;
      }

      id = R.id.sumSpendUnitTxv;
      TextView sumSpendUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumSpendUnitTxv == null) {
        break missingId;
      }

      // The tag lookups come after sumSpendUnitTxv and before titleTxv because tag sorts between
      // sum and title.
      id = R.id.tag1;
      ImageView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      ImageView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      ImageView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      ImageView tag4 = ViewBindings.findChildViewById(rootView, id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.zdyDayTxv;
      TextView zdyDayTxv = ViewBindings.findChildViewById(rootView, id);
      if (zdyDayTxv == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups return non-null, so every field of the new
      // binding is set.
      return new LayoutCostStatisticsBinding(rootView, avgSpendPerDayTipTxv, avgSpendPerDayTxv,
          electricExpenseTag, electricPlusTag, expExpenseTag, expExpenseTxv, expExpenseUnitTxv,
          filterLay, filterTxv, fuelExpenseTag, fuelPlusTag, oilSpendPerGongliLay,
          oilSpendPerGongliTipTxv, oilSpendPerGongliTxv, spendPerGongliLay, spendPerGongliTipTxv,
          spendPerGongliTxv, sumElectricSpendTxv, sumElectricSpendUnitTxv, sumExpTipTxv,
          sumExpenseTag, sumOilSpendTxv, sumOilSpendUnitTxv, sumSpendTxv, sumSpendUnitTxv, tag1,
          tag2, tag3, tag4, titleTxv, zdyDayTxv);
    }
    // getResourceName gives the package:type/entry form, so the message for the earlier example
    // ends in id/sumExpTipTxv instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Needed for the compiler, as in inflate; the method's normal result is the return inside the
    // labeled block.
    return null;
  }
}
