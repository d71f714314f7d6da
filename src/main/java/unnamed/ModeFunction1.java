/*
 * A single callback class serves many separate events of the mixed fuel and charging record
 * editor; the byte chosen at construction decides at every call which branch runs. Most branches
 * either copy a picked value into the activity's view model, where they also set userEdited, or
 * redraw parts of the activity's bound layout from a value the view model emits. Branches share no
 * state of their own: all reads and writes go through the activity passed in, its binding and its
 * view model. Kind 0 creates a kind-15 instance, which is how picked photo paths reach the grid.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 whose behaviour is picked by kind, so each kind is a separate callback on
 * MixAddEditActivity. Every branch returns kotlin.Unit.INSTANCE, and casts obj to the type its
 * branch expects.
 */
public final class ModeFunction1 implements Function1 {
    /**
     * Branch selector fixed for the object's life; any value outside 0 to 18, negatives included,
     * runs the default branch.
     */
    public final byte kind;
    /**
     * Activity whose binding, view model and helpers every branch reaches; one instance may be
     * shared by many callbacks.
     */
    public final MixAddEditActivity activity;

    public ModeFunction1(MixAddEditActivity mixAddEditActivity, byte kind) {
        this.kind = kind;
        this.activity = mixAddEditActivity;
    }

    /**
     * Dispatches on kind and casts obj to what that branch expects, so passing a different type,
     * or null where a branch unboxes it (kinds 0, 11, 14, 17, 18 and the default), throws at the
     * cast or unboxing.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MixAddEditActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int intValue = (Integer) obj;
                // A null or empty stored token takes the toast path; the nested isEmpty check
                // gives the same answer as testing the token directly.
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                // Photo notes need a bound account
                if (TextUtils.isEmpty(TextUtils.isEmpty(token) ? null : token)) {
                    activity.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。");
                } else {
                    // The int from obj goes to the action unchanged, and the action receives a new
                    // kind-15 instance whose branch adds String[] paths to the photo grid and
                    // marks the record edited.
                    new ScheduledAction(activity, 0, intValue, new ModeFunction1(activity, (byte) 15)).launch();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // Kinds 1 to 5 ignore obj; any of these edits clears the price hint and flags the
                // form as changed.
                activity.getViewModel().priceHintLive.postValue("");
                activity.getViewModel().userEdited = true;
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                BRFuelStation fuelStation = (BRFuelStation) obj;
                activity.getBinding().oilStationTxv.setText(fuelStation != null ? fuelStation.getNAME() : null);
                // The values 8 and 0 are View.GONE and View.VISIBLE, so the clear button shows
                // only while a station is set, and a null station also empties the text.
                int visibility = 8;
                if (fuelStation != null) {
                    visibility = 0;
                }
                activity.getBinding().oilStationClean.setVisibility(visibility);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                BRFuelStation fuelStation = (BRFuelStation) obj;
                activity.getBinding().electricStationTxv.setText(fuelStation != null ? fuelStation.getNAME() : null);
                // Same visibility rule as kind 6, applied to the electric station row.
                int visibility = 8;
                if (fuelStation != null) {
                    visibility = 0;
                }
                activity.getBinding().electricStationClean.setVisibility(visibility);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                FuelType fuelType = (FuelType) obj;
                activity.getBinding().oilTypeTxv.setText(fuelType != null ? fuelType.name : null);
                // Same rule for the fuel type row: GONE with null text when no type is chosen.
                int visibility = 8;
                if (fuelType != null) {
                    visibility = 0;
                }
                activity.getBinding().oilTypeClean.setVisibility(visibility);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Long l = (Long) obj;
                // A null time blanks the label and skips checkNow, so the calculation helper only
                // ever sees real timestamps.
                activity.getBinding().dateTxv.setText(l != null ? ViewUtils.formatTime(l.longValue(), "yyyy-MM-dd HH:mm") : null);
                if (l != null) {
                    activity.getCalcHelper().checkNow(l);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                MixRecordPresenter viewModel = activity.getViewModel();
                // areEqual treats a null mode value as not electric, so an unset mode is checked
                // by the fuel rules.
                boolean isElectric = kotlin.jvm.internal.Intrinsics.areEqual(viewModel.electricModeLive.getValue(), Boolean.TRUE);
                ActivityAddEditMixRecordBinding binding = viewModel.binding;
                // Hint shown under the form, or null when there is nothing to say
                String message;
                // Checks run in priority order and the first match leaves the labeled block, so
                // only one hint shows; for example, with before 60 and after 40 on the bars, the
                // level message wins even if other fields are also off.
                check: {
                    if (isElectric) {
                        if (binding.electricBeforeBar.getProgress() > binding.electricAfterBar.getProgress()) {
                            message = "\u5145\u7535\u540e\u5269\u4f59\u7535\u91cf\u4e0d\u5e94\u8be5\u6bd4\u5145\u7535\u524d\u5269\u4f59\u7535\u91cf\u5c11\u3002";
                            break check;
                        }
                        if (binding.lichengTxv.isFocused()) {
                            // Once dismissed, the odometer hint yields null and also skips the
                            // later checks, including the correction notice.
                            if (viewModel.lichengHintDismissed) {
                                message = null;
                                break check;
                            }
                            message = "\u5f53\u524d\u91cc\u7a0b\u8868\u663e\u793a\u7684\u603b\u91cc\u7a0b\u662f\u591a\u5c11\u5c31\u8f93\u5165\u591a\u5c11\u3002";
                            break check;
                        }
                        if (binding.forgetOnRB.isChecked()) {
                            message = "\u4e0a\u6b21\u5145\u7535\u5fd8\u8bb0\u8bb0\u5f55\uff0c\u672c\u6b21\u4e00\u5b9a\u8981\u52fe\u9009\"\u6ca1\u8bb0\u5f55\"\u3002";
                            break check;
                        }
                    } else {
                        if (binding.fuelBeforeBar.getProgress() > binding.fuelAfterBar.getProgress()) {
                            message = "\u52a0\u6cb9\u540e\u5269\u4f59\u6cb9\u91cf\u4e0d\u5e94\u8be5\u6bd4\u52a0\u6cb9\u524d\u5269\u4f59\u6cb9\u91cf\u5c11\u3002";
                            break check;
                        }
                        float sumPriceValue = binding.linkInputView.getSumPriceValue();
                        // The 0.001 margin absorbs float rounding; a real pay of 300.0 against a
                        // summed price of 299.5 gives 0.5 and triggers the hint, while equal
                        // values do not.
                        if (binding.realPayView.getRealPayValue() - sumPriceValue > 0.001F) {
                            message = "\u5b9e\u4ed8\u91d1\u989d\u9ad8\u4e8e\u673a\u663e\u91d1\u989d\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u8f93\u5165\u9519\u8bef\u3002";
                            break check;
                        }
                        float priceValue = binding.linkInputView.getPriceValue();
                        float literValue = binding.linkInputView.getLiterValue();
                        // A positive liter amount smaller than the unit price suggests the two
                        // fields were swapped, e.g. 7.5 liters at 8.2 per liter; zero liters never
                        // triggers this.
                        if (literValue > 0.0F && literValue < priceValue) {
                            message = "\u8bf7\u6ce8\u610f\uff0c\u4e0d\u8981\u628a\u6cb9\u4ef7\u8f93\u5165\u6210\u52a0\u6cb9\u91cf\u3002";
                            break check;
                        }
                        if (viewModel.discountInputting) {
                            message = "\u4f18\u60e0\u91d1\u989d\u662f\u81ea\u52a8\u8ba1\u7b97\u7684\uff0c\u4e0d\u9700\u8981\u8f93\u5165";
                            break check;
                        }
                        if (binding.lichengTxv.isFocused()) {
                            if (viewModel.lichengHintDismissed) {
                                message = null;
                                break check;
                            }
                            message = "\u5f53\u524d\u91cc\u7a0b\u8868\u663e\u793a\u7684\u603b\u91cc\u7a0b\u662f\u591a\u5c11\u5c31\u8f93\u5165\u591a\u5c11\u3002";
                            break check;
                        }
                        if (binding.forgetOnRB.isChecked()) {
                            message = "\u4e0a\u6b21\u52a0\u6cb9\u5fd8\u8bb0\u8bb0\u5f55\uff0c\u672c\u6b21\u4e00\u5b9a\u8981\u52fe\u9009\"\u6ca1\u8bb0\u5f55\"\u3002";
                            break check;
                        }
                    }
                    // New records mention an active odometer correction
                    if (viewModel.editRecord == null) {
                        // Reached only when no earlier check matched; a null correction counts as
                        // 0, so only a positive value produces the notice.
                        Integer odometerCorrection = viewModel.getCar().getOdometerCorrection();
                        if ((odometerCorrection != null ? odometerCorrection.intValue() : 0) > 0) {
                            message = "\u91cc\u7a0b\u8868\u7ea0\u6b63\u529f\u80fd\u751f\u6548\u4e2d...";
                        } else {
                            message = null;
                        }
                    } else {
                        message = null;
                    }
                }
                // Null and empty messages both hide the text view instead of showing a blank hint.
                if (message != null && message.length() != 0) {
                    activity.getBinding().notifyTxv.setText(message);
                    ViewUtils.show(activity.getBinding().notifyTxv);
                } else {
                    ViewUtils.hide(activity.getBinding().notifyTxv);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                // Only true closes the activity; false leaves it open.
                if ((Boolean) obj) {
                    activity.finish();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                FuelType fuelType = (FuelType) obj;
                // postValue hands the change to the main thread later, so observers do not see it
                // before this call returns.
                activity.getViewModel().fuelTypeLive.postValue(fuelType);
                activity.getViewModel().userEdited = true;
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                BRFuelStation fuelStation = (BRFuelStation) obj;
                activity.getViewModel().fuelStationChanged = true;
                // setValue updates observers immediately and must run on the main thread; the
                // changed flag is set first so observers can read it.
                activity.getViewModel().fuelStationLive.setValue(fuelStation);
                activity.getViewModel().userEdited = true;
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                long longValue = (Long) obj;
                MutableLiveData timeLive = activity.getViewModel().dateLive;
                BRFuelRecord record = activity.getRecord();
                Long date;
                if (record != null) {
                    date = record.getDATE();
                } else {
                    date = null;
                }
                // Keep the stored time when the picked minute is unchanged
                boolean hasDate = false;
                // Only a stored date above 0 is compared; a new record, null or non-positive date
                // keeps the picked time as is.
                if (date != null) {
                    if (date.longValue() > 0) {
                        hasDate = true;
                    }
                    if (hasDate) {
                        long longValue2 = date.longValue();
                        // floorDiv by 60000 compares whole minutes: a stored 125000 ms and a
                        // picked 120000 ms share minute 2, so 125000 is kept and its seconds
                        // survive; a pick of 180000 is minute 3 and replaces it.
                        if (Math.floorDiv(longValue, 60000L) == Math.floorDiv(longValue2, 60000L)) {
                            longValue = longValue2;
                        }
                    }
                }
                timeLive.postValue(longValue);
                activity.getViewModel().userEdited = true;
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                String[] paths = (String[]) obj;
                activity.getBinding().photoGridView.addPaths(paths);
                activity.getViewModel().userEdited = true;
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                BRFuelStation fuelStation = (BRFuelStation) obj;
                activity.getViewModel().electricStationChanged = true;
                activity.getViewModel().electricStationLive.setValue(fuelStation);
                activity.getViewModel().userEdited = true;
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                Integer num = (Integer) obj;
                // The correction is written on the car object, persisted through the car DAO, then
                // the same value, possibly null, is posted to tabLive.
                activity.getViewModel().getCar().setOdometerCorrection(num);
                CarRepository.getCarDao().update(activity.getViewModel().getCar());
                activity.getViewModel().tabLive.postValue(num);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                Integer num = (Integer) obj;
                // A zero or negative value hides the layout and leaves the previous click listener
                // in place; a positive 5 shows "+ 5" and binds a listener carrying 5.
                if (num.intValue() > 0) {
                    ViewUtils.show(activity.getBinding().lcjzLay);
                    activity.getBinding().lichengJiuzhengTxv.setText("+ " + num);
                    activity.getBinding().settingZhuiJiaTxv.setOnClickListener(new ActionClickListener(21, activity, num));
                } else {
                    ViewUtils.hide(activity.getBinding().lcjzLay);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean isEl = (Boolean) obj;
                boolean booleanValue = isEl;
                // Masking uiMode with 48 (UI_MODE_NIGHT_MASK) and comparing to 32
                // (UI_MODE_NIGHT_YES) detects night mode, which picks every color below.
                boolean dark = (activity.getResources().getConfiguration().uiMode & 48) == 32;
                float density = activity.getResources().getDisplayMetrics().density;
                activity.getBinding().typeGroup.setBackground(MixAddEditActivity.createRoundedBackground(dark ? "#252A27" : "#EEF0EF", null, density));
                // Each button is paired with the mode it stands for: true for electricRB, false
                // for fuelCB.
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                RadioButton electricRB = activity.getBinding().electricRB;
                pairs[0] = new kotlin.Pair(Boolean.TRUE, electricRB);
                RadioButton fuelCB = activity.getBinding().fuelCB;
                pairs[1] = new kotlin.Pair(Boolean.FALSE, fuelCB);
                Iterator iterator = kotlin.collections.CollectionsKt.listOf(pairs).iterator();
                while (iterator.hasNext()) {
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    boolean forElectric = (Boolean) pair.getFirst();
                    RadioButton button = (RadioButton) pair.getSecond();
                    // Exactly one of the two buttons matches the flag, so one is drawn selected
                    // and the other gets a transparent fill.
                    boolean selected = forElectric == booleanValue;
                    // Selected buttons get a tinted fill plus a second color, green for electric
                    // and blue for fuel, each with a night variant.
                    button.setBackground(selected
                            ? MixAddEditActivity.createRoundedBackground(forElectric ? (dark ? "#17372A" : "#E1F3E8")
                            : (dark ? "#18364E" : "#E5F2FF"), forElectric ? "#07B062" : "#309CF5", density)
                            : MixAddEditActivity.createRoundedBackground("#00000000", null, density));
                    String textColor;
                    if (selected) {
                        if (forElectric) {
                            textColor = dark ? "#5EDB9C" : "#075B37";
                        } else {
                            textColor = dark ? "#83C5FF" : "#124A79";
                        }
                    } else {
                        textColor = dark ? "#A0A9A4" : "#646966";
                    }
                    button.setTextColor(Color.parseColor(textColor));
                    // The selected label gains a trailing check mark, so the text changes whenever
                    // the mode flips.
                    button.setText((forElectric ? "充电" : "加油").concat(selected ? "  ✓" : ""));
                }
                // The record kind badge reuses the selected button's text and fill colors, keeping
                // badge and buttons consistent.
                activity.getBinding().recordKind.setText(booleanValue ? "充电记录" : "加油记录");
                TextView recordKind = activity.getBinding().recordKind;
                String kindColor;
                if (booleanValue) {
                    kindColor = dark ? "#5EDB9C" : "#075B37";
                } else {
                    kindColor = dark ? "#83C5FF" : "#124A79";
                }
                recordKind.setTextColor(Color.parseColor(kindColor));
                activity.getBinding().recordKind.setBackground(MixAddEditActivity.createRoundedBackground(booleanValue
                        ? (dark ? "#17372A" : "#E1F3E8")
                        : (dark ? "#18364E" : "#E5F2FF"), null, density));
                // Only one input layout stays visible at a time, matching the chosen mode.
                if (isEl) {
                    ViewUtils.hide(activity.getBinding().fuelInputLay);
                    ViewUtils.show(activity.getBinding().electricInputLay);
                } else {
                    ViewUtils.show(activity.getBinding().fuelInputLay);
                    ViewUtils.hide(activity.getBinding().electricInputLay);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
