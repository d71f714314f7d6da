/*
 * Builds a dialog of selectable ranges placed three to a row and keeps its confirm button in step
 * with the VIP end date stored under NO_AD_DATE_KEY. onCreate builds one RangeOptionView per
 * range, fills the rest of the last row with Space cells, and then calls refreshVipState.
 * refreshVipState marks each view whose range is in the ranges list and rewires the OK button.
 * While the dialog is shown it is registered with the default EventBus, so onVipInfo receives
 * membership updates on the main thread; dismiss unregisters it before closing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.calvomex.lorlalia.app.vip.VipMembershipBean;
import com.calvomex.lorlalia.databinding.DialogVipGridPicker2Binding;
import com.calvomex.lorlalia.model.BRPickerRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog that lays out the picker ranges in a three-column grid. When a selected range is a VIP
 * range and the membership is not active, the confirm button turns into a VIP entry.
 */
public final class VipPickerDialog extends BaseDialog {

    public static final int DEFAULT_INDEX = 0;

    public final BRPickerRange[] rangeArray;
    /**
     * The selected ranges, required non-null by the constructor; refreshVipState reads them for
     * each view's selected state, and the confirm button hands them to the listener.
     */
    public final List<BRPickerRange> ranges;
    public final Function1 listener;
    /**
     * Kotlin's lazy builds the binding on first access through getBinding.
     */
    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(new ViewBindingFactory(this, (byte) 10));

    /**
     * Option views in grid order, one per range in rangeArray; onCreate rebuilds the list and
     * refreshVipState walks it.
     */
    public final ArrayList<RangeOptionView> rangeViews = new ArrayList<>();

    public VipPickerDialog(Context context, BRPickerRange[] rangeArray, List<BRPickerRange> ranges, Function1 listener) {
        super(context);
        this.rangeArray = rangeArray;
        this.ranges = Objects.requireNonNull(ranges);
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Registering here pairs with unregistering in dismiss, so onVipInfo receives events only
        // while the dialog is shown.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public DialogVipGridPicker2Binding getBinding() {
        return (DialogVipGridPicker2Binding) binding.getValue();
    }

    public final void refreshVipState() {
        final long vipEndDate;
        {
            // The stored end date is parsed as a long, and a missing or non-numeric value gives 0;
            // only this value picks between the renewal label and the free VIP label.
            final var dateStr = CommonUtils.readKeyValue("NO_AD_DATE_KEY", "");
            Long date = null;
            if (dateStr != null) {
                date = kotlin.text.StringsKt.toLongOrNull(dateStr);
            }
            vipEndDate = date != null ? date : 0;
        }
        // Only visible views are updated, and each one is selected when its range is in the ranges
        // list.
        for (final var view : rangeViews) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setSelect(kotlin.collections.CollectionsKt.contains(ranges, view.getRange()));
            }
        }

        boolean hasVipRange = false;
        for (final var range : ranges) {
            if (range.isVip()) {
                hasVipRange = true;
                break;
            }
        }

        // A VIP range is selected: offer the membership unless it is still active
        if (hasVipRange) {
            // The end date is read again with the default "0"; a value at or before the current
            // time in milliseconds means no active membership, e.g. a stored 0 always shows the
            // tip.
            final var vipEndDateStr = CommonUtils.readKeyValue("NO_AD_DATE_KEY", "0");
            Long vipDate = null;
            if (vipEndDateStr != null) {
                vipDate = kotlin.text.StringsKt.toLongOrNull(vipEndDateStr);
            }
            final long date = vipDate != null ? vipDate : 0;
            if (date <= System.currentTimeMillis()) {
                ViewUtils.show(getBinding().vipTip);
                // A past positive end date, i.e. an expired membership, shows the membership
                // renewal label; 0 shows the label offering VIP for free.
                getBinding().okBtn.setText(vipEndDate > 0 ? "会员续费" : "免费获得VIP");
                // The VIP button opens the VIP screen.
                getBinding().okBtn.setOnClickListener(v -> getContext().startActivity(new android.content.Intent(getContext(), com.calvomex.lorlalia.app.vip.VipActivity.class)));
                // Returning here leaves OK pointing to the VIP screen, so the selection cannot be
                // confirmed while a VIP range is selected without an active membership.
                return;
            }
        }
        // Reached when no VIP range is selected or the end date is still in the future; the tip is
        // hidden and the button confirms normally.
        getBinding().okBtn.setText("确认");
        ViewUtils.hide(getBinding().vipTip);
        // OK reports the selected ranges and closes the dialog.
        getBinding().okBtn.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.invoke(this.ranges);
            }
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps on the outer root dismiss the dialog; the content area gets its own click listener,
        // so taps inside it are handled there and do not dismiss.
        getBinding().rootLay.setOnClickListener(v -> dismiss());
        getBinding().cancelBtn.setOnClickListener(v -> dismiss());
        getBinding().contentLay.setOnClickListener(new NoOpClickListener((byte) 0));

        final int columnCount = 3;

        // Rows are the ceiling of length / 3; e.g. 7 ranges give 2 plus 1 for the remainder, so 3
        // rows, the last holding one view and two spacers.
        int count = rangeArray.length / columnCount;
        if (rangeArray.length % columnCount != 0) {
            count = count + 1;
        }

        // Clearing both the layout and rangeViews keeps them in step if onCreate runs again.
        getBinding().selectLay.removeAllViews();
        rangeViews.clear();

        for (int row = 0; row < count; row++) {
            final var rowLay = new LinearLayout(getContext());
            getBinding().selectLay.addView(rowLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int column = 0; column < columnCount; column++) {
                final int pos = column + row * columnCount;
                // getOrNull gives null past the end of the array, which turns the trailing cells
                // into spacers.
                final var range = kotlin.collections.ArraysKt.getOrNull(rangeArray, pos);
                // Width 0 with weight 1 splits every row into three equal columns, spacers
                // included.
                final var lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1.0f;
                if (range == null) {
                    final var space = new Space(getContext());
                    rowLay.addView(space, lp);
                } else {
                    final var view = new RangeOptionView(Objects.requireNonNull(getContext()));
                    rangeViews.add(view);
                    rowLay.addView(view, lp);
                    view.setInfo(range);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new ActionClickListener3(this, range, (byte) 29));
                }
            }
        }
        // This runs after the views exist, so their selection and the OK button reflect the
        // initial ranges.
        refreshVipState();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfo(VipMembershipBean info) {
        Objects.requireNonNull(info);
        // The event is only null-checked; the dialog reacts by launching a LoadRecordCoroutine
        // bound to itself in its own scope.
        final var launch = new LoadRecordCoroutine(this, null, (byte) 13);
        CoroutineLauncher.launch(getScope(), null, launch, 3);
    }

}
