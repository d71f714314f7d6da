/*
 * Binds the add/edit fuel-record screen to a single String variable, tipMessage, which controls
 * what notifyTxv shows and whether it is visible. Construction maps the view tree into a 37-slot
 * array, passes the views to the superclass, then invalidates everything. Setting tipMessage,
 * directly or through setVariable with id 5, stores it, flags it dirty and asks for a rebind.
 * executeBindings then takes and resets the flags under the lock and writes text and visibility to
 * notifyTxv. All reads and writes of mDirtyFlags are synchronized on this.
 */
package com.calvomex.lorlalia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvomex.chart.R;

public class ActivityAddEditFuelRecordBindingImpl extends ActivityAddEditFuelRecordBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each layout view ID its bindings slot, covering slots 2 to 36; slots 0 and 1 are
        // absent because those views are located through binding tags, and they get setTag(null)
        // in the constructor.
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
        sViewsWithIds.put(2131297503, 16);
        sViewsWithIds.put(2131297806, 17);
        sViewsWithIds.put(2131298096, 18);
        sViewsWithIds.put(2131296742, 19);
        sViewsWithIds.put(2131296741, 20);
        sViewsWithIds.put(2131296740, 21);
        sViewsWithIds.put(2131297477, 22);
        sViewsWithIds.put(2131297496, 23);
        sViewsWithIds.put(2131297495, 24);
        sViewsWithIds.put(2131297494, 25);
        sViewsWithIds.put(2131297673, 26);
        sViewsWithIds.put(2131297674, 27);
        sViewsWithIds.put(2131297671, 28);
        sViewsWithIds.put(2131297672, 29);
        sViewsWithIds.put(2131296708, 30);
        sViewsWithIds.put(2131296709, 31);
        sViewsWithIds.put(2131296712, 32);
        sViewsWithIds.put(2131296711, 33);
        sViewsWithIds.put(2131296710, 34);
        sViewsWithIds.put(2131297817, 35);
        sViewsWithIds.put(2131297735, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddEditFuelRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the bindings array length, one past the highest slot (36) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditFuelRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields, consistent with
        // onFieldChange returning false. Slot numbers in these casts must match the ones assigned
        // in sViewsWithIds, or a view lands in the wrong field or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[30]
            , (android.widget.RadioGroup) bindings[31]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[33]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[32]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[5]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[24]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[23]
            , (com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.calvomex.lorlalia.views.photo_add.PhotoGridView) bindings[36]
            , (com.calvomex.lorlalia.app.fuel.views.LinkageInputRealPayView) bindings[17]
            , (com.calvomex.lorlalia.views.BRLimitEditText) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tag from notifyTxv, as was just done for the root layout, once the
        // views are mapped.
        this.notifyTxv.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with the invalidate-all bit; the
        // first pass then sees a null tipMessage and sets notifyTxv to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x2 satisfies the 0x3 test in executeBindings
                // and forces the full update by itself.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due, for example right after construction or
            // a setter.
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
            // Throws ClassCastException for a non-String value; null is allowed and counts as an
            // empty message.
            setTipMessage((java.lang.String) variable);
        }
        else {
            // Ids other than 5 return false so the caller knows the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTipMessage(@Nullable java.lang.String TipMessage) {
        this.mTipMessage = TipMessage;
        synchronized(this) {
            // Bit 0x1 marks tipMessage dirty; doing it inside the lock keeps it from colliding
            // with executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property id 5 before scheduling the rebind.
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
            // Reading and zeroing in one locked block means a change that arrives mid-pass sets a
            // new bit and triggers a further pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tipMessage = mTipMessage;
        boolean tipMessageIsEmpty = false;

        // Entered on a tipMessage change (0x1) or a full invalidation (0x2); otherwise notifyTxv
        // is left as it is.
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
        // Example: tipMessage "Low fuel" gives that text with View.VISIBLE; null or "" sets the
        // text to null or empty and View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter does nothing when the text equals what the view already holds, so
            // repeated passes with the same message are cheap.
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
