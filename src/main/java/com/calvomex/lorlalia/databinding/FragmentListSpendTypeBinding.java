/*
 * Gives typed access to the two required children of the spend-type list layout, a RecyclerView
 * and a TextView, under a RelativeLayout root. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind looks up both children by ID and builds the binding only if
 * both exist; otherwise it reports the first missing one by resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class FragmentListSpendTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView resetBtn;

  private FragmentListSpendTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView resetBtn) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSpendTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSpendTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root that bind needs; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_list_spend_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * recycleView is checked before resetBtn, so if both are absent the error names recycleView.
   * rootView must be a RelativeLayout for the cast in the constructor call.
   */
  @NonNull
  public static FragmentListSpendTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its ID kept in id.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      return new FragmentListSpendTypeBinding((RelativeLayout) rootView, recycleView, resetBtn);
    }
    // Reached only through a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
