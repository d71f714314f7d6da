/*
 * Filters the lists of a car type selection screen as the user types. Each text change is trimmed
 * and stored as the filter of one of the activity's two adapters, picked by a mode byte fixed at
 * construction, and that adapter is then told its data changed. The before and after callbacks
 * ignore the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity;

public final class CarTypeSearchWatcher implements TextWatcher {
    /**
     * 0 targets the brand adapter; every other value targets the series adapter.
     */
    public final byte mode;
    public final CarTypeSelectActivity activity;

    public CarTypeSearchWatcher(CarTypeSelectActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        byte modeValue = this.mode;
        CarTypeSelectActivity activityValue = this.activity;
        String queryValue;
        switch (modeValue) {
            case 0:
                CarPpAdapter brandAdapter = activityValue.getBrandAdapter();
                // Leading and trailing whitespace is dropped, so "  ab " filters by "ab"; the
                // filter is assigned before notifyDataSetChanged so the refresh runs with the new
                // query.
                queryValue = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(s)).toString();
                brandAdapter.filterText = queryValue;
                brandAdapter.notifyDataSetChanged();
                break;
            default:
                CarModelAdapter seriesAdapter = activityValue.getSeriesAdapter();
                queryValue = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(s)).toString();
                seriesAdapter.filterKeyword = queryValue;
                seriesAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        byte modeValue = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        byte modeValue = this.mode;
    }

    private final void onBeforeChangeInternal(Editable s) {
    }

    private final void onAfterChangeInternal(Editable s) {
    }

    private final void onChangeInternal(CharSequence s, int start, int before, int count) {
    }

    private final void onChangeInternalAlt(CharSequence s, int start, int before, int count) {
    }
}
