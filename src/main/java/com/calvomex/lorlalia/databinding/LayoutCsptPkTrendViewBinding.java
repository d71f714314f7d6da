/*
 * Binds the card layout layout_cspt_pk_trend_view, a panel holding a line chart, to six typed
 * child views, and resolves the layout and every id through com.calvomex.chart.R. inflate creates
 * the tree and passes its root to bind. bind finds each child in constructor order and exits at
 * the first absent one to report its name. Otherwise it builds the binding with the root cast to
 * CardView.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkTrendViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView car1Txv;

  @NonNull
  public final TextView car2Txv;

  @NonNull
  public final LinearLayout indicatorLay;

  /**
   * MPAndroidChart line chart; the assignment in bind requires the view under line_chart to be a
   * LineChart or a subclass of it.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView unitTxv;

  private LayoutCsptPkTrendViewBinding(@NonNull CardView rootView, @NonNull TextView car1Txv,
      @NonNull TextView car2Txv, @NonNull LinearLayout indicatorLay,
      @NonNull LineChart lineChart, @NonNull TextView titleTxv, @NonNull TextView unitTxv) {
    this.rootView = rootView;
    this.car1Txv = car1Txv;
    this.car2Txv = car2Txv;
    this.indicatorLay = indicatorLay;
    this.lineChart = lineChart;
    this.titleTxv = titleTxv;
    this.unitTxv = unitTxv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkTrendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkTrendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used only to build layout params, and the explicit
    // addView attaches when asked, so bind always receives this root.
    View root = inflater.inflate(R.layout.layout_cspt_pk_trend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkTrendViewBinding bind(@NonNull View rootView) {
    // Survives the labeled block so the failing id is still known after a break.
    int id;
    missingId: {
      // Lookups follow constructor order, so if car2_txv and unitTxv are both missing, only
      // car2_txv is reported.
      id = R.id.car1_txv;
      TextView car1Txv = ViewBindings.findChildViewById(rootView, id);
      if (car1Txv == null) {
        break missingId;
      }

      id = R.id.car2_txv;
      TextView car2Txv = ViewBindings.findChildViewById(rootView, id);
      if (car2Txv == null) {
        break missingId;
      }

      id = R.id.indicatorLay;
      LinearLayout indicatorLay = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLay == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The title id comes from com.calvomex.chart.R, so it must stay in step with that module's
      // resources.
      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.unitTxv;
      TextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new LayoutCsptPkTrendViewBinding((CardView) rootView, car1Txv, car2Txv, indicatorLay,
          lineChart, titleTxv, unitTxv);
    }
    // Turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwWithMessage("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
