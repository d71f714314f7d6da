/*
 * View binding for activity_tic_tok_my_order. Inflating always goes through bind, which finds the
 * after-sales text, the empty text, the RecyclerView and the SmartRefreshLayout under the
 * LinearLayout root and stores them in final fields. The lookups run in a fixed order, and the
 * first missing view stops binding with a NullPointerException naming its id.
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

import com.calvomex.lorlalia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds views of activity_tic_tok_my_order: the after-sales guide link, the order list inside a
 * SmartRefreshLayout and the empty-list text.
 */
public final class ActivityTicTokMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterSalesGuide;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityTicTokMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterSalesGuide, @NonNull TextView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.afterSalesGuide = afterSalesGuide;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicTokMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicTokMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_tic_tok_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicTokMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed; e.g.
    // if emptyView is missing, afterSalesGuide was found and recyclerView is never searched.
    missingId: {
      id = R.id.afterSalesGuide;
      TextView afterSalesGuide = ViewBindings.findChildViewById(rootView, id);
      if (afterSalesGuide == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityTicTokMyOrderBinding((LinearLayout) rootView, afterSalesGuide, emptyView,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown directly, so this method never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
