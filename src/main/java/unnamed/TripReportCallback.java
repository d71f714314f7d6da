/*
 * Serves several trip-report screen updates through one Function1, picking the behaviour from a
 * byte tag fixed at construction. Every branch writes into the activity's binding or view model.
 * Tag 0 takes a BRCarInfo and shows the car model plus the number of days and records tracked. Tag
 * 1 takes a BRFuelRecord and compares it with the view model's previous and older records to fill
 * consumption and spend figures, their trend icons and nine summary rows. Tag 2 ignores its
 * argument and posts the current car. Any other tag takes a BRCar and shows its name and image.
 */
package unnamed;

import android.text.Html;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportItemView;
import com.calvomex.lorlalia.databinding.LayoutTripReportItemBinding;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRCarInfo;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TripReportCallback implements Function1 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and every other value falls to
     * the BRCar branch.
     */
    public final byte callbackType;
    public final TripReportActivity tripReportActivity;

    public TripReportCallback(TripReportActivity tripReportActivity, byte callbackType) {
        this.callbackType = callbackType;
        this.tripReportActivity = tripReportActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns this Unit, except an unknown fuel type in branch 1, which returns
        // null.
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        TripReportActivity tripReportActivity = this.tripReportActivity;
        switch (this.callbackType) {
            case 0: {
                // The argument may be null, and the model text is then set to null.
                BRCarInfo bRCarInfo = (BRCarInfo) obj;
                tripReportActivity.getBinding().carModelTxv.setText(bRCarInfo != null ? bRCarInfo.getNAME() : null);
                TextView textView = tripReportActivity.getBinding().recordCountTxv;
                // Two candidate start times from separate sources; any value of zero or less is
                // dropped by the loop below.
                Long[] earliestTimes = {DispatchYield.instance.getEarliestRecordTime(), FuelStatsDelegate.instance.firstRecordDate()};
                ArrayList validTimes = new ArrayList<>();
                for (int index = 0; index < 2; index++) {
                    Long time = earliestTimes[index];
                    if (time.longValue() > 0L) {
                        validTimes.add(time);
                    }
                }
                // Takes the first positive entry, so the DispatchYield time wins when both are
                // set, e.g. {0, 5000} gives 5000, and {0, 0} leaves startTime at 0.
                Long firstTime = (Long) kotlin.collections.CollectionsKt.firstOrNull((java.util.List) validTimes);
                long startTime;
                if (firstTime != null) {
                    startTime = firstTime;
                } else {
                    startTime = 0L;
                }
                // The end of the span is the later of the two latest-record times.
                long max = Math.max(DispatchYield.instance.getLatestRecordTime(), FuelStatsDelegate.instance.lastRecordDate());
                int roundToInt;
                // Without a positive start and a positive end, the day count shows 0.
                if (startTime > 0L && max > 0L) {
                    // 2592000000 ms = 30 days: a recent last record counts up to now
                    if (2592000000L + max >= System.currentTimeMillis()) {
                        max = System.currentTimeMillis();
                    }
                    if (max > 0L && startTime < max) {
                        // 8.64E07 ms = one day
                        roundToInt = kotlin.math.MathKt.roundToInt((max - startTime) / 8.64E07F);
                    } else {
                        roundToInt = 0;
                    }
                } else {
                    roundToInt = 0;
                }
                // The day count and the view model's record count each go through
                // CommonUtils2.colorText with MEASURED_STATE_MASK (0xFF000000, opaque black as a
                // color int), placed between fixed label strings and parsed as HTML.
                textView.setText(Html.fromHtml("\u5df2\u6301\u7eed\u8bb0\u5f55:  " + CommonUtils2.colorText(ViewCompat.MEASURED_STATE_MASK, String.valueOf(roundToInt)) + " \u5929 " + CommonUtils2.colorText(ViewCompat.MEASURED_STATE_MASK, String.valueOf(tripReportActivity.getViewModel().getRecords().size())) + " \u6b21"));
                return unitValue;
            }
            case 1: {
                // This argument is the new record; its date and odometer are measured against the
                // view model's previous record for the summary rows.
                BRFuelRecord bRFuelRecord = (BRFuelRecord) obj;
                TextView textView2 = tripReportActivity.getBinding().curOdoTxv;
                BRFuelRecord previousRecord = tripReportActivity.getViewModel().getPreviousRecord();
                // The previous record's consumption is shown with formatFloat(…, 2, 2); a missing
                // record or a value of zero or less shows "--".
                float consumption = previousRecord != null ? previousRecord.getCONSUMPTION() : 0.0f;
                String formatFloat = consumption > 0.0f ? ViewUtils.formatFloat(consumption, 2, 2) : "--";
                textView2.setText(formatFloat);
                TripReportViewModel viewModel = tripReportActivity.getViewModel();
                BRFuelRecord olderRecord = viewModel.getOlderRecord();
                float olderConsumption = olderRecord != null ? olderRecord.getCONSUMPTION() : 0.0f;
                previousRecord = viewModel.getPreviousRecord();
                float latestConsumption = previousRecord != null ? previousRecord.getCONSUMPTION() : 0.0f;
                // The trend holders are assigned these exact boxed constants, so the identity
                // checks (== trendUp) below hold. consumptionTrend stays null when the latest
                // consumption is not positive, which hides the icon.
                Boolean trendDown = Boolean.FALSE;
                Boolean trendUp = Boolean.TRUE;
                Boolean consumptionTrend = null;
                if (latestConsumption > 0.0f) {
                    // A missing older record counts as 0, so any positive latest value shows the
                    // up icon. Equal values show down, e.g. latest 7.5 against older 8.0 gives
                    // down.
                    if (latestConsumption > olderConsumption) {
                        consumptionTrend = trendUp;
                    } else {
                        consumptionTrend = trendDown;
                    }
                }
                if (consumptionTrend != null) {
                    ViewUtils.show(tripReportActivity.getBinding().avgOdoStatus);
                    if (consumptionTrend == trendUp) {
                        tripReportActivity.getBinding().avgOdoStatus.setImageResource(R.mipmap.ic_up);
                    } else {
                        tripReportActivity.getBinding().avgOdoStatus.setImageResource(R.mipmap.ic_dowm);
                    }
                } else {
                    ViewUtils.hide(tripReportActivity.getBinding().avgOdoStatus);
                }
                textView2 = tripReportActivity.getBinding().curSpendTxv;
                BRFuelRecord spendRecord = tripReportActivity.getViewModel().getPreviousRecord();
                float spend;
                // calcDistance of the previous record is shown with formatFloat(…, 3, 2); a
                // negative result or a missing record gives "--".
                if (spendRecord != null && (spend = TripReportViewModel.Companion.calcDistance(spendRecord)) >= 0.0f) {
                    formatFloat = ViewUtils.formatFloat(spend, 3, 2);
                } else {
                    formatFloat = "--";
                }
                textView2.setText(formatFloat);
                TripReportViewModel viewModel2 = tripReportActivity.getViewModel();
                previousRecord = viewModel2.getPreviousRecord();
                Float latestSpend = previousRecord != null ? TripReportViewModel.Companion.calcDistance(previousRecord) : null;
                olderRecord = viewModel2.getOlderRecord();
                Float olderSpend = olderRecord != null ? TripReportViewModel.Companion.calcDistance(olderRecord) : null;
                // Unlike consumption, this trend needs both records. If either is missing the icon
                // is hidden; a rise shows up, and equal or lower shows down.
                Boolean spendTrend = trendDown;
                if (latestSpend != null && olderSpend != null) {
                    if (latestSpend > olderSpend) {
                        spendTrend = trendUp;
                    }
                } else {
                    spendTrend = null;
                }
                if (spendTrend != null) {
                    ViewUtils.show(tripReportActivity.getBinding().curSpendStatus);
                    if (spendTrend == trendUp) {
                        tripReportActivity.getBinding().curSpendStatus.setImageResource(R.mipmap.ic_up);
                    } else {
                        tripReportActivity.getBinding().curSpendStatus.setImageResource(R.mipmap.ic_dowm);
                    }
                } else {
                    ViewUtils.hide(tripReportActivity.getBinding().curSpendStatus);
                }
                // These nine views are filled from rows by position in the loop at the end.
                TripReportItemView[] tripReportItemViewArr = new TripReportItemView[]{tripReportActivity.getBinding().item1, tripReportActivity.getBinding().item2, tripReportActivity.getBinding().item3, tripReportActivity.getBinding().item4, tripReportActivity.getBinding().item5, tripReportActivity.getBinding().item6, tripReportActivity.getBinding().item7, tripReportActivity.getBinding().item8, tripReportActivity.getBinding().item9};
                TripReportViewModel tripReportViewModel = tripReportActivity.getViewModel();
                float millisPerDay = tripReportViewModel.getMillisPerDay();
                BRFuelRecord lastRecord = tripReportViewModel.getPreviousRecord();
                ArrayList rows = new ArrayList<>();
                // With no previous record, or one whose fuel and electric consumption are both
                // zero or less, the rows come from createSummaryRows instead of being computed
                // here.
                if (lastRecord == null) {
                    rows = TripReportViewModel.Companion.createSummaryRows();
                } else {
                    float fuelConsumption = lastRecord.getCONSUMPTION();
                    float electricConsumption = lastRecord.getECspt();
                    if (fuelConsumption <= 0.0f && electricConsumption <= 0.0f) {
                        rows = TripReportViewModel.Companion.createSummaryRows();
                    } else {
                        // Each date is divided by millisPerDay before subtracting, which gives a
                        // fractional day gap.
                        float date = (bRFuelRecord.getDATE() / millisPerDay) - (lastRecord.getDATE() / millisPerDay);
                        int days;
                        // A gap strictly between 0 and 1 counts as one day; otherwise the ceiling
                        // is used, e.g. 2.4 gives 3, 0 gives 0 and -1.5 gives -1.
                        if (date > 0.0f && date < 1.0f) {
                            days = 1;
                        } else {
                            days = (int) (float) Math.ceil(date);
                        }
                        String daysText = String.valueOf(days);
                        // The odometer change from the previous record to this one drives every
                        // per-distance figure below.
                        float distance = bRFuelRecord.getODOMETER() - lastRecord.getODOMETER();
                        // The pair's first value is used as the fuel cost per km and its second as
                        // the electric cost per km.
                        kotlin.Pair cost = FuelStatsDelegate.getFuelCostPerKm(lastRecord);
                        float fuelCostPerKm = ((Number) cost.getFirst()).floatValue();
                        float electricCostPerKm = ((Number) cost.getSecond()).floatValue();
                        // The same difference is rendered with String.valueOf and does not go
                        // through formatFloat.
                        String distanceText = String.valueOf(bRFuelRecord.getODOMETER() - lastRecord.getODOMETER());
                        // Distance is divided by days, e.g. 300 over 3 days formats 100; zero or
                        // negative days show "0".
                        String dailyDistanceText = days > 0 ? ViewUtils.formatFloat(distance / days, 2, 2) : "0";
                        BRCarFuelType fuelType = CurrentCarRepository.instance.getCurrentFuelType();
                        // row6Value defaults to "--" and row7Label to a fixed label. FUEL
                        // overwrites row 6 with empty strings, and FUEL and ELECTRIC keep the
                        // default row 7 label. MIX replaces the row 7 label and leaves row6Value
                        // at "--" when distance is not positive.
                        String row6Value = "--";
                        String row7Label = "\u672c\u6b21\u4f18\u60e0";
                        String row4Value;
                        String row4Label;
                        String row4Unit;
                        String row5Value;
                        String row5Label;
                        String row6Label;
                        String row6Unit;
                        String row7Value;
                        String row7Unit;
                        String row8Value;
                        String row8Label;
                        String row9Value;
                        String row9Label;
                        // A null fuel type makes this enum switch throw NullPointerException.
                        switch (fuelType) {
                            case FUEL: {
                                // The division by 100 treats consumption as a rate per 100
                                // distance units, e.g. 8.0 × 250 = 2000 gives 20 in row 4.
                                float fuelUsed = fuelConsumption * distance;
                                row4Value = ViewUtils.formatFloat(fuelUsed / 100.0f, 2, 2);
                                row5Value = ViewUtils.formatFloat(fuelCostPerKm * distance, 2, 2);
                                // The absolute price difference makes the discount non-negative
                                // whichever price is higher, e.g. a 0.5 difference times 2000 /
                                // 100 gives 10. A negative distance makes it negative, which shows
                                // "0".
                                float discount = Math.abs(lastRecord.getRealPrice() - lastRecord.getPRICE()) * fuelUsed / 100.0f;
                                row7Value = discount > 0.0f ? ViewUtils.formatFloat(discount, 2, 2) : "0";
                                FuelTypesCollector summary = FuelTypesCollector.INSTANCE;
                                // The year and total discounts come from
                                // FuelTypesCollector.INSTANCE, not from this record.
                                row8Value = ViewUtils.formatFloat(summary.getYearDiscount(), 2, 2);
                                row9Value = ViewUtils.formatFloat(summary.getTotalDiscount(), 2, 2);
                                row7Unit = "\u5143";
                                row5Label = "\u6298\u5408\u6cb9\u8d39";
                                row4Label = "\u71c3\u6cb9\u6d88\u8017";
                                row8Label = "\u4eca\u5e74\u4f18\u60e0";
                                row4Unit = "\u5347";
                                row9Label = "\u603b\u8ba1\u4f18\u60e0";
                                row6Unit = "";
                                row6Label = "";
                                row6Value = "";
                                break;
                            }
                            case ELECTRIC:
                                // ELECTRIC reads getCONSUMPTION for energy used, the same field
                                // FUEL uses, and fixes rows 7 to 9 at "0".
                                row4Value = ViewUtils.formatFloat(lastRecord.getCONSUMPTION() * distance / 100.0f, 2, 2);
                                row5Value = ViewUtils.formatFloat(electricCostPerKm * distance, 2, 2);
                                row6Value = ViewUtils.formatFloat(lastRecord.getECapacity(), 2, 2);
                                row6Label = "\u7535\u6c60\u5bb9\u91cf";
                                row5Label = "\u6298\u5408\u7535\u8d39";
                                row4Label = "\u7535\u91cf\u6d88\u8017";
                                row7Unit = "\u5143";
                                row7Value = "0";
                                row9Value = "0";
                                row8Label = "\u4eca\u5e74\u4f18\u60e0";
                                row9Label = "\u603b\u8ba1\u4f18\u60e0";
                                row6Unit = "\u5ea6";
                                row4Unit = "\u5ea6";
                                row8Value = "0";
                                break;
                            case MIX: {
                                // MIX uses getFCspt for the fuel rows and getECspt for the
                                // electric rows, each per 100 distance units as in FUEL.
                                row4Value = ViewUtils.formatFloat(lastRecord.getFCspt() * distance / 100.0f, 2, 2);
                                row5Value = ViewUtils.formatFloat(fuelCostPerKm * distance, 2, 2);
                                // Per-km costs appear only for a positive distance; row 9 also
                                // needs a positive electric cost per km.
                                if (distance > 0.0f) {
                                    row6Value = ViewUtils.formatFloat(fuelCostPerKm, 3, 2);
                                }
                                float electricUsed = lastRecord.getECspt() * distance / 100.0f;
                                // Electric use and electric cost show "0" unless they are
                                // positive.
                                row7Value = electricUsed > 0.0f ? ViewUtils.formatFloat(electricUsed, 2, 2) : "0";
                                float electricCost = distance * electricCostPerKm;
                                row8Value = electricCost > 0.0f ? ViewUtils.formatFloat(electricCost, 2, 2) : "0";
                                row9Value = distance > 0.0f && electricCostPerKm > 0.0f ? ViewUtils.formatFloat(electricCostPerKm, 3, 2) : "0";
                                row6Label = "\u6bcf\u516c\u91cc\u6cb9\u8d39";
                                row6Unit = "\u5143";
                                row5Label = "\u6298\u5408\u6cb9\u8d39";
                                row4Label = "\u71c3\u6cb9\u6d88\u8017";
                                row9Label = "\u6bcf\u516c\u91cc\u7535\u8d39";
                                row7Unit = "\u5ea6";
                                row8Label = "\u6298\u5408\u7535\u8d39";
                                row7Label = "\u7535\u91cf\u6d88\u8017";
                                row4Unit = "\u5347";
                                break;
                            }
                            // An unknown fuel type returns null before any row is
                            // added.
                            default:
                                return null;
                        }
                        // Rows are added in a fixed order that matches item1 to item9. The first
                        // three rows are the same for all fuel types, and rows 5, 8 and 9 share
                        // one unit string.
                        rows.add(new TripSummaryRow(daysText, "\u884c\u7a0b\u5929\u6570", "\u5929"));
                        rows.add(new TripSummaryRow(distanceText, "\u884c\u7a0b\u91cc\u7a0b", "\u516c\u91cc"));
                        rows.add(new TripSummaryRow(dailyDistanceText, "\u65e5\u5747\u884c\u7a0b", "\u516c\u91cc"));
                        rows.add(new TripSummaryRow(row4Value, row4Label, row4Unit));
                        rows.add(new TripSummaryRow(row5Value, row5Label, "\u5143"));
                        rows.add(new TripSummaryRow(row6Value, row6Label, row6Unit));
                        rows.add(new TripSummaryRow(row7Value, row7Label, row7Unit));
                        rows.add(new TripSummaryRow(row8Value, row8Label, "\u5143"));
                        rows.add(new TripSummaryRow(row9Value, row9Label, "\u5143"));
                    }
                }
                int rowIndex = 0;
                // Views match rows by index; getOrNull leaves a view unchanged when rows is
                // shorter than the view array.
                for (TripReportItemView tripReportItemView : tripReportItemViewArr) {
                    TripSummaryRow row = (TripSummaryRow) kotlin.collections.CollectionsKt.getOrNull((java.util.List) rows, rowIndex);
                    if (row != null) {
                        LayoutTripReportItemBinding binding = tripReportItemView.getBinding();
                        binding.nameTxv.setText(row.label);
                        binding.infoTxv.setText(row.value);
                        binding.unitTxv.setText(row.unit);
                    }
                    rowIndex++;
                }
                return unitValue;
            }
            case 2: {
                // postValue can be called off the main thread; the LiveData takes the car later,
                // on the main thread.
                tripReportActivity.getViewModel().getCarLiveData().postValue(CurrentCarRepository.instance.getCurrentCar());
                return unitValue;
            }
            default: {
                // A null car leaves the name and image unchanged.
                BRCar bRCar = (BRCar) obj;
                if (bRCar != null) {
                    tripReportActivity.getBinding().carNameTxv.setText(bRCar.getCAR_NAME());
                    // Loads the THUMB variant URL and the resolved URL of the same main image into
                    // carIconImg, together with the report_car_default drawable.
                    ImageLoader.load(DeviceInfoHelper.buildImageUrl(bRCar.getCarMainImg(), ImageVariant.THUMB), DeviceInfoHelper.resolveImageUrl(bRCar.getCarMainImg()), tripReportActivity.getBinding().carIconImg, R.drawable.report_car_default);
                }
                return unitValue;
            }
        }
    }
}
