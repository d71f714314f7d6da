/*
 * Holds typed references to the views of the activity_income_add_edit layout, including two custom
 * view types from the app's views package and a plain EditText for priceTxv. inflate creates the
 * layout and hands its root to bind; bind can also be called on a root inflated elsewhere. bind
 * resolves sixteen required children in a fixed order through nested checks and passes them with
 * the root to the private constructor, which only stores them. When a child is missing, the
 * resource name of the first absent id is passed to ExceptionThrowers.throwException and no
 * binding is built.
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
import com.calvomex.lorlalia.views.photo_add.PhotoGridView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityIncomeAddEditBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout there and returned unchanged by getRoot.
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

    @NonNull
    public final TextView deleteBtn;

    /**
     * Declared as BRLimitEditText, so the generic result of findChildViewById is cast to that type
     * on assignment; the layout element with id msgTxv must be that class or a subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final BRLimitEditText msgTxv;

    @NonNull
    public final PhotoGridView photoGridView;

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
    public final LinearLayout typeLay;

    @NonNull
    public final TextView typeTxv;

    /**
     * Called only from bind, after every argument has been checked for null.
     */
    private ActivityIncomeAddEditBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cancelBtn,
            @NonNull ImageView carArrowIv,
            @NonNull LinearLayout carLay,
            @NonNull LinearLayout dateLay,
            @NonNull TextView dateTxv,
            @NonNull TextView deleteBtn,
            @NonNull BRLimitEditText msgTxv,
            @NonNull PhotoGridView photoGridView,
            @NonNull EditText priceTxv,
            @NonNull TextView saveBtn,
            @NonNull ScrollView scrollView,
            @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay,
            @NonNull ImageView typeColorView,
            @NonNull LinearLayout typeLay,
            @NonNull TextView typeTxv) {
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
        this.typeLay = typeLay;
        this.typeTxv = typeTxv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested inside the success of the previous one, and viewId is reassigned just
     * before each, so on a miss it holds the id of the first view that was not found. For example,
     * with every view through priceTxv present but saveBtn absent, the nesting exits with viewId
     * equal to R.id.saveBtn.
     */
    public static ActivityIncomeAddEditBinding bind(@NonNull View view) {
        int viewId = R.id.cancelBtn;
        ImageView cancelBtn = ViewBindings.findChildViewById(view, viewId);
        if (cancelBtn != null) {
            viewId = R.id.carArrowIv;
            ImageView carArrowIv = ViewBindings.findChildViewById(view, viewId);
            if (carArrowIv != null) {
                viewId = R.id.carLay;
                LinearLayout carLay = ViewBindings.findChildViewById(view, viewId);
                if (carLay != null) {
                    viewId = R.id.dateLay;
                    LinearLayout dateLay = ViewBindings.findChildViewById(view, viewId);
                    if (dateLay != null) {
                        viewId = R.id.dateTxv;
                        TextView dateTxv = ViewBindings.findChildViewById(view, viewId);
                        if (dateTxv != null) {
                            viewId = R.id.deleteBtn;
                            TextView deleteBtn = ViewBindings.findChildViewById(view, viewId);
                            if (deleteBtn != null) {
                                viewId = R.id.msgTxv;
                                BRLimitEditText msgTxv = ViewBindings.findChildViewById(view, viewId);
                                if (msgTxv != null) {
                                    viewId = R.id.photoGridView;
                                    PhotoGridView photoGridView = ViewBindings.findChildViewById(view, viewId);
                                    if (photoGridView != null) {
                                        viewId = R.id.priceTxv;
                                        EditText priceTxv = ViewBindings.findChildViewById(view, viewId);
                                        if (priceTxv != null) {
                                            viewId = R.id.saveBtn;
                                            TextView saveBtn = ViewBindings.findChildViewById(view, viewId);
                                            if (saveBtn != null) {
                                                // Unlike the surrounding lookups, this id constant
                                                // comes from com.kwad.sdk.R rather than
                                                // com.calvomex.chart.R; if no child matches it, the
                                                // failure message is built from this id as well.
                                                viewId = com.kwad.sdk.R.id.scrollView;
                                                ScrollView scrollView = ViewBindings.findChildViewById(view, viewId);
                                                if (scrollView != null) {
                                                    viewId = R.id.titleTxv;
                                                    TextView titleTxv = ViewBindings.findChildViewById(view, viewId);
                                                    if (titleTxv != null) {
                                                        viewId = R.id.topLay;
                                                        RelativeLayout topLay = ViewBindings.findChildViewById(view, viewId);
                                                        if (topLay != null) {
                                                            viewId = R.id.typeColorView;
                                                            ImageView typeColorView = ViewBindings.findChildViewById(view, viewId);
                                                            if (typeColorView != null) {
                                                                viewId = R.id.typeLay;
                                                                LinearLayout typeLay = ViewBindings.findChildViewById(view, viewId);
                                                                if (typeLay != null) {
                                                                    viewId = R.id.typeTxv;
                                                                    TextView typeTxv = ViewBindings.findChildViewById(view, viewId);
                                                                    if (typeTxv != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null; the cast of the root fails with
                                                                        // ClassCastException unless it is a LinearLayout.
                                                                        return new ActivityIncomeAddEditBinding((LinearLayout) view, cancelBtn, carArrowIv, carLay, dateLay, dateTxv, deleteBtn, msgTxv, photoGridView, priceTxv, saveBtn, scrollView, titleTxv, topLay, typeColorView, typeLay, typeTxv);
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
        // Runs only when some lookup failed; getResourceName converts viewId into a readable
        // resource name so the message identifies the missing view.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Only reached if throwException returns normally, and then bind yields null.
        return null;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * container.
     */
    public static ActivityIncomeAddEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so the returned view is the layout root, then
     * attaches it by hand when attachToParent is true; that case requires a non-null parent.
     */
    public static ActivityIncomeAddEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_income_add_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child is reported even though the root
        // may already be inside parent.
        return bind(root);
    }
}
