/*
 * Gives typed access to the views of a percent chart panel: a chart container, a color tag, an
 * empty-state layout, filter layouts and several labels. Unlike the other bindings, the layout is
 * inflated directly into a caller-supplied parent. That parent itself becomes the binding's root,
 * so the root is kept as a plain View. bind then searches beneath that root for each required
 * child and reports the first id it cannot find.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutPercentChatBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout chartGroup;

  @NonNull
  public final View colorTag;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final LinearLayout filter2Lay;

  @NonNull
  public final LinearLayout filterLay;

  @NonNull
  public final TextView filterTxv;

  @NonNull
  public final TextView subTitleTxv;

  @NonNull
  public final RatioImageView tipTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView wltcTxv;

  @NonNull
  public final TextView zdyDayTxv;

  private LayoutPercentChatBinding(@NonNull View rootView, @NonNull FrameLayout chartGroup,
      @NonNull View colorTag, @NonNull LinearLayout emptyLay, @NonNull LinearLayout filter2Lay,
      @NonNull LinearLayout filterLay, @NonNull TextView filterTxv, @NonNull TextView subTitleTxv,
      @NonNull RatioImageView tipTxv, @NonNull TextView titleTxv, @NonNull TextView wltcTxv,
      @NonNull TextView zdyDayTxv) {
    this.rootView = rootView;
    this.chartGroup = chartGroup;
    this.colorTag = colorTag;
    this.emptyLay = emptyLay;
    this.filter2Lay = filter2Lay;
    this.filterLay = filterLay;
    this.filterTxv = filterTxv;
    this.subTitleTxv = subTitleTxv;
    this.tipTxv = tipTxv;
    this.titleTxv = titleTxv;
    this.wltcTxv = wltcTxv;
    this.zdyDayTxv = zdyDayTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument form exists, because the layout's content is always added into an existing
   * parent.
   */
  @NonNull
  public static LayoutPercentChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the content could not be attached and there would
    // be no root to bind.
    if (parent == null) {
      ExceptionThrowers.throwNullPointer("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated content to parent when parent is non-null, so
    // the new children become part of parent.
    inflater.inflate(R.layout.layout_percent_chat, parent);
    // parent, not the inflated view, is bound. The lookups below therefore search all of parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static LayoutPercentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its id before the lookup, so a break leaves id at the first missing
      // view. If both chartGroup and colorTag are absent, for example, only chartGroup is
      // reported.
      id = R.id.chartGroup;
      FrameLayout chartGroup = ViewBindings.findChildViewById(rootView, id);
      if (chartGroup == null) {
        break missingId;
      }

      id = R.id.colorTag;
      // colorTag is looked up as a plain View, so any view class with this id is accepted.
      View colorTag = ViewBindings.findChildViewById(rootView, id);
      if (colorTag == null) {
        break missingId;
      }

      id = R.id.empty_lay;
      LinearLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.filter2Lay;
      LinearLayout filter2Lay = ViewBindings.findChildViewById(rootView, id);
      if (filter2Lay == null) {
        break missingId;
      }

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

      id = R.id.subTitleTxv;
      TextView subTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxv == null) {
        break missingId;
      }

      id = R.id.tipTxv;
      // This view is a RatioImageView even though its field name ends in Txv. The assignment casts
      // to RatioImageView, and a TextView with this id would fail.
      RatioImageView tipTxv = ViewBindings.findChildViewById(rootView, id);
      if (tipTxv == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.wltc_txv;
      TextView wltcTxv = ViewBindings.findChildViewById(rootView, id);
      if (wltcTxv == null) {
        break missingId;
      }

      id = R.id.zdyDayTxv;
      TextView zdyDayTxv = ViewBindings.findChildViewById(rootView, id);
      if (zdyDayTxv == null) {
        break missingId;
      }

      // No cast is applied to the root here, because the field type is View.
      return new LayoutPercentChatBinding(rootView, chartGroup, colorTag, emptyLay, filter2Lay,
          filterLay, filterTxv, subTitleTxv, tipTxv, titleTxv, wltcTxv, zdyDayTxv);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id in package:type/entry form using the root's resources.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
