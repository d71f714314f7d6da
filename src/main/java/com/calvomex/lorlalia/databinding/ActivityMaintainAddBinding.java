/*
 * Binds the views of the activity_maintain_add layout to typed fields so callers can reach them
 * without doing their own lookups. An instance comes either from inflate, which builds the layout
 * from its resource and optionally attaches it to a parent, or from bind on a root that is already
 * inflated; both paths end in bind. bind looks up sixteen required views in a fixed order and
 * calls the private constructor only once every one of them is found, so a built instance never
 * holds a null view. The root is kept private and is reached through getRoot.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.WrapLayout;
import com.calvomex.lorlalia.views.photo_add.PhotoGridView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityMaintainAddBinding implements ViewBinding {
    public final ImageView cancelBtn;
    public final LinearLayout dateLay;
    public final TextView dateTxv;
    public final TextView deleteBtn;
    public final CheckBox isCostCB;
    public final LinearLayout isCostLay;
    public final EditText lcTxv;
    public final BRLimitEditText msgTxv;
    public final PhotoGridView photoGridView;
    public final TextView saveBtn;
    public final ScrollView scrollView;
    public final TextView titleTxv;
    public final RelativeLayout topLay;
    public final WrapLayout typeLay;
    public final EditText typesTxv;
    /**
     * The layout's root, which bind casts to LinearLayout; it is held privately and returned by
     * getRoot.
     */
    private final LinearLayout rootView;
    public final EditText zcTxv;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them.
     */
    private ActivityMaintainAddBinding(LinearLayout rootView, ImageView cancelBtn, LinearLayout dateLay, TextView dateTxv, TextView deleteBtn, CheckBox isCostCB, LinearLayout isCostLay, EditText lcTxv, BRLimitEditText msgTxv, PhotoGridView photoGridView, TextView saveBtn, ScrollView scrollView, TextView titleTxv, RelativeLayout topLay, WrapLayout typeLay, EditText typesTxv, EditText zcTxv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.dateLay = dateLay;
        this.dateTxv = dateTxv;
        this.deleteBtn = deleteBtn;
        this.isCostCB = isCostCB;
        this.isCostLay = isCostLay;
        this.lcTxv = lcTxv;
        this.msgTxv = msgTxv;
        this.photoGridView = photoGridView;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.typeLay = typeLay;
        this.typesTxv = typesTxv;
        this.zcTxv = zcTxv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind (for example the one inflate created), so
        // the caller can place it into a window or view hierarchy.
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    public static ActivityMaintainAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMaintainAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // for that parent, while attaching is done below only on request. If attachToParent is
        // true and parent is null, addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_maintain_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view is reported even though the root
        // has already been added to the parent.
        return bind(root);
    }

    public static ActivityMaintainAddBinding bind(View rootView) {
        // id always holds the resource id of the view being sought, so when a lookup returns null
        // the message below names that view. For example, if cancelBtn is found but dateLay is
        // not, id is R.id.dateLay when the chain falls through.
        int id = R.id.cancelBtn;
        // findChildViewById searches the root's descendants by id. The cast fails with a
        // ClassCastException if the view with that id has a different type.
        ImageView cancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
        if (cancelBtn != null) {
            id = R.id.dateLay;
            LinearLayout dateLay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dateLay);
            if (dateLay != null) {
                id = R.id.dateTxv;
                TextView dateTxv = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTxv);
                if (dateTxv != null) {
                    id = R.id.deleteBtn;
                    TextView deleteBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.deleteBtn);
                    if (deleteBtn != null) {
                        id = R.id.isCostCB;
                        CheckBox isCostCB = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.isCostCB);
                        if (isCostCB != null) {
                            id = R.id.isCostLay;
                            LinearLayout isCostLay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.isCostLay);
                            if (isCostLay != null) {
                                id = R.id.lcTxv;
                                EditText lcTxv = (EditText) ViewBindings.findChildViewById(rootView, R.id.lcTxv);
                                if (lcTxv != null) {
                                    id = R.id.msgTxv;
                                    BRLimitEditText msgTxv = (BRLimitEditText) ViewBindings.findChildViewById(rootView, R.id.msgTxv);
                                    if (msgTxv != null) {
                                        id = R.id.photoGridView;
                                        PhotoGridView photoGridView = (PhotoGridView) ViewBindings.findChildViewById(rootView, R.id.photoGridView);
                                        if (photoGridView != null) {
                                            id = R.id.saveBtn;
                                            TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.saveBtn);
                                            if (saveBtn != null) {
                                                // The scroll view's id comes from the com.kwad.sdk R
                                                // class, not the app's R. The lookup finds the view
                                                // only if that constant equals the id the layout
                                                // gives it.
                                                id = com.kwad.sdk.R.id.scrollView;
                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, com.kwad.sdk.R.id.scrollView);
                                                if (scrollView != null) {
                                                    id = R.id.titleTxv;
                                                    TextView titleTxv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTxv);
                                                    if (titleTxv != null) {
                                                        id = R.id.topLay;
                                                        RelativeLayout topLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.topLay);
                                                        if (topLay != null) {
                                                            id = R.id.typeLay;
                                                            WrapLayout typeLay = (WrapLayout) ViewBindings.findChildViewById(rootView, R.id.typeLay);
                                                            if (typeLay != null) {
                                                                id = R.id.typesTxv;
                                                                EditText typesTxv = (EditText) ViewBindings.findChildViewById(rootView, R.id.typesTxv);
                                                                if (typesTxv != null) {
                                                                    id = R.id.zcTxv;
                                                                    EditText zcTxv = (EditText) ViewBindings.findChildViewById(rootView, R.id.zcTxv);
                                                                    if (zcTxv != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root cast requires the layout's top-level view
                                                                        // to be a LinearLayout.
                                                                        return new ActivityMaintainAddBinding((LinearLayout) rootView, cancelBtn, dateLay, dateTxv, deleteBtn, isCostCB, isCostLay, lcTxv, msgTxv, photoGridView, saveBtn, scrollView, titleTxv, topLay, typeLay, typesTxv, zcTxv);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls out of the nested ifs to here. getResourceName turns the stored id
        // into its package:type/entry name for the message.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if throwException returns, in which case the caller receives null instead
        // of a binding.
        return null;
    }
}
