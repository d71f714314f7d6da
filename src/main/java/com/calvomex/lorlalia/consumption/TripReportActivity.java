/*
 * Shows a report on the latest fill-up: the newest consumption compared with an earlier one, plus
 * the days, distance, fuel and cost between records[1] and records[0]. onCreate loads the records
 * once through TripDataLoader and wires three buttons. Each onResume reruns updateReportState.
 * That method picks one of four screen states from the record count, the loader's invalid-data
 * flag, and whether records[1] has a consumption. Each state also sets helpUrl, the local manual
 * page the help menu item opens.
 */
package com.calvomex.lorlalia.consumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvomex.lorlalia.HistoryAct;
import com.calvomex.lorlalia.InputAct;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.TripDataLoader;
import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.location.LocationSharedPreference;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.manual.FaqAct;
import com.umeng.analytics.MobclickAgent;

import com.calvomex.lorlalia.consumption.ConsumptionRecords.DateRange;

import java.util.Calendar;

public class TripReportActivity extends Activity implements View.OnClickListener {
    public final static String tag = TripReportActivity.class.getSimpleName();
    private Button inputMoreButton, modificationButton, rankListButton;
    private Record[] records;
    private String helpUrl;
    private View csptBoard, hintBoard, errorBoard, statBoard;
    private TripDataLoader tripData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_trip_report);

        tripData = new TripDataLoader(this);
        // records is assigned only here, so each onResume redraws the same loaded data.
        tripData.load();
        records = tripData.getRecords();

        // Look for references to the views that we will be using.
        csptBoard = findViewById(R.id.view_cspt_board);
        hintBoard = findViewById(R.id.view_hint_msg_board);
        errorBoard = findViewById(R.id.view_error_msg_board);
        statBoard = findViewById(R.id.view_stat_board);
        inputMoreButton = (Button) findViewById(R.id.btn_input_more);
        modificationButton = (Button) findViewById(R.id.btn_modification);
        rankListButton = (Button) findViewById(R.id.btn_rank_list);

        inputMoreButton.setOnClickListener(this);
        modificationButton.setOnClickListener(this);
        rankListButton.setOnClickListener(this);

        // Default help page until updateReportState picks one for the current state.
        setTripReportHelpUrl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trip_report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Every item ends in the shared return true, so each selection is reported as handled.
            case android.R.id.home:
                // This ID represents the Home or Up button. Use NavUtils to allow
                // users to navigate up one level in the application structure.
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.menu_help:
                MobclickAgent.onEvent(this, "click_trip_report_menu_help");
                Intent intent = new Intent(this, FaqAct.class);
                // helpUrl was set by the last updateReportState, so help opens the page matching
                // the state on screen.
                intent.putExtra("url", helpUrl);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "show_trip_report");

        // 读取计算行车数据
        updateReportState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_input_more: {
                startActivity(new Intent(this, InputAct.class));
                // finish() drops this report, so pressing back from the input or history screen
                // does not return to it.
                finish();
            }
            break;
            case R.id.btn_modification: {
                startActivity(new Intent(this, HistoryAct.class));
                finish();
            }
            break;
            case R.id.btn_rank_list: {
                MobclickAgent.onEvent(this, "click_trip_report_rank_list_btn");
                // Started by an action string rather than a class, so it resolves only through a
                // matching intent filter. This screen is not finished, so back returns here.
                startActivity(new Intent("com.calvomex.lorlalia.consumption.ConsumptionRankingListAvgAct"));
            }
            break;
        }
    }

    private void setTripReportHelpUrl() {
        helpUrl = "file:///android_asset/manual_trip_report.html";
    }

    private void setAlgorithmHelpUrl() {
        helpUrl = "file:///android_asset/manual_consumption_algorithm.html";
    }

    private void setFaqHelpUrl() {
        helpUrl = "file:///android_asset/faq.html";
    }

    /**
     * Shows "0" in the disabled color; a missing view is skipped.
     */
    private void disableStatText(int id) {
        TextView statText = (TextView) findViewById(id);
        if (statText != null) {
            statText.setText("0");
            statText.setTextColor(getResources().getColor(R.color.tr_color_text_disabled));
        }
    }

    private void disableLabelColor(int id) {
        TextView label = (TextView) findViewById(id);
        if (label != null) {
            label.setTextColor(getResources().getColor(R.color.tr_color_text_disabled));
        }
    }

    private void updateReportState() {
        // With fewer than two records there is no pair to measure between, so only the hint shows
        // and the stats board is hidden.
        if (records == null || records.length < 2) {
            // 现有加油数据太少，需要再多输入几条
            showHintMessage();
            hideStatBoard();
            setFaqHelpUrl();
        } else {
            if (tripData.hasInvalidData()) {
                // 用户输入的加油数据矛盾或者有问题，请检查
                showErrorMessage();
                hideStatBoard();
                setAlgorithmHelpUrl();
            } else {
                // A negative consumption on records[1] means there is no figure to report, so the
                // stats board shows next to the hint but the consumption board stays hidden.
                if (records[1].getConsumption() < 0) {
                    // 用户最近一条输入的是满箱记录，没有完整的统计信息
                    showHintMessage();
                    showStatBoard();
                    setAlgorithmHelpUrl();
                } else {
                    // 统计数据正确，可以提供最新的报表数据
                    showCsptBoard();
                    showStatBoard();
                    setTripReportHelpUrl();
                }
            }
        }
    }

    private void showHintMessage() {
        csptBoard.setVisibility(View.INVISIBLE);
        errorBoard.setVisibility(View.INVISIBLE);
        hintBoard.setVisibility(View.VISIBLE);
    }

    private void showErrorMessage() {
        csptBoard.setVisibility(View.INVISIBLE);
        hintBoard.setVisibility(View.INVISIBLE);
        errorBoard.setVisibility(View.VISIBLE);

        // Without an invalid range, the error board keeps whatever text it already has.
        DateRange dateRange = tripData.getInvalidRange();
        if (dateRange != null) {
            Calendar startDate = dateRange.getStartDate();
            Calendar endDate = dateRange.getEndDate();
            String strErrMsg;
            strErrMsg = getString(R.string.data_invalid) + getString(R.string.please_check_data);

            // Calendar months count from 0, so 1 is added; January is formatted as month 1.
            strErrMsg += getString(R.string.date_string_formater,
                    startDate.get(Calendar.YEAR), 1 + startDate.get(Calendar.MONTH),
                    startDate.get(Calendar.DAY_OF_MONTH));
            strErrMsg += " - ";
            strErrMsg += getString(R.string.date_string_formater,
                    endDate.get(Calendar.YEAR), 1 + endDate.get(Calendar.MONTH),
                    endDate.get(Calendar.DAY_OF_MONTH));

            ((TextView)findViewById(R.id.tv_error_msg)).setText(strErrMsg);
        }
    }

    private void showCsptBoard() {
        // Repeats the caller's checks so the board never reads a missing or negative consumption.
        if (records == null || records.length < 2 || records[1].getConsumption() < 0)
            return;

        csptBoard.setVisibility(View.VISIBLE);
        errorBoard.setVisibility(View.INVISIBLE);
        hintBoard.setVisibility(View.INVISIBLE);

        TextView modelTV = (TextView) findViewById(R.id.tv_model_name);
        TextView cityTV = (TextView) findViewById(R.id.tv_city_name);
        TextView cspTextTV = (TextView) findViewById(R.id.tv_recent_cspt_leading_text);
        TextView csptTextTV = (TextView) findViewById(R.id.tv_recent_cspt_text);
        TextView csptUnitTV = (TextView) findViewById(R.id.tv_recent_cspt_unit);

        CarRecord info = CarContract.getSelectedCar(this);
        // Model ids of 0 or below are skipped. For a known model, this label receives the brand
        // name.
        if (info != null && info.getModel() > 0) {
            CarModel carModel = CarModelLookup.find(this, info.getModel());
            if (carModel != null) {
                modelTV.setText(carModel.brand);
            }
        }

        String strCity = new LocationSharedPreference(this).getCity();
        cityTV.setText(TextUtils.isEmpty(strCity) ? "" : strCity);

        float newestCspt = records[1].getConsumption();
        csptTextTV.setText(String.format("%.2f", newestCspt));

        // Scans from records[2] onward for the first positive consumption. Given consumptions 8.1,
        // -1, 7.6 from index 1, previousCspt becomes 7.6 and 8.1 shows in the warning color. If no
        // positive value exists, it ends at or below 0 and the colors stay as laid out.
        float previousCspt = -1;
        for (int i = 2; i < records.length; i++) {
            previousCspt = records[i].getConsumption();
            if (previousCspt > 0) {
                break;
            }
        }

        if (previousCspt > 0) {
            // Equal values match neither branch and keep the existing colors.
            if (newestCspt > previousCspt) {
                // 耗油至上一次加油记录升高
                cspTextTV.setTextColor(getResources().getColor(R.color.tr_color_text_warning));
                csptTextTV.setTextColor(getResources().getColor(R.color.tr_color_text_warning));
                csptUnitTV.setTextColor(getResources().getColor(R.color.tr_color_text_warning));
            } else if (newestCspt < previousCspt) {
                // 耗油至上一次加油记录降低
                cspTextTV.setTextColor(getResources().getColor(R.color.tr_color_text_success));
                csptTextTV.setTextColor(getResources().getColor(R.color.tr_color_text_success));
                csptUnitTV.setTextColor(getResources().getColor(R.color.tr_color_text_success));
            }
        }
    }

    private void hideStatBoard() {
        statBoard.setVisibility(View.INVISIBLE);
    }

    private void showStatBoard() {
        if (records == null || records.length < 2)
            return;

        Record newRecord = records[0];
        Record lastFillUp = records[1];

        statBoard.setVisibility(View.VISIBLE);

        TextView passedDaysTV = (TextView) findViewById(R.id.tv_passed_days_text);
        TextView passedMileageTV = (TextView) findViewById(R.id.tv_distance_text);
        TextView blankUsedTV = (TextView) findViewById(R.id.tv_used_liter_text);
        TextView blankPriceTV = (TextView) findViewById(R.id.tv_paid_money_text);
        TextView moneyPerMileTV = (TextView) findViewById(R.id.tv_expense_perkm_text);
        TextView mileageDailyTV = (TextView) findViewById(R.id.tv_distance_perday_text);

        // Milliseconds between the two records, then converted to seconds and then to days.
        float passedSeconds = newRecord.getWhen().getTimeInMillis() - lastFillUp.getWhen().getTimeInMillis();
        passedSeconds /= 1000;
        double passedDays = passedSeconds / (60 * 60 * 24);

        // Partial days round up: 1.2 days shows as 2, and exactly 0 shows as 0.
        passedDaysTV.setText(String.format("%.0f", Math.ceil(passedDays)));

        int passedMileage = newRecord.getOdometer() - lastFillUp.getOdometer();
        passedMileageTV.setText("" + passedMileage);
        // The rounded-up day count is also the divisor: 350 units over 1.2 days gives 350 / 2 =
        // 175 per day. The check prevents division by zero.
        if (Math.ceil(passedDays) != 0) {
            mileageDailyTV.setText(String.format("%.0f", (double) Math.round(passedMileage / Math.ceil(passedDays))));
        } else {
            disableStatText(R.id.tv_distance_perday_text);
        }

        // Consumption per hundred distance units for records[1]; zero or less disables every cost
        // figure.
        float consumptionPerHundred = lastFillUp.getConsumption();
        if (consumptionPerHundred <= 0) {
            disableStatText(R.id.tv_used_liter_text);
            disableLabelColor(R.id.tv_used_liter_unit);

            disableStatText(R.id.tv_paid_money_text);
            disableLabelColor(R.id.tv_paid_money_unit);

            disableStatText(R.id.tv_expense_perkm_text);
            disableLabelColor(R.id.tv_expense_perkm_unit);
        } else {
            // Cost per distance unit: 8.0 per hundred at a price of 7.5 gives 8.0 / 100 * 7.5 =
            // 0.60.
            float moneyPerMile = consumptionPerHundred / 100 * lastFillUp.getPrice();
            moneyPerMileTV.setText(String.format("%.2f", moneyPerMile));

            // Fuel and money figures appear only when both records are full fills. The volume
            // comes from newRecord and the price from lastFillUp: 45 liters at 7.5 gives 337.5,
            // shown as "338".
            if (newRecord.isGass_up() && lastFillUp.isGass_up()) {
                float blankUsed = newRecord.getLiter();
                blankUsedTV.setText(String.format("%.0f", blankUsed));

                float paidMoney = newRecord.getLiter() * lastFillUp.getPrice();
                blankPriceTV.setText(String.format("%.0f", paidMoney));
            } else if (newRecord.isGass_up() && lastFillUp.isGass_up()) {
                float blankUsed = lastFillUp.getLiter();
                blankUsedTV.setText(String.format("%.1f", blankUsed));

                float paidMoney = lastFillUp.getLiter() * lastFillUp.getPrice();
                blankPriceTV.setText(String.format("%.0f", paidMoney));
            } else {
                // Only the fuel and money figures are disabled here; the per-distance cost set
                // above stays visible.
                disableStatText(R.id.tv_used_liter_text);
                disableLabelColor(R.id.tv_used_liter_unit);

                disableStatText(R.id.tv_paid_money_text);
                disableLabelColor(R.id.tv_paid_money_unit);
            }
        }
    }
}
