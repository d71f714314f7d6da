/*
 * Binds layout_user_item to typed view fields after inflating it straight into a caller-supplied
 * parent. inflate adds the layout's views to that parent and then binds against the parent itself,
 * so getRoot returns the parent rather than a view from the layout. bind looks up five required
 * views by ID under the root and builds the binding only when all of them are found; otherwise it
 * reports the first missing ID.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutUserItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout iconLay;

  @NonNull
  public final TextView upgradeTag;

  @NonNull
  public final ImageView userItemImg;

  @NonNull
  public final TextView userItemName;

  @NonNull
  public final TextView vipTag;

  private LayoutUserItemBinding(@NonNull View rootView, @NonNull LinearLayout iconLay,
      @NonNull TextView upgradeTag, @NonNull ImageView userItemImg, @NonNull TextView userItemName,
      @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.iconLay = iconLay;
    this.upgradeTag = upgradeTag;
    this.userItemImg = userItemImg;
    this.userItemName = userItemName;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent never reaches the inflater.
    if (parent == null) {
      ExceptionThrowers.throwNullPointer("parent");
      return null;
    }
    // The two-argument inflate attaches the new views to a non-null root, so parent now holds them
    // and is the view bind must search.
    inflater.inflate(R.layout.layout_user_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on failure it holds the first missing ID. For example, if
    // upgradeTag and vipTag are both absent, the message names upgradeTag.
    missingId: {
      id = R.id.icon_lay;
      LinearLayout iconLay = ViewBindings.findChildViewById(rootView, id);
      if (iconLay == null) {
        break missingId;
      }

      id = R.id.upgradeTag;
      TextView upgradeTag = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTag == null) {
        break missingId;
      }

      id = R.id.user_item_img;
      ImageView userItemImg = ViewBindings.findChildViewById(rootView, id);
      if (userItemImg == null) {
        break missingId;
      }

      id = R.id.user_item_name;
      TextView userItemName = ViewBindings.findChildViewById(rootView, id);
      if (userItemName == null) {
        break missingId;
      }

      id = R.id.vipTag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new LayoutUserItemBinding(rootView, iconLay, upgradeTag, userItemImg, userItemName,
          vipTag);
    }
    // Reached only through a break; getResourceName turns the int ID into its resource name for
    // the message.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView
        .getResources().getResourceName(id)));
    return null;
  }
}
