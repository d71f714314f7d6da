/*
 * Binds the views of the activity_city_price_nymex layout to typed final fields. inflate builds
 * the view tree and hands its root to bind, which looks up six required child views by id and
 * stops at the first one that is absent. A built instance only holds references and does no
 * further lookups. Callers read the public fields directly and pass getRoot to whatever displays
 * the tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityCityPriceNymexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adContentLay;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Looked up by the id cc_line_chart, which differs from this field's name.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  private ActivityCityPriceNymexBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adContentLay, @NonNull ImageView cancelBtn, @NonNull LineChart chart,
      @NonNull TextView nameTxv, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
    this.cancelBtn = cancelBtn;
    this.chart = chart;
    this.nameTxv = nameTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityPriceNymexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityPriceNymexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, so the call returns the layout's own root rather than parent,
    // which is what bind needs; parent still supplies layout params, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_city_price_nymex, parent, false);
    // When attachToParent is true, parent is dereferenced, so it must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityPriceNymexBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if adContentLay and
    // cancel_btn are found but cc_line_chart is not, id stays at cc_line_chart and the later views
    // are never looked up.
    missingId: {
      id = R.id.adContentLay;
      CardView adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cc_line_chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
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

      // All six views are non-null here, and the root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityCityPriceNymexBinding((LinearLayout) rootView, adContentLay, cancelBtn,
          chart, nameTxv, titleTxv, topLay);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
