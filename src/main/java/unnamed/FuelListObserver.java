/*
 * One callback class that serves several observers of the fuel list screen, with the byte mode
 * choosing how each emitted value is handled. It can show a typo notice, rebind the record list
 * and scroll, start a mileage warning, launch record coroutines, open the editor or the trip
 * report, show the car name, rebuild the statistics strip or apply a selected year. Each branch
 * acts on the activity given at construction and returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FuelListObserver implements Function1 {
    /**
     * Mode values: 0 typo notice, 1 list data, 2 mileage warning, 3 and 6 record coroutines, 4
     * editor, 5 trip report, 7 car, 8 stats, 9 segment change; any other value handles a year
     * selection.
     */
    public final byte mode;
    public final FuelListActivity activity;

    public FuelListObserver(FuelListActivity fuelListActivity, byte b) {
        this.mode = b;
        this.activity = fuelListActivity;
    }


    @Override
    public final Object invoke(Object data) {
        byte mode = this.mode;
        // 0 is View.VISIBLE, used below to show the empty view when the list has no items.
        int visibleValue = 0;
        final FuelListActivity activity = this.activity;
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0: {
                // The emitted TypoState is not read; showTypoNotice takes no argument.
                TypoState typoState = (TypoState) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                activity.showTypoNotice();
                return unit;
            }
            case 1: {
                // pair.first holds all records and pair.second the records to show; both are
                // null-checked with getClass before the adapter is changed.
                ValuePair pair = (ValuePair) data;
                BaseBindingAdapter adapter = activity.adapter;
                if (adapter != null) {
                    ArrayList items = adapter.expandedRecords;
                    // The typo state is read from the view model before notifyDataSetChanged below
                    // rebinds the rows.
                    adapter.typoState = (TypoState) activity.getViewModel().typoState.getValue();
                    List records = (List) pair.first;
                    List newRecords = (List) pair.second;
                    records.getClass();
                    newRecords.getClass();
                    adapter.getList().clear();
                    // The shown list and the expanded list are both cleared before refilling, so
                    // nothing from the previous emission stays.
                    items.clear();
                    adapter.getList().addAll((Collection) newRecords);
                    adapter.allRecords = records;
                    // With expandAll on, every shown record starts out expanded.
                    if (adapter.expandAll) {
                        items.addAll(adapter.getList());
                    }

                    // A record stored in the activity's fuelRecord field is always added to the
                    // expanded set and then looked for in the new list so it can be scrolled to.
                    BRFuelRecord pendingRecord = activity.fuelRecord;
                    if (pendingRecord != null) {
                        if (!items.contains(pendingRecord)) {
                            items.add(pendingRecord);
                        }

                        adapter.notifyDataSetChanged();
                        int index = 0;
                        // A linear search by ID finds the pending record's index in newRecords;
                        // position stays -1 if it is absent. For example, IDs [7, 4, 9] with
                        // pending ID 9 give position 2.
                        Iterator iterator = newRecords.iterator();

                        int position = -1;
                        while (true) {
                            if (iterator.hasNext()) {
                                BRFuelRecord record = (BRFuelRecord) iterator.next();
                                if (record.get_ID() != pendingRecord.get_ID()) {
                                    ++index;
                                    continue;
                                }

                                position = index;
                            }

                            if (position >= 0) {
                                // The scroll task is posted on the activity's handler 500 ms
                                // later. fuelRecord is cleared only when the record was found, so
                                // a later emission can still find a record that is missing now.
                                activity.handler.postDelayed(new IndexedRunnable(activity, position, pair, (byte) 3), 500L);
                                activity.fuelRecord = null;
                            }
                            break;
                        }
                    } else {
                        // With no pending record, pending box IDs take priority; otherwise the
                        // list jumps back to the top.
                        if (activity.pendingBoxIds != null) {
                            adapter.notifyDataSetChanged();
                            activity.scrollToPendingRecords();
                        } else {
                            adapter.notifyDataSetChanged();
                            ((LinearLayoutManager) activity.layoutManagerLazy.getValue()).scrollToPositionWithOffset(0, 0);
                        }
                    }

                    // 8 is View.GONE, so the empty placeholder shows only when the adapter's list
                    // is empty.
                    activity.getBinding().empty.setVisibility(adapter.getList().isEmpty() ? visibleValue : 8);
                }

                return unit;
            }
            case 2: {
                BRFuelRecord result = (BRFuelRecord) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                result.getClass();
                final FuelListActivity listActivity = this.activity;
                TypoState typoState = (TypoState) listActivity.getViewModel().typoState.getValue();
                // boxPositions maps the record's box id to a position. A missing typo state or a
                // missing entry means no warning job is started.
                Integer boxId = typoState != null ? (Integer) typoState.boxPositions.get(result.getBox_id()) : null;
                if (typoState != null) {
                    TypoDetail typoDetail = typoState.detail;
                    if (boxId != null) {
                        final String label = typoState.labelOf(boxId);
                        // getOrNull gives null for an index outside the cards list, so an
                        // out-of-range position yields a null suggestion rather than an exception.
                        Card card = (Card) kotlin.collections.CollectionsKt.getOrNull(typoDetail.cards, boxId);
                        Warning warning;
                        if (card != null) {
                            warning = card.warning;
                        } else {
                            warning = null;
                        }
                        Integer suggestion = warning != null ? warning.suggestion : null;
                        int typoPosition = boxId;
                        Integer decreasePosition = typoDetail.summary.decreasePosition;
                        // DECREASE_WITH_TYPO is chosen only when the summary's decrease position
                        // equals this box position, for example both 2. A null decrease position
                        // or any other value gives TYPO_SUSPECT.
                        String warningType = decreasePosition == null || decreasePosition != typoPosition ? "TYPO_SUSPECT" : "DECREASE_WITH_TYPO";
                        new MileageWarningJob(listActivity, result, label, suggestion, "detail", warningType).launchIn(listActivity.getScope());
                    }
                }

                return unit;
            }
            case 3: {
                BRFuelRecord action = (BRFuelRecord) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                action.getClass();
                // Modes 3 and 6 launch the same RecordActionCoroutine class and differ only in its
                // variant byte, 0 here and 1 in mode 6.
                CommonUtils.launchAtomic(activity.getScope(), null, new RecordActionCoroutine(activity, action, null, (byte) 0), 3);
                return unit;
            }
            case 4: {
                final BRFuelRecord editAction = (BRFuelRecord) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                editAction.getClass();
                FuelRecordActions.startFuelRecordEditor(activity, editAction, null, new ActionFunction((byte) 17), 4);
                return unit;
            }
            case 5: {
                final BRFuelRecord tripRecord = (BRFuelRecord) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                tripRecord.getClass();
                // The record is passed as an intent extra under the key BRFuelRecord.
                activity.startActivity(new Intent(activity, TripReportActivity.class).putExtra("BRFuelRecord", tripRecord));
                return unit;
            }
            case 6: {
                BRFuelRecord result = (BRFuelRecord) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                result.getClass();
                CommonUtils.launchAtomic(activity.getScope(), null, new RecordActionCoroutine(activity, result, null, (byte) 1), 3);
                return unit;
            }
            case 7: {
                BRCar car = (BRCar) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                TextView titleTxv = activity.getBinding().titleTxv;
                String carName;
                if (car != null) {
                    carName = car.getCAR_NAME();
                } else {
                    carName = null;
                }

                // A null car, or a car with a null name, falls back to a fixed default title.
                if (carName == null) {
                    carName = "我的小车";
                }

                titleTxv.setText(carName);
                CommonUtils.launchAtomic(activity.getScope(), null, new CarCoroutineLambda(activity, null, (byte) 14), 3);
                return unit;
            }
            case 8: {
                StatsUpdate stats = (StatsUpdate) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                activity.buildStatStrip();
                return unit;
            }
            case 9: {
                SegmentUpdate stats = (SegmentUpdate) data;
                int defaultIndex = FuelListActivity.DEFAULT_INDEX;
                activity.updateSegmentTabs();
                activity.buildStatStrip();
                return unit;
            }
            default: {
                Integer datePick = (Integer) data;
                BaseBindingAdapter adapter = activity.adapter;
                // Nothing changes until the adapter exists. A null year clears selectedYear and
                // shows the all-years label; any other year is shown with a suffix and stored as
                // selectedYear.
                if (adapter != null) {
                    if (datePick == null) {
                        activity.getBinding().selectDateTxv.setText("全部");
                        adapter.selectedYear = null;
                    } else {
                        activity.getBinding().selectDateTxv.setText(datePick + "年");
                        adapter.selectedYear = datePick;
                    }
                }

                return unit;
            }
        }
    }
}
