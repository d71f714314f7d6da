package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.UnitTextView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Binds tab_view inflated into a parent that becomes the binding root. The unqualified R here is
 * com.calvomex.chart.R, so the app's layout and most IDs are fully qualified.
 */
public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView redDotImg;

  @NonNull
  public final UnitTextView txv;

  private TabViewBinding(@NonNull View rootView, @NonNull ImageView img,
      @NonNull ImageView redDotImg, @NonNull UnitTextView txv) {
    this.rootView = rootView;
    this.img = img;
    this.redDotImg = redDotImg;
    this.txv = txv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null since it is both the inflate target and the root that bind searches.
    if (parent == null) {
      ExceptionThrowers.throwNullPointer("parent");
      return null;
    }
    inflater.inflate(com.calvomex.lorlalia.R.layout.tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because of the import, this ID comes from com.calvomex.chart.R, unlike redDotImg and txv.
      // Changing the import changes which ID is searched.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.redDotImg;
      ImageView redDotImg = ViewBindings.findChildViewById(rootView, id);
      if (redDotImg == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.txv;
      // The match must be a UnitTextView. Another view type with this ID fails with
      // ClassCastException at this assignment rather than reaching the missing-view error.
      UnitTextView txv = ViewBindings.findChildViewById(rootView, id);
      if (txv == null) {
        break missingId;
      }

      return new TabViewBinding(rootView, img, redDotImg, txv);
    }
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView
        .getResources().getResourceName(id)));
    return null;
  }
}
