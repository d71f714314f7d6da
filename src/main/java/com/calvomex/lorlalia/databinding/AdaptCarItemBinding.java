/*
 * Binds the adapt_car_item layout, a LinearLayout root holding two TextViews and three ImageViews,
 * to public fields. inflate produces the tree, and bind resolves the five children in a fixed
 * order. It returns the binding only when all five are present and otherwise names the first
 * missing one. The object holds no other state; its fields are set once in the constructor.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class AdaptCarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carPP;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ImageView selectTagImg;

  private AdaptCarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carIcon,
      @NonNull TextView carName, @NonNull TextView carPP, @NonNull ImageView editImg,
      @NonNull ImageView selectTagImg) {
    this.rootView = rootView;
    this.carIcon = carIcon;
    this.carName = carName;
    this.carPP = carPP;
    this.editImg = editImg;
    this.selectTagImg = selectTagImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and the explicit addView below attaches the view.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapt_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCarItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run carIcon, carName, carPP, editImg, selectTagImg. If both carPP and editImg are
    // absent, only carPP is reported, because the block exits at the first miss.
    missingId: {
      id = R.id.carIcon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.carName;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.carPP;
      TextView carPP = ViewBindings.findChildViewById(rootView, id);
      if (carPP == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      // The layout id is select_tag_img while the field is selectTagImg, so the lookup depends on
      // the layout keeping that exact id.
      id = R.id.select_tag_img;
      ImageView selectTagImg = ViewBindings.findChildViewById(rootView, id);
      if (selectTagImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new AdaptCarItemBinding((LinearLayout) rootView, carIcon, carName, carPP, editImg,
          selectTagImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
