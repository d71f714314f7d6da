/*
 * Binds the layout_third_bind_view content into a parent the caller supplies and exposes one
 * ImageView and two TextViews found under it. Here inflate adds the layout's views into parent and
 * passes parent itself to bind, so the binding's root is that parent. bind checks type_img,
 * typeInfoTxv and typeNameTxv in that order and stops at the first one that is absent.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class LayoutThirdBindViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView typeImg;

  @NonNull
  public final TextView typeInfoTxv;

  @NonNull
  public final TextView typeNameTxv;

  private LayoutThirdBindViewBinding(@NonNull View rootView, @NonNull ImageView typeImg,
      @NonNull TextView typeInfoTxv, @NonNull TextView typeNameTxv) {
    this.rootView = rootView;
    this.typeImg = typeImg;
    this.typeInfoTxv = typeInfoTxv;
    this.typeNameTxv = typeNameTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdBindViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before any inflation happens.
    if (parent == null) {
      ExceptionThrowers.throwNullPointer("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent and not the view this call returns.
    inflater.inflate(R.layout.layout_third_bind_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutThirdBindViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.type_img;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      id = R.id.typeInfoTxv;
      TextView typeInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeInfoTxv == null) {
        break missingId;
      }

      id = R.id.typeNameTxv;
      TextView typeNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTxv == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed here, unlike in the other bindings.
      return new LayoutThirdBindViewBinding(rootView, typeImg, typeInfoTxv, typeNameTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
