/*
 * Binds the add/edit electric-record screen to one String variable, tipMessage, which sets the
 * text and visibility of notifyTxv. The constructor maps the inflated view tree into a 31-slot
 * array, passes the views to the superclass, then marks everything dirty. setTipMessage, or
 * setVariable with id 5, stores the value, sets a dirty bit and schedules a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and applies the text and
 * visibility. mDirtyFlags is the state these calls share, and every access to it is synchronized
 * on this.
 */
package com.calvomex.lorlalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvomex.chart.R;

public class ActivityAddEditElectricRecordBindingImpl extends ActivityAddEditElectricRecordBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to wire up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view ID to its slot in the bindings array, filling slots 2 to 30; slots
        // 0 and 1 are not listed and are found by their binding tags, which is why those two views
        // get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298092, 2);
        sViewsWithIds.put(2131296430, 3);
        sViewsWithIds.put(R.id_2.titleTxv, 4);
        sViewsWithIds.put(2131296734, 5);
        sViewsWithIds.put(2131296586, 6);
        sViewsWithIds.put(2131297852, 7);
        sViewsWithIds.put(com.kwad.sdk.R.id_2.scrollView, 8);
        sViewsWithIds.put(2131296560, 9);
        sViewsWithIds.put(2131296562, 10);
        sViewsWithIds.put(2131297490, 11);
        sViewsWithIds.put(2131297491, 12);
        sViewsWithIds.put(2131297469, 13);
        sViewsWithIds.put(2131297489, 14);
        sViewsWithIds.put(2131297902, 15);
        sViewsWithIds.put(2131296464, 16);
        sViewsWithIds.put(2131296675, 17);
        sViewsWithIds.put(2131296641, 18);
        sViewsWithIds.put(2131296676, 19);
        sViewsWithIds.put(2131296649, 20);
        sViewsWithIds.put(2131296648, 21);
        sViewsWithIds.put(2131296656, 22);
        sViewsWithIds.put(2131296657, 23);
        sViewsWithIds.put(2131296708, 24);
        sViewsWithIds.put(2131296709, 25);
        sViewsWithIds.put(2131296712, 26);
        sViewsWithIds.put(2131296711, 27);
        sViewsWithIds.put(2131296710, 28);
        sViewsWithIds.put(2131297817, 29);
        sViewsWithIds.put(2131297735, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddEditElectricRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, one more than the highest slot (30) used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditElectricRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; none are watched, which matches
        // onFieldChange always returning false. Each cast reads a slot filled by mapBindings, so
        // an index here must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.calvomex.lorlalia.views.FloatInputEditText) bindings[18]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[21]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.calvomex.lorlalia.views.FloatInputEditText) bindings[17]
            , (com.calvomex.lorlalia.views.FloatInputEditText) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[27]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[26]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (com.calvomex.lorlalia.views.photo_add.PhotoGridView) bindings[30]
            , (com.calvomex.lorlalia.views.BRLimitEditText) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags from the two tag-mapped views now that mapping is done.
        this.mboundView0.setTag(null);
        this.notifyTxv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with only the invalidate-all bit, so
        // the first pass applies tipMessage; it is still null then, which hides notifyTxv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 on its own already passes the 0x3 mask in
                // executeBindings, so a pending 0x1 bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setter
            // call until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: tipMessage
        if (5 == variableId) {
            // A non-String value throws ClassCastException here; null is accepted and hides
            // notifyTxv on the next pass.
            setTipMessage((java.lang.String) variable);
        }
        else {
            // Any id other than 5 is reported unhandled and leaves the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipMessage(@Nullable java.lang.String TipMessage) {
        this.mTipMessage = TipMessage;
        synchronized(this) {
            // Bit 0x1 makes executeBindings recompute text and visibility; setting it under the
            // lock keeps it from being lost while executeBindings swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 5 are told before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int tipMessageIsEmptyMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during the rest
            // of this method sets a fresh bit and brings another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tipMessage = mTipMessage;
        boolean tipMessageIsEmpty = false;

        // Entered when tipMessage changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // read tipMessage is empty (null counts as empty)
                tipMessageIsEmpty = (tipMessage != null) ? tipMessage.isEmpty() : true;
            if((dirtyFlags & 0x3L) != 0) {
                if(tipMessageIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read tipMessage is empty ? View.GONE : View.VISIBLE
                tipMessageIsEmptyMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE = ((tipMessageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: tipMessage null or "" gives View.GONE, while "Charge saved" gives View.VISIBLE
        // with that text.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips setText when the new text matches what the view already shows, so
            // rebinding the same message leaves the view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifyTxv, tipMessage);
            this.notifyTxv.setVisibility(tipMessageIsEmptyMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tipMessage
        flag 1 (0x2L): null
        flag 2 (0x4L): tipMessage is empty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): tipMessage is empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
