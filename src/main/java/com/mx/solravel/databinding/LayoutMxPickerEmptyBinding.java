package com.mx.solravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.mx.solravel.R;

import unnamed.ExceptionThrowers;

/**
 * {@link ViewBinding} for {@code layout_mx_picker_empty.xml}.
 *
 * @see ViewBinding
 */
public final class LayoutMxPickerEmptyBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private final FrameLayout rootView;

  /**
   * The root layout, the same view as {@link #rootView}.
   */
  public final FrameLayout rootLay;

  /**
   * Both arguments are the same view: the layout's root is itself the FrameLayout exposed as
   * rootLay.
   */
  private LayoutMxPickerEmptyBinding(FrameLayout rootView,
      FrameLayout rootLay) {
    this.rootView = rootView;
    this.rootLay = rootLay;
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
  public static LayoutMxPickerEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater} and {@link ViewGroup}.
   */
  public static LayoutMxPickerEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_mx_picker_empty, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload passes
      // null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@link View} and creates an instance of this class.
   */
  public static LayoutMxPickerEmptyBinding bind(View rootView) {
    if (rootView == null) {
      ExceptionThrowers.throwNullPointer("rootView");
      return null;
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    FrameLayout rootLay = (FrameLayout) rootView;


    return new LayoutMxPickerEmptyBinding((FrameLayout) rootView, rootLay);
  }
}
