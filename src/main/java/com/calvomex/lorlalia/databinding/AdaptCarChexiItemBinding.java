/*
 * Binds the adapt_car_chexi_item layout, a LinearLayout root with one TextView exposed as
 * carNameTxv. Both inflate overloads end in bind, which fails with a message naming the id when
 * that TextView is absent.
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

public final class AdaptCarChexiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carNameTxv;

  private AdaptCarChexiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView carNameTxv) {
    this.rootView = rootView;
    this.carNameTxv = carNameTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCarChexiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCarChexiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout params only. Attaching follows
    // if asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_car_chexi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCarChexiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the exit path after the block can report which view was
    // missing.
    missingId: {
      id = R.id.carNameTxv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new AdaptCarChexiItemBinding((LinearLayout) rootView, carNameTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
