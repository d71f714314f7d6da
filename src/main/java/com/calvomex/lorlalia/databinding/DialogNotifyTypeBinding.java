/*
 * Binds the dialog_notify_type layout: a LinearLayout root with a cancel text, an inner
 * LinearLayout content area and a RecyclerView. rootLay is the root itself. The inflate overloads
 * pass the inflated root to bind. bind resolves three children in order and returns the binding,
 * or reports the first missing id by its resource name.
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

import unnamed.ExceptionThrowers;

public final class DialogNotifyTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout rootLay;

  private DialogNotifyTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull LinearLayout contentLay, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.recycleView = recycleView;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root, which bind starts from, while parent
    // still provides layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notify_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifyTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the failing one in id. For example, if
    // cancelBtn resolves but contentLay does not, contentLay is named and recycleView is never
    // looked up.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The child lookup searches below the root only, so rootLay is the root itself cast to
      // LinearLayout. It is the same instance as rootView.
      LinearLayout rootLay = (LinearLayout) rootView;

      return new DialogNotifyTypeBinding((LinearLayout) rootView, cancelBtn, contentLay,
          recycleView, rootLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
