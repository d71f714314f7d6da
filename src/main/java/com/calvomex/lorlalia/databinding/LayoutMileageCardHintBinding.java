/*
 * Binds the action, icon and text views of the layout_mileage_card_hint layout to typed fields,
 * together with the root. Either inflate overload inflates the layout and hands its root to bind.
 * bind looks up three child views by id and takes mileageHintRoot from the root itself, then
 * builds the binding only when every lookup returned a view.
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

public final class LayoutMileageCardHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mileageHintAction;

  @NonNull
  public final ImageView mileageHintIcon;

  /**
   * The same LinearLayout object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout mileageHintRoot;

  @NonNull
  public final TextView mileageHintText;

  private LayoutMileageCardHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mileageHintAction, @NonNull ImageView mileageHintIcon,
      @NonNull LinearLayout mileageHintRoot, @NonNull TextView mileageHintText) {
    this.rootView = rootView;
    this.mileageHintAction = mileageHintAction;
    this.mileageHintIcon = mileageHintIcon;
    this.mileageHintRoot = mileageHintRoot;
    this.mileageHintText = mileageHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMileageCardHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMileageCardHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is added to the parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mileage_card_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMileageCardHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup exits this block with id holding the failing id. For example, if
    // mileageHintIcon is absent, id is R.id.mileageHintIcon, and mileageHintText is never looked
    // up.
    missingId: {
      id = R.id.mileageHintAction;
      TextView mileageHintAction = ViewBindings.findChildViewById(rootView, id);
      if (mileageHintAction == null) {
        break missingId;
      }

      id = R.id.mileageHintIcon;
      ImageView mileageHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (mileageHintIcon == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup, because findChildViewById searches only
      // below rootView and would not match the root's own id. The cast requires the root to be a
      // LinearLayout.
      LinearLayout mileageHintRoot = (LinearLayout) rootView;

      id = R.id.mileageHintText;
      TextView mileageHintText = ViewBindings.findChildViewById(rootView, id);
      if (mileageHintText == null) {
        break missingId;
      }

      return new LayoutMileageCardHintBinding((LinearLayout) rootView, mileageHintAction,
          mileageHintIcon, mileageHintRoot, mileageHintText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if ExceptionThrowers.throwNullPointerException returns without throwing.
    return null;
  }
}
