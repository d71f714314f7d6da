/*
 * Binds the views of layout_base_chat to typed fields so callers reach them without looking each
 * one up. inflate adds the layout's views straight into a parent the caller supplies. bind then
 * searches that same parent for ten child ids, one after another, and stops at the first that is
 * absent. The constructor is private and its one caller is bind, so each instance holds ten
 * children already found to be present. A missing child ends in a call to
 * ExceptionThrowers.throwNullPointer with that id's resource name.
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

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class LayoutBaseChatBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent itself, not a view built from the layout, because
   * inflate binds the parent.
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
  public final TextView zdyDayTxv;

  private LayoutBaseChatBinding(@NonNull View rootView, @NonNull FrameLayout chartGroup,
      @NonNull View colorTag, @NonNull LinearLayout emptyLay, @NonNull LinearLayout filter2Lay,
      @NonNull LinearLayout filterLay, @NonNull TextView filterTxv, @NonNull TextView subTitleTxv,
      @NonNull RatioImageView tipTxv, @NonNull TextView titleTxv, @NonNull TextView zdyDayTxv) {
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
    this.zdyDayTxv = zdyDayTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, since the layout has nowhere else to go. The two-argument
   * LayoutInflater.inflate attaches the new views when given a root.
   */
  @NonNull
  public static LayoutBaseChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
        ExceptionThrowers.throwNullPointer("parent");

        // Java needs a return statement here because the compiler does not treat the helper call
        // as ending the method.
        return null;
    }
    inflater.inflate(R.layout.layout_base_chat, parent);
    // With a root given, LayoutInflater.inflate returns that root, so binding parent searches
    // exactly the view the new children now sit under.
    return bind(parent);
  }

  /**
   * Lookups run in ASCII order of the id names, so filter2Lay comes before filterLay and tipTxv
   * before titleTxv. If two children are missing, the earlier one in this order is the one
   * reported.
   */
  @NonNull
  public static LayoutBaseChatBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // id is assigned before each search, so after a break it names the child that was not found.
    // For example, if colorTag is absent, the block exits with id = R.id.colorTag and the
    // chartGroup already found is dropped.
    missingId: {
      id = R.id.chartGroup;
      FrameLayout chartGroup = ViewBindings.findChildViewById(rootView, id);
      if (chartGroup == null) {
        break missingId;
      }

      id = R.id.colorTag;
      View colorTag = ViewBindings.findChildViewById(rootView, id);
      if (colorTag == null) {
        break missingId;
      }

      id = R.id.emptyLay;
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
      RatioImageView tipTxv = ViewBindings.findChildViewById(rootView, id);
      if (tipTxv == null) {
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

      return new LayoutBaseChatBinding(rootView, chartGroup, colorTag, emptyLay, filter2Lay,
          filterLay, filterTxv, subTitleTxv, tipTxv, titleTxv, zdyDayTxv);
    }
    // getResourceName yields the package:type/entry form, so the message for that example ends in
    // id/colorTag rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
