/*
 * Binds the adapt_car_chexing_item layout, a LinearLayout root with one TextView exposed as
 * carNameTxv. It uses the same carNameTxv id as the chexi item binding but inflates its own
 * layout. inflate calls bind, which returns the binding or reports the missing TextView by its
 * resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class AdaptCarChexingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carNameTxv;

  private AdaptCarChexingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carNameTxv) {
    this.rootView = rootView;
    this.carNameTxv = carNameTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCarChexingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCarChexingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. A true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.adapt_car_chexing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCarChexingItemBinding bind(@NonNull View rootView) {
    int id;
    // Storing the id first lets the code after the labeled block name it if the lookup fails.
    missingId: {
      id = R.id.carNameTxv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new AdaptCarChexingItemBinding((LinearLayout) rootView, carNameTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
