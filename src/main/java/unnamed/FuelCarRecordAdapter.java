/*
 * Binds fuel fill-up records into expandable, swipeable FuelItemView rows. For each record,
 * bindView hides rows from years other than the selected one, treats the next entry in the list as
 * the previous fill-up, and checks whether the record lies inside the start/end range held by the
 * shared FuelTypesCollector.INSTANCE. From these it derives a hint text and the consumption, cost
 * and distance figures. Fuel type names come from an array copied from FuelType.ALL, and station
 * names come from a lazily loaded station list; both are reused across binds. Info, report and
 * delete listeners are attached on every bind, so recycled rows act on their current record.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.fuel_list.views.FuelItemView;
import com.calvomex.lorlalia.databinding.AdaptEnergyFuelItemBinding;
import com.calvomex.lorlalia.databinding.LayoutFuelItemBinding;
import com.calvomex.lorlalia.model.BRCarInfo;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.views.SwipeLayout;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class FuelCarRecordAdapter extends BaseBindingAdapter {
    public final FuelType[] fuelTypes;
    /**
     * Loaded from the station repository on first use and then kept, so stations saved later are
     * not seen by this adapter instance.
     */
    public final kotlin.Lazy stations;

    public FuelCarRecordAdapter() {
        FuelType[] types;
        types = FuelType.ALL.toArray(new FuelType[0]);
        this.fuelTypes = types;
        this.stations = kotlin.LazyKt.lazy(() -> CarRepository.stationRepository().getAll());
    }

    @Override
    public final void bindView(int pos, ViewBinding binding, Object record) {
        BRFuelRecord currentRecord = (BRFuelRecord) record;
        View root = binding.getRoot();
        FuelItemView item;
        // Rows whose root is not a FuelItemView are left as they are.
        if (root instanceof FuelItemView) {
            item = (FuelItemView) root;
        } else {
            item = null;
        }
        if (item == null) {
            return;
        }
        LayoutFuelItemBinding contentView = item.getBinding();
        SwipeLayout swipeLay = contentView.swipeLay;
        // A recycled row may still be swiped open from an earlier record, so it is closed before
        // new data is shown.
        swipeLay.close(false);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(currentRecord.getDATE());
        // Field 1 is Calendar.YEAR.
        int year = cal2.get(1);
        Integer selectedYear = this.yearFilter;
        // A year filter collapses the row to zero height instead of removing it, so list positions
        // stay unchanged.
        if (selectedYear != null && year != selectedYear.intValue()) {
            item.setItemHeight(0);
            return;
        }
        List records3 = this.records;
        int size = records3 != null ? records3.size() : 0;
        List records4 = this.records;
        int indexOf;
        if (records4 != null) {
            indexOf = records4.indexOf(currentRecord);
        } else {
            indexOf = -1;
        }
        // the record that follows this one in the list is the previous fill-up
        List records6;
        BRFuelRecord from;
        // The last record has no following entry: with 3 records, index 2 fails 2 < 2 and from
        // stays null; a missing list gives size 0 and index -1, which also ends with null.
        if (indexOf < size - 1 && (records6 = this.records) != null) {
            from = (BRFuelRecord) kotlin.collections.CollectionsKt.getOrNull(records6,indexOf + 1);
        } else {
            from = null;
        }
        // Restores a visible height for rows that were collapsed on an earlier bind.
        item.setItemHeight(-2);
        item.setFuelType(1);
        FuelTypesCollector fCollector = FuelTypesCollector.INSTANCE;
        String noticeMsg = fCollector.getErrorCode();
        BRFuelRecord rangeStart = fCollector.getNoticeStartRecord();
        boolean inRange;
        // With an error code, only the exact start or end record counts as in range. Without one,
        // any odometer between both ends inclusive counts; for example, start 1000 and end 1500
        // put 1000, 1200 and 1500 in range. A missing end leaves nothing in range.
        if (noticeMsg != null) {
            if (!FuelRecordChecks.isSameRecord(currentRecord, rangeStart)
                    && !FuelRecordChecks.isSameRecord(currentRecord, fCollector.getNoticeEndRecord())) {
                inRange = false;
            } else {
                inRange = true;
            }
        } else if (rangeStart == null) {
            inRange = false;
        } else {
            int startOdo = rangeStart.getODOMETER();
            BRFuelRecord rangeEnd = fCollector.getNoticeEndRecord();
            if (rangeEnd == null) {
                inRange = false;
            } else {
                int endOdo = rangeEnd.getODOMETER();
                int odoVal = currentRecord.getODOMETER();
                if (startOdo > odoVal || odoVal > endOdo) {
                    inRange = false;
                } else {
                    inRange = true;
                }
            }
        }
        String desc;
        checkDesc:
        {
            // Checks run in order and the first hit wins. For a failed check with a code, the end
            // record shows the code's description and the start record shows none. Next comes a
            // consumption outside the car's reference range, then the collector message for a
            // failed check without a code on a record whose odometer equals the start or end. Last
            // comes an explanation when consumption can't be computed. A record with no following
            // entry never gets a hint.
            if (from != null) {
                String notice = fCollector.getErrorCode();
                if (Boolean.FALSE.equals(fCollector.getSuccess()) && notice != null) {
                    if (FuelRecordChecks.isSameRecord(currentRecord, fCollector.getNoticeEndRecord())) {
                        // While a range is pending, the end record of a checked range shows no
                        // description.
                        if (this.pendingRange != null) {
                            desc = null;
                            break checkDesc;
                        }
                        BRFuelRecord start = fCollector.getNoticeStartRecord();
                        // With no stored start, the previous fill-up stands in as the range start.
                        desc = FuelRecordChecks.describeRecordIssue(notice, start == null ? from : start, currentRecord);
                        break checkDesc;
                    }
                    if (FuelRecordChecks.isSameRecord(currentRecord, fCollector.getNoticeStartRecord())) {
                        desc = null;
                        break checkDesc;
                    }
                }
                float consumption1 = from.getCONSUMPTION();
                BRCarInfo carInfo = this.carInfo;
                float maxRange;
                if (carInfo != null) {
                    maxRange = carInfo.getCSPT_RANGE_MAX();
                } else {
                    maxRange = 0.0F;
                }
                BRCarInfo carInfo2 = this.carInfo;
                float minRange;
                if (carInfo2 != null) {
                    minRange = carInfo2.getCSPT_RANGE_MIN();
                } else {
                    minRange = 0.0F;
                }
                // Both limits must be positive, so a missing carInfo (limits 0) disables this
                // check; with min 5 and max 12, a consumption of 14 gives the warning and 8 does
                // not.
                if (maxRange > 0.0F && minRange > 0.0F && consumption1 > 0.0F
                        && (consumption1 < minRange || consumption1 > maxRange)) {
                    desc = "能耗超出参考范围，请核对，记录无误可保留。";
                } else {
                    if (Boolean.FALSE.equals(fCollector.getSuccess()) && notice == null) {
                        BRFuelRecord start = fCollector.getNoticeStartRecord();
                        Integer startOdo = start != null ? Integer.valueOf(start.getODOMETER()) : null;
                        BRFuelRecord end = fCollector.getNoticeEndRecord();
                        Integer[] arr = {startOdo, end != null ? Integer.valueOf(end.getODOMETER()) : null};
                        if (kotlin.collections.ArraysKt.contains(arr, currentRecord.getODOMETER())) {
                            desc = fCollector.getMsg();
                            break checkDesc;
                        }
                    }
                    // Zero or negative consumption means no figure could be derived; the
                    // forget-last-time flag picks which reason is shown.
                    if (consumption1 <= 0.0F) {
                        desc = currentRecord.getFORGET_LAST_TIME()
                                ? "上次漏记，油耗不可计算"
                                : "需要加满两次，或者油量灯亮后加油两次，才能算出油耗。";
                    } else {
                        desc = null;
                    }
                }
            } else {
                desc = null;
            }
        }
        // Rows in range open expanded, as do records held in extraItems.
        boolean checked = inRange || extraItems.contains(currentRecord);
        item.setExpanded(checked);
        item.getBinding().titleLay.setOnClickListener(expandToggle(currentRecord));
        item.refreshExpansion();
        float nextCons;
        // The consumption shown on a row is read from the following entry, and it is blank for
        // in-range rows.
        if (inRange || from == null) {
            nextCons = 0.0F;
        } else {
            nextCons = from.getCONSUMPTION();
        }
        String dateStr = ViewUtils.formatDate(currentRecord.getDATE(),
                ((Number) this.currentYear.getValue()).intValue() == year ? "MM/dd" : "yyyy/MM/dd");
        String consFormat = nextCons > 0.0F ? ViewUtils.formatNumber(nextCons, 2, 2) : "";
        int color;
        // Consumption above the collector's average uses the over-limit color.
        if (nextCons > fCollector.getAverageConsumption()) {
            color = MXSkinResource.getColor(item.getContext(), R.color.over_limit_color);
        } else {
            color = MXSkinResource.getColor(item.getContext(), R.color.color_main);
        }
        String consUnit = nextCons > 0.0F ? "升/百公里" : "";
        String info = String.valueOf(currentRecord.getODOMETER());
        String info1 = ViewUtils.formatNumber(currentRecord.getPayYuan(), 2, 2).concat(" 元");
        String str62 = ViewUtils.formatNumber(currentRecord.getRealPrice(), 2, 2).concat(" 元/升");
        String str44 = "+" + ViewUtils.formatNumber(currentRecord.getLiter(), 2, 2) + " 升";
        FuelType targetType = null;
        // A type code not found in fuelTypes leaves the type label empty.
        for (FuelType ft3 : fuelTypes) {
            if (ft3.code == currentRecord.getTYPE()) {
                targetType = ft3;
                break;
            }
        }
        String typeLabel;
        if (targetType != null) {
            typeLabel = targetType.name;
        } else {
            typeLabel = "";
        }
        String gassLabel;
        if (currentRecord.getGASS_UP()) {
            gassLabel = "加满";
        } else {
            gassLabel = "";
        }
        String lightLabel;
        if (currentRecord.getLIGHT_ON()) {
            lightLabel = "亮灯";
        } else {
            lightLabel = "";
        }
        String forgetLabel = currentRecord.getFORGET_LAST_TIME() ? "漏记" : "";
        Iterator stationIt = ((List) this.stations.getValue()).iterator();
        BRFuelStation stationRecord = null;
        while (stationIt.hasNext()) {
            BRFuelStation candidate = (BRFuelStation) stationIt.next();
            // The first station whose id equals the record's STATION_ID is used; no match or a
            // null name gives an empty name.
            if (kotlin.jvm.internal.Intrinsics.areEqual(currentRecord.getSTATION_ID(), candidate.get_ID())) {
                stationRecord = candidate;
                break;
            }
        }
        String stationName;
        if (stationRecord == null || (stationName = stationRecord.getNAME()) == null) {
            stationName = "";
        }
        boolean reportAvailable;
        String costText;
        String litersText;
        String distanceText;
        if (from != null) {
            // Distance is the absolute odometer gap, so list order doesn't change its sign. Liters
            // use the stored consumption per 100 km: 8.0 with odometers 10500 and 10000 gives 500
            // km and 8.0 * 500 / 100 = 40 liters.
            int odoDelta = Math.abs(from.getODOMETER() - currentRecord.getODOMETER());
            // The per-km cost is the first value of the pair that FuelStatsDelegate.unitCostOf
            // returns.
            float perKm = ((Number) FuelStatsDelegate.unitCostOf(from).getFirst()).floatValue();
            float liters = from.getCONSUMPTION() * odoDelta / 100.0F;
            reportAvailable = nextCons > 0.0F && liters > 0.0F;
            costText = ViewUtils.formatNumber(perKm, 2, 2).concat(" 元/公里");
            litersText = "-" + ViewUtils.formatNumber(liters, 2, 2) + " 升";
            distanceText = "+" + odoDelta + " 公里";
        } else {
            costText = "-- 元/公里";
            litersText = "-- 升";
            distanceText = "-- 公里";
            reportAvailable = false;
        }
        contentView.v11Txv.setText(dateStr);
        contentView.v12Txv.setText(consFormat);
        contentView.v12Txv.setTextColor(color);
        contentView.v12UnitTxv.setText(consUnit);
        contentView.v13Txv.setText(info);
        contentView.v21Txv.setText(info1);
        contentView.v22Txv.setText(str62);
        contentView.v23Txv.setText(str44);
        contentView.v31Txv.setText(typeLabel);
        contentView.v32Txv.setText(gassLabel);
        contentView.v33Txv.setText(lightLabel);
        contentView.v34Txv.setText(forgetLabel);
        contentView.v35Txv.setText(stationName);
        String remarkVal = currentRecord.getREMARK();
        item.setV4Info(remarkVal == null ? "" : remarkVal);
        boolean showReport;
        // The report needs a positive consumption and positive liters, a record outside the range,
        // and isAffected false for this record.
        if (!inRange && reportAvailable && !isAffected(currentRecord)) {
            showReport = true;
        } else {
            showReport = false;
        }
        item.setReportVisible(showReport);
        LinearLayout reportLay = contentView.reportLay;
        if (showReport) {
            ViewUtils.show(reportLay);
            ViewUtils.show(contentView.reportTag);
            contentView.v51Txv.setText(costText);
            contentView.v52Txv.setText(litersText);
            contentView.v53Txv.setText(distanceText);
        } else {
            ViewUtils.hide(reportLay);
            ViewUtils.hide(contentView.reportTag);
        }
        // The hint from the check chain, which may be null, reaches the mileage views through
        // bindItem.
        bindItem(item.getMileageViews(), currentRecord, desc, hintSetter(item));
        // rowAction receives 0 for the info area, 1 for the report area and 2 for the delete
        // button.
        item.getBinding().infoLay.setOnClickListener(rowAction(currentRecord, 0));
        item.getBinding().reportLay.setOnClickListener(rowAction(currentRecord, 1));
        item.getBinding().deleteBtn.setOnClickListener(rowAction(currentRecord, 2));
    }

    /**
     * The binding is inflated without attaching it to parent; bindView fills only rows whose root
     * is a FuelItemView.
     */
    @Override
    public final ViewBinding createItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        AdaptEnergyFuelItemBinding binding = AdaptEnergyFuelItemBinding.inflate(inflater, parent, false);
        return binding;
    }
}
