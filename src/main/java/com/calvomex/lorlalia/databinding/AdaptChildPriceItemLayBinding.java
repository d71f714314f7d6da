/*
 * Wraps the adapt_child_price_item_lay layout, a LinearLayout row holding a name text view and
 * three price text views. inflate creates the tree from the resource and delegates to bind, which
 * resolves each child by id and refuses to build the binding if one is absent. Callers that
 * already hold an inflated row can call bind directly and get the same checks.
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

public final class AdaptChildPriceItemLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView price1Txv;

  @NonNull
  public final TextView price2Txv;

  @NonNull
  public final TextView price3Txv;

  private AdaptChildPriceItemLayBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTxv,
      @NonNull TextView price1Txv, @NonNull TextView price2Txv, @NonNull TextView price3Txv) {
    this.rootView = rootView;
    this.nameTxv = nameTxv;
    this.price1Txv = price1Txv;
    this.price2Txv = price2Txv;
    this.price3Txv = price3Txv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptChildPriceItemLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptChildPriceItemLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens afterwards and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_child_price_item_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptChildPriceItemLayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break exits with the id of the missing view. The
    // checks run nameTxv, price1Txv, price2Txv, price3Txv, and only the first gap is reported.
    missingId: {
      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.price1Txv;
      TextView price1Txv = ViewBindings.findChildViewById(rootView, id);
      if (price1Txv == null) {
        break missingId;
      }

      id = R.id.price2Txv;
      TextView price2Txv = ViewBindings.findChildViewById(rootView, id);
      if (price2Txv == null) {
        break missingId;
      }

      id = R.id.price3Txv;
      TextView price3Txv = ViewBindings.findChildViewById(rootView, id);
      if (price3Txv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must itself be a LinearLayout or
      // this cast throws.
      return new AdaptChildPriceItemLayBinding((LinearLayout) rootView, nameTxv, price1Txv,
          price2Txv, price3Txv);
    }
    // Builds the error text from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
