/*
 * Base adapter for fuel record rows that turns per-box card states, the set of expanded rows and a
 * stored show-more flag into each row's look and tap handling. bindItem picks one hint text per
 * record, by priority, from its box's CardUiState and the passed range text, hands it to
 * setKwText, then styles the hint container by the chosen SelectionMode. Row, title and action
 * taps either reach the screen through the nullable listener fields or change extraItems and
 * redraw the whole list. Expansion is saved in the key-value store, so each new adapter starts
 * with the last setting.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.LayoutMileageCardHintBinding;
import com.calvomex.lorlalia.model.BRCarInfo;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.mx.solravel.MXBaseSimpleAdapt;
import com.mx.vellevio.MXSkinManager;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 记录列表适配器基类，负责单条记录卡片的状态与提示绑定。
 */
public abstract class BaseBindingAdapter extends MXBaseSimpleAdapt {

    /**
     * Replaced from the list state whenever a non-null state is set; setting null leaves it as it
     * was.
     */
    public List records;
    public BRCarInfo carInfo;
    public Integer selectedIndex;
    /** Card state per record box id; a record without an entry gets the plain card. */
    public Map boxStates;
    /**
     * Starts true, but the constructor replaces it with the stored value before any use.
     */
    public boolean showMore;
    /** The expanded rows. */
    public final ArrayList extraItems;
    /** The same list as extraItems, under the name the list screen uses. */
    public final ArrayList selectedItems;
    /** Only records of this year are shown at full height; null shows every year. */
    public Integer yearFilter;
    /** A range check whose end record waits for its result; null when none is pending. */
    public Object pendingRange;
    /** The current calendar year. */
    public final Lazy currentYear = () -> Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    private FuelListState listState;
    /**
     * Each listener field may stay null; every call site checks first, so an unset listener makes
     * its tap or event do nothing.
     */
    public Function1<BRFuelRecord, Unit> onItemClick;
    public Function1<List<BRFuelRecord>, Unit> onRecordsAdded;
    public Function0<Unit> onItemChanged;
    public Function0<Unit> onItemShown;
    public Function1<Boolean, Unit> onExpandChanged;

    /** 构造时从 KV 读取 FUEL_LIST_SHOW_MORE，再写回保证存在，最后 showMore = 读到的值。 */
    public BaseBindingAdapter() {
        showMore = true;
        extraItems = new ArrayList<>();
        selectedItems = extraItems;
        // The default "true" applies when nothing is stored; parseBoolean gives false for any text
        // other than "true" in any letter case, so an unexpected stored value reads as collapsed.
        boolean showMoreEnabled = Boolean.parseBoolean(KeyValueUtils.readKeyValue("FUEL_LIST_SHOW_MORE", "true"));
        // Writing back at once stores the default on first run, so later reads find a value.
        KeyValueUtils.writeKeyValue("FUEL_LIST_SHOW_MORE", String.valueOf(showMoreEnabled));
        showMore = showMoreEnabled;
    }

    public final FuelListState getListState() {
        return this.listState;
    }

    /** The list state keeps this adapter's list filled with its records from now on. */
    public final void setListState(FuelListState state) {
        this.listState = state;
        // Null only clears the field; records and the list keep their last content.
        if (state != null) {
            this.records = state.getRecords();
            state.attach(getList());
        }
    }

    public final boolean isExpanded() {
        return this.showMore;
    }

    /** Saved under FUEL_LIST_SHOW_MORE, like the constructor reads it. */
    public final void setExpanded(boolean expanded) {
        // The value is stored and kept in showMore before the listener runs and before the redraw,
        // so both see the new state.
        KeyValueUtils.writeKeyValue("FUEL_LIST_SHOW_MORE", String.valueOf(expanded));
        this.showMore = expanded;
        Function1<Boolean, Unit> listener = this.onExpandChanged;
        if (listener != null) {
            listener.invoke(Boolean.valueOf(expanded));
        }
        notifyDataSetChanged();
    }

    /**
     * The actions of a record row: kind 0 opens the record's editor, 1 its trip report, and any
     * other kind asks to delete it. The row's context is the list screen.
     */
    public final View.OnClickListener rowAction(BRFuelRecord record, int kind) {
        return v -> {
            Context context = v.getContext();
            // Unwraps wrapper contexts down to the first BaseActivity; if a context that is not a
            // ContextWrapper comes first, the cast below throws.
            while (!(context instanceof BaseActivity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            BaseActivity activity = (BaseActivity) context;
            switch (kind) {
                case 0:
                    // onItemChanged runs from the editor's callback whatever value that callback
                    // passes, so the screen can reload after any edit.
                    FuelRecordActions.startFuelRecordEditor(activity, record, null, (Function1) changed -> {
                        Function0<Unit> listener = this.onItemChanged;
                        if (listener != null) {
                            listener.invoke();
                        }
                        return Unit.INSTANCE;
                    }, 4);
                    break;
                case 1:
                    AppUtils.openTripReport(activity, record);
                    break;
                default:
                    // Deletion runs as a coroutine in the screen's scope, so the click returns
                    // before the delete ends.
                    CoroutineLauncher.launch(activity.getScope(), null,
                            (kotlin.jvm.functions.Function2) (scope, frame) -> RecordActionCoroutineKt.delete(activity, record, (kotlin.coroutines.Continuation) frame), 3);
                    break;
            }
        };
    }

    /** A title tap expands a collapsed row or collapses an expanded one. */
    public final View.OnClickListener expandToggle(BRFuelRecord record) {
        return v -> {
            // remove returns false when the record is absent, so taps alternate: from [A], tapping
            // A gives [] and tapping B gives [A, B]. Matching uses the record's equals.
            if (!this.extraItems.remove(record)) {
                this.extraItems.add(record);
            }
            // Redraws every row, not only the tapped one.
            notifyDataSetChanged();
        };
    }

    /** The card's consumption hint goes into the row's secondary info line. */
    public static Function1 hintSetter(Object itemView) {
        return text -> {
            String hint = (String) text;
            // Views of any other type ignore the hint; a text that is not a String makes the cast
            // throw.
            if (itemView instanceof com.calvomex.lorlalia.app.fuel.fuel_list.views.ElectricItemView) {
                ((com.calvomex.lorlalia.app.fuel.fuel_list.views.ElectricItemView) itemView).setV6Info(hint);
            } else if (itemView instanceof com.calvomex.lorlalia.app.fuel.fuel_list.views.MixItemView) {
                ((com.calvomex.lorlalia.app.fuel.fuel_list.views.MixItemView) itemView).setV6Info(hint);
            } else if (itemView instanceof com.calvomex.lorlalia.app.fuel.fuel_list.views.FuelItemView) {
                ((com.calvomex.lorlalia.app.fuel.fuel_list.views.FuelItemView) itemView).setV6Info(hint);
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * 判断该条记录所在箱的状态是否带有连带影响文案。
     */
    public final boolean isAffected(BRFuelRecord item) {
        Map boxStates = this.boxStates;
        // A null map, or a box id with no entry, counts as not affected.
        CardUiState state = boxStates != null ? (CardUiState) boxStates.get(item.getBox_id()) : null;
        return state != null && state.affectedText != null;
    }

    /**
     * 统一处理单条记录卡片的 UI 绑定。
     *
     * 提示文案按以下优先级确定：连带影响文案 → 配对文案 → 能耗范围提示 → 其他传入文案，
     * 文案交给 setKwText，样式由对应的 SelectionMode 决定。
     *
     * @param vh        当前卡片的控件集合
     * @param item      当前记录
     * @param rangeText 传入的提示文本
     */
    public final void bindItem(MileageViews vh, BRFuelRecord item, String rangeText, Function1 setKwText) {
        Map boxStates = this.boxStates;
        CardUiState fromState;
        if (boxStates != null) {
            // The lookup goes by box id, so records in one box share one state.
            fromState = (CardUiState) boxStates.get(item.getBox_id());
        } else {
            fromState = null;
        }

        String overlayText;
        SelectionMode selectionMode;
        // Example: a state with both affectedText and pairTip gets AFFECTED and the pair tip is
        // not shown; with no state, a rangeText equal to the fixed text below gets RANGE, and any
        // other text, null included, gets LEGACY.
        if (fromState != null && fromState.affectedText != null) {
            overlayText = fromState.affectedText;
            selectionMode = SelectionMode.AFFECTED;
        } else if (fromState != null && fromState.pairTip != null) {
            overlayText = fromState.pairTip;
            selectionMode = SelectionMode.PAIR;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(rangeText,
                "\u80fd\u8017\u8d85\u51fa\u53c2\u8003\u8303\u56f4\uff0c\u8bf7\u6838\u5bf9\uff0c\u8bb0\u5f55\u65e0\u8bef\u53ef\u4fdd\u7559\u3002")) {
            overlayText = rangeText;
            selectionMode = SelectionMode.RANGE;
        } else {
            overlayText = rangeText;
            selectionMode = SelectionMode.LEGACY;
        }
        // setKwText receives the chosen text before any styling, which in the LEGACY case may be
        // null.
        setKwText.invoke(overlayText);

        View.OnClickListener clickListener = v -> {
            Function1<BRFuelRecord, Unit> onClick = this.onItemClick;
            if (onClick != null) {
                onClick.invoke(item);
            }
        };
        // One listener serves both the right container and the mileage hint, so a tap on either
        // forwards this record to onItemClick.
        View.OnClickListener infoListener = clickListener;

        LinearLayout containerView = vh.containerView;
        TextView valueLabel = vh.valueLabel;
        View rightContainer = vh.rightContainer;
        LayoutMileageCardHintBinding hintLayout = vh.hintLayout;
        View root = vh.root;
        Context context = root.getContext();
        root.setBackground(MXSkinResource.getDrawable(context, fromState != null && fromState.highlight ? R.drawable.bg_card_normal : R.drawable.bg_card_highlight));
        // The warn color applies only when odometerWarn is set; otherwise the main text color is
        // written, so a view reused from a warned row is reset.
        vh.odometerLabel.setTextColor(MXSkinResource.getColor(context, fromState != null && fromState.odometerWarn ? R.color.odometer_warn_color : R.color.color_text_main));
        // With energyDash off, the value and sub labels are not touched here; only the dash case
        // writes them.
        if (fromState != null && fromState.energyDash) {
            valueLabel.setText("—");
            valueLabel.setTextColor(MXSkinResource.getColor(context, R.color.color_tab_text));
            vh.subLabel.setText("");
        }
        // The right container is shown and tappable only when the state has a suspect line;
        // otherwise its listener is removed as well, so a hidden container keeps no earlier
        // record.
        if (fromState != null && fromState.suspectLine != null) {
            ViewUtils.show(rightContainer);
            rightContainer.setOnClickListener(infoListener);
        } else {
            ViewUtils.hide(rightContainer);
            rightContainer.setOnClickListener(null);
        }
        String mileageHint;
        if (fromState != null) {
            mileageHint = fromState.suspectLine;
        } else {
            mileageHint = null;
        }
        // The mileage hint shows the same suspect line, so it shows and hides together with the
        // right container.
        if (mileageHint != null) {
            hintLayout.mileageHintIcon.setImageDrawable(MXSkinResource.getDrawable(context, R.drawable.ic_notice_backup));
            hintLayout.mileageHintText.setText(mileageHint);
            hintLayout.mileageHintText.setTextColor(MXSkinResource.getColor(context, R.color.mileage_hint_text_color));
            hintLayout.mileageHintAction.setTextColor(MXSkinResource.getColor(context, R.color.mileage_hint_action_color));
            hintLayout.getRoot().setOnClickListener(clickListener);
            ViewUtils.show(hintLayout.getRoot());
        } else {
            hintLayout.getRoot().setOnClickListener(null);
            ViewUtils.hide(hintLayout.getRoot());
        }

        ImageView hintIcon = vh.hintIcon;
        Context containerContext = containerView.getContext();
        TextView mainLabel = vh.mainLabel;
        LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) mainLabel.getLayoutParams();
        // These resets run before every case, so a view bound earlier in another case keeps no
        // container click, text size or right margin; case 1 then sets the right margin to 0.
        containerView.setOnClickListener(null);
        containerView.setClickable(false);
        mainLabel.setTextSize(12f);
        mainParams.rightMargin = ViewUtils.dp(12);

        // Branches on the enum's ordinal, so reordering SelectionMode's constants changes which
        // style each mode gets.
        switch (selectionMode.ordinal()) {
            // Case 0 gives a centered, bold, wrap-content label with no icon on the card container
            // background.
            case 0: {
                containerView.setBackground(MXSkinResource.getDrawable(containerContext, R.drawable.bg_card_container));
                containerView.setGravity(Gravity.CENTER);
                containerView.setPadding(0, ViewUtils.dp(10), 0, ViewUtils.dp(10));
                ViewUtils.hide(hintIcon);
                mainLabel.setTextColor(MXSkinResource.getColor(containerContext, R.color.color_card_label));
                mainLabel.setTypeface(null, Typeface.BOLD);
                mainLabel.setLineSpacing(0f, 1f);
                mainParams.leftMargin = ViewUtils.dp(12);
                mainParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                mainParams.weight = 0f;
                break;
            }

            case 1: {
                // The dark look is chosen by comparing the skin name with "dark"; any other skin
                // gets the light colors.
                boolean isDark = kotlin.jvm.internal.Intrinsics.areEqual(MXSkinManager.INSTANCE.getSkinName(), "dark");
                int textColor = Color.parseColor(isDark ? "#9A9DA6" : "#777777");
                GradientDrawable bubbleBg = new GradientDrawable();
                bubbleBg.setColor(Color.parseColor(isDark ? "#292820" : "#F1EEE7"));
                bubbleBg.setCornerRadius(ViewUtils.dp(10));
                containerView.setBackground(bubbleBg);
                containerView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                containerView.setPadding(ViewUtils.dp(10), ViewUtils.dp(8), ViewUtils.dp(10), ViewUtils.dp(8));
                ViewUtils.hide(hintIcon);
                mainLabel.setTextColor(textColor);
                mainLabel.setTextSize(12f);
                mainLabel.setTypeface(null, Typeface.NORMAL);
                mainLabel.setLineSpacing(0f, 1f);
                // 末尾的“说明”（中间夹一个不换行连接符）加下划线并着色
                SpannableString span = new SpannableString("\u80fd\u8017\u8d85\u51fa\u53c2\u8003\u8303\u56f4\uff0c\u8bf7\u6838\u5bf9\uff0c\u8bb0\u5f55\u65e0\u8bef\u53ef\u4fdd\u7559\u3002\u2009\u8bf4\u2060\u660e");
                // The spans cover the last three chars, so the 3 must keep matching the suffix's
                // length.
                span.setSpan(new UnderlineSpan(), span.length() - 3, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // In the dark skin the suffix keeps the label's own color, so only the underline
                // sets it apart.
                span.setSpan(new ForegroundColorSpan(!isDark ? Color.parseColor("#8A5A00") : textColor),
                        span.length() - 3, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mainLabel.setText(span);
                mainParams.rightMargin = 0;
                mainParams.leftMargin = 0;
                // Width 0 with weight 1 lets the label take the space left in the row, so long
                // text wraps inside the container.
                mainParams.width = 0;
                mainParams.weight = 1f;
                // Only this case makes the whole container tappable; the reset above keeps it
                // inert in the others.
                containerView.setOnClickListener(new TipLinkClickListener(containerContext, (byte) 4));
                break;
            }

            // Case 2 shows the notice icon, aligns to the top so the icon stays level with the
            // first line of wrapped text, and adds line spacing.
            case 2: {
                containerView.setBackground(MXSkinResource.getDrawable(containerContext, R.drawable.bg_mileage_hint));
                containerView.setGravity(Gravity.START | Gravity.TOP);
                containerView.setPadding(0, ViewUtils.dp(8), 0, ViewUtils.dp(8));
                hintIcon.setImageDrawable(MXSkinResource.getDrawable(containerContext, R.drawable.ic_notice_backup));
                hintIcon.setVisibility(View.VISIBLE);
                mainLabel.setTextColor(MXSkinResource.getColor(containerContext, R.color.mileage_hint_text_color));
                mainLabel.setTypeface(null, Typeface.NORMAL);
                mainLabel.setLineSpacing(ViewUtils.dp(3), 1f);
                mainParams.leftMargin = ViewUtils.dp(6);
                mainParams.width = 0;
                mainParams.weight = 1f;
                break;
            }

            // Every other ordinal gets the warn background with no icon.
            default: {
                containerView.setBackground(MXSkinResource.getDrawable(containerContext, R.drawable.bg_mileage_hint_warn));
                containerView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                containerView.setPadding(0, ViewUtils.dp(8), 0, ViewUtils.dp(8));
                ViewUtils.hide(hintIcon);
                mainLabel.setTextColor(MXSkinResource.getColor(containerContext, R.color.color_tab_text));
                mainLabel.setTypeface(null, Typeface.NORMAL);
                mainLabel.setLineSpacing(0f, 1f);
                mainParams.leftMargin = ViewUtils.dp(12);
                mainParams.width = 0;
                mainParams.weight = 1f;
                break;
            }
        }
        // Applies the edited params; changing mainParams fields alone does not lay the label out
        // again.
        mainLabel.setLayoutParams(mainParams);
    }

}
