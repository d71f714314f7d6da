/*
 * Fills the rows of a list of fuel and charging records. The type byte picks one of two layouts:
 * electric-only rows or mixed fuel-and-electric rows. createItem inflates the binding for that
 * type, and bindView fills it. bindView hides rows outside the year filter and finds the preceding
 * record in the newest-first list. It then checks whether the row lies in the flagged odometer
 * range kept by a shared singleton (FuelListProcessor for electric rows, FuelTypeMixer for mixed
 * rows) and picks a hint message. Last, it formats the date, consumption, money, percentage,
 * station and report text. The station list is loaded once, in the constructor, and searched for
 * each bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.fuel_list.views.ElectricItemView;
import com.calvomex.lorlalia.app.fuel.fuel_list.views.MixItemView;
import com.calvomex.lorlalia.databinding.AdaptEnergyElectricItemBinding;
import com.calvomex.lorlalia.databinding.AdaptEnergyMixItemBinding;
import com.calvomex.lorlalia.databinding.LayoutElectricItemBinding;
import com.calvomex.lorlalia.databinding.LayoutMixItemBinding;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRCarInfo;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Both createItem and bindView branch only on type 0 against every other value, so any non-zero
 * type uses the mixed layout and the FuelTypeMixer state.
 */
public final class FuelRecordAdapter extends BaseBindingAdapter {
    // 0: electric records, otherwise mixed (fuel + electric) records
    public final byte type;
    /**
     * Holds the BRFuelStation entries taken from the station repository at construction. bindView
     * scans it in order to turn a record's STATION_ID into a display name.
     */
    public final ArrayList stations;

    /**
     * Both switch branches ask the station repository for getAll and cast the result to ArrayList.
     * If that call returns another List class, construction fails with a ClassCastException.
     */
    public FuelRecordAdapter(byte type) {
        ArrayList arrayList;
        this.type = type;
        switch (type) {
            case 1:
                kotlin.Lazy lazyValue = CarRepository.lazyInstance;
                arrayList = (ArrayList) ((StationRepository) CarRepository.stationRepository()).getAll();
                break;
            default:
                kotlin.Lazy lazyValue2 = CarRepository.lazyInstance;
                arrayList = (ArrayList) ((StationRepository) CarRepository.stationRepository()).getAll();
                break;
        }
        this.stations = arrayList;
    }

    @Override
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                AdaptEnergyElectricItemBinding electricBinding = AdaptEnergyElectricItemBinding.inflate(inflater, parent, false);
                return electricBinding;
            default:
                AdaptEnergyMixItemBinding mixBinding = AdaptEnergyMixItemBinding.inflate(inflater, parent, false);
                return mixBinding;
        }
    }

    @Override
    public final void bindView(int position, ViewBinding viewBinding, Object obj) {
        switch (this.type) {
            case 0: {
                BRFuelRecord record = (BRFuelRecord) obj;
                View root = viewBinding.getRoot();
                ElectricItemView itemView = root instanceof ElectricItemView ? (ElectricItemView) root : null;
                if (itemView != null) {
                    LayoutElectricItemBinding binding = itemView.getBinding();
                    // Recycled rows may still be swiped open from their previous record, so the
                    // swipe layout is closed at once, without animation, before new data is shown.
                    binding.swipeLay.close(false);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(record.getDATE());
                    int year = calendar.get(Calendar.YEAR);
                    Integer yearFilter = this.yearFilter;
                    // A null yearFilter shows every record. Otherwise only records whose calendar
                    // year equals the filter are bound, and all other rows are collapsed to height
                    // 0 near the end of this branch.
                    if (yearFilter == null || year == yearFilter.intValue()) {
                        List list = this.records;
                        int size = list != null ? list.size() : 0;
                        // indexOf matches with equals, so when two records compare equal, both
                        // resolve to the position of the first one.
                        int indexOf = list != null ? list.indexOf(record) : -1;
                        // The list is newest first, so the next entry is the preceding record.
                        BRFuelRecord previous = (indexOf >= size + (-1) || list == null) ? null : (BRFuelRecord) kotlin.collections.CollectionsKt.getOrNull(list, indexOf + 1);
                        // -2 is the value of WRAP_CONTENT; rows that are filtered out get 0
                        // instead.
                        itemView.setItemHeight(-2);
                        itemView.setFuelType(2);
                        FuelListProcessor processor = FuelListProcessor.INSTANCE;
                        String rangeMessage = processor.getErrorCode();
                        BRFuelRecord startRecord = processor.getNoticeStartRecord();
                        boolean inRange;
                        // With an error code set, only the exact start and end records count as in
                        // range. Without one, the range is the inclusive odometer span from start
                        // to end. For example, with start at 1000 and end at 1500, a record at
                        // 1200 or 1500 is in range and one at 1501 is not.
                        if (rangeMessage != null) {
                            inRange = FuelRecordChecks.isSameRecord(record, startRecord) || FuelRecordChecks.isSameRecord(record, processor.getNoticeEndRecord());
                        } else if (startRecord == null) {
                            inRange = false;
                        } else {
                            int startOdometer = startRecord.getODOMETER();
                            BRFuelRecord endRecord = processor.getNoticeEndRecord();
                            if (endRecord != null) {
                                inRange = startOdometer <= record.getODOMETER() && record.getODOMETER() <= endRecord.getODOMETER();
                            } else {
                                inRange = false;
                            }
                        }
                        String message;
                        // The labelled block lets the first rule that fixes the hint leave at once
                        // with break hint, so later checks cannot overwrite it.
                        hint:
                        {
                            // The oldest record has no earlier record to form a segment with, so
                            // it gets no hint.
                            if (previous == null) {
                                message = null;
                                break hint;
                            }
                            // When the check failed with an error code, the end record gets a
                            // described issue unless a pendingRange is set, and the start record
                            // gets nothing. Every other record falls through to the normal checks.
                            if (Boolean.FALSE.equals(processor.getSuccess()) && rangeMessage != null) {
                                if (FuelRecordChecks.isSameRecord(record, processor.getNoticeEndRecord())) {
                                    if (this.pendingRange != null) {
                                        message = null;
                                    } else {
                                        BRFuelRecord start = processor.getNoticeStartRecord();
                                        // If the processor has no start record, the preceding
                                        // record serves as the start of the issue description.
                                        message = FuelRecordChecks.describeRecordIssue(rangeMessage, start == null ? previous : start, record);
                                    }
                                    break hint;
                                }
                                if (FuelRecordChecks.isSameRecord(record, processor.getNoticeStartRecord())) {
                                    message = null;
                                    break hint;
                                }
                            }
                            // The consumption for this row's segment is stored on the preceding
                            // record, not on this one.
                            float consumption = previous.getCONSUMPTION();
                            BRCarInfo carInfo = this.carInfo;
                            float csptRangeMax = carInfo != null ? carInfo.getCSPT_RANGE_MAX() : 0.0f;
                            BRCarInfo carInfo2 = this.carInfo;
                            float csptRangeMin = carInfo2 != null ? carInfo2.getCSPT_RANGE_MIN() : 0.0f;
                            // The reference range applies only when both car bounds and the
                            // consumption are positive. For example, with a minimum of 12 and a
                            // maximum of 20, a consumption of 25 gives the out-of-range hint, and
                            // 0 skips the check.
                            if (csptRangeMax > 0.0f && csptRangeMin > 0.0f && consumption > 0.0f && (consumption < csptRangeMin || consumption > csptRangeMax)) {
                                message = "能耗超出参考范围，请核对，记录无误可保留。";
                            } else {
                                // If the check failed without an error code, a record whose
                                // odometer equals the start or end odometer shows the processor's
                                // message. A missing start or end leaves a null entry that never
                                // matches.
                                if (Boolean.FALSE.equals(processor.getSuccess()) && rangeMessage == null) {
                                    BRFuelRecord endRecord = processor.getNoticeEndRecord();
                                    Integer endOdometer = endRecord != null ? Integer.valueOf(endRecord.getODOMETER()) : null;
                                    BRFuelRecord start = processor.getNoticeStartRecord();
                                    Integer[] odometers = {endOdometer, start != null ? Integer.valueOf(start.getODOMETER()) : null};
                                    if (kotlin.collections.ArraysKt.contains(odometers, record.getODOMETER())) {
                                        message = processor.getMsg();
                                        break hint;
                                    }
                                }
                                if (consumption <= 0.0f) {
                                    // When no consumption can be shown, a forgotten previous entry
                                    // takes priority. Next comes the zero-distance case reported
                                    // by checkOdometerPair, and otherwise the generic hint that
                                    // two full records are needed.
                                    message = record.getFORGET_LAST_TIME() ? "上次漏记，能耗不可计算" : FuelRecordChecks.checkOdometerPair(BRCarFuelType.ELECTRIC, previous, record).status == CheckStatus.ZERO_DISTANCE ? "与上一条里程相同，这一段不单独计算能耗" : "需要两次完整的记录，才能算出能耗。";
                                } else {
                                    message = null;
                                }
                            }
                        }
                        boolean expanded = inRange || this.extraItems.contains(record);
                        // A row is expanded when it is in range or the user expanded it. The
                        // title listener is reattached on every bind so it refers to the current record.
                        itemView.setExpanded(expanded);
                        itemView.getBinding().titleLay.setOnClickListener(expandToggle(record));
                        itemView.refreshExpansion();
                        // The shown consumption is blanked for in-range rows and for the oldest
                        // row, so a flagged range shows no value, no unit and no report.
                        float consumption = (inRange || previous == null) ? 0.0f : previous.getCONSUMPTION();
                        // The year is left out of the date when the record falls in the current
                        // year. For example, a record from this year shows as "03/15", and an
                        // older one shows as "2021/03/15".
                        String date = ViewUtils.formatDate(record.getDATE(), ((Number) this.currentYear.getValue()).intValue() == year ? "MM/dd" : "yyyy/MM/dd");
                        String consumptionText = consumption > 0.0f ? ViewUtils.formatNumber(consumption, 2, 2) : "";
                        // The value turns the over-limit colour only when it is above the
                        // processor's average. A blank (0) value keeps the main colour whenever
                        // that average is not negative.
                        int color = MXSkinResource.getColor(itemView.getContext(), consumption > processor.getAverageConsumption() ? R.color.over_limit_color : R.color.color_main);
                        String unit = consumption > 0.0f ? "度/百公里" : "";
                        String odometer = String.valueOf(record.getODOMETER());
                        String amount = ViewUtils.formatNumber(record.getYUAN(), 2, 2) + " 元";
                        String price = ViewUtils.formatNumber(record.getPRICE(), 2, 2) + " 元/度";
                        String charged = "+" + ViewUtils.formatNumber(record.getChargedKwh(), 2, 2) + " 度";
                        // Charge levels are stored as fractions, so each one is multiplied by 100
                        // before rounding for the before -> after text.
                        String percent = MathUtils.round(record.getEPercentBeforeCharge() * 100.0f) + "% -> " + MathUtils.round(record.getEPercentAfterCharge() * 100.0f) + "%";
                        String forgot = record.getFORGET_LAST_TIME() ? "漏记" : "";
                        Object found = null;
                        // The first station whose id equals the record's STATION_ID wins.
                        // Intrinsics.areEqual compares nulls without throwing.
                        Iterator it = this.stations.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            BRFuelStation candidate = (BRFuelStation) next;
                            if (kotlin.jvm.internal.Intrinsics.areEqual(record.getSTATION_ID(), candidate.get_ID())) {
                                found = next;
                                break;
                            }
                        }
                        BRFuelStation station = (BRFuelStation) found;
                        String name;
                        // A missing station, or a station without a name, shows as an empty
                        // string.
                        if (station == null || (name = station.getNAME()) == null) {
                            name = "";
                        }
                        String costText;
                        String usedText;
                        String distanceText;
                        boolean hasConsumption;
                        if (previous != null) {
                            // The distance is the absolute odometer difference. For example, with
                            // previous at 10500 and current at 10800, the distance is 300, and at
                            // 15 per 100 km the energy used is 15 × 300 / 100 = 45.
                            int distance = Math.abs(previous.getODOMETER() - record.getODOMETER());
                            // Only the second component of the pair returned by getFuelCostPerKm
                            // is shown as cost per kilometre here; the mixed branch adds both
                            // components.
                            float cost = ((Number) FuelStatsDelegate.getFuelCostPerKm(previous).getSecond()).floatValue();
                            float used = previous.getCONSUMPTION() * distance / 100.0f;
                            costText = ViewUtils.formatNumber(cost, 2, 2) + " 元/公里";
                            usedText = "-" + ViewUtils.formatNumber(used, 2, 2) + " 度";
                            distanceText = "+" + distance + " 公里";
                            hasConsumption = consumption > 0.0f;
                        } else {
                            costText = "-- 元/公里";
                            usedText = "-- 升";
                            distanceText = "-- 公里";
                            hasConsumption = false;
                        }
                        binding.v11Txv.setText(date);
                        binding.v12Txv.setText(consumptionText);
                        binding.v12Txv.setTextColor(color);
                        binding.v12UnitTxv.setText(unit);
                        binding.v13Txv.setText(odometer);
                        binding.v21Txv.setText(amount);
                        binding.v22Txv.setText(price);
                        binding.v23Txv.setText(charged);
                        binding.v31Txv.setText(percent);
                        binding.v34Txv.setText(forgot);
                        binding.v35Txv.setText(name);
                        String remark = record.getREMARK();
                        itemView.setV4Info(remark == null ? "" : remark);
                        // The report block is shown only outside the flagged range, when a
                        // positive consumption is shown, and when isAffected does not exclude the
                        // record.
                        boolean showReport = !inRange && hasConsumption && !isAffected(record);
                        itemView.setReportVisible(showReport);
                        LinearLayout linearLayout = binding.reportLay;
                        if (showReport) {
                            ViewUtils.show(linearLayout);
                            ViewUtils.show(binding.reportTag);
                            binding.v51Txv.setText(costText);
                            binding.v52Txv.setText(usedText);
                            binding.v53Txv.setText(distanceText);
                        } else {
                            ViewUtils.hide(linearLayout);
                            ViewUtils.hide(binding.reportTag);
                        }
                        // bindItem receives the hint chosen above (possibly null) together with a
                        // setter tied to this item view.
                        bindItem(itemView.getMileageViews(), record, message, hintSetter(itemView));
                        // The codes 0, 1 and 2 tell rowAction which area was tapped: the info
                        // area, the report or delete. Listeners are set again on each bind, so
                        // they refer to the current record.
                        itemView.getBinding().infoLay.setOnClickListener(rowAction(record, 0));
                        itemView.getBinding().reportLay.setOnClickListener(rowAction(record, 1));
                        itemView.getBinding().deleteBtn.setOnClickListener(rowAction(record, 2));
                        return;
                    }
                    // Rows from other years stay in the list with zero height, so adapter
                    // positions and the previous-record lookup still cover them.
                    itemView.setItemHeight(0);
                    return;
                }
                return;
            }
            default: {
                // The mixed branch follows the same flow as the electric one but reads
                // FuelTypeMixer state. It also has its own rules for hints, units and the
                // replenish type.
                BRFuelRecord record = (BRFuelRecord) obj;
                View root = viewBinding.getRoot();
                MixItemView itemView = root instanceof MixItemView ? (MixItemView) root : null;
                if (itemView != null) {
                    LayoutMixItemBinding binding = itemView.getBinding();
                    binding.swipeLay.close(false);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(record.getDATE());
                    int year = calendar.get(Calendar.YEAR);
                    Integer yearFilter = this.yearFilter;
                    if (yearFilter == null || year == yearFilter.intValue()) {
                        // Unlike the electric branch, the height is restored before the preceding
                        // record is looked up; both orders give the same result.
                        itemView.setItemHeight(-2);
                        List list = this.records;
                        int size = list != null ? list.size() : 0;
                        int indexOf = list != null ? list.indexOf(record) : -1;
                        // The list is newest first, so the next entry is the preceding record.
                        BRFuelRecord previous = (indexOf >= size + (-1) || list == null) ? null : (BRFuelRecord) kotlin.collections.CollectionsKt.getOrNull(list, indexOf + 1);
                        FuelTypeMixer mixer = FuelTypeMixer.INSTANCE;
                        String rangeMessage = mixer.getErrorCode();
                        BRFuelRecord startRecord = mixer.getNoticeStartRecord();
                        boolean inRange;
                        if (rangeMessage != null) {
                            inRange = FuelRecordChecks.isSameRecord(record, startRecord) || FuelRecordChecks.isSameRecord(record, mixer.getNoticeEndRecord());
                        } else if (startRecord == null) {
                            inRange = false;
                        } else {
                            int startOdometer = startRecord.getODOMETER();
                            BRFuelRecord endRecord = mixer.getNoticeEndRecord();
                            if (endRecord != null) {
                                inRange = startOdometer <= record.getODOMETER() && record.getODOMETER() <= endRecord.getODOMETER();
                            } else {
                                inRange = false;
                            }
                        }
                        // Combined, electric and fuel consumption all come from the preceding
                        // record and default to 0 for the oldest row.
                        float consumption = previous != null ? previous.getCONSUMPTION() : 0.0f;
                        float eCspt = previous != null ? previous.getECspt() : 0.0f;
                        float fCspt = previous != null ? previous.getFCspt() : 0.0f;
                        String message;
                        // After a failed check, every record gets a message. The end record gets a
                        // described issue (falling back to itself as the start), the start record
                        // gets none, records at the start or end odometer get the mixer message,
                        // and all others get the generic calculation-error text.
                        if (Boolean.FALSE.equals(mixer.getSuccess())) {
                            String checkMessage = mixer.getErrorCode();
                            BRFuelRecord endRecord = mixer.getNoticeEndRecord();
                            if (checkMessage != null) {
                                if (FuelRecordChecks.isSameRecord(record, endRecord)) {
                                    if (this.pendingRange != null) {
                                        message = null;
                                    } else {
                                        BRFuelRecord start = mixer.getNoticeStartRecord();
                                        message = FuelRecordChecks.describeRecordIssue(checkMessage, start == null ? record : start, record);
                                    }
                                } else if (FuelRecordChecks.isSameRecord(record, mixer.getNoticeStartRecord())) {
                                    message = null;
                                } else {
                                    message = "能耗计算错误！";
                                }
                            } else {
                                Integer endOdometer = endRecord != null ? Integer.valueOf(endRecord.getODOMETER()) : null;
                                BRFuelRecord start = mixer.getNoticeStartRecord();
                                Integer[] odometers = {endOdometer, start != null ? Integer.valueOf(start.getODOMETER()) : null};
                                if (kotlin.collections.ArraysKt.contains(odometers, record.getODOMETER())) {
                                    message = mixer.getMsg();
                                } else {
                                    message = "能耗计算错误！";
                                }
                            }
                        } else {
                            // The hint depends on the largest of the three consumptions. For
                            // example, {0, 3.2, 0} gives 3.2, so the missing-data hint is skipped.
                            // If any value is NaN, Math.max returns NaN, which the check below
                            // also catches.
                            Float[] values = {consumption, eCspt, fCspt};
                            float maxValue = values[0].floatValue();
                            for (int k = 1; k < values.length; k++) {
                                maxValue = Math.max(maxValue, values[k].floatValue());
                            }
                            if (maxValue <= 0.0f || Float.isNaN(maxValue)) {
                                // Unlike the electric branch, previous may be null here, so it is
                                // checked before the zero-distance test.
                                message = record.getFORGET_LAST_TIME() ? "上次漏记，能耗不可计算" : (previous != null && FuelRecordChecks.checkOdometerPair(BRCarFuelType.MIX, previous, record).status == CheckStatus.ZERO_DISTANCE) ? "与上一条里程相同，这一段不单独计算能耗" : "需记录两次（其中至少加油一次），才能算出能耗。";
                            } else {
                                BRCarInfo carInfo = this.carInfo;
                                float csptRangeMax = carInfo != null ? carInfo.getCSPT_RANGE_MAX() : 0.0f;
                                BRCarInfo carInfo2 = this.carInfo;
                                float csptRangeMin = carInfo2 != null ? carInfo2.getCSPT_RANGE_MIN() : 0.0f;
                                // Only the combined consumption is checked against the car's
                                // reference range, and only when both bounds are positive.
                                if (csptRangeMax > 0.0f && csptRangeMin > 0.0f && consumption > 0.0f && (consumption < csptRangeMin || consumption > csptRangeMax)) {
                                    message = "能耗超出参考范围，请核对，记录无误可保留。";
                                } else {
                                    message = null;
                                }
                            }
                        }
                        boolean expanded = inRange || this.extraItems.contains(record);
                        itemView.setExpanded(expanded);
                        itemView.getBinding().titleLay.setOnClickListener(expandToggle(record));
                        itemView.refreshExpansion();
                        // The shown value blanks in the same cases as in the electric branch, but
                        // it is compared with the mixer's average.
                        float shownConsumption = (inRange || previous == null) ? 0.0f : previous.getCONSUMPTION();
                        String date = ViewUtils.formatDate(record.getDATE(), ((Number) this.currentYear.getValue()).intValue() == year ? "MM/dd" : "yyyy/MM/dd");
                        String consumptionText = shownConsumption > 0.0f ? ViewUtils.formatNumber(shownConsumption, 2, 2) : "";
                        int color = MXSkinResource.getColor(itemView.getContext(), shownConsumption > mixer.getAverageConsumption() ? R.color.over_limit_color : R.color.color_main);
                        String unit = shownConsumption > 0.0f ? "升/百公里" : "";
                        String odometer = String.valueOf(record.getODOMETER());
                        String amount = ViewUtils.formatNumber(record.getPayYuan(), 2, 2) + " 元";
                        String price = ViewUtils.formatNumber(record.getPRICE(), 2, 2) + " 元/升";
                        String added = "+" + ViewUtils.formatNumber(record.getLiter(), 2, 2) + " 升";
                        // Replenish type 2 is a charge, so the price and added amount switch from
                        // litres to kWh values.
                        if (record.getReplenishType() == 2) {
                            price = ViewUtils.formatNumber(record.getEPrice(), 2, 2) + " 元/度";
                            added = "+" + ViewUtils.formatNumber(record.getChargedKwh(), 2, 2) + " 度";
                        }
                        // By default, the main percentage is the fuel level before and after
                        // refuelling, and the second one is the higher of the two electric levels.
                        String percent = MathUtils.round(record.getFPercentBeforeFuel() * 100.0f) + "% -> " + MathUtils.round(record.getFPercentAfterFuel() * 100.0f) + "%";
                        String otherPercent = MathUtils.round(Math.max(record.getEPercentBeforeCharge(), record.getEPercentAfterCharge()) * 100.0f) + "%";
                        String forgot = record.getFORGET_LAST_TIME() ? "漏记" : "";
                        Object found = null;
                        Iterator it = this.stations.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            BRFuelStation candidate = (BRFuelStation) next;
                            if (kotlin.jvm.internal.Intrinsics.areEqual(record.getSTATION_ID(), candidate.get_ID())) {
                                found = next;
                                break;
                            }
                        }
                        BRFuelStation station = (BRFuelStation) found;
                        String name;
                        if (station == null || (name = station.getNAME()) == null) {
                            name = "";
                        }
                        // For charge records, the two percentages swap roles and the item view is
                        // set to fuel type 2; every other record uses type 1.
                        if (record.getReplenishType() == 2) {
                            percent = MathUtils.round(record.getEPercentBeforeCharge() * 100.0f) + "% -> " + MathUtils.round(record.getEPercentAfterCharge() * 100.0f) + "%";
                            otherPercent = MathUtils.round(Math.max(record.getFPercentBeforeFuel(), record.getFPercentAfterFuel()) * 100.0f) + "%";
                            itemView.setFuelType(2);
                        } else {
                            itemView.setFuelType(1);
                        }
                        String costText;
                        String fuelText;
                        String electricText;
                        boolean hasConsumption;
                        if (previous != null) {
                            // The cost per kilometre is the sum of both components of the pair
                            // from getFuelCostPerKm for the preceding record.
                            kotlin.Pair costs = FuelStatsDelegate.getFuelCostPerKm(previous);
                            float fuelCost = ((Number) costs.getFirst()).floatValue();
                            costText = ViewUtils.formatNumber(((Number) costs.getSecond()).floatValue() + fuelCost, 2, 2) + " 元/公里";
                            // Fuel and electric consumption are each shown only when positive;
                            // otherwise "--" placeholders keep their units.
                            if (previous.getFCspt() > 0.0f) {
                                fuelText = ViewUtils.formatNumber(previous.getFCspt(), 2, 2) + " 升/百公里";
                            } else {
                                fuelText = "-- 升/百公里";
                            }
                            electricText = previous.getECspt() > 0.0f ? ViewUtils.formatNumber(previous.getECspt(), 2, 2) + " 度/百公里" : "-- 度/百公里";
                            hasConsumption = shownConsumption > 0.0f;
                        } else {
                            costText = "-- 元/公里";
                            electricText = "-- 度/百公里";
                            fuelText = "-- 升/百公里";
                            hasConsumption = false;
                        }
                        binding.v11Txv.setText(date);
                        binding.v12Txv.setText(consumptionText);
                        binding.v12Txv.setTextColor(color);
                        binding.v12UnitTxv.setText(unit);
                        binding.v13Txv.setText(odometer);
                        binding.v21Txv.setText(amount);
                        binding.v22Txv.setText(price);
                        binding.v23Txv.setText(added);
                        binding.v31Txv.setText(percent);
                        binding.v32Txv.setText(otherPercent);
                        binding.v34Txv.setText(forgot);
                        binding.v35Txv.setText(name);
                        String remark = record.getREMARK();
                        itemView.setV4Info(remark == null ? "" : remark);
                        // The same visibility rule as in the electric branch applies. Here the
                        // report shows total cost, fuel consumption and electric consumption
                        // instead of cost, energy used and distance.
                        boolean showReport = !inRange && hasConsumption && !isAffected(record);
                        itemView.setReportVisible(showReport);
                        LinearLayout linearLayout = binding.reportLay;
                        if (showReport) {
                            ViewUtils.show(linearLayout);
                            ViewUtils.show(binding.reportTag);
                            binding.v51Txv.setText(costText);
                            binding.v52Txv.setText(fuelText);
                            binding.v53Txv.setText(electricText);
                        } else {
                            ViewUtils.hide(linearLayout);
                            ViewUtils.hide(binding.reportTag);
                        }
                        bindItem(itemView.getMileageViews(), record, message, hintSetter(itemView));
                        itemView.getBinding().infoLay.setOnClickListener(rowAction(record, 0));
                        itemView.getBinding().reportLay.setOnClickListener(rowAction(record, 1));
                        itemView.getBinding().deleteBtn.setOnClickListener(rowAction(record, 2));
                        return;
                    }
                    // Mixed rows from other years collapse to zero height, just as electric rows
                    // do.
                    itemView.setItemHeight(0);
                    return;
                }
                return;
            }
        }
    }
}
