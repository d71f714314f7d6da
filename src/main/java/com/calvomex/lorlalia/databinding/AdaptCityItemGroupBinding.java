/*
 * Binds the adapt_city_item_group layout, a LinearLayout root holding one TextView exposed as
 * groupTxv. Both inflate forms end in bind, which returns the binding or reports the missing
 * TextView by its resource name.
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

public final class AdaptCityItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupTxv;

  private AdaptCityItemGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTxv) {
    this.rootView = rootView;
    this.groupTxv = groupTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCityItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCityItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapt_city_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCityItemGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stored before the lookup so the code after the labeled block can name this id if it is
      // absent.
      id = R.id.groupTxv;
      TextView groupTxv = ViewBindings.findChildViewById(rootView, id);
      if (groupTxv == null) {
        break missingId;
      }

      // The root is cast directly, because findChildViewById looks only at its descendants. Any
      // other root type throws ClassCastException.
      return new AdaptCityItemGroupBinding((LinearLayout) rootView, groupTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
