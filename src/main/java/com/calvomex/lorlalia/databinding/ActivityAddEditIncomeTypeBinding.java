/*
 * Holds typed references to the required views of R.layout.activity_add_edit_income_type,
 * including eight ImageViews named defColor1 to defColor8, a SeekBar and a ColorSelectView.
 * inflate builds the tree and hands its root to bind, which can also be applied to a tree that
 * already exists. bind finds each view in a fixed order and builds an instance only when all of
 * them are present. A missing view stops the search and is reported by its resource name; this
 * layout has no included sub-layouts, so no nested bindings are created.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.ColorSelectView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityAddEditIncomeTypeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the View it is given to LinearLayout, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final SeekBar colorSeekBar;

  @NonNull
  public final ImageView defColor1;

  @NonNull
  public final ImageView defColor2;

  @NonNull
  public final ImageView defColor3;

  @NonNull
  public final ImageView defColor4;

  @NonNull
  public final ImageView defColor5;

  @NonNull
  public final ImageView defColor6;

  @NonNull
  public final ImageView defColor7;

  @NonNull
  public final ImageView defColor8;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final EditText descTxv;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageView selectColorImg;

  @NonNull
  public final EditText spendNameTxv;

  @NonNull
  public final ColorSelectView thumbBGImg;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private and does only assignment; bind has already null-checked every argument before calling
   * it.
   */
  private ActivityAddEditIncomeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull SeekBar colorSeekBar, @NonNull ImageView defColor1,
      @NonNull ImageView defColor2, @NonNull ImageView defColor3, @NonNull ImageView defColor4,
      @NonNull ImageView defColor5, @NonNull ImageView defColor6, @NonNull ImageView defColor7,
      @NonNull ImageView defColor8, @NonNull TextView deleteBtn, @NonNull EditText descTxv,
      @NonNull TextView saveBtn, @NonNull ImageView selectColorImg, @NonNull EditText spendNameTxv,
      @NonNull ColorSelectView thumbBGImg, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.colorSeekBar = colorSeekBar;
    this.defColor1 = defColor1;
    this.defColor2 = defColor2;
    this.defColor3 = defColor3;
    this.defColor4 = defColor4;
    this.defColor5 = defColor5;
    this.defColor6 = defColor6;
    this.defColor7 = defColor7;
    this.defColor8 = defColor8;
    this.deleteBtn = deleteBtn;
    this.descTxv = descTxv;
    this.saveBtn = saveBtn;
    this.selectColorImg = selectColorImg;
    this.spendNameTxv = spendNameTxv;
    this.thumbBGImg = thumbBGImg;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  /**
   * Returns the stored root unchanged, narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static ActivityAddEditIncomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditIncomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root, not parent, is what bind receives. parent, if given,
    // only supplies layout params, and attaching is left to addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_edit_income_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditIncomeTypeBinding bind(@NonNull View rootView) {
    // Set before every search, so when the labeled block is left early it still holds the id of
    // the first missing view. For example, if descTxv is absent, the eleven earlier lookups
    // succeed and id stays R.id.descTxv.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      // Returns null when no descendant of rootView has this id; a view of another class under the
      // id fails with ClassCastException at this assignment instead.
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.colorSeekBar;
      SeekBar colorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekBar == null) {
        break missingId;
      }

      id = R.id.defColor1;
      ImageView defColor1 = ViewBindings.findChildViewById(rootView, id);
      if (defColor1 == null) {
        break missingId;
      }

      id = R.id.defColor2;
      ImageView defColor2 = ViewBindings.findChildViewById(rootView, id);
      if (defColor2 == null) {
        break missingId;
      }

      id = R.id.defColor3;
      ImageView defColor3 = ViewBindings.findChildViewById(rootView, id);
      if (defColor3 == null) {
        break missingId;
      }

      id = R.id.defColor4;
      ImageView defColor4 = ViewBindings.findChildViewById(rootView, id);
      if (defColor4 == null) {
        break missingId;
      }

      id = R.id.defColor5;
      ImageView defColor5 = ViewBindings.findChildViewById(rootView, id);
      if (defColor5 == null) {
        break missingId;
      }

      id = R.id.defColor6;
      ImageView defColor6 = ViewBindings.findChildViewById(rootView, id);
      if (defColor6 == null) {
        break missingId;
      }

      id = R.id.defColor7;
      ImageView defColor7 = ViewBindings.findChildViewById(rootView, id);
      if (defColor7 == null) {
        break missingId;
      }

      id = R.id.defColor8;
      ImageView defColor8 = ViewBindings.findChildViewById(rootView, id);
      if (defColor8 == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.descTxv;
      EditText descTxv = ViewBindings.findChildViewById(rootView, id);
      if (descTxv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectColorImg;
      ImageView selectColorImg = ViewBindings.findChildViewById(rootView, id);
      if (selectColorImg == null) {
        break missingId;
      }

      id = R.id.spendNameTxv;
      EditText spendNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (spendNameTxv == null) {
        break missingId;
      }

      id = R.id.thumbBGImg;
      ColorSelectView thumbBGImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbBGImg == null) {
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

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAddEditIncomeTypeBinding((LinearLayout) rootView, cancelBtn, colorSeekBar,
          defColor1, defColor2, defColor3, defColor4, defColor5, defColor6, defColor7, defColor8,
          deleteBtn, descTxv, saveBtn, selectColorImg, spendNameTxv, thumbBGImg, titleTxv, topLay);
    }
    // Converts the saved id to its package:id/entry resource name for the message;
    // Resources.NotFoundException is thrown here if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
