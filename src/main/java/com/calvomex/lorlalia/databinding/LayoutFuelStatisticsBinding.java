/*
 * Binds the statistics panel layout_fuel_statistics: fourteen views, a mix of LinearLayouts and
 * TextViews, found among the children of the parent the layout was inflated into. inflate requires
 * a parent, adds the layout's views to it and passes that parent to bind, so the parent becomes
 * the binding's root. bind looks up each id in a fixed order, with one id taken from the chart
 * module's R class. It builds the instance only after every view is found; otherwise it reports
 * the name of the first missing id.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutFuelStatisticsBinding implements ViewBinding {
  /**
   * Holds whatever View bind was given. When reached through inflate this is the caller's parent,
   * which is why it is typed View rather than a specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout filterLay;

  @NonNull
  public final TextView filterTxv;

  /**
   * Declared as LinearLayout despite the Txv suffix. The layout must place a LinearLayout or
   * subclass under info1TipTxv, info4TipTxv and info6TipTxv, since bind assigns the found views to
   * that type.
   */
  @NonNull
  public final LinearLayout info1TipTxv;

  @NonNull
  public final LinearLayout info4TipTxv;

  @NonNull
  public final LinearLayout info6TipTxv;

  @NonNull
  public final LinearLayout infoLay1;

  @NonNull
  public final TextView infoTxv1;

  @NonNull
  public final TextView infoTxv2;

  @NonNull
  public final TextView infoTxv3;

  @NonNull
  public final TextView infoTxv4;

  @NonNull
  public final TextView infoTxv5;

  @NonNull
  public final TextView infoTxv6;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView zdyDayTxv;

  /**
   * Called only from bind, once all fourteen views are in hand. It stores them and does nothing
   * else.
   */
  private LayoutFuelStatisticsBinding(@NonNull View rootView, @NonNull LinearLayout filterLay,
      @NonNull TextView filterTxv, @NonNull LinearLayout info1TipTxv,
      @NonNull LinearLayout info4TipTxv, @NonNull LinearLayout info6TipTxv,
      @NonNull LinearLayout infoLay1, @NonNull TextView infoTxv1, @NonNull TextView infoTxv2,
      @NonNull TextView infoTxv3, @NonNull TextView infoTxv4, @NonNull TextView infoTxv5,
      @NonNull TextView infoTxv6, @NonNull TextView titleTxv, @NonNull TextView zdyDayTxv) {
    this.rootView = rootView;
    this.filterLay = filterLay;
    this.filterTxv = filterTxv;
    this.info1TipTxv = info1TipTxv;
    this.info4TipTxv = info4TipTxv;
    this.info6TipTxv = info6TipTxv;
    this.infoLay1 = infoLay1;
    this.infoTxv1 = infoTxv1;
    this.infoTxv2 = infoTxv2;
    this.infoTxv3 = infoTxv3;
    this.infoTxv4 = infoTxv4;
    this.infoTxv5 = infoTxv5;
    this.infoTxv6 = infoTxv6;
    this.titleTxv = titleTxv;
    this.zdyDayTxv = zdyDayTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null test stops before inflation, since every later lookup searches the parent.
   * inflate(resource, parent) adds the views to parent immediately, so calling this twice on one
   * parent adds a second copy. bind then matches the first child that carries each id.
   */
  @NonNull
  public static LayoutFuelStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      ExceptionThrowers.throwException("parent");
      return null;
    }
    inflater.inflate(R.layout.layout_fuel_statistics, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFuelStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run from filterLay first to zdyDayTxv last. The order matters only for which missing
    // id gets reported.
    missingId: {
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

      id = R.id.info1TipTxv;
      LinearLayout info1TipTxv = ViewBindings.findChildViewById(rootView, id);
      if (info1TipTxv == null) {
        break missingId;
      }

      id = R.id.info4TipTxv;
      LinearLayout info4TipTxv = ViewBindings.findChildViewById(rootView, id);
      if (info4TipTxv == null) {
        break missingId;
      }

      id = R.id.info6TipTxv;
      LinearLayout info6TipTxv = ViewBindings.findChildViewById(rootView, id);
      if (info6TipTxv == null) {
        break missingId;
      }

      id = R.id.infoLay1;
      LinearLayout infoLay1 = ViewBindings.findChildViewById(rootView, id);
      if (infoLay1 == null) {
        break missingId;
      }

      // The six infoTxv lookups all have the same shape. Each TextView-typed assignment throws
      // ClassCastException if the layout places another view class under that id.
      id = R.id.infoTxv1;
      TextView infoTxv1 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv1 == null) {
        break missingId;
      }

      id = R.id.infoTxv2;
      TextView infoTxv2 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv2 == null) {
        break missingId;
      }

      id = R.id.infoTxv3;
      TextView infoTxv3 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv3 == null) {
        break missingId;
      }

      id = R.id.infoTxv4;
      TextView infoTxv4 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv4 == null) {
        break missingId;
      }

      id = R.id.infoTxv5;
      TextView infoTxv5 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv5 == null) {
        break missingId;
      }

      id = R.id.infoTxv6;
      TextView infoTxv6 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv6 == null) {
        break missingId;
      }

      // This id constant comes from the com.calvomex.chart module's R class, not the app's. The
      // layout must tag the view with that id, and renaming it in that module breaks this lookup.
      id = com.calvomex.chart.R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.zdyDayTxv;
      TextView zdyDayTxv = ViewBindings.findChildViewById(rootView, id);
      if (zdyDayTxv == null) {
        break missingId;
      }

      return new LayoutFuelStatisticsBinding(rootView, filterLay, filterTxv, info1TipTxv,
          info4TipTxv, info6TipTxv, infoLay1, infoTxv1, infoTxv2, infoTxv3, infoTxv4, infoTxv5,
          infoTxv6, titleTxv, zdyDayTxv);
    }
    // Turns the id of the failing lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
