/*
 * Binds layout_vip_item after merging it into a caller-supplied parent, exposing its image and
 * name views. inflate adds the layout's views to the parent and binds against that parent, so the
 * parent becomes getRoot. bind requires both views and reports the first one missing.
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

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutVipItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemNameTxv;

  private LayoutVipItemBinding(@NonNull View rootView, @NonNull ImageView itemImg,
      @NonNull TextView itemNameTxv) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemNameTxv = itemNameTxv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards before inflating, so the inflater is never called with a null parent.
    if (parent == null) {
      ExceptionThrowers.throwNullPointer("parent");
      return null;
    }
    // The two-argument inflate attaches to a non-null root, so the new views become children of
    // parent, which bind then searches.
    inflater.inflate(R.layout.layout_vip_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVipItemBinding bind(@NonNull View rootView) {
    int id;
    // item_img is checked first, so if both views are absent the message names item_img.
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name_txv;
      TextView itemNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTxv == null) {
        break missingId;
      }

      return new LayoutVipItemBinding(rootView, itemImg, itemNameTxv);
    }
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView
        .getResources().getResourceName(id)));
    return null;
  }
}
