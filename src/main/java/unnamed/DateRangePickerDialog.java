/*
 * A dialog that lays out preset date ranges plus a custom and an "all" range as a three-column
 * grid of options, and hands the chosen range to a callback when OK is tapped. onCreate builds the
 * grid and selects the initial range; the initial pass and each option tap go through
 * updateSelection, which highlights the option, toggles the custom start/end row and decides
 * whether OK confirms or leads to a membership prompt. The dialog listens on EventBus only between
 * show and dismiss, and a membership event starts a load in its scope.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.calvomex.lorlalia.app.vip.VipMembershipBean;
import com.calvomex.lorlalia.databinding.DialogVipGridPickerBinding;
import com.calvomex.lorlalia.model.BRPickerRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;

public final class DateRangePickerDialog extends BaseDialog {

    /**
     * Preset ranges supplied by the caller; they fill the first grid cells in this order.
     */
    public final BRPickerRange[] ranges;
    /**
     * Current choice; onCreate may swap it for customRange, and each option tap overwrites it.
     */
    public BRPickerRange selectedRange;
    public final DateUnit rangeType;
    public final Function1 onRangeSelected;
    public final BRPickerRange customRange;
    public final BRPickerRange allRange;
    public final kotlin.Lazy bindingLazy;
    /**
     * Option views in grid order, without spacer cells; updateSelection walks it to set the
     * highlight.
     */
    public final ArrayList optionViews;
    /**
     * Pattern chosen from rangeType's ordinal, used to print the custom range's start and end.
     */
    public final String dateFormat;

    public DateRangePickerDialog(Context context, BRPickerRange[] ranges, BRPickerRange selectedRange, DateUnit rangeType, Function1 onRangeSelected) {
        super(context);
        this.ranges = ranges;
        this.selectedRange = selectedRange;
        this.rangeType = rangeType;
        this.onRangeSelected = onRangeSelected;
        byte viewBindingType = 11;
        this.bindingLazy = kotlin.LazyKt.lazy(new ViewBindingFactory(this, viewBindingType));
        this.optionViews = new ArrayList();
        // Earliest start for the custom range, computed from rangeType's ordinal with Calendar
        // field constants (2 MONTH, 1 YEAR, 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND).
        long minStart = 0;
        byte valueType = (byte) rangeType.ordinal();
        switch (valueType) {
            // Ordinals 0 and 1 both go back twelve months from now, keeping the current day and
            // time.
            case 0: {
                Calendar cal = Calendar.getInstance();
                cal.add(2, -12);
                minStart = cal.getTimeInMillis();
                break;
            }
            case 1: {
                Calendar cal = Calendar.getInstance();
                cal.add(2, -12);
                minStart = cal.getTimeInMillis();
                break;
            }
            // Ordinal 2 goes back two calendar years and snaps to January 1 at 00:00:01 of that
            // year; milliseconds are left as they were.
            case 2: {
                Calendar cal = Calendar.getInstance();
                cal.add(1, -2);
                cal.set(2, 0);
                cal.set(5, 1);
                cal.set(11, 0);
                cal.set(12, 0);
                cal.set(13, 1);
                minStart = cal.getTimeInMillis();
                break;
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // The custom range ("自定义", custom) spans from minStart to the moment of construction; the
        // "all" range ("全部") starts at epoch 0.
        this.customRange = new BRPickerRange("自定义", minStart, System.currentTimeMillis(), true);
        this.allRange = new BRPickerRange("全部", 0L, System.currentTimeMillis(), false);
        byte formatType = (byte) rangeType.ordinal();
        String formatValue;
        // Precision follows the same ordinal: 0 shows day, 1 month, 2 year.
        switch (formatType) {
            case 0:
                formatValue = "yyyy-MM-dd";
                break;
            case 1:
                formatValue = "yyyy-MM";
                break;
            case 2:
                formatValue = "yyyy";
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        this.dateFormat = formatValue;
    }

    @Override
    public final void dismiss() {
        // Unregistering before the base dismiss pairs with the register in show, so no events
        // reach a closed dialog.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        // Registration follows super.show(), so events arrive only once the dialog is on screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final DialogVipGridPickerBinding getBinding() {
        return (DialogVipGridPickerBinding) this.bindingLazy.getValue();
    }

    public final void updateSelection(BRPickerRange range) {
        // The stored NO_AD_DATE_KEY value is parsed to a long, with missing or non-numeric text
        // giving 0; here it only picks the OK label further down.
        String noAdKey = KeyValueUtils.getString("NO_AD_DATE_KEY", "");
        Long parsedNoAdDate = noAdKey != null ? kotlin.text.StringsKt.toLongOrNull(noAdKey) : null;
        long noAdDate = parsedNoAdDate != null ? parsedNoAdDate : 0L;
        // Only visible option views are touched; the one whose range equals the argument is
        // selected and the rest cleared.
        for (Object item : this.optionViews) {
            View view = (View) item;
            if (view.getVisibility() == 0) {
                RangeOptionView optionView = (RangeOptionView) view;
                optionView.setSelect(kotlin.jvm.internal.Intrinsics.areEqual(optionView.getRange(), range));
            }
        }
        // A range flagged isVip is gated by the same stored timestamp: when it is not after now,
        // including 0 from an absent key, the range row is hidden, the tip shown, OK gets
        // PickerClickListener mode 4 and the method returns without wiring confirm. A positive
        // past value shows "会员续费" (renew), 0 shows "免费获得VIP" (get VIP free).
        if (range.isVip()) {
            String vipDateKey = KeyValueUtils.getString("NO_AD_DATE_KEY", "0");
            Long parsedVipDate = vipDateKey != null ? kotlin.text.StringsKt.toLongOrNull(vipDateKey) : null;
            long vipDate = parsedVipDate != null ? parsedVipDate : 0L;
            if (vipDate <= System.currentTimeMillis()) {
                ViewUtils.setGone(getBinding().rangeSelectLay);
                ViewUtils.setVisible(getBinding().vipTip);
                getBinding().okBtn.setText(noAdDate > 0 ? "会员续费" : "免费获得VIP");
                View.OnClickListener clickListener = new PickerClickListener(this, (byte) 4);
                getBinding().okBtn.setOnClickListener(clickListener);
                return;
            }
        }
        // Non-gated path: OK reads "确认" (confirm) and the tip is hidden.
        getBinding().okBtn.setText("确认");
        ViewUtils.setGone(getBinding().vipTip);
        // Only a range equal to the dialog's customRange shows the start/end row, printed with
        // dateFormat.
        if (range.equals(this.customRange)) {
            ViewUtils.setVisible(getBinding().rangeSelectLay);
            getBinding().startTxv.setText(ViewUtils.formatDate(range.getStart(), this.dateFormat));
            getBinding().endTxv.setText(ViewUtils.formatDate(range.getEnd(), this.dateFormat));
        } else {
            ViewUtils.setGone(getBinding().rangeSelectLay);
        }
        // Each call rebinds okBtn, replacing any membership listener set earlier.
        // OK reports the range and closes the dialog.
        View.OnClickListener rangeClickListener = v -> {
            this.onRangeSelected.invoke(range);
            dismiss();
        };
        getBinding().okBtn.setOnClickListener(rangeClickListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootLay and cancelBtn get PickerClickListener modes 0 and 1; startTxv and endTxv get
        // modes 2 and 3.
        View.OnClickListener closeClickListener = new PickerClickListener(this, (byte) 0);
        getBinding().rootLay.setOnClickListener(closeClickListener);
        View.OnClickListener closeClickListener2 = new PickerClickListener(this, (byte) 1);
        getBinding().cancelBtn.setOnClickListener(closeClickListener2);
        // Giving contentLay its own listener makes it clickable, so taps inside the content are
        // consumed there instead of reaching rootLay's listener.
        View.OnClickListener emptyClickListener = new NoOpClickListener((byte) 0);
        getBinding().contentLay.setOnClickListener(emptyClickListener);
        View.OnClickListener startClickListener = new PickerClickListener(this, (byte) 2);
        getBinding().startTxv.setOnClickListener(startClickListener);
        View.OnClickListener endClickListener = new PickerClickListener(this, (byte) 3);
        getBinding().endTxv.setOnClickListener(endClickListener);
        // A passed-in range equal to customRange is folded into the dialog's own instance, copying
        // its start and end, so the grid option and updateSelection work with that one object.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.selectedRange, this.customRange)) {
            this.customRange.setStart(this.selectedRange.getStart());
            this.customRange.setEnd(this.selectedRange.getEnd());
            this.selectedRange = this.customRange;
        }
        // The custom and "all" ranges are appended after the preset ones
        int rangeCount = this.ranges.length;
        // Arrays.copyOf keeps the runtime component type of ranges, which lets the final array be
        // cast back to BRPickerRange[].
        Object[] withCustom = Arrays.copyOf(this.ranges, rangeCount + 1);
        withCustom[rangeCount] = this.customRange;
        int withCustomCount = withCustom.length;
        Object[] withAll = Arrays.copyOf(withCustom, withCustomCount + 1);
        withAll[withCustomCount] = this.allRange;
        BRPickerRange[] allRanges = (BRPickerRange[]) withAll;
        // Rows are the range count divided by three, rounded up: 4 presets give 6 ranges and 2
        // rows, 5 presets give 7 ranges and 3 rows.
        int rowCount = allRanges.length / 3;
        if (allRanges.length % 3 != 0) {
            rowCount += 1;
        }
        // Clearing both the layout and optionViews keeps a repeated onCreate from duplicating
        // options.
        getBinding().selectLay.removeAllViews();
        this.optionViews.clear();

        for (int row = 0; row < rowCount; row += 1) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            getBinding().selectLay.addView(rowLayout, -1, -2);
            for (int col = 0; col < 3; col += 1) {
                // Past the last range getOrNull returns null and the cell becomes a Space, so a
                // last row with one option still has three equal columns of width 0 and weight 1.
                BRPickerRange range = kotlin.collections.ArraysKt.getOrNull(allRanges, row * 3 + col);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
                params.weight = 1.0F;
                if (range == null) {
                    Space space = new Space(getContext());
                    rowLayout.addView(space, params);
                } else {
                    RangeOptionView optionView = new RangeOptionView(Objects.requireNonNull(getContext()));
                    this.optionViews.add(optionView);
                    rowLayout.addView(optionView, params);
                    optionView.setInfo(range);
                    optionView.setVisibility(0);
                    // Tapping an option selects it.
                    View.OnClickListener rangeSelectListener = v -> {
                        this.selectedRange = range;
                        updateSelection(range);
                    };
                    optionView.setOnClickListener(rangeSelectListener);
                }
            }
        }

        // The initial selection takes the same path as a tap, so highlight, custom row and OK
        // action start out consistent.
        updateSelection(this.selectedRange);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onVipInfo(VipMembershipBean vip) {
        // Runs on the main thread and launches LoadRecordCoroutine mode 14 in the dialog's scope;
        // the event's content is not read.
        LoadRecordCoroutine loadAction = new LoadRecordCoroutine(this, null, (byte) 14);
        CommonUtils.launchAtomic(getScope(), null, loadAction, 3);
    }
}
