package com.mx.solravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mx.solravel.R;

import unnamed.ExceptionThrowers;

/**
 * {@link ViewBinding} for {@code layout_mx_picker_string_item.xml}.
 *
 * @see ViewBinding
 */
public final class LayoutMxPickerStringItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private final FrameLayout rootView;

  /**
   * The text view with the id {@code infoTxv}.
   */
  public final TextView infoTxv;

  private LayoutMxPickerStringItemBinding(FrameLayout rootView,
      TextView infoTxv) {
    this.rootView = rootView;
    this.infoTxv = infoTxv;
  }

  /**
   * The root view of this binding.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater}.
   */
  public static LayoutMxPickerStringItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater} and {@link ViewGroup}.
   */
  public static LayoutMxPickerStringItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_mx_picker_string_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@link View} and creates an instance of this class.
   */
  public static LayoutMxPickerStringItemBinding bind(View rootView) {

    // Returns null when no child with this id exists under rootView.
    TextView infoTxv = ViewBindings.findChildViewById(rootView, R.id.infoTxv);
    if (infoTxv == null) {
      // The message carries the full resource name in "package:type/entry" form, for example
      // ending in "id/infoTxv".
      ExceptionThrowers.throwNullPointer("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.infoTxv)));
      return null;
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new LayoutMxPickerStringItemBinding((FrameLayout) rootView, infoTxv);
  }
}
