/*
 * Binds the dialog_lc_correct_tip layout, a RelativeLayout root holding a message text and an OK
 * button. Its inflate overloads funnel into bind. bind finds both views by id and returns the
 * binding or reports the one that is missing.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kwad.sdk.R;

import unnamed.ExceptionThrowers;

public final class DialogLcCorrectTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okBtn;

  private DialogLcCorrectTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.message = message;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLcCorrectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLcCorrectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lc_correct_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLcCorrectTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout and the message id come from the R class imported at the top, while okBtn's id
      // below comes from com.calvomex.chart.R. So the two ids resolve against different generated
      // resource classes.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.calvomex.chart.R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout's root to be a RelativeLayout.
      return new DialogLcCorrectTipBinding((RelativeLayout) rootView, message, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
