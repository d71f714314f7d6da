/*
 * Lets the user enter a new fuel-purchase record or edit an existing one, then saves it to the
 * consumption database. The intent's "id" extra picks the mode: no id, or a negative one, means a
 * new record (mode 1); any other id loads that record for editing (mode 2). Saving fills in
 * whichever one of price, amount paid and liters is missing, validates the fields, and builds a
 * Record whose odometer includes the per-car correction. It then inserts or updates the record,
 * runs a silent system backup and cloud sync, and finishes the activity. In new-record mode, the
 * last gas type and the per-type price, amount and gas-up values are kept in shared preferences
 * and used to prefill the next entry.
 */
package com.calvomex.lorlalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupComparator;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupInfo;
import com.calvomex.lorlalia.consumption.event.ConsumptionChangedEvent;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.database.model.MyStations.Station;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.station.StationSelectionAct;
import com.calvomex.lorlalia.util.WhatsNewPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class InputAct extends Activity implements OnClickListener,
        OnFocusChangeListener {

    private static final String TAG = "InputAct";

    /**
     * 1 means a new record and 2 means editing the record in recordId; onCreate sets this once,
     * from the intent, before any values are loaded.
     */
    private int mode = 1;
    /**
     * Id of the record being edited; -1 when the "id" extra is absent.
     */
    private long recordId = -1;
    
    /**
     * Per-car odometer offset read from WhatsNewPrefs. The field shows the stored odometer minus
     * this value, and saving adds it back, so with 500 a stored 12500 shows as 12000.
     */
    private int correction = 0;
    private EditText correctionInput;

    /**
     * Calendar-style date and time parts shared by the pickers, the display refreshers and
     * buildRecord; month is zero-based and hour is 0-23.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;


    private EditText dateDisplay;
    private EditText timeDisplay;
    private TextView ampmText;
    private EditText priceDisplay;
    private EditText odometerDisplay;
    private EditText literDisplay;
    private EditText yuanDisplay;
    private Spinner oilTypeSpinner;
    private CheckBox gassUpCheck;
    private CheckBox forgetLastTimeCheck;
    private CheckBox lightOnCheck;
    private EditText remarkDisplay;

    /**
     * Shared station list; loadRecordForEdit may add the edited record's station to it and save
     * it.
     */
    private MyStations stations;
    /**
     * Station chosen for the record; -1 (or no match in MyStations) makes refreshStationName show
     * the selection hint.
     */
    private long stationId;

    private String getRemark() {
        return remarkDisplay.getText()
                .subSequence(0, remarkDisplay.length()).toString();
    }

    /**
     * Used after an edit: when the system backup succeeds, marks backup data as changed and calls
     * the comparator's syncAfterUpdate.
     */
    private void backupAndSyncAdd() {
        if (backupSystem()) {
            BackupInfo.setChanged(this, true);
            CloudBackupComparator.syncAfterUpdate(this);
        }
    }

    /**
     * Used after a new insert: when the system backup succeeds, marks backup data as changed and
     * calls the comparator's syncAfterInsert.
     */
    private void backupAndSyncUpdate() {
        if (backupSystem()) {
            BackupInfo.setChanged(this, true);
            CloudBackupComparator.syncAfterInsert(this);
        }
    }

    /**
     * Runs a silent system backup and returns whether it succeeded. The backup data manager is
     * refreshed either way, and the callers only mark data changed and sync on success.
     */
    private boolean backupSystem() {
        SysBackupRestore infoProvider = new SysBackupRestore(this);
        infoProvider.setSilent(true);
        boolean backupSuccess = infoProvider.backup();
        if (backupSuccess) {
            Log.i(TAG, "System backup successfully.");
        } else {
            Log.w(TAG, "System backup failed.");
        }

        new BackupDataManager(this).refresh();

        return backupSuccess;
    }

    /**
     * Shows a dialog for editing the odometer correction, prefilled when it is above zero. OK
     * saves it for the selected car and invalidates the menu so onPrepareOptionsMenu can show the
     * corrected icon.
     */
    private void showOdometerCorrectionDialog() {
        MobclickAgent.onEvent(this, "click_odometer_correction");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.odometer_correction, null);
        correctionInput = (EditText) layout.findViewById(R.id.edit_correction);
        if (correction > 0) {
            correctionInput.setText(String.valueOf(correction));
        }
        builder.setView(layout)
                .setTitle(R.string.correction_string)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // Blank input resets the correction to 0. Non-numeric text such as
                            // "12a" throws, so the toast shows and the previous correction and
                            // saved preference stay unchanged.
                            if (correctionInput.getText().toString().trim().length() == 0) {
                                correction = 0;
                            } else {
                                correction = Integer.valueOf(correctionInput.getText().toString());
                            }
                            WhatsNewPrefs.setOdometerCorrection(InputAct.this,
                                    correction, CarContract.getSelectedCarId(InputAct.this));
                            ActivityCompat.invalidateOptionsMenu(InputAct.this);
                        } catch (NumberFormatException e) {
                            Toast.makeText(InputAct.this,
                                    R.string.correction_string_invalid, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Maps a gas type id to its spinner position; a position outside the adapter's range is only
     * logged, and the current selection stays.
     */
    private void selectGasType(int gasTypeId) {
        int spinnerPos = OilTypes.getPositionById(this, gasTypeId);
        if (spinnerPos >= 0 && spinnerPos < oilTypeSpinner.getCount()) {
            oilTypeSpinner.setSelection(spinnerPos);
        } else {
            Log.w(TAG, "Invalid selected position " + spinnerPos + " got from id " + gasTypeId);
        }
    }

    /**
     * Treats null, empty or values up to 0.001 as blank. Text that is not a float, such as "abc",
     * is cleared from the field as a side effect and also counts as blank.
     */
    private boolean isBlankOrZero(EditText editText) {
        if (editText == null || editText.length() == 0) {
            return true;
        }

        try {
            return (Float.parseFloat(editText.getText().toString()) <= 0.001);
        } catch (NumberFormatException e) {
            editText.setText("");
        }

        return true;
    }

    /**
     * Save flow: fill in the missing derived field, validate, then build and persist. Any failed
     * validation returns without saving, and the activity finishes only when the insert or update
     * succeeds.
     */
    private void saveRecord() {
        autoFillField();
        if (this.validateInputs()) {
            Record record = this.buildRecord();
            boolean success;
            if (1 == mode) {
                long carId = CarContract.getSelectedCarId(this);
                // A new record needs a selected car: without one, nothing is saved and the car
                // picker opens instead.
                if (carId < 0) {
                    Toast.makeText(this, R.string.carmgt_select_a_car, Toast.LENGTH_LONG).show();
                    CarManager.selectCar(this);
                    return;
                }
                record.setCarId(carId);
                // The insert result is treated as a row id, so only a value above 0 counts as
                // success.
                success = ConsumptionDbContract.insert(this, record) > 0;
                if (success) {
                    rememberRecordPrefs(record);
                    if (correction > 0) {
                        Toast.makeText(this, getString(R.string.corrected_string, correction), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.info_save_successfully, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.info_save_unsuccessfully, Toast.LENGTH_LONG).show();
                }
            } else {
                // Edits keep the original id so the update replaces that row rather than adding
                // one.
                record.setId(recordId);
                success = ConsumptionDbContract.update(this, record);
                if (success) {
                    if (correction > 0) {
                        Toast.makeText(this, getString(R.string.corrected_string, correction), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.info_modify_successfully, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.info_modify_unsuccessfully, Toast.LENGTH_LONG).show();
                }
            }

            // Only new records post a ConsumptionChangedEvent and log the analytics event; both
            // modes back up and sync before the activity closes.
            if (success) {
                if (1 == mode) {
                    ConsumptionChangedEvent tep = new ConsumptionChangedEvent();
                    EventBus.getDefault().post(tep);
                    MobclickAgent.onEvent(InputAct.this, "input_consumption_record");
                    backupAndSyncUpdate();
                } else {
                    backupAndSyncAdd();
                }

                finish();
            }
        }
    }

    /**
     * Fills the gas type spinner from OilTypes. Any selection change reloads the remembered values
     * for the chosen type through loadPreviousValues, which does nothing in edit mode.
     */
    private void setupSpinner() {
        ArrayAdapter<String> oilType = new ArrayAdapter<>(this,
                R.layout.input_spinner_item, OilTypes.getNames(this));

        oilType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        oilTypeSpinner.setAdapter(oilType);

        oilTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            private boolean firstSelection = true;

            @Override
            public void onItemSelected(AdapterView<?> adapter,
                                       View view, int position, long id) {
                loadPreviousValues();

                if (firstSelection) {
                    firstSelection = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

    /**
     * Starts a new record at the current date and time, selects the last used gas type, prefills
     * remembered values and shows the station hint.
     */
    private void initNewRecord() {
        getActionBar().setTitle(R.string.consumption_input);
        final Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);

        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        refreshDateDisplay();
        this.refreshTimeDisplay();

        this.loadLastGasType();

        loadPreviousValues();
        refreshStationName();
    }

    private void loadLastGasType() {
        SharedPreferences prefs = getSharedPreferences(
                getString(R.string.shared_preference_name), Context.MODE_PRIVATE);

        // Falls back to the default oil type id when no gas type has been saved yet.
        int lastGasType = prefs.getInt("ref.input.gas_type", OilType.createDefault().toInt());
        selectGasType(lastGasType);
    }

    /**
     * In new-record mode, restores the gas-up flag, price and amount saved for the spinner's
     * current gas type id, plus the global light-on flag. A stored price or amount of 0 or below
     * EPS leaves that field's current text unchanged instead of clearing it.
     */
    private void loadPreviousValues() {
        if (1 == mode) {
            SharedPreferences prefs = getSharedPreferences(
                    getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
            int id = OilTypes.getIdByPosition(this, oilTypeSpinner.getSelectedItemPosition());
            // Gas-up defaults to checked for a type that has never been saved.
            boolean gass_up = prefs.getBoolean("ref.input.gas_up." + id, true);
            gassUpCheck.setChecked(gass_up);

            boolean light_on = prefs.getBoolean("ref.input.light_on", false);
            lightOnCheck.setChecked(light_on);

            final float EPS = 0.0001f;
            float priceValue = prefs.getFloat("ref.input.price." + id, 0);
            if (priceValue > EPS) {
                priceDisplay.setText(Record.getRoundFloatWithScale2(priceValue));
            }

            float yuanValue = prefs.getFloat("ref.input.yuan." + id, 0);
            if (yuanValue > EPS) {
                yuanDisplay.setText(Record.getRoundFloatWithScale2(yuanValue));
            }
        }
    }

    /**
     * Fills the form from the stored record. If the record is missing, only a toast is shown and
     * the fields keep their defaults.
     */
    private void loadRecordForEdit() {
        getActionBar().setTitle(R.string.modify_str);
        final Record record = ConsumptionDbContract.getRecord(this, this.recordId);
        if (null == record) {
            Toast.makeText(this, R.string.info_no_record, Toast.LENGTH_LONG).show();
        } else {
            Calendar c = record.getWhen();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);

            refreshDateDisplay();
            this.refreshTimeDisplay();

            // Shows the odometer without the correction, so buildRecord's addition gives back the
            // stored value on save.
            odometerDisplay.setText(Integer.toString(record.getOdometer() - correction));
            if (correction > 0) {
                Toast.makeText(this, getString(R.string.info_input_odometer_correction_hint, correction), Toast.LENGTH_LONG).show();
            }
            priceDisplay.setText(Record.getRoundFloatWithScale2(record.getPrice()));
            yuanDisplay.setText(Record.getRoundFloatWithScale2(record.getYuan()));
            // Liters are derived from amount divided by price after both fields are filled, e.g.
            // 300 / 7.5 gives 40.00.
            float inputLiter = getYuan() / getPrice();
            literDisplay
                    .setText(Record.getRoundFloatWithScale2(inputLiter));
            this.selectGasType(record.getType());

            gassUpCheck.setChecked(record.isGass_up());
            remarkDisplay.setText(record.getRemark());
            forgetLastTimeCheck.setChecked(record.isForgetLastTime());
            lightOnCheck.setChecked(record.isLightOn());

            //查找该记录关联的station，如果不在MyStations中，就自动添加进去
            Station station = record.getStation(this);
            if (station == null) {
                stationId = -1;
            } else {
                // Prefers the MyStations instance with the same id. If none exists, the record's
                // station is added and the list saved, so refreshStationName can then find it by
                // id.
                Station s = stations.getStationById(station.getId());
                if (s == null) {//如果station不存在于MyStations
                    stations.insert(station);
                    stations.save(this);
                } else {
                    station = s;
                }
                stationId = station.getId();
            }
            refreshStationName();
        }
    }

    /**
     * Looks the station up by id in the shared MyStations list, so it must hold the station before
     * this runs.
     */
    private void refreshStationName() {
        Station station = MyStations.getInstance(this).getStationById(stationId);
        TextView view = (TextView) findViewById(R.id.tv_selected_station_name);
        if (station != null) {
            view.setText(station.name);
        } else {
            view.setText(R.string.input_station_select_hint);
        }
    }

    /**
     * Formats as year/MM/DD; month is zero-based, so a month value of 4 is shown as 05.
     */
    private void refreshDateDisplay() {
        dateDisplay.setText(new StringBuilder().append(year).append("/")
                .append(String.format("%02d", month + 1)).append("/")
                .append(String.format("%02d", day)));
    }

    /**
     * 12-hour display: hours 0-11 get the am label and 12-23 the pm label. 0 shows as 00, 12 stays
     * 12, and 13 becomes 01.
     */
    private void refreshTimeDisplay() {
        ampmText.setText(hour < 12 ? R.string.am : R.string.pm);
        int displayHour = hour < 13 ? hour : hour - 12;
        timeDisplay.setText(String.format("%02d:%02d", displayHour, minute));
    }

    /**
     * Combines the picked date and time with the parsed fields; seconds and milliseconds keep the
     * values from the current time. The odometer is stored with the correction added, e.g. 12000 +
     * 500 = 12500.
     */
    private Record buildRecord() {
        Calendar when = Calendar.getInstance();
        when.set(Calendar.YEAR, year);
        when.set(Calendar.MONTH, month);
        when.set(Calendar.DAY_OF_MONTH, day);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);

        int odometer = getOdometer();
        float price = getPrice();
        float yuan = getYuan();
        int type = getGasType();
        boolean gassUp = isGassUp();
        boolean forgetLastTime = isForgetLastTime();
        boolean smokeOn = isLightOn();
        String remark = getRemark();

        return new Record(when, odometer + correction, price, type, yuan, gassUp, remark,
                0, forgetLastTime, smokeOn, stationId);
    }

    /**
     * Fills at most one of the three linked fields when exactly that one is blank and the other
     * two are not, checking liters first, then amount, then price. With amount 300 and price 7.5,
     * liters becomes 40.00.
     */
    private void autoFillField() {
        if (isBlankOrZero(literDisplay) && !isBlankOrZero(yuanDisplay) && !isBlankOrZero(priceDisplay)) {
            float liter = getYuan() / getPrice();
            literDisplay.setText(Record.getRoundFloatWithScale2(liter));
        } else if (isBlankOrZero(yuanDisplay) && !isBlankOrZero(literDisplay) && !isBlankOrZero(priceDisplay)) {
            float yuan = getPrice() * getLiter();
            yuanDisplay.setText(Record.getRoundFloatWithScale2(yuan));
        } else if (isBlankOrZero(priceDisplay) && !isBlankOrZero(yuanDisplay) && !isBlankOrZero(literDisplay)) {
            float price = getYuan() / getLiter();
            priceDisplay.setText(Record.getRoundFloatWithScale2(price));
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing and selecting
     * that field; a price, liters and amount mismatch focuses the price field.
     */
    private boolean validateInputs() {
        if (!validateOdometer()) {
            odometerDisplay.requestFocus();
            odometerDisplay.selectAll();
        } else if (!validatePrice()) {
            priceDisplay.requestFocus();
            priceDisplay.selectAll();
        } else if (!validateYuan()) {
            yuanDisplay.requestFocus();
            yuanDisplay.selectAll();
        } else if (!validateLiter()) {
            literDisplay.requestFocus();
            literDisplay.selectAll();
        } else if (!validateMatch()) {
            priceDisplay.requestFocus();
            priceDisplay.selectAll();
        } else {
            return true;
        }
        return false;
    }


    /**
     * Accepts 0 to 1000000. "12.5" passes the blank check, but parseInt fails, so getOdometer
     * clears the field and returns -1 and the range toast is shown.
     */
    private boolean validateOdometer() {
        if (isBlankOrZero(odometerDisplay)) {
            Toast.makeText(this, R.string.info_input_odometer, Toast.LENGTH_SHORT).show();
        } else {
            int odo = getOdometer();
            if (odo > 1000000 || odo < 0) {
                Toast.makeText(this, R.string.info_input_correct_odometer, Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a unit price from 0.01 to 1000.
     */
    private boolean validatePrice() {
        if (isBlankOrZero(priceDisplay)) {
            Toast.makeText(this, R.string.info_input_price, Toast.LENGTH_SHORT).show();
        } else {
            float p = getPrice();
            if (p < 0.01 || p > 1000) {
                Toast.makeText(this, R.string.info_input_correct_price, Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts an amount paid from 0.1 to 10000.
     */
    private boolean validateYuan() {
        if (isBlankOrZero(yuanDisplay)) {
            Toast.makeText(this, R.string.info_input_yuan, Toast.LENGTH_SHORT).show();
        } else {
            float p = getYuan();
            if (p < 0.1 || p > 10000) {
                Toast.makeText(this, R.string.info_input_correct_yuan, Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts liters from 0.01 to 1000.
     */
    private boolean validateLiter() {
        if (isBlankOrZero(literDisplay)) {
            Toast.makeText(this, R.string.info_input_liter, Toast.LENGTH_SHORT).show();
        } else {
            float p = getLiter();
            if (p < 0.01 || p > 1000) {
                Toast.makeText(this, R.string.info_input_correct_liter, Toast.LENGTH_SHORT).show();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The price times liters must be within 0.2 of the amount paid: 7.50 × 40.00 = 300.00 against
     * 300.10 gives a gap of 0.10 and passes. On a mismatch the liters field is cleared, so the
     * next save's autoFillField recomputes it from amount and price.
     */
    private boolean validateMatch() {
        float mof = getPrice() * getLiter() - getYuan();
        boolean isMatched = Math.abs(mof) < 0.2;
        if (!isMatched) {
            Toast.makeText(this, R.string.info_not_matched_price_yuan_liter,
                    Toast.LENGTH_SHORT).show();
            Log.e(TAG, "price: " + getPrice() + " liter: " + getLiter()
                    + " yuan:  " + getYuan() + " gap:   " + ((getPrice() * getLiter() - getYuan())));

            priceDisplay.requestFocus();
            literDisplay.setText("");
            return false;
        }
        return true;
    }

    /**
     * Returns -1 for unparsable text and clears the field, which validateOdometer then rejects as
     * out of range.
     */
    private int getOdometer() {
        try {
            return Integer.parseInt(odometerDisplay.getText().toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid number format for odometer: "
                    + odometerDisplay.getText());
            odometerDisplay.setText("");
        }
        return -1;
    }

    /**
     * Returns 0 for unparsable text and clears the field; getYuan and getPrice below follow the
     * same rule.
     */
    private float getLiter() {
        try {
            return Float.parseFloat(literDisplay.getText().toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid number format for input liter.");
            literDisplay.setText("");
        }
        return 0.0f;
    }

    /**
     * Converts the spinner position to the gas type id stored in the record and used in preference
     * keys.
     */
    private int getGasType() {
        return OilTypes.getIdByPosition(this, oilTypeSpinner.getSelectedItemPosition());
    }

    private float getYuan() {
        try {
            return Float.parseFloat(yuanDisplay.getText().toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid number format for input yuan.");
            yuanDisplay.setText("");
        }
        return 0.0f;
    }

    private float getPrice() {
        try {
            return Float.parseFloat(priceDisplay.getText().toString());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid number format for input price.");
            priceDisplay.setText("");
        }
        return 0.0f;
    }

    private boolean isGassUp() {
        return gassUpCheck.isChecked();
    }

    private boolean isForgetLastTime() {
        return forgetLastTimeCheck.isChecked();
    }

    private boolean isLightOn() {
        return lightOnCheck.isChecked();
    }

    /**
     * After a successful new insert, stores the gas type and, keyed by that type's id, the gas-up
     * flag, price and amount, plus the global light-on flag; loadLastGasType and
     * loadPreviousValues read these keys back.
     */
    protected void rememberRecordPrefs(Record r) {
        if (1 == mode && r != null) {
            SharedPreferences sh = getSharedPreferences(
                    getString(R.string.shared_preference_name),
                    Context.MODE_PRIVATE);
            r.getStation(this);
            Editor editor = sh.edit();
            editor.putInt("ref.input.gas_type", r.getType())
                    .putBoolean("ref.input.gas_up." + r.getType(), r.isGass_up())
                    .putBoolean("ref.input.light_on", r.isLightOn())
                    .putFloat("ref.input.price." + r.getType(), r.getPrice())
                    .putFloat("ref.input.yuan." + r.getType(), r.getYuan()).apply();
        }
    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // Gives up navigation a fixed parent, which navigateUpFromSameTask in
        // onOptionsItemSelected uses.
        return new Intent(this, LorlaliaAct.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the station picker started from onClick; only an OK result
            // replaces stationId, with -1 when the extra is absent.
            case 1:
                if (resultCode == RESULT_OK) {
                    stationId = data.getLongExtra("stationIdSelected", -1);
                    refreshStationName();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_date:
                new DatePickerDialog(this, new OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        year = y;
                        month = m;
                        day = d;
                        refreshDateDisplay();
                    }
                }, year, month, day).show();
                break;
            case R.id.btn_time:
                // The false argument opens the picker in 12-hour mode, matching
                // refreshTimeDisplay; the picker still reports hour as 0-23.
                new TimePickerDialog(this, new OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        InputAct.this.hour = hour;
                        InputAct.this.minute = min;
                        refreshTimeDisplay();
                    }
                }, hour, minute, false).show();
                break;
            case R.id.view_station:
                Intent intent = new Intent(this, StationSelectionAct.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.inputlist);
        android.app.ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The correction must be loaded before loadRecordForEdit runs, because it subtracts it
        // from the shown odometer.
        correction = WhatsNewPrefs.getOdometerCorrection(this, CarContract.getSelectedCarId(this));

        this.stations = MyStations.getInstance(this);
        dateDisplay = (EditText) findViewById(R.id.btn_date);
        timeDisplay = (EditText) findViewById(R.id.btn_time);
        ampmText = (TextView) findViewById(R.id.tv_ampm);
        priceDisplay = (EditText) findViewById(R.id.price_display);
        odometerDisplay = (EditText) findViewById(R.id.odometer_display);
        literDisplay = (EditText) findViewById(R.id.liter_added_display);
        yuanDisplay = (EditText) findViewById(R.id.yuan_paid_display);
        oilTypeSpinner = (Spinner) findViewById(R.id.oil_type_spinner);
        gassUpCheck = (CheckBox) findViewById(R.id.cb_gass_up);
        forgetLastTimeCheck = (CheckBox) findViewById(R.id.cb_forget_last_time);
        lightOnCheck = (CheckBox) findViewById(R.id.cb_light_on);
        remarkDisplay = (EditText) findViewById(R.id.remark_display);

        // Multi-line is turned on for the four numeric fields.
        priceDisplay.setSingleLine(false);
        odometerDisplay.setSingleLine(false);
        literDisplay.setSingleLine(false);
        yuanDisplay.setSingleLine(false);

        // The spinner needs its adapter before initNewRecord or loadRecordForEdit selects a gas
        // type.
        setupSpinner();

        recordId = getIntent().getLongExtra("id", -1);
        if (recordId >= 0) {
            mode = 2;
        }
        dateDisplay.setOnClickListener(this);
        timeDisplay.setOnClickListener(this);
        findViewById(R.id.view_station).setOnClickListener(this);

        if (1 == mode) {
            initNewRecord();
            if (CarContract.getSelectedCarId(this) < 0) {
                Toast.makeText(this, R.string.carmgt_select_a_car, Toast.LENGTH_LONG).show();
                CarManager.selectCar(this);
            }
        } else {
            loadRecordForEdit();
        }
        // Focus listeners are attached after the form is filled, so prefilling does not trigger
        // them.
        odometerDisplay.setOnFocusChangeListener(this);
        priceDisplay.setOnFocusChangeListener(this);
        yuanDisplay.setOnFocusChangeListener(this);
        literDisplay.setOnFocusChangeListener(this);

        actionBar.setSubtitle(com.calvomex.lorlalia.database.CarDB.getSelectedCarName(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.input_menu, menu);
        return true;
    }

    /**
     * On gaining focus, a numeric field is recomputed from the other two when both are set (liters
     * = amount / price, price = amount / liters, amount = price × liters), then its text is
     * selected so typing replaces it. Leaving the odometer field reminds the user of an active
     * correction.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.liter_added_display:
                    if (isBlankOrZero(priceDisplay) || isBlankOrZero(yuanDisplay)) {
                    } else {
                        float inputLiter = getYuan() / getPrice();
                        literDisplay.setText(Record
                                .getRoundFloatWithScale2(inputLiter));
                    }
                    literDisplay.selectAll();
                    break;
                case R.id.odometer_display:
                    odometerDisplay.selectAll();
                    break;
                case R.id.price_display:
                    if (isBlankOrZero(literDisplay) || isBlankOrZero(yuanDisplay)) {
                    } else {
                        float inputPrice = getYuan() / getLiter();
                        priceDisplay.setText(Record.getRoundFloatWithScale2(inputPrice));
                    }
                    priceDisplay.selectAll();
                    break;
                case R.id.yuan_paid_display:
                    if (isBlankOrZero(priceDisplay) || isBlankOrZero(literDisplay)) {
                    } else {
                        float inputYuan = getPrice() * getLiter();
                        yuanDisplay.setText(Record.getRoundFloatWithScale2(inputYuan));
                    }
                    yuanDisplay.selectAll();
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.odometer_display:
                    if (correction > 0) {
                        Toast.makeText(this, getString(R.string.info_input_odometer_correction_hint, correction), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.menu_correct:
                showOdometerCorrectionDialog();
                break;
            case R.id.menu_save:
                saveRecord();
                break;
        }
        // Every item is reported as handled, including ids not matched above.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputAct");
        MobclickAgent.onPause(this);
    }

    /**
     * Shows the corrected icon only while the correction is above 0; onResume and the correction
     * dialog invalidate the menu so this runs again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_correct);
        if (correction > 0) {
            item.setIcon(R.drawable.action_corrected);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityCompat.invalidateOptionsMenu(this);
        MobclickAgent.onPageStart("InputAct");
        MobclickAgent.onResume(this);
    }

}
