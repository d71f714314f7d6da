/*
 * Wraps the layout_type_select tree, rooted at a LinearLayout, with two ImageViews and a TextView
 * as fields. Both inflate overloads create the tree from R.layout.layout_type_select and pass it
 * to bind. bind checks color_view, name_txv and selectTag in order and builds the binding only
 * when all three exist.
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

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView rather than a plain View, so the view under R.id.color_view must be
   * an ImageView.
   */
  @NonNull
  public final ImageView colorView;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final ImageView selectTag;

  private LayoutTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorView,
      @NonNull TextView nameTxv, @NonNull ImageView selectTag) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.nameTxv = nameTxv;
    this.selectTag = selectTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters. addView attaches the root when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.color_view;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      // This ID comes from com.calvomex.chart.R instead of a literal, but it is checked the same
      // way as the others.
      id = R.id.selectTag;
      ImageView selectTag = ViewBindings.findChildViewById(rootView, id);
      if (selectTag == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and it runs only once all three children are
      // found.
      return new LayoutTypeSelectBinding((LinearLayout) rootView, colorView, nameTxv, selectTag);
    }
    // id holds the last ID tried, which is the missing one, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
