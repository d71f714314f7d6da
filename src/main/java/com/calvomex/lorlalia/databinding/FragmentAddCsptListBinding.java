/*
 * Wraps the fragment_add_cspt_list layout, whose root is a SmartRefreshLayout containing a refresh
 * header, a list and an empty-state area with text. Inflation passes the root to bind. Bind finds
 * four children in order, stops at the first missing one and reports it by resource name. The root
 * is stored both as the value getRoot returns and as smartRefreshLayout.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ExceptionThrowers;

public final class FragmentAddCsptListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView emptyTxv;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * A ClassicsHeader found as a child of the root, which serves as the pull-to-refresh header.
   */
  @NonNull
  public final ClassicsHeader refreshHead;

  /**
   * This is the same object that getRoot returns, because bind casts the root into both slots.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentAddCsptListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout emptyLay, @NonNull TextView emptyTxv,
      @NonNull RecyclerView recycleView, @NonNull ClassicsHeader refreshHead,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.emptyTxv = emptyTxv;
    this.recycleView = recycleView;
    this.refreshHead = refreshHead;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCsptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCsptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below when requested.
    View root = inflater.inflate(R.layout.fragment_add_cspt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCsptListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order is emptyLay, emptyTxv, recycleView, then refreshHead, so if emptyTxv and
    // refreshHead are both missing the message names emptyTxv.
    missingId: {
      id = R.id.emptyLay;
      LinearLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.emptyTxv;
      TextView emptyTxv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshHead;
      ClassicsHeader refreshHead = ViewBindings.findChildViewById(rootView, id);
      if (refreshHead == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // SmartRefreshLayout throws ClassCastException here.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentAddCsptListBinding((SmartRefreshLayout) rootView, emptyLay, emptyTxv,
          recycleView, refreshHead, smartRefreshLayout);
    }
    // If refreshHead is missing, for example, the message is "Missing required view with ID: "
    // followed by package:id/refreshHead.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
