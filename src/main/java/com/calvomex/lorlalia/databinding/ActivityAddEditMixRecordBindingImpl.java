/*
 * Binds the add/edit mixed-record screen to two variables: tipMessage, a String that sets
 * notifyTxv's text and visibility, and isElectric, a Boolean that switches which of two
 * LinearLayouts, mboundView2 or mboundView3, is shown. Construction maps the view tree into 43
 * slots, passes most views to the superclass, keeps slots 0, 2 and 3 locally, and invalidates
 * everything. Each setter marks its own dirty bit and asks for a rebind. executeBindings then
 * updates only the views whose inputs changed. Access to the shared mDirtyFlags is always
 * synchronized on this.
 */
package com.calvomex.lorlalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvomex.chart.R;

public class ActivityAddEditMixRecordBindingImpl extends ActivityAddEditMixRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives each layout view ID its bindings slot, covering slots 4 to 42; slots 0 to 3 are
        // absent because those views are located through binding tags, which is why each of them
        // is cleared with setTag(null) below.
        sViewsWithIds.put(2131298092, 4);
        sViewsWithIds.put(2131296430, 5);
        sViewsWithIds.put(R.id_2.titleTxv, 6);
        sViewsWithIds.put(2131296734, 7);
        sViewsWithIds.put(2131296586, 8);
        sViewsWithIds.put(2131297852, 9);
        sViewsWithIds.put(com.kwad.sdk.R.id_2.scrollView, 10);
        sViewsWithIds.put(2131296560, 11);
        sViewsWithIds.put(2131296562, 12);
        sViewsWithIds.put(2131297490, 13);
        sViewsWithIds.put(2131297491, 14);
        sViewsWithIds.put(2131297469, 15);
        sViewsWithIds.put(2131297489, 16);
        sViewsWithIds.put(2131297902, 17);
        sViewsWithIds.put(2131298136, 18);
        sViewsWithIds.put(2131296655, 19);
        sViewsWithIds.put(2131296719, 20);
        sViewsWithIds.put(2131297503, 21);
        sViewsWithIds.put(2131297806, 22);
        sViewsWithIds.put(2131296717, 23);
        sViewsWithIds.put(2131296716, 24);
        sViewsWithIds.put(2131296723, 25);
        sViewsWithIds.put(2131297673, 26);
        sViewsWithIds.put(2131297674, 27);
        sViewsWithIds.put(2131297671, 28);
        sViewsWithIds.put(2131297672, 29);
        sViewsWithIds.put(2131297502, 30);
        sViewsWithIds.put(2131296649, 31);
        sViewsWithIds.put(2131296648, 32);
        sViewsWithIds.put(2131296653, 33);
        sViewsWithIds.put(2131296656, 34);
        sViewsWithIds.put(2131296657, 35);
        sViewsWithIds.put(2131296708, 36);
        sViewsWithIds.put(2131296709, 37);
        sViewsWithIds.put(2131296712, 38);
        sViewsWithIds.put(2131296711, 39);
        sViewsWithIds.put(2131296710, 40);
        sViewsWithIds.put(2131297817, 41);
        sViewsWithIds.put(2131297735, 42);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityAddEditMixRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the bindings array length, one past the highest slot (42) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditMixRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, consistent with onFieldChange
        // returning false. Every index in these casts must match sViewsWithIds, or a view goes to
        // the wrong field or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[32]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[31]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[33]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[36]
            , (android.widget.RadioGroup) bindings[37]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[39]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[38]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[24]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[23]
            , (android.widget.RadioButton) bindings[20]
            , (com.calvomex.lorlalia.views.EVChargeProgressView) bindings[25]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (com.calvomex.lorlalia.app.fuel.views.LinkageInputElectricView) bindings[30]
            , (com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.calvomex.lorlalia.views.photo_add.PhotoGridView) bindings[42]
            , (com.calvomex.lorlalia.app.fuel.views.LinkageInputRealPayView) bindings[22]
            , (com.calvomex.lorlalia.views.BRLimitEditText) bindings[41]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 and mboundView3 are not passed to the superclass; they are kept here only so
        // executeBindings can toggle their visibility.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.notifyTxv.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting value for the invalidate-all bit 0x4. On the first pass both
        // variables are still null, so notifyTxv and mboundView3 become GONE and mboundView2
        // VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is 0x4 here because bits 0x1 and 0x2 belong to the two
                // variables; 0x4 passes both the 0x5 and 0x6 masks, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for ids 5 and 3, the two variables of this layout.
        boolean variableSet = true;
        // 5: tipMessage, 3: isElectric
        if (5 == variableId) {
            setTipMessage((java.lang.String) variable);
        }
        else if (3 == variableId) {
            // A non-Boolean value throws ClassCastException; null is accepted and treated as false
            // on the next pass.
            setIsElectric((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipMessage(@Nullable java.lang.String TipMessage) {
        this.mTipMessage = TipMessage;
        synchronized(this) {
            // Bit 0x1 refreshes only notifyTxv, so changing the message leaves the two layouts
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsElectric(@Nullable java.lang.Boolean IsElectric) {
        this.mIsElectric = IsElectric;
        synchronized(this) {
            // Bit 0x2 refreshes only mboundView2 and mboundView3, not notifyTxv.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        int isElectricMboundView2AndroidViewViewGONE = 0;
        int isElectricMboundView3AndroidViewViewVISIBLE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step keeps any setter call that arrives during the
            // pass from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String tipMessage = mTipMessage;
        boolean tipMessageIsEmpty = false;
        java.lang.Boolean isElectric = mIsElectric;
        boolean isElectricBoolean = false;

        // 0x5 is the tipMessage bit (0x1) plus invalidate-all (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // read tipMessage is empty (null counts as empty)
                tipMessageIsEmpty = (tipMessage != null) ? tipMessage.isEmpty() : true;
            if((dirtyFlags & 0x5L) != 0) {
                if(tipMessageIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read tipMessage is empty ? View.GONE : View.VISIBLE
                tipMessageIsEmptyMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE = ((tipMessageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x6 is the isElectric bit (0x2) plus invalidate-all (0x4). safeUnbox maps a null Boolean
        // to false, so an unset value behaves like false.
        if ((dirtyFlags & 0x6L) != 0) {

                // read IsElectric
                isElectricBoolean = ViewDataBinding.safeUnbox(isElectric);
            if((dirtyFlags & 0x6L) != 0) {
                if(isElectricBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isElectricBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read IsElectric ? View.GONE : View.VISIBLE
                isElectricMboundView2AndroidViewViewGONE = ((isElectricBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read IsElectric ? View.VISIBLE : View.GONE
                isElectricMboundView3AndroidViewViewVISIBLE = ((isElectricBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The two layouts always get opposite visibility. Example: isElectric true makes
        // mboundView2 GONE and mboundView3 VISIBLE; false or null makes mboundView2 VISIBLE and
        // mboundView3 GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(isElectricMboundView2AndroidViewViewGONE);
            this.mboundView3.setVisibility(isElectricMboundView3AndroidViewViewVISIBLE);
        }
        // Example: tipMessage "Saved" shows that text with VISIBLE; null or "" gives GONE. This
        // block runs on its own mask, independent of isElectric.
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter leaves the view alone when the text is unchanged, so an invalidate-all
            // pass does not reset identical text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifyTxv, tipMessage);
            this.notifyTxv.setVisibility(tipMessageIsEmptyMboundView1AndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tipMessage
        flag 1 (0x2L): isElectric
        flag 2 (0x4L): null
        flag 3 (0x8L): tipMessage is empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): tipMessage is empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): IsElectric ? View.VISIBLE : View.GONE
        flag 6 (0x40L): IsElectric ? View.VISIBLE : View.GONE
        flag 7 (0x80L): IsElectric ? View.GONE : View.VISIBLE
        flag 8 (0x100L): IsElectric ? View.GONE : View.VISIBLE
    flag mapping end*/
}
