/*
 * Pushes edits from three linked text fields into a LinkageInputElectricView's numeric values and
 * triggers its recalculation. An edit is ignored while the view is disabled or busy with its own
 * update, so the view's own writes to the fields do not feed back here; otherwise the edit time is
 * recorded in the view's timestamps map, the text is parsed as a float, and recalculate runs only
 * when the parsed value differs from the stored one. The amount and total-price fields also move
 * focus to the next field once two decimals are typed, and set a flag that blocks further jumps
 * while it stays set.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvomex.lorlalia.app.fuel.views.LinkageInputElectricView;
import com.calvomex.lorlalia.databinding.LayoutLinkageInputElectricBinding;

// Watches one input of the electric linkage view: kind 0 is the price, 1 the amount, anything else the total price.
public final class LinkageInputTextWatcher implements TextWatcher {

    public final byte kind;
    /**
     * Shared with the view: this watcher reads its binding, flags and stored values and writes
     * values and flags back.
     */
    public final LinkageInputElectricView view;



    public LinkageInputTextWatcher(LinkageInputElectricView linkageInputElectricView, byte b) {
        this.kind = b;
        this.view = linkageInputElectricView;
    }

    private final void onTextEditedC(CharSequence charSequence, int i, int i2, int i3) { }

    private final void onTextEditedF(CharSequence charSequence, int i, int i2, int i3) { }

    private final void onTextEditedE(CharSequence charSequence, int i, int i2, int i3) { }

    private final void onTextEditedB(CharSequence charSequence, int i, int i2, int i3) { }

    private final void onTextEditedD(CharSequence charSequence, int i, int i2, int i3) { }

    private final void onTextEditedA(CharSequence charSequence, int i, int i2, int i3) { }
    /**
     * beforeTextChanged and onTextChanged have no cases, so all work for every kind happens after
     * the edit is applied.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                LayoutLinkageInputElectricBinding layoutLinkageInputElectricBinding = this.view.binding;
                LinkageInputElectricView linkageInputElectricView = this.view;
                float f;
                // Skipped while disabled or while the view is updating the fields itself, so its
                // own writes do not re-enter here.
                if (linkageInputElectricView.enabled && !linkageInputElectricView.updating) {
                    // The edit time is stored under the edited field as key.
                    linkageInputElectricView.timestamps.put(layoutLinkageInputElectricBinding.priceTxv, Long.valueOf(System.currentTimeMillis()));
                    // Trimmed text that is empty or not a number counts as 0: "12.5 " gives 12.5f,
                    // while "" and "abc" give 0f.
                    Float n = kotlin.text.StringsKt.toFloatOrNull(kotlin.text.StringsKt.trim((CharSequence) layoutLinkageInputElectricBinding.priceTxv.getText().toString()).toString());
                    if (n != null) {
                        f = n.floatValue();
                    } else {
                        f = 0.0f;
                    }
                    // Exact float comparison, so an unchanged value such as "1.50" after "1.5"
                    // does not trigger recalculate.
                    if (f != linkageInputElectricView.price) {
                        linkageInputElectricView.price = f;
                        linkageInputElectricView.recalculate();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                LayoutLinkageInputElectricBinding layoutLinkageInputElectricBinding2 = this.view.binding;
                LinkageInputElectricView linkageInputElectricView2 = this.view;
                float f3;
                if (linkageInputElectricView2.enabled && !linkageInputElectricView2.updating) {
                    linkageInputElectricView2.timestamps.put(layoutLinkageInputElectricBinding2.literTxv, Long.valueOf(System.currentTimeMillis()));
                    Float n2 = kotlin.text.StringsKt.toFloatOrNull(kotlin.text.StringsKt.trim((CharSequence) layoutLinkageInputElectricBinding2.literTxv.getText().toString()).toString());
                    float f4 = 0.0f;
                    if (n2 != null) {
                        f3 = n2.floatValue();
                    } else {
                        f3 = 0.0f;
                    }
                    if (f3 != linkageInputElectricView2.liter) {
                        linkageInputElectricView2.liter = f3;
                        linkageInputElectricView2.recalculate();
                        // The focus jump needs pending to be clear and the field to hold focus, so
                        // text written while another field has focus moves nothing.
                        if (!linkageInputElectricView2.pending && layoutLinkageInputElectricBinding2.literTxv.hasFocus()) {
                            try {
                                String obj = kotlin.text.StringsKt.trim((CharSequence) layoutLinkageInputElectricBinding2.literTxv.getText().toString()).toString();
                                // Takes the part after the first dot: "3.25" gives "25", and "3"
                                // has no second part and so gives an empty string.
                                String str = kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split((CharSequence) obj, new String[]{"."}, false, 0),1);
                                if (str == null) {
                                    str = "";
                                }
                                // The whole text is parsed again for the positive check: "0.00"
                                // has two decimals but gives 0 and keeps focus here, while "2.50"
                                // moves on.
                                Float n3 = kotlin.text.StringsKt.toFloatOrNull(obj);
                                if (n3 != null) {
                                    f4 = n3.floatValue();
                                }
                                // Two decimals typed: move on to the price input.
                                if (f4 > 0.0f && str.length() >= 2) {
                                    layoutLinkageInputElectricBinding2.priceTxv.requestFocus();
                                    layoutLinkageInputElectricBinding2.priceTxv.selectAll();
                                    // Set after the jump so further edits to this field do not
                                    // move focus again while it stays set.
                                    linkageInputElectricView2.pending = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            default:
                // Any kind other than 0 and 1 lands here and handles sumPriceTxv with the same
                // steps.
                LayoutLinkageInputElectricBinding layoutLinkageInputElectricBinding3 = this.view.binding;
                LinkageInputElectricView linkageInputElectricView3 = this.view;
                float f5;
                if (linkageInputElectricView3.enabled && !linkageInputElectricView3.updating) {
                    linkageInputElectricView3.timestamps.put(layoutLinkageInputElectricBinding3.sumPriceTxv, Long.valueOf(System.currentTimeMillis()));
                    Float n4 = kotlin.text.StringsKt.toFloatOrNull(kotlin.text.StringsKt.trim((CharSequence) layoutLinkageInputElectricBinding3.sumPriceTxv.getText().toString()).toString());
                    float f6 = 0.0f;
                    if (n4 != null) {
                        f5 = n4.floatValue();
                    } else {
                        f5 = 0.0f;
                    }
                    if (f5 != linkageInputElectricView3.sumPrice) {
                        linkageInputElectricView3.sumPrice = f5;
                        linkageInputElectricView3.recalculate();
                        // Uses locked rather than pending, so this jump is tracked apart from the
                        // amount field's.
                        if (!linkageInputElectricView3.locked && layoutLinkageInputElectricBinding3.sumPriceTxv.hasFocus()) {
                            try {
                                String obj2 = kotlin.text.StringsKt.trim((CharSequence) layoutLinkageInputElectricBinding3.sumPriceTxv.getText().toString()).toString();
                                String str2 = kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split((CharSequence) obj2, new String[]{"."}, false, 0),1);
                                if (str2 == null) {
                                    str2 = "";
                                }
                                Float n5 = kotlin.text.StringsKt.toFloatOrNull(obj2);
                                if (n5 != null) {
                                    f6 = n5.floatValue();
                                }
                                // Two decimals typed: move on to the amount input.
                                if (f6 > 0.0f && str2.length() >= 2) {
                                    layoutLinkageInputElectricBinding3.literTxv.requestFocus();
                                    layoutLinkageInputElectricBinding3.literTxv.selectAll();
                                    linkageInputElectricView3.locked = true;
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                return;
        }
    }
}
