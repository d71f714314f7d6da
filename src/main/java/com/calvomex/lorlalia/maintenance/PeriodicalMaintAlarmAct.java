/*
 * Shows the due alert for a periodic maintenance reminder of the selected car. It lets the user
 * mark the due service done, postpone it, or edit the last-serviced odometer, service interval and
 * reminder days in a dialog. onStart loads the stored model into fields and refreshes the checker.
 * It then draws the overdue warning, alert text and progress bar from the checker's expected date,
 * or opens the settings dialog if the checker reports an invalid setting. The fields
 * lastMaintOdometer, maintDistance, reminderDays and active are shared by loadSettings, the dialog
 * and saveSettings. Saving or disabling writes through MaintDao and refreshes backup data; marking
 * done goes through the checker's setMaintained.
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
import com.calvomex.lorlalia.database.model.PeriodicalMaintModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * <h2>定期保养提醒弹出窗口</h2>
 */
public class PeriodicalMaintAlarmAct extends FragmentActivity {

    /**
     * Created on first use by createSettingDialog and reused after that.
     */
    private AlertDialog settingDialog;
    private MyToast toaster;

    /**
     * Selected car read in onCreate. When null, finish() is called and loadSettings, saveSettings
     * and disableReminder do nothing.
     */
    private CarRecord car;
    /**
     * Refreshed in onStart and after each successful save, before refreshAlarm reads its expected
     * date, target odometer and validity.
     */
    private PeriodicalMaintChecker reminderHelper;
    protected MaintDao maintDatabase;

    /**
     * Working copies of the stored model. loadSettings fills them, saveSettings replaces them only
     * after all three inputs parse, and they are copied into the dialog inputs each time it is
     * shown.
     */
    private int lastMaintOdometer;
    private int maintDistance;
    private int reminderDays;
    /**
     * Mirrors the model's on flag. saveSettings forces it true and restores the old value on every
     * path that does not write.
     */
    private boolean active;

    private EditText lastMaintOdometerInput;
    private EditText maintDistanceInput;
    private EditText reminderDaysInput;

    /**
     * Runs after each save or disable from the dialog, so backup data reflects the new reminder
     * state.
     */
    private void refreshWidgets() {
        new BackupDataManager(this).refresh();
    }

    private AlertDialog createSettingDialog() {
        // Reuse path: the inputs are reset from the fields, dropping unsaved edits. Unlike the
        // first build below, values of 0 are written here as "0", not left empty.
        if (settingDialog != null && lastMaintOdometerInput != null && maintDistanceInput != null && reminderDaysInput != null) {
            lastMaintOdometerInput.setText(lastMaintOdometer + "");
            maintDistanceInput.setText(maintDistance + "");
            reminderDaysInput.setText(reminderDays + "");
            return settingDialog;
        }

        AlertDialog dialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog takes the view through setView.
        View settingsLayout = LayoutInflater.from(this).inflate(R.layout.maintenance_reminder_period_setting, null);
        dialogBuilder.setView(settingsLayout);

        // 初始化Widget变量
        lastMaintOdometerInput = (EditText) settingsLayout.findViewById(R.id.et_maintReminder_last_maintained_distance);
        maintDistanceInput = (EditText) settingsLayout.findViewById(R.id.et_maintReminder_distance);
        reminderDaysInput = (EditText) settingsLayout.findViewById(R.id.et_maintReminder_days);

        // Not cancelable, so only the two buttons close it. Set saves and repaints; Cancel
        // switches the reminder off and leaves the screen.
        dialogBuilder.setCancelable(false).setIcon(R.drawable.ic_alert_clock_normal)
                .setTitle(getString(R.string.pref_maintenanceReminder_period_title))
                .setPositiveButton(R.string.pref_maintenanceReminder_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // saveSettings returns false for a missing car, bad input or unchanged
                        // values, and then nothing is refreshed. AlertDialog buttons dismiss the
                        // dialog, so bad input closes it after the warning toast.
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
                        PeriodicalMaintAlarmAct.this.finish();
                    }
                });

        // Cached so later calls take the reuse path at the top.
        settingDialog = dialog = dialogBuilder.create();

        // First build shows non-positive values as empty inputs, so an interval of 0 appears blank
        // rather than as 0.
        lastMaintOdometerInput.setText(lastMaintOdometer > 0 ? lastMaintOdometer + "" : "");
        maintDistanceInput.setText(maintDistance > 0 ? maintDistance + "" : "");
        reminderDaysInput.setText(reminderDays > 0 ? reminderDays + "" : "");
        return dialog;
    }

    // 点击『已保养』『待会保养』的响应函数
    private void setupButtons(){
        Button doneBtn = (Button) this.findViewById(R.id.btn_maint_done);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderHelper.hasInvalidSetting()) {
                    // 保养日期设置有误
                    toaster.showWarning(reminderHelper.errorMessage);
                    settingDialog = createSettingDialog();
                    settingDialog.show();
                } else {
                    // The checker's current target odometer is handed back to its setMaintained.
                    // This does not switch the model off directly, unlike disableReminder.
                    int maintOdometer = reminderHelper.getMaintOdometer();
                    Log.v("PeriodicalMaintAlarmAct", "Set the maintained flag of " + maintOdometer + " km "
                                    + " for car " + reminderHelper.getCarId()
                    );
                    reminderHelper.setMaintained(maintOdometer);
                    // Flags the data as changed and runs the cloud backup check before the screen
                    // closes.
                    BackupInfo.setDataChanged(PeriodicalMaintAlarmAct.this, true);
                    CloudBackupComparator.checkBackup(PeriodicalMaintAlarmAct.this);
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

    /**
     * Copies the stored model for the selected car into the fields. With no car the fields keep
     * their previous values, which start as 0 and false.
     */
    private void loadSettings(){
        if (car != null) {
            long carId = car.getId();
            PeriodicalMaintModel settings = maintDatabase.getPeriodicalMaintModel(carId);
            lastMaintOdometer = settings.getLastMaintOdometer();
            maintDistance = settings.getMaintDistance();
            reminderDays = settings.getReminderDays();
            active = settings.isOn();
            Log.v("PeriodicalMaintAlarmAct", "load period maintenance reminder settings: " + lastMaintOdometer + " " + maintDistance + " " + reminderDays + " " + active);
        }
    }

    /**
     * Validates the three inputs, updates the fields and writes the model only when something
     * differs from storage; returns true only after a write. Example: stored off, 30000, 5000, 7,
     * and the user submits the same numbers. active was forced true, so it differs, the model is
     * written with the reminder on, and true is returned. Had it been stored on, nothing would be
     * written and false returned.
     */
    private boolean saveSettings(){
        boolean saved = true;
        boolean oldActive = active;
        active = true; // 一旦设置了, 则同时打开提醒项

        if(car == null) {
            active = oldActive;
            // saved = !saved yields false; active is restored first so the flag stays as loaded.
            return saved = !saved;
        }

        // 检查输入, 并更新实例变量
        try {
            // All three are parsed before any field is assigned, so one bad input leaves every
            // field unchanged.
            int newLastMaintOdometer = parseLastMaintOdometer();
            int newMaintDistance = parseMaintDistance();
            int newReminderDays = parseReminderDays();
            lastMaintOdometer = newLastMaintOdometer;
            maintDistance = newMaintDistance;
            reminderDays = newReminderDays;
        } catch (NumberFormatException nfe) {
            // The message is the localized text built by the failing parse method.
            toaster.showWarning(nfe.getMessage());
            nfe.printStackTrace();
            active = oldActive;
            return saved = !saved;
        }

        // 保存更改
        long carId = car.getId();
        // Re-read from storage so the comparison is against persisted values, not the fields just
        // overwritten.
        PeriodicalMaintModel settings = maintDatabase.getPeriodicalMaintModel(carId);

        if (settings.isOn() != active ||
                settings.getLastMaintOdometer() != lastMaintOdometer ||
                settings.getMaintDistance() != maintDistance ||
                settings.getReminderDays() != reminderDays) {
            Log.v("PeriodicalMaintAlarmAct", "update maintenance setting for car : " + carId);
            Log.v("PeriodicalMaintAlarmAct", "\tactive: " + this.active);
            Log.v("PeriodicalMaintAlarmAct", "\tlast: " + this.lastMaintOdometer);
            Log.v("PeriodicalMaintAlarmAct", "\tdistance: " + this.maintDistance);
            Log.v("PeriodicalMaintAlarmAct", "\treminder days: " + this.reminderDays);
            settings.setOn(active);
            settings.setLastMaintOdometer(lastMaintOdometer);
            settings.setMaintDistance(maintDistance);
            settings.setReminderDays(reminderDays);
            maintDatabase.savePeriodicalMaintModel(settings, carId);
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
     * Accepts 0 to 10000000 inclusive; zero is allowed here, unlike the interval and days. Empty
     * text fails to parse, so a last odometer shown blank because it is 0 must be typed as 0
     * before saving. Anything else ends in a NumberFormatException with a localized message.
     */
    private int parseLastMaintOdometer() {
        String sOdometer = lastMaintOdometerInput.getText().toString();
        try {
            int value = Integer.parseInt(sOdometer);
            if (value >= 0 && value < 10000001)
                return value;
        } catch (NumberFormatException nfe) {
            Log.w("PeriodicalMaintAlarmAct", "Invalid number format for last maintained odometer: " + sOdometer);
        }
        throw new NumberFormatException(getString(R.string.maintReminder_msg_invalid_last_maint_odometer));
    }

    /**
     * Accepts 1 to 999999 inclusive. "0", empty text, non-digits and values beyond int range all
     * end in the same NumberFormatException.
     */
    private int parseMaintDistance() {
        String sDistance = maintDistanceInput.getText().toString();
        try {
            int distance = Integer.parseInt(sDistance);
            if (distance > 0 && distance < 1000000)
                return distance;
        } catch (NumberFormatException nfe) {
            Log.w("PeriodicalMaintAlarmAct", "Invalid number format for maintenance distance: " + sDistance);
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
            Log.w("PeriodicalMaintAlarmAct", "Invalid number format for maintenance distance: " + sDays);
        }
        throw new NumberFormatException(getString(R.string.maintReminder_msg_invalid_reminder_day));
    }

    /**
     * Switches only the stored on flag off and keeps the other stored values.
     */
    private void disableReminder() {
        if (car != null) {
            active = false;
            long carId = car.getId();
            Log.v("PeriodicalMaintAlarmAct", "unset periodical maintenance reminder for car : " + carId);
            PeriodicalMaintModel settings = maintDatabase.getPeriodicalMaintModel(carId);
            settings.setOn(active);
            maintDatabase.savePeriodicalMaintModel(settings, carId);
            toaster.showMessage(R.string.maintReminder_msg_unset_successfully);
        }
    }

    // 更新提醒窗口
    private void refreshAlarm() {
        // An invalid setting opens the dialog for correction. Otherwise the three update methods
        // run, and each does nothing when the checker returns no expected date.
        if (reminderHelper.hasInvalidSetting()) {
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
        // expected date. Example: now in May and expected in November of the same year; max is the
        // seconds from January 1 to that November day, and progress is the seconds from January 1
        // to now. When overdue, progress exceeds max.
        Calendar expectedMaintDate = reminderHelper.getExpectedMaintDate();
        if (expectedMaintDate != null) {
            Calendar beginTime = (Calendar) expectedMaintDate.clone();
            Calendar now = Calendar.getInstance();
            if (now.before(expectedMaintDate)) beginTime = (Calendar) now.clone();
            // Only month and smaller fields are reset, so the base keeps its year.
            beginTime.set(Calendar.MONTH, Calendar.JANUARY);
            beginTime.set(Calendar.DATE, 1);
            beginTime.set(Calendar.HOUR, 0);
            beginTime.set(Calendar.MINUTE, 0);
            beginTime.set(Calendar.SECOND, 0);
            beginTime.set(Calendar.MILLISECOND, 0);
            long expectedMaintTime = expectedMaintDate.getTimeInMillis();
            long beginTimeMills = beginTime.getTimeInMillis();
            MaintProgressBar maintBar = (MaintProgressBar) this.findViewById(R.id.maintBar);
            long timeRange = expectedMaintTime - beginTimeMills;
            try {
                // Seconds rather than milliseconds keep the values within int for spans of up to
                // about 68 years.
                maintBar.setMax((int) (timeRange / 1000));
                long timeFromBeginTime = now.getTimeInMillis() - beginTimeMills;
                maintBar.setProgress((int) (timeFromBeginTime / 1000));
            } catch (IllegalArgumentException iae) {
                toaster.showMessage(R.string.maintReminder_msg_fail_to_update_progressbar_with_invalid_date_setting);
                Log.w("PeriodicalMaintAlarmAct", "Abort setting progress to progressbar " +
                                "because system time not correct"
                );
            }
        }
    }

    private void updateAlertMessage() {
        Calendar expectedMaintOdometerDate = reminderHelper.getExpectedMaintDate();
        if (expectedMaintOdometerDate != null) {
            // Calendar.MONTH is zero-based, hence the +1 before formatting.
            String alert = getString(R.string.maintReminder_alarm_message,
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
        // Whole days until the expected date, truncated toward zero. 71 hours ahead gives 255600 s
        // and 2 days. 30 hours overdue gives -108000 s and -1, shown in red as 1 day ago. Less
        // than a full day overdue truncates to 0 and still shows in green.
        Calendar expectedMaintOdometerDate = reminderHelper.getExpectedMaintDate();
        if (expectedMaintOdometerDate != null) {
            TextView textView = (TextView) this.findViewById(R.id.tv_maint_offset_warning_msg);
            Calendar now = Calendar.getInstance();
            long expectedMillis = expectedMaintOdometerDate.getTimeInMillis();
            long nowMillis = now.getTimeInMillis();
            long offsetSecs = (expectedMillis - nowMillis) / 1000;
            long offsetDays = offsetSecs / 3600 / 24;
            if (offsetDays < 0) {
                textView.setText(getString(R.string.maintReminder_maint_n_days_before, -offsetDays));
                // Opaque ARGB colors: red for overdue, green otherwise.
                textView.setTextColor(0xFFE60000);
            } else {
                textView.setText(getString(R.string.maintReminder_maint_in_days, offsetDays));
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
        setContentView(R.layout.maint_alert_period);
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
        reminderHelper = new PeriodicalMaintChecker(this);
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
        MobclickAgent.onPageEnd("PeriodicalMaintAlarmAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("PeriodicalMaintAlarmAct");
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "maint_periodical_maint_alarm_open");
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
