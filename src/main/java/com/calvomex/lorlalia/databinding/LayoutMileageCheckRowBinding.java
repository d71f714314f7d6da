/*
 * Gives typed access to the views of the mileage-check row layout: an icon, a text and an action
 * text under a LinearLayout root. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id and only then builds the binding. If a child is
 * missing, bind reports the id of the first one it failed to find. The binding only holds
 * references and sets no text, image or listener.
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

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class LayoutMileageCheckRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mileageCheckAction;

  @NonNull
  public final ImageView mileageCheckIcon;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout mileageCheckRoot;

  @NonNull
  public final TextView mileageCheckText;

  private LayoutMileageCheckRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mileageCheckAction, @NonNull ImageView mileageCheckIcon,
      @NonNull LinearLayout mileageCheckRoot, @NonNull TextView mileageCheckText) {
    this.rootView = rootView;
    this.mileageCheckAction = mileageCheckAction;
    this.mileageCheckIcon = mileageCheckIcon;
    this.mileageCheckRoot = mileageCheckRoot;
    this.mileageCheckText = mileageCheckText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMileageCheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMileageCheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent while still returning the row root. Attaching happens separately below, so bind
    // always receives the row, not parent.
    View root = inflater.inflate(R.layout.layout_mileage_check_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMileageCheckRowBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child exits this labeled block by break. At that point id still holds that
    // child's id: a missing icon, for example, leaves id at R.id.mileage_check_icon.
    missingId: {
      id = R.id.mileage_check_action;
      TextView mileageCheckAction = ViewBindings.findChildViewById(rootView, id);
      if (mileageCheckAction == null) {
        break missingId;
      }

      id = R.id.mileage_check_icon;
      ImageView mileageCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (mileageCheckIcon == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of
      // producing the missing-id message.
      LinearLayout mileageCheckRoot = (LinearLayout) rootView;

      id = R.id.mileage_check_text;
      TextView mileageCheckText = ViewBindings.findChildViewById(rootView, id);
      if (mileageCheckText == null) {
        break missingId;
      }

      return new LayoutMileageCheckRowBinding((LinearLayout) rootView, mileageCheckAction,
          mileageCheckIcon, mileageCheckRoot, mileageCheckText);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name, so the message names the layout id
    // exactly.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
