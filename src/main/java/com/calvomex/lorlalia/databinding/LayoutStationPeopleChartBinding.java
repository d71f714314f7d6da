/*
 * Binds the station people chart layout: a ConstraintLayout root with eight required children.
 * Among them are a fuel-type RadioGroup, title and info text, an empty-state text, a plain View
 * named tag and three LinearLayout containers. The inflate overloads build the tree from the
 * layout resource and call bind. bind looks each child up by ID, throws naming the first one not
 * found, and otherwise returns an instance whose public fields stay fixed for its lifetime.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class LayoutStationPeopleChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTxv;

  @NonNull
  public final RadioGroup fuelTypeRG;

  @NonNull
  public final TextView peopleChatInfoTxv;

  @NonNull
  public final TextView peopleChatTitle;

  @NonNull
  public final LinearLayout tableLay;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final LinearLayout typeLay;

  @NonNull
  public final LinearLayout visitorItemsLay;

  private LayoutStationPeopleChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTxv, @NonNull RadioGroup fuelTypeRG,
      @NonNull TextView peopleChatInfoTxv, @NonNull TextView peopleChatTitle,
      @NonNull LinearLayout tableLay, @NonNull View tag, @NonNull LinearLayout typeLay,
      @NonNull LinearLayout visitorItemsLay) {
    this.rootView = rootView;
    this.emptyTxv = emptyTxv;
    this.fuelTypeRG = fuelTypeRG;
    this.peopleChatInfoTxv = peopleChatInfoTxv;
    this.peopleChatTitle = peopleChatTitle;
    this.tableLay = tableLay;
    this.tag = tag;
    this.typeLay = typeLay;
    this.visitorItemsLay = visitorItemsLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationPeopleChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; it is equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationPeopleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_station_people_chart, parent, false);
    if (attachToParent) {
      // Adds the already-inflated root to parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationPeopleChartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be used to
    // build the error message.
    int id;
    // Eight lookups run in declaration order and each null check exits the block. For example, a
    // tree lacking both tableLay and typeLay reports tableLay, the earlier of the two.
    missingId: {
      id = R.id.emptyTxv;
      TextView emptyTxv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxv == null) {
        break missingId;
      }

      id = R.id.fuelTypeRG;
      RadioGroup fuelTypeRG = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeRG == null) {
        break missingId;
      }

      id = R.id.peopleChatInfoTxv;
      TextView peopleChatInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (peopleChatInfoTxv == null) {
        break missingId;
      }

      id = R.id.peopleChatTitle;
      TextView peopleChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleChatTitle == null) {
        break missingId;
      }

      id = R.id.tableLay;
      LinearLayout tableLay = ViewBindings.findChildViewById(rootView, id);
      if (tableLay == null) {
        break missingId;
      }

      id = R.id.tag;
      // Because tag is requested as a plain View, any widget type under that ID satisfies this
      // check.
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.typeLay;
      LinearLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      id = R.id.visitorItemsLay;
      LinearLayout visitorItemsLay = ViewBindings.findChildViewById(rootView, id);
      if (visitorItemsLay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutStationPeopleChartBinding((ConstraintLayout) rootView, emptyTxv, fuelTypeRG,
          peopleChatInfoTxv, peopleChatTitle, tableLay, tag, typeLay, visitorItemsLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
