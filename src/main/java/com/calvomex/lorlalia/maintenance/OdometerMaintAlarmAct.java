/*
 * Shows the due alert for an odometer-based maintenance reminder of the selected car. It lets the
 * user mark the reminder done, postpone it, or edit its settings in a dialog. onStart loads the
 * stored settings into fields and refreshes the checker. It then either repaints the message,
 * overdue warning and progress bar from the checker's expected date, or opens the settings dialog
 * when the checker reports an invalid setting. The fields nextMaintOdometer, reminderDays and
 * active are shared by loadSettings, the dialog and saveSettings. Saving or disabling writes the
 * model through MaintDao and then refreshes backup data.
 */
package com.calvomex.lorlalia.maintenance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.lorlalia.BackupDataManager;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupInfo;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupComparator;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.OdometerMaintModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * <h2>里程保养提醒弹出窗口</h2>
 */
public class OdometerMaintAlarmAct extends FragmentActivity {

    /**
     * Built once by createSettingDialog and reused after that; null until the dialog is first
     * needed.
     */
    private AlertDialog settingDialog;
    private MyToast toaster;

    /**
     * Selected car read in onCreate. When it is null, finish() is called and loadSettings,
     * saveSettings and disableReminder do nothing.
     */
    private CarRecord car;
    /**
     * Refreshed in onStart and after each successful save, before refreshAlarm reads its expected
     * date, target odometer and validity.
     */
    private OdometerMaintChecker reminderHelper;
    protected MaintDao maintDatabase;

    /**
     * Working copies of the stored model values. loadSettings fills them, saveSettings overwrites
     * them only after both inputs parse, and they are copied into the dialog inputs each time it
     * is shown.
     */
    private int nextMaintOdometer;
    private int reminderDays;
    /**
     * Mirrors the model's on flag. saveSettings forces it true and restores the previous value on
     * every path that does not write.
     */
    private boolean active;

    private EditText nextMaintOdometerInput;
    private EditText reminderDaysInput;

    /**
     * Runs after each save or disable from the dialog, so backup data reflects the new reminder
     * state.
     */
    private void refreshWidgets(){
        new BackupDataManager(this).refresh();
    }

    private AlertDialog createSettingDialog(){
        // Reuse path: the dialog and its inputs already exist, so only their text is reset from
        // the fields, which discards unsaved edits from the last showing.
        if(settingDialog != null && nextMaintOdometerInput != null && reminderDaysInput != null){
            nextMaintOdometerInput.setText(nextMaintOdometer + "");
            reminderDaysInput.setText(reminderDays + "");
            return settingDialog;
        }

        AlertDialog dialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog takes the view through setView.
        View settingsLayout = LayoutInflater.from(this).inflate(R.layout.maintenance_reminder_odometer_setting, null);
        dialogBuilder.setView(settingsLayout);

        // 初始化Widget变量
        nextMaintOdometerInput = (EditText) settingsLayout.findViewById(R.id.et_maintReminder_next_maint_odometer);
        reminderDaysInput = (EditText) settingsLayout.findViewById(R.id.et_maintReminder_days);

        // Not cancelable, so the dialog closes only through its two buttons. Set saves and
        // repaints; Cancel turns the reminder off and leaves the screen.
        dialogBuilder.setCancelable(false).setIcon(R.drawable.ic_alert_clock_normal)
                .setTitle(getString(R.string.pref_maintenanceReminder_odometer_title))
                .setPositiveButton(R.string.pref_maintenanceReminder_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // saveSettings returns false for a missing car, bad input or unchanged
                        // values, and in each case the checker and screen are not refreshed.
                        // AlertDialog buttons dismiss the dialog, so bad input closes it after the
                        // warning toast.
                        if (!saveSettings()) return;
                        reminderHelper.refresh();
                        refreshAlarm();
                        refreshWidgets();
                    }
                })
                .setNegativeButton(R.string.pref_maintenanceReminder_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int j) {
                        // Cancel switches the stored reminder off rather than only closing the
                        // dialog, then refreshes backup data and finishes the activity.
                        disableReminder();
                        refreshWidgets();
                        OdometerMaintAlarmAct.this.finish();
                    }
                });

        // Cached so later calls take the reuse path at the top.
        settingDialog = dialog = dialogBuilder.create();
        nextMaintOdometerInput.setText(nextMaintOdometer + "");
        reminderDaysInput.setText(reminderDays + "");
        return dialog;
    }

    /**
     * Copies the stored model for the selected car into the fields. When car is null the fields
     * keep their previous values, which start as 0 and false.
     */
    private void loadSettings(){
        if (car != null) {
            long carId = car.getId();
            OdometerMaintModel settings = maintDatabase.getOdometerMaintModel(carId);
            nextMaintOdometer = settings.getNextMaintOdometer();
            reminderDays = settings.getReminderDays();
            active = settings.isOn();
            Log.v("OdometerMaintAlarmAct", "load period maintenance reminder settings: " + nextMaintOdometer + " " + reminderDays + " " + active);
        }
    }

    /**
     * Validates the dialog inputs, updates the fields and writes the model only if something
     * differs from storage. Returns true only when a write happened. It returns false when car is
     * null, when an input fails to parse or is out of range, or when the values equal the stored
     * ones. Example: stored on, 50000, 7, and the user submits 50000 and 7; nothing is written and
     * false is returned, so the Set button skips the refresh.
     */
    private boolean saveSettings(){
        boolean saved = true;
        boolean oldActive = active;
        active = true; // 一旦设置了, 则同时打开提醒项

        if(car == null) {
            active = oldActive;
            // saved = !saved turns true into false; active is restored first so a failed save
            // leaves the flag as loaded.
            return saved = !saved;
        }

        // 检查输入, 并更新实例变量
        try {
            // Both values are parsed before either field is assigned, so a failure on the second
            // input leaves both fields unchanged.
            int newMaintDistance = parseMaintDistance();
            int newReminderDays = parseReminderDays();
            nextMaintOdometer = newMaintDistance;
            reminderDays = newReminderDays;
        } catch (NumberFormatException nfe) {
            // The message is the localized text built by the parse method.
            toaster.showWarning(nfe.getMessage());
            nfe.printStackTrace();
            active = oldActive;
            return saved = !saved;
        }

        // 保存更改
        long carId = car.getId();
        // Re-read from storage so the comparison is against persisted values, not the fields that
        // were just overwritten.
        OdometerMaintModel settings = maintDatabase.getOdometerMaintModel(carId);

        // Because active was forced true, a reminder stored as off with unchanged numbers still
        // counts as a change and is saved, which turns it on.
        if (settings.isOn() != active ||
                settings.getNextMaintOdometer() != nextMaintOdometer ||
                settings.getReminderDays() != reminderDays) {
            Log.v("OdometerMaintAlarmAct", "update maintenance setting for car : " + carId);
            Log.v("OdometerMaintAlarmAct", "\tactive: " + this.active);
            Log.v("OdometerMaintAlarmAct", "\tdistance: " + this.nextMaintOdometer);
            Log.v("OdometerMaintAlarmAct", "\treminder days: " + this.reminderDays);
            settings.setOn(active);
            settings.setNextMaintOdometer(nextMaintOdometer);
            settings.setReminderDays(reminderDays);
            maintDatabase.saveOdometerMaintModel(settings, carId);
            toaster.showMessage(R.string.maintReminder_msg_save_successfully);
        } else {
            // Nothing differs, so active returns to its loaded value and false is returned without
            // a toast.
            active = oldActive;
            saved = !saved;
        }

        return saved;
    }

    /**
     * Accepts 1 to 999999 inclusive. Empty text, non-digits, values beyond int range and
     * out-of-range numbers all end in the same NumberFormatException carrying a localized message.
     * For example "0" parses but fails the range check and falls through to the throw.
     */
    private int parseMaintDistance() {
        String sDistance = nextMaintOdometerInput.getText().toString();
        try {
            int distance = Integer.parseInt(sDistance);
            if (distance > 0 && distance < 1000000)
                return distance;
        } catch (NumberFormatException nfe) {
            Log.w("OdometerMaintAlarmAct", "Invalid number format for maintenance distance: " + sDistance);
        }
        throw new NumberFormatException(getString(R.string.maintReminder_msg_invalid_maint_distance));
    }

    /**
     * Accepts 1 to 366 inclusive; anything else ends in a NumberFormatException with a localized
     * message.
     */
    private int parseReminderDays() {
        String sDays = reminderDaysInput.getText().toString();
        try {
            int days = Integer.parseInt(sDays);
            if (days > 0 && days < 367)
                return days;
        } catch (NumberFormatException nfe) {
            Log.w("OdometerMaintAlarmAct", "Invalid number format for maintenance distance: " + sDays);
        }
        throw new NumberFormatException(getString(R.string.maintReminder_msg_invalid_reminder_day));
    }

    /**
     * Switches only the stored on flag off and keeps the other stored values.
     */
    private void disableReminder() {
        if(car != null) {
            active = false;
            long carId = car.getId();
            Log.v("OdometerMaintAlarmAct", "unset odometer maintenance reminder for car : " + carId);
            OdometerMaintModel settings = maintDatabase.getOdometerMaintModel(carId);
            settings.setOn(active);
            maintDatabase.saveOdometerMaintModel(settings, carId);
            toaster.showMessage(R.string.maintReminder_msg_unset_successfully);
        }
    }

    // 点击『已保养』『待会保养』的响应函数
    private void setupButtons(){
        Button doneBtn = (Button) this.findViewById(R.id.btn_maint_done);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid setting sends the user to the settings dialog instead of marking
                // anything done.
                if(reminderHelper.hasInvalidSetting()){
                    toaster.showWarning(reminderHelper.errorMessage );
                    settingDialog = createSettingDialog();
                    settingDialog.show();
                } else {
                    // The model switched off is chosen by the checker's car id.
                    long carId = reminderHelper.getCarId();
                    int maintOdometer = reminderHelper.getMaintOdometer();
                    Log.v("OdometerMaintAlarmAct", "turn off the odometer maintenance reminder of " + maintOdometer + " km "
                            + " for car " + carId);
                    OdometerMaintModel settings = maintDatabase.getOdometerMaintModel(carId);
                    // Marking done switches the reminder off but keeps the stored target odometer.
                    // Saving the same values from the dialog later turns it back on, because
                    // active differs.
                    settings.setOn(false);
                    maintDatabase.saveOdometerMaintModel(settings, carId);
                    // Flags the data as changed and runs the cloud backup check before the screen
                    // closes.
                    BackupInfo.setDataChanged(OdometerMaintAlarmAct.this, true);
                    CloudBackupComparator.checkBackup(OdometerMaintAlarmAct.this);
                    finish();
                }
            }
        });

        Button delayBtn = (Button) this.findViewById(R.id.btn_maint_pending);
        delayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Postponing only closes the screen; nothing is stored.
                finish();
            }
        });
    }

    // 更新提醒窗口
    private void refreshAlarm() {
        // The three update methods each do nothing when the checker returns no expected date.
        if(reminderHelper.hasInvalidSetting() ){
            toaster.showWarning(reminderHelper.errorMessage);
            settingDialog = createSettingDialog();
            settingDialog.show();
        } else {
            updateOffsetWarning();
            updateAlertMessage();
            updateProgressBar();
        }
    }

    private void updateProgressBar() {
        // Fills the bar from January 1 of a base year up to the expected date, with progress at
        // the current time. The base is now when now is before the expected date, otherwise the
        // expected date itself. Example: now in March and expected in September of the same year;
        // max is the seconds from January 1 to that September day, and progress is the seconds
        // from January 1 to now. When overdue, progress exceeds max.
        Calendar expectedMaintDate = reminderHelper.getExpectedMaintDate();
        if(expectedMaintDate != null){
            Calendar beginTime = (Calendar) expectedMaintDate.clone();
            Calendar now = Calendar.getInstance();
            if(now.before(expectedMaintDate)) beginTime = (Calendar) now.clone();
            // Only month and smaller fields are reset, so the year of the chosen base is kept.
            beginTime.set(Calendar.MONTH, Calendar.JANUARY);
            beginTime.set(Calendar.DATE, 1);
            beginTime.set(Calendar.HOUR, 0);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
            beginTime.set(Calendar.MILLISECOND, 0);
            long expectedMaintTime = expectedMaintDate.getTimeInMillis();
            long beginTimeMills = beginTime.getTimeInMillis();
            MaintProgressBar maintBar = (MaintProgressBar) this.findViewById(R.id.maintBar);
            long timeRange =  expectedMaintTime - beginTimeMills;
            try {
                // Seconds rather than milliseconds keep the values within int for spans of up to
                // about 68 years.
                maintBar.setMax((int) (timeRange / 1000));
                long timeFromBeginTime = now.getTimeInMillis() - beginTimeMills;
                maintBar.setProgress((int) (timeFromBeginTime / 1000));
            } catch(IllegalArgumentException iae) {
                toaster.showMessage(R.string.maintReminder_msg_fail_to_update_progressbar_with_invalid_date_setting);
                Log.w("OdometerMaintAlarmAct", "Abort setting progress to progressbar " +
                        "because system time not correct"
                );
            }
        }
    }

    private void updateAlertMessage() {
        Calendar expectedMaintOdometerDate = reminderHelper.getExpectedMaintDate();
        if (expectedMaintOdometerDate != null) {
            // Calendar.MONTH is zero-based, hence the +1 before formatting.
            String alert = getString(R.string.maintReminder_odometer_alarm_message,
                    expectedMaintOdometerDate.get(Calendar.YEAR), // 年
                    expectedMaintOdometerDate.get(Calendar.MONTH) + 1, // 月
                    expectedMaintOdometerDate.get(Calendar.DATE), // 日
                    car.getName(), reminderHelper.getMaintOdometer()
            );
            TextView tvAlert = (TextView) this.findViewById(R.id.tv_maint_alert_msg);
            // The null check lets a layout without this view skip the message.
            if (tvAlert != null)
                tvAlert.setText(alert);
        }
    }

    // 更新窗口上的警告信息, 多少天后过保
    private void updateOffsetWarning() {
        // Whole days until the expected date, truncated toward zero by integer division. 36 hours
        // ahead gives 129600 s and 1 day. 12 hours overdue gives -43200 s and 0 days, shown in
        // green as due in 0 days. Only a full day or more past the date turns the text red.
        Calendar expectedMaintOdometerDate = reminderHelper.getExpectedMaintDate();
        if(expectedMaintOdometerDate != null){
            TextView textView = (TextView)this.findViewById(R.id.tv_maint_offset_warning_msg);
            Calendar now = Calendar.getInstance();
            long expectedMillis = expectedMaintOdometerDate.getTimeInMillis();
            long nowMillis = now.getTimeInMillis();
            long offsetSecs = (expectedMillis - nowMillis) / 1000;
            long offsetDays = offsetSecs / 3600 / 24;
            if(offsetDays < 0){
                textView.setText(getString(R.string.maintReminder_maint_odometer_n_days_before, -offsetDays));
                // Opaque ARGB colors: red for overdue, green otherwise.
                textView.setTextColor(0xFFE60000);
            } else {
                textView.setText(getString(R.string.maintReminder_maint_odometer_in_days, offsetDays));
                textView.setTextColor(0xFF00AA00);
            }
        }
    }

    /**
     * Clears the WebView cache, enables JavaScript and zoom, then loads the URL built by MaintUtil
     * into the wv_ad view.
     */
    private void setupAdWebView(){
        WebView webView = (WebView) findViewById(R.id.wv_ad);
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl(MaintUtil.createURL2QueryAD(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maint_alert_odometer);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // finish() does not stop the rest of onCreate, so the checker, buttons and web view are
        // still set up when no car is selected.
        maintDatabase = MaintDao.getInstance(this);
        toaster = new MyToast(this);
        car = CarContract.getSelectedCar(this);
        if (car == null) {
            toaster.showError(R.string.maintReminder_msg_no_car_selected);
            finish();
        }
        reminderHelper = new OdometerMaintChecker(this);
        setupButtons();
        setupAdWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.maint_reminder_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.menu_reminder_setting:
                settingDialog = createSettingDialog();
                settingDialog.show();
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same page name.
        MobclickAgent.onPageEnd("OdometerMaintAlarmAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("OdometerMaintAlarmAct");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "maint_odometer_maint_alarm_open");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Order matters: fields are loaded first so a dialog opened by refreshAlarm shows stored
        // values, and the checker is refreshed before refreshAlarm reads it. Placed in onStart,
        // this repeats each time the activity becomes visible again.
        loadSettings();
        reminderHelper.refresh();
        refreshAlarm();
    }
}
