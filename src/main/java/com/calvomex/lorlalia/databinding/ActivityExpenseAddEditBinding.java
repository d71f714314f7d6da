/*
 * Binds the views of the activity_expense_add_edit layout to typed fields. inflate builds the tree
 * and calls bind, which looks up twenty children in a fixed order and stops at the first one it
 * cannot find. When all are found, they go to the private constructor together with the root,
 * which must be a LinearLayout. Every id here comes from com.calvomex.chart.R except the
 * scrollView id, so the layout must carry that other id value on its ScrollView.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.photo_add.PhotoGridView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Holds twenty-one final references set once in the constructor; binding a different view tree
 * needs a new call to inflate or bind.
 */
public final class ActivityExpenseAddEditBinding implements ViewBinding {
  /**
   * Returned by getRoot for the ViewBinding interface; it is the view bind received, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView carArrowIv;

  @NonNull
  public final LinearLayout carLay;

  @NonNull
  public final LinearLayout dateLay;

  @NonNull
  public final TextView dateTxv;

  /**
   * deleteBtn and saveBtn are typed as TextView, so the layout may declare them as TextView or any
   * subclass, but not as an unrelated view.
   */
  @NonNull
  public final TextView deleteBtn;

  /**
   * Typed as BRLimitEditText despite its Txv suffix; the layout's msgTxv must be that class or a
   * subclass, or its lookup fails with ClassCastException.
   */
  @NonNull
  public final BRLimitEditText msgTxv;

  @NonNull
  public final PhotoGridView photoGridView;

  /**
   * An EditText, so the layout's priceTxv must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText priceTxv;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final ImageView typeColorView;

  @NonNull
  public final LinearLayout typeDescLay;

  @NonNull
  public final TextView typeInfoTxv;

  @NonNull
  public final LinearLayout typeLay;

  /**
   * Typed as RatioImageView, not TextView, whatever its suffix suggests.
   */
  @NonNull
  public final RatioImageView typeTipTxv;

  @NonNull
  public final TextView typeTxv;

  @NonNull
  public final TextView yearlyHintTxv;

  /**
   * Private so that only bind can create a binding, and bind calls it only after every lookup has
   * returned non-null.
   */
  private ActivityExpenseAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView carArrowIv, @NonNull LinearLayout carLay,
      @NonNull LinearLayout dateLay, @NonNull TextView dateTxv, @NonNull TextView deleteBtn,
      @NonNull BRLimitEditText msgTxv, @NonNull PhotoGridView photoGridView,
      @NonNull EditText priceTxv, @NonNull TextView saveBtn, @NonNull ScrollView scrollView,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay, @NonNull ImageView typeColorView,
      @NonNull LinearLayout typeDescLay, @NonNull TextView typeInfoTxv,
      @NonNull LinearLayout typeLay, @NonNull RatioImageView typeTipTxv,
      @NonNull TextView typeTxv, @NonNull TextView yearlyHintTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.carArrowIv = carArrowIv;
    this.carLay = carLay;
    this.dateLay = dateLay;
    this.dateTxv = dateTxv;
    this.deleteBtn = deleteBtn;
    this.msgTxv = msgTxv;
    this.photoGridView = photoGridView;
    this.priceTxv = priceTxv;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.typeColorView = typeColorView;
    this.typeDescLay = typeDescLay;
    this.typeInfoTxv = typeInfoTxv;
    this.typeLay = typeLay;
    this.typeTipTxv = typeTipTxv;
    this.typeTxv = typeTxv;
    this.yearlyHintTxv = yearlyHintTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the whole inflated tree rather than any single child.
    return rootView;
  }

  @NonNull
  public static ActivityExpenseAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent layout params to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from parent, yet still returns the root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_expense_add_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing id fails only after parent already holds
    // the root.
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseAddEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    // A break leaves the block with id holding the id that was not found. For example, if the
    // first nine views are found but scrollView is not, id equals the scrollView id from the other
    // R class. The name reported is the one that Resources gives that value.
    missingId: {
      // id is assigned before each lookup so that its value at any break names the view that was
      // just missed.
      id = R.id.cancelBtn;
      // Each lookup result is cast to the variable's type when assigned, so an id bound to a view
      // of another type throws ClassCastException instead of taking the break.
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carArrowIv;
      ImageView carArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (carArrowIv == null) {
        break missingId;
      }

      id = R.id.carLay;
      LinearLayout carLay = ViewBindings.findChildViewById(rootView, id);
      if (carLay == null) {
        break missingId;
      }

      id = R.id.dateLay;
      LinearLayout dateLay = ViewBindings.findChildViewById(rootView, id);
      if (dateLay == null) {
        break missingId;
      }

      id = R.id.dateTxv;
      TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.msgTxv;
      BRLimitEditText msgTxv = ViewBindings.findChildViewById(rootView, id);
      if (msgTxv == null) {
        break missingId;
      }

      id = R.id.photoGridView;
      PhotoGridView photoGridView = ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }

      id = R.id.priceTxv;
      EditText priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // This id comes from com.kwad.sdk.R, not com.calvomex.chart.R. The layout's ScrollView must
      // carry that same id value, or this lookup fails and is reported as missing.
      id = com.kwad.sdk.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.typeColorView;
      ImageView typeColorView = ViewBindings.findChildViewById(rootView, id);
      if (typeColorView == null) {
        break missingId;
      }

      id = R.id.typeDescLay;
      LinearLayout typeDescLay = ViewBindings.findChildViewById(rootView, id);
      if (typeDescLay == null) {
        break missingId;
      }

      id = R.id.typeInfoTxv;
      TextView typeInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeInfoTxv == null) {
        break missingId;
      }

      id = R.id.typeLay;
      LinearLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      id = R.id.typeTipTxv;
      RatioImageView typeTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTipTxv == null) {
        break missingId;
      }

      id = R.id.typeTxv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      id = R.id.yearlyHintTxv;
      TextView yearlyHintTxv = ViewBindings.findChildViewById(rootView, id);
      if (yearlyHintTxv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast needs the layout root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivityExpenseAddEditBinding((LinearLayout) rootView, cancelBtn, carArrowIv,
          carLay, dateLay, dateTxv, deleteBtn, msgTxv, photoGridView, priceTxv, saveBtn,
          scrollView, titleTxv, topLay, typeColorView, typeDescLay, typeInfoTxv, typeLay,
          typeTipTxv, typeTxv, yearlyHintTxv);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message. It
    // throws Resources.NotFoundException if this Resources does not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
