/*
 * Binds layout_cspt_pk_word_cloud_view, a card holding two WordCloudView instances, to eight typed
 * child views, and resolves the layout and every id through com.calvomex.chart.R. inflate builds
 * the tree and gives its root to bind. bind finds each child in constructor order and reports the
 * first missing id by its resource name. Otherwise it creates the binding with the root cast to
 * CardView.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.trip_report.views.WordCloudView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkWordCloudViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView car1Txv;

  @NonNull
  public final TextView car2Txv;

  /**
   * Bound as TextView, so the layout may use any TextView subclass under this id; rightDetailBtn
   * is bound the same way.
   */
  @NonNull
  public final TextView leftDetailBtn;

  @NonNull
  public final ImageView pkImg;

  @NonNull
  public final TextView rightDetailBtn;

  @NonNull
  public final TextView titleTxv;

  /**
   * word2View and wordView share the WordCloudView type, so swapping the word_view and word2_view
   * ids in the layout would pass every check while binding each field to the other view.
   */
  @NonNull
  public final WordCloudView word2View;

  @NonNull
  public final WordCloudView wordView;

  private LayoutCsptPkWordCloudViewBinding(@NonNull CardView rootView, @NonNull TextView car1Txv,
      @NonNull TextView car2Txv, @NonNull TextView leftDetailBtn, @NonNull ImageView pkImg,
      @NonNull TextView rightDetailBtn, @NonNull TextView titleTxv,
      @NonNull WordCloudView word2View, @NonNull WordCloudView wordView) {
    this.rootView = rootView;
    this.car1Txv = car1Txv;
    this.car2Txv = car2Txv;
    this.leftDetailBtn = leftDetailBtn;
    this.pkImg = pkImg;
    this.rightDetailBtn = rightDetailBtn;
    this.titleTxv = titleTxv;
    this.word2View = word2View;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkWordCloudViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkWordCloudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView below
    // attaches on request, so bind gets this root either way.
    View root = inflater.inflate(R.layout.layout_cspt_pk_word_cloud_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkWordCloudViewBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it still names the failed lookup after a break.
    int id;
    missingId: {
      // Lookups follow constructor order, so with pk_img and word_view both absent, only pk_img is
      // named.
      id = R.id.car1_txv;
      TextView car1Txv = ViewBindings.findChildViewById(rootView, id);
      if (car1Txv == null) {
        break missingId;
      }

      id = R.id.car2_txv;
      TextView car2Txv = ViewBindings.findChildViewById(rootView, id);
      if (car2Txv == null) {
        break missingId;
      }

      id = R.id.left_detail_btn;
      TextView leftDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftDetailBtn == null) {
        break missingId;
      }

      id = R.id.pk_img;
      ImageView pkImg = ViewBindings.findChildViewById(rootView, id);
      if (pkImg == null) {
        break missingId;
      }

      id = R.id.right_detail_btn;
      TextView rightDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailBtn == null) {
        break missingId;
      }

      // The title id is resolved through com.calvomex.chart.R, so it must match that module's
      // resource.
      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.word2_view;
      WordCloudView word2View = ViewBindings.findChildViewById(rootView, id);
      if (word2View == null) {
        break missingId;
      }

      id = R.id.word_view;
      WordCloudView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a CardView makes this
      // cast throw ClassCastException.
      return new LayoutCsptPkWordCloudViewBinding((CardView) rootView, car1Txv, car2Txv,
          leftDetailBtn, pkImg, rightDetailBtn, titleTxv, word2View, wordView);
    }
    // Converts the integer id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwWithMessage("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
