/*
 * Holds typed references to the twelve child views of the activity_upgrade layout, whose root is a
 * LinearLayout. Callers either inflate the layout, which passes the new root to bind, or call bind
 * on a view they already have. bind looks up each child by id in a fixed order and builds the
 * instance only when all twelve were found; at the first absent id it stops and reports that id by
 * its resource name. The progress views and the info views are plain references here, and what
 * they show is set by the caller.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ExceptionThrowers;

/**
 * Every field is final and, once bind has returned an instance, holds a non-null view of the
 * declared type.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final TextView actionBtn;

  @NotNull
  public final ImageView cancelBtn;

  @NotNull
  public final LinearLayout contentLay;

  @NotNull
  public final FrameLayout progressLay;

  @NotNull
  public final TextView progressTxv;

  @NotNull
  public final ProgressBar progressView;

  @NotNull
  public final TextView titleTxv;

  @NotNull
  public final RelativeLayout topLay;

  @NotNull
  public final LinearLayout upgradeInfoLay;

  @NotNull
  public final TextView upgradeInfoTxv;

  @NotNull
  public final TextView upgradeTitleTxv;

  @NotNull
  public final TextView versionTxv;

  /**
   * Private so that instances come only from bind, which passes views it has already checked; the
   * constructor does no checks of its own.
   */
  private ActivityUpgradeBinding(@NotNull LinearLayout rootView, @NotNull TextView actionBtn,
      @NotNull ImageView cancelBtn, @NotNull LinearLayout contentLay,
      @NotNull FrameLayout progressLay, @NotNull TextView progressTxv,
      @NotNull ProgressBar progressView, @NotNull TextView titleTxv,
      @NotNull RelativeLayout topLay, @NotNull LinearLayout upgradeInfoLay,
      @NotNull TextView upgradeInfoTxv, @NotNull TextView upgradeTitleTxv,
      @NotNull TextView versionTxv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.progressLay = progressLay;
    this.progressTxv = progressTxv;
    this.progressView = progressView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.upgradeInfoLay = upgradeInfoLay;
    this.upgradeInfoTxv = upgradeInfoTxv;
    this.upgradeTitleTxv = upgradeTitleTxv;
    this.versionTxv = versionTxv;
  }

  /**
   * Returns the LinearLayout root itself, so callers get it without a cast.
   */
  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActivityUpgradeBinding inflate(@NotNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the root then has no parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActivityUpgradeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout and not the parent; passing the
    // parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    // A true attachToParent calls addView on parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActivityUpgradeBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id changes just before each lookup, so when a lookup fails the break leaves id on that
      // view. Because the lookups run in field order, with both progressLay and versionTxv absent
      // the message names progressLay and versionTxv is never looked up.
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.progressLay;
      FrameLayout progressLay = ViewBindings.findChildViewById(rootView, id);
      if (progressLay == null) {
        break missingId;
      }

      id = R.id.progressTxv;
      TextView progressTxv = ViewBindings.findChildViewById(rootView, id);
      if (progressTxv == null) {
        break missingId;
      }

      id = R.id.progressView;
      // Typed as ProgressBar; nothing here sets its range or value.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      id = R.id.upgradeInfoLay;
      LinearLayout upgradeInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (upgradeInfoLay == null) {
        break missingId;
      }

      id = R.id.upgradeInfoTxv;
      TextView upgradeInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeInfoTxv == null) {
        break missingId;
      }

      id = R.id.upgradeTitleTxv;
      TextView upgradeTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitleTxv == null) {
        break missingId;
      }

      id = R.id.versionTxv;
      TextView versionTxv = ViewBindings.findChildViewById(rootView, id);
      if (versionTxv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs rootView to be a LinearLayout,
      // and any other type throws a ClassCastException here.
      return new ActivityUpgradeBinding((LinearLayout) rootView, actionBtn, cancelBtn, contentLay,
          progressLay, progressTxv, progressView, titleTxv, topLay, upgradeInfoLay, upgradeInfoTxv,
          upgradeTitleTxv, versionTxv);
    }
    // The missing id is turned into its resource name through the root's Resources, so the message
    // reads as a view name and not a number.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // The compiler cannot tell from the call before it whether that call completes, so this path
    // still needs a return statement.
    return null;
  }
}
