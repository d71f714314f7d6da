/*
 * Binds the card layout layout_cspt_pk_satisfaction_view to typed references for its twelve child
 * views. inflate builds the view tree and hands its root to bind. bind looks up each child by id
 * and passes them all, with the root cast to CardView, to the private constructor. The layout and
 * every id resolve through com.calvomex.chart.R, not the app module's R. Callers can also call
 * bind on a tree inflated elsewhere, and either path yields public fields that stay fixed for the
 * binding's life.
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
import com.github.mikephil.charting.charts.RadarChart;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkSatisfactionViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot and typed as CardView so callers get card
   * methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView car1PfTxv;

  @NonNull
  public final TextView car1Txv;

  @NonNull
  public final TextView car2PfTxv;

  @NonNull
  public final TextView car2Txv;

  /**
   * Radar chart from the MPAndroidChart library; findChildViewById's generic result is assigned
   * straight to this type, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RadarChart chart;

  @NonNull
  public final LinearLayout emptyChLay;

  @NonNull
  public final LinearLayout emptyMyLay;

  @NonNull
  public final TextView gotoFeelingBtn;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final LinearLayout ztpf1Lay;

  @NonNull
  public final LinearLayout ztpf2Lay;

  @NonNull
  public final LinearLayout ztpfLay;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private LayoutCsptPkSatisfactionViewBinding(@NonNull CardView rootView,
      @NonNull TextView car1PfTxv, @NonNull TextView car1Txv, @NonNull TextView car2PfTxv,
      @NonNull TextView car2Txv, @NonNull RadarChart chart, @NonNull LinearLayout emptyChLay,
      @NonNull LinearLayout emptyMyLay, @NonNull TextView gotoFeelingBtn,
      @NonNull TextView titleTxv, @NonNull LinearLayout ztpf1Lay, @NonNull LinearLayout ztpf2Lay,
      @NonNull LinearLayout ztpfLay) {
    this.rootView = rootView;
    this.car1PfTxv = car1PfTxv;
    this.car1Txv = car1Txv;
    this.car2PfTxv = car2PfTxv;
    this.car2Txv = car2Txv;
    this.chart = chart;
    this.emptyChLay = emptyChLay;
    this.emptyMyLay = emptyMyLay;
    this.gotoFeelingBtn = gotoFeelingBtn;
    this.titleTxv = titleTxv;
    this.ztpf1Lay = ztpf1Lay;
    this.ztpf2Lay = ztpf2Lay;
    this.ztpfLay = ztpfLay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkSatisfactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, so the root has none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkSatisfactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing the
    // parent still lets it build layout params from the root's layout_ attributes, and the addView
    // below does the attaching, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_cspt_pk_satisfaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkSatisfactionViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup assigns id first and breaks out on null. Lookups run in constructor-parameter
    // order, so when several views are missing only the first is reported: with both chart and
    // ztpf_lay absent, the break at chart skips the rest and the message names chart.
    missingId: {
      id = R.id.car1_pf_txv;
      TextView car1PfTxv = ViewBindings.findChildViewById(rootView, id);
      if (car1PfTxv == null) {
        break missingId;
      }

      id = R.id.car1_txv;
      TextView car1Txv = ViewBindings.findChildViewById(rootView, id);
      if (car1Txv == null) {
        break missingId;
      }

      id = R.id.car2_pf_txv;
      TextView car2PfTxv = ViewBindings.findChildViewById(rootView, id);
      if (car2PfTxv == null) {
        break missingId;
      }

      id = R.id.car2_txv;
      TextView car2Txv = ViewBindings.findChildViewById(rootView, id);
      if (car2Txv == null) {
        break missingId;
      }

      id = R.id.chart;
      RadarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.empty_ch_lay;
      LinearLayout emptyChLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyChLay == null) {
        break missingId;
      }

      id = R.id.empty_my_lay;
      LinearLayout emptyMyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyLay == null) {
        break missingId;
      }

      id = R.id.gotoFeelingBtn;
      TextView gotoFeelingBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoFeelingBtn == null) {
        break missingId;
      }

      // This id comes from com.calvomex.chart.R instead of a literal, so the layout's title view
      // must use that module's titleTxv id.
      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.ztpf1_lay;
      LinearLayout ztpf1Lay = ViewBindings.findChildViewById(rootView, id);
      if (ztpf1Lay == null) {
        break missingId;
      }

      id = R.id.ztpf2_lay;
      LinearLayout ztpf2Lay = ViewBindings.findChildViewById(rootView, id);
      if (ztpf2Lay == null) {
        break missingId;
      }

      id = R.id.ztpf_lay;
      LinearLayout ztpfLay = ViewBindings.findChildViewById(rootView, id);
      if (ztpfLay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast makes a CardView root a
      // precondition, and any other root type throws ClassCastException here.
      return new LayoutCsptPkSatisfactionViewBinding((CardView) rootView, car1PfTxv, car1Txv,
          car2PfTxv, car2Txv, chart, emptyChLay, emptyMyLay, gotoFeelingBtn, titleTxv, ztpf1Lay,
          ztpf2Lay, ztpfLay);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwWithMessage("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
