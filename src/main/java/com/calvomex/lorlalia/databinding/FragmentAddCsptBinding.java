/*
 * Wraps the fragment_add_cspt layout, exposing twenty-two child views as typed fields. These
 * include a title bar, filter rows for cspt, distance, platform and sort, tip areas, a mode toggle
 * and a fragments container. The inflate overloads build the tree and call bind, which resolves
 * each child in alphabetical order of field name and reports the first missing one. The
 * FrameLayout root is cast only once every child has been found.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class FragmentAddCsptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final LinearLayout bindPhoneTipLay;

  @NonNull
  public final LinearLayout csptFilterLay;

  @NonNull
  public final TextView csptFilterTxv;

  @NonNull
  public final LinearLayout distanceFilterLay;

  @NonNull
  public final TextView distanceFilterTxv;

  /**
   * A FrameLayout under the fragments id, held so other code can place content into it by
   * reference instead of by lookup.
   */
  @NonNull
  public final FrameLayout fragments;

  @NonNull
  public final LinearLayout listRootLay;

  @NonNull
  public final LinearLayout locationTipLay;

  @NonNull
  public final ImageView modImg;

  /**
   * Held as a LinearLayout, not as a switch widget, so any toggling has to be handled by the code
   * that uses it.
   */
  @NonNull
  public final LinearLayout modSwitch;

  @NonNull
  public final TextView modTxv;

  @NonNull
  public final TextView orderListBtn;

  @NonNull
  public final LinearLayout phoneTipLay;

  @NonNull
  public final LinearLayout platformFilterLay;

  @NonNull
  public final TextView platformFilterTxv;

  @NonNull
  public final LinearLayout sortFilterLay;

  @NonNull
  public final TextView sortFilterTxv;

  @NonNull
  public final LinearLayout tipLay;

  /**
   * A TextSwitcher, which shows one child at a time and animates between its text views when the
   * text changes.
   */
  @NonNull
  public final TextSwitcher tipSwitcher;

  @NonNull
  public final TextView titleTxv;

  /**
   * A RelativeLayout under the topLay id; the root itself is a FrameLayout.
   */
  @NonNull
  public final RelativeLayout topLay;

  /**
   * The twenty-three arguments are positional, and many share TextView or LinearLayout as their
   * type. Reordering them would still compile but would bind fields to the wrong views, so this
   * order must match the call in bind.
   */
  private FragmentAddCsptBinding(@NonNull FrameLayout rootView, @NonNull TextView actionBtn,
      @NonNull LinearLayout bindPhoneTipLay, @NonNull LinearLayout csptFilterLay,
      @NonNull TextView csptFilterTxv, @NonNull LinearLayout distanceFilterLay,
      @NonNull TextView distanceFilterTxv, @NonNull FrameLayout fragments,
      @NonNull LinearLayout listRootLay, @NonNull LinearLayout locationTipLay,
      @NonNull ImageView modImg, @NonNull LinearLayout modSwitch, @NonNull TextView modTxv,
      @NonNull TextView orderListBtn, @NonNull LinearLayout phoneTipLay,
      @NonNull LinearLayout platformFilterLay, @NonNull TextView platformFilterTxv,
      @NonNull LinearLayout sortFilterLay, @NonNull TextView sortFilterTxv,
      @NonNull LinearLayout tipLay, @NonNull TextSwitcher tipSwitcher, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.bindPhoneTipLay = bindPhoneTipLay;
    this.csptFilterLay = csptFilterLay;
    this.csptFilterTxv = csptFilterTxv;
    this.distanceFilterLay = distanceFilterLay;
    this.distanceFilterTxv = distanceFilterTxv;
    this.fragments = fragments;
    this.listRootLay = listRootLay;
    this.locationTipLay = locationTipLay;
    this.modImg = modImg;
    this.modSwitch = modSwitch;
    this.modTxv = modTxv;
    this.orderListBtn = orderListBtn;
    this.phoneTipLay = phoneTipLay;
    this.platformFilterLay = platformFilterLay;
    this.platformFilterTxv = platformFilterTxv;
    this.sortFilterLay = sortFilterLay;
    this.sortFilterTxv = sortFilterTxv;
    this.tipLay = tipLay;
    this.tipSwitcher = tipSwitcher;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCsptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCsptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout parameters without attaching; the add below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_cspt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCsptBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run in alphabetical order, so if both modImg and tipLay are missing the message
    // names modImg, and tipLay is reported only after modImg is restored.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.bindPhoneTipLay;
      LinearLayout bindPhoneTipLay = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTipLay == null) {
        break missingId;
      }

      id = R.id.csptFilterLay;
      LinearLayout csptFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (csptFilterLay == null) {
        break missingId;
      }

      id = R.id.csptFilterTxv;
      TextView csptFilterTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptFilterTxv == null) {
        break missingId;
      }

      id = R.id.distanceFilterLay;
      LinearLayout distanceFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterLay == null) {
        break missingId;
      }

      id = R.id.distanceFilterTxv;
      TextView distanceFilterTxv = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterTxv == null) {
        break missingId;
      }

      // The id is named fragments and is held as a FrameLayout; a view of another type under this
      // id would throw ClassCastException in the generic lookup.
      id = R.id.fragments;
      FrameLayout fragments = ViewBindings.findChildViewById(rootView, id);
      if (fragments == null) {
        break missingId;
      }

      id = R.id.listRootLay;
      LinearLayout listRootLay = ViewBindings.findChildViewById(rootView, id);
      if (listRootLay == null) {
        break missingId;
      }

      id = R.id.locationTipLay;
      LinearLayout locationTipLay = ViewBindings.findChildViewById(rootView, id);
      if (locationTipLay == null) {
        break missingId;
      }

      id = R.id.modImg;
      ImageView modImg = ViewBindings.findChildViewById(rootView, id);
      if (modImg == null) {
        break missingId;
      }

      id = R.id.modSwitch;
      LinearLayout modSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modSwitch == null) {
        break missingId;
      }

      id = R.id.modTxv;
      TextView modTxv = ViewBindings.findChildViewById(rootView, id);
      if (modTxv == null) {
        break missingId;
      }

      id = R.id.orderListBtn;
      TextView orderListBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderListBtn == null) {
        break missingId;
      }

      id = R.id.phoneTipLay;
      LinearLayout phoneTipLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneTipLay == null) {
        break missingId;
      }

      id = R.id.platformFilterLay;
      LinearLayout platformFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (platformFilterLay == null) {
        break missingId;
      }

      id = R.id.platformFilterTxv;
      TextView platformFilterTxv = ViewBindings.findChildViewById(rootView, id);
      if (platformFilterTxv == null) {
        break missingId;
      }

      id = R.id.sortFilterLay;
      LinearLayout sortFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterLay == null) {
        break missingId;
      }

      id = R.id.sortFilterTxv;
      TextView sortFilterTxv = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterTxv == null) {
        break missingId;
      }

      id = R.id.tipLay;
      LinearLayout tipLay = ViewBindings.findChildViewById(rootView, id);
      if (tipLay == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.tipSwitcher, and the message ends with a name of the form
      // package:id/tipSwitcher.
      id = R.id.tipSwitcher;
      TextSwitcher tipSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tipSwitcher == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two lookups succeed, so a root that is not a
      // FrameLayout throws ClassCastException at this point rather than through the missing-view
      // path.
      return new FragmentAddCsptBinding((FrameLayout) rootView, actionBtn, bindPhoneTipLay,
          csptFilterLay, csptFilterTxv, distanceFilterLay, distanceFilterTxv, fragments,
          listRootLay, locationTipLay, modImg, modSwitch, modTxv, orderListBtn, phoneTipLay,
          platformFilterLay, platformFilterTxv, sortFilterLay, sortFilterTxv, tipLay, tipSwitcher,
          titleTxv, topLay);
    }
    // Turns the failed id into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // This is reached only if the call above returns instead of throwing.
    return null;
  }
}
