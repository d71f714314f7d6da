/*
 * Binds the station price chart layout: a LinearLayout root with a BarChart from the
 * MPAndroidChart library, a fuel-type RadioGroup, title, info and empty-state text views, and a
 * plain View named tag. Construction goes through inflate or bind. bind resolves all six children
 * in order and throws NullPointerException naming the first missing one, so a returned instance
 * always has every field set.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.github.mikephil.charting.charts.BarChart;

public final class LayoutStationPriceChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView emptyTxv;

  @NonNull
  public final RadioGroup fuelTypeRG;

  @NonNull
  public final TextView priceChatInfoTxv;

  @NonNull
  public final TextView priceChatTitle;

  @NonNull
  public final View tag;

  private LayoutStationPriceChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull TextView emptyTxv, @NonNull RadioGroup fuelTypeRG,
      @NonNull TextView priceChatInfoTxv, @NonNull TextView priceChatTitle, @NonNull View tag) {
    this.rootView = rootView;
    this.chart = chart;
    this.emptyTxv = emptyTxv;
    this.fuelTypeRG = fuelTypeRG;
    this.priceChatInfoTxv = priceChatInfoTxv;
    this.priceChatTitle = priceChatTitle;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationPriceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, which leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationPriceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root, which bind requires.
    // Passing parent still lets inflate build the root's layout params from it.
    View root = inflater.inflate(R.layout.layout_station_price_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationPriceChartBinding bind(@NonNull View rootView) {
    int id;
    // Checks run chart first and tag last, so with both chart and tag missing the error names
    // chart.
    missingId: {
      id = R.id.chart;
      // findChildViewById infers BarChart from the assignment, so a view of another type under
      // this ID fails with ClassCastException rather than returning null.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.emptyTxv;
      TextView emptyTxv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxv == null) {
        break missingId;
      }

      id = R.id.fuelTypeRG;
      RadioGroup fuelTypeRG = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeRG == null) {
        break missingId;
      }

      id = R.id.priceChatInfoTxv;
      TextView priceChatInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceChatInfoTxv == null) {
        break missingId;
      }

      id = R.id.priceChatTitle;
      TextView priceChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceChatTitle == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new LayoutStationPriceChartBinding((LinearLayout) rootView, chart, emptyTxv,
          fuelTypeRG, priceChatInfoTxv, priceChatTitle, tag);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
