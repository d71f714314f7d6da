/*
 * Shows and edits the date-based maintenance reminder for the car that is currently selected.
 * onStart loads the stored DateMaintModel into the last-maintenance and interval fields, refreshes
 * DateMaintChecker, and then either updates the warning, message and progress bar or opens the
 * settings dialog if the checker reports invalid settings. The settings dialog validates its
 * inputs and saves to MaintDao only when a value differs from the stored model. The Done button
 * records the next maintenance date as the last maintenance date and flags the data for backup.
 * The dialog's cancel button turns the reminder off and closes the activity.
 */
package com.calvomex.lorlalia.maintenance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.calvomex.lorlalia.database.model.DateMaintModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class DateMaintAlarmAct extends FragmentActivity {
	private DateMaintChecker reminderController;

	private EditText monthField;
	private EditText daysField;
	private int monthInterval;
	private int reminderDays;
	private EditText lastYearField;
	private EditText lastMonthField;
	private EditText lastDayField;
	/**
	 * lastMaintMonth uses Calendar's zero-based month. All three date fields are -1 when no last
	 * maintenance date is stored.
	 */
	private int lastMaintYear;
	private int lastMaintMonth;
	private int lastMaintDay;

	private AlertDialog settingsDialog;
	private MyToast toaster;
	private MaintDao maintDao;
	private DateMaintModel model;
	private CarRecord car;
	/**
	 * Mirrors model.isOn(); saveSettings sets it to true for the attempt and restores it when
	 * nothing is saved.
	 */
	private boolean reminderOn;

	private void refreshData() {
		new BackupDataManager(this).notifyDataChanged();
	}

	/**
	 * The first call builds and caches the dialog. Later calls only refill its fields from the
	 * current values, adding 1 to the zero-based month (index 2 is shown as 3). Because the dialog
	 * is not cancelable, it closes only through its two buttons.
	 */
	private AlertDialog buildSettingsDialog() {
		if (settingsDialog != null && lastYearField != null && lastMonthField != null && lastDayField != null
				&& monthField != null && daysField != null) {
			if (lastMaintYear > 0) {
				lastYearField.setText("" + lastMaintYear);
			}
			if (lastMaintMonth >= 0) {
				lastMonthField.setText("" + (lastMaintMonth + 1));
			}
			if (lastMaintDay > 0) {
				lastDayField.setText("" + lastMaintDay);
			}
			monthField.setText("" + monthInterval);
			daysField.setText("" + reminderDays);
		} else {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

			View dialogView = LayoutInflater.from(this).inflate(R.layout.maintenance_reminder_date_setting, null);
			dialogBuilder.setView(dialogView);
			lastYearField = (EditText) dialogView.findViewById(R.id.et_maintReminder_last_maintained_year);
			lastMonthField = (EditText) dialogView.findViewById(R.id.et_maintReminder_last_maintained_month);
			lastDayField = (EditText) dialogView.findViewById(R.id.et_maintReminder_last_maintained_date);
			monthField = (EditText) dialogView.findViewById(R.id.et_maintReminder_month);
			daysField = (EditText) dialogView.findViewById(R.id.et_maintReminder_days);

			dialogBuilder.setCancelable(false)
					.setIcon(R.drawable.ic_alert_clock_normal)
					.setTitle(getString(R.string.pref_maintenanceReminder_date_title))
					.setPositiveButton(R.string.pref_maintenanceReminder_set, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The checker and views are refreshed only when something was actually
							// saved; unchanged or invalid input just closes the dialog.
							if (saveSettings()) {
								reminderController.refresh();
								refreshAlarmState();
								refreshData();
							}
						}
					}).setNegativeButton(R.string.pref_maintenanceReminder_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							unsetReminder();
							refreshData();
							finish();
						}
					});

			settingsDialog = dialogBuilder.create();
			if (lastMaintYear > 0) {
				lastYearField.setText(String.valueOf(lastMaintYear));
				lastMonthField.setText(String.valueOf(lastMaintMonth + 1));
				lastDayField.setText(String.valueOf(lastMaintDay));
			}
			monthField.setText(String.valueOf(monthInterval));
			daysField.setText(String.valueOf(reminderDays));
		}
		return settingsDialog;
	}

	/**
	 * Converts the stored millisecond date into year, zero-based month and day fields. A stored
	 * value of zero or less becomes the -1 sentinel in all three.
	 */
	private void loadSettings() {
		if (car != null) {
			final long carId = car.getId();
			model = maintDao.loadDateMaint(carId);

			if (model.getLastMaintDate() <= 0) {
				lastMaintYear = -1;
				lastMaintMonth = -1;
				lastMaintDay = -1;
			} else {
				Calendar lastMaintCal = Calendar.getInstance();
				lastMaintCal.setTimeInMillis(model.getLastMaintDate());
				lastMaintYear = lastMaintCal.get(Calendar.YEAR);
				lastMaintMonth = lastMaintCal.get(Calendar.MONTH);
				lastMaintDay = lastMaintCal.get(Calendar.DAY_OF_MONTH);
			}
			monthInterval = model.getMonInterval();
			reminderDays = model.getReminderDays();
			reminderOn = model.isOn();

			Log.v("DateMaintAlarmAct", "load period maintenance reminder settings: " + lastMaintYear + "-" + lastMaintMonth + "-"
					+ lastMaintDay + " " + monthInterval + " " + reminderDays + " " + reminderOn);
		}
	}

	private void bindButtons() {
		Button doneBtn = (Button) findViewById(R.id.btn_maint_done);
		doneBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the checker finds invalid settings, its message is shown and the settings
				// dialog opens instead of marking maintenance as done.
				if (reminderController.hasInvalidSetting()) {
					toaster.showText(reminderController.errorMessage);
					buildSettingsDialog().show();
				} else {
					final long carId = reminderController.getCarId();
					// Marking maintenance as done stores the computed next maintenance date as the
					// new last date, so the next cycle counts from it. If no date can be computed,
					// nothing is saved and the screen stays open.
					Calendar calculatedLastMaintDate = reminderController.getNextMaintDate();
					if (calculatedLastMaintDate != null) {
						model.setLastMaintDate(calculatedLastMaintDate.getTimeInMillis());
						Log.v("DateMaintAlarmAct", "Set the maintained flag of " + model.getNextMaintDate() + " ms  for car " + carId);
						maintDao.saveDateMaint(model, carId);
						BackupInfo.setDataChanged(DateMaintAlarmAct.this, true);
						CloudBackupComparator.checkBackup(DateMaintAlarmAct.this);
						DateMaintAlarmAct.this.finish();
					}
				}
			}
		});

		Button pendingBtn = (Button) findViewById(R.id.btn_maint_pending);
		pendingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateMaintAlarmAct.this.finish();
			}
		});
	}

	/**
	 * Only the on flag changes; the other settings stay in the model and are saved unchanged.
	 */
	private void unsetReminder() {
		if (car != null) {
			final long carId = car.getId();
			reminderOn = false;

			Log.v("DateMaintAlarmAct", "unset date maintenance reminder for car : " + carId);
			model.setOn(reminderOn);
			maintDao.saveDateMaint(model, carId);

			toaster.showInfo(R.string.maintReminder_msg_unset_successfully);
		}
	}

	/**
	 * Returns true only when a car is selected, all three inputs parse, and at least one value
	 * differs from the model. All parses run before any field is assigned, so bad input leaves the
	 * fields as they were and its message is shown by toast.
	 */
	private boolean saveSettings() {
		boolean saved = false;
		final boolean originReminderOn = reminderOn;
		reminderOn = true; // Always on when we set the settings dialog

		if (car != null) {
			final long carId = car.getId();
			try {
				Calendar formInputLastMaintCal = parseLastMaintDate();
				int parsedMonthInterval = parseMonthInterval();
				int parsedReminderDays = parseReminderDays();

				lastMaintYear = formInputLastMaintCal.get(Calendar.YEAR);
				lastMaintMonth = formInputLastMaintCal.get(Calendar.MONTH);
				lastMaintDay = formInputLastMaintCal.get(Calendar.DAY_OF_MONTH);
				monthInterval = parsedMonthInterval;
				reminderDays = parsedReminderDays;

				// update model in db
				boolean originalStateOn = model.isOn();
				long originalLastMaintDateMillis = model.getLastMaintDate();
				int originalMonthInterval = model.getMonInterval();
				int originalReminderDays = model.getReminderDays();

				Calendar originalLastMaintDateCal = Calendar.getInstance();
				originalLastMaintDateCal.setTimeInMillis(originalLastMaintDateMillis);
				int originalLastMaintYear = originalLastMaintDateCal.get(Calendar.YEAR);
				int originalLastMaintMonth = originalLastMaintDateCal.get(Calendar.MONTH);
				int originalLastMaintDay = originalLastMaintDateCal.get(Calendar.DAY_OF_MONTH);

				// The comparison is by year, month and day, so a different time of day in the
				// stored millis does not count as a change. A stored date of 0 reads back as 1970,
				// which never equals a parsed year of 2000 to 2030, so it always counts as a
				// change.
				if (!(originalStateOn == reminderOn && originalLastMaintYear == lastMaintYear
						&& originalLastMaintMonth == lastMaintMonth && originalLastMaintDay == lastMaintDay
						&& originalMonthInterval == monthInterval && originalReminderDays == reminderDays)) {
					Log.v("DateMaintAlarmAct", "update maintenance setting for car : " + carId);
					Log.v("DateMaintAlarmAct", "\tactive: " + reminderOn);
					Log.v("DateMaintAlarmAct", "\tlast: " + lastMaintYear + "-" + lastMaintMonth + "-" + lastMaintDay);
					Log.v("DateMaintAlarmAct", "\tmonths: " + monthInterval);
					Log.v("DateMaintAlarmAct", "\treminder days: " + reminderDays);
					model.setOn(reminderOn);
					model.setLastMaintDate(formInputLastMaintCal.getTimeInMillis());
					model.setMonInterval(monthInterval);
					model.setReminderDays(reminderDays);

					maintDao.saveDateMaint(model, carId);

					toaster.showInfo(R.string.maintReminder_msg_save_successfully);
					saved = true;
				} else {
					reminderOn = originReminderOn;
					saved = false;
				}
			} catch (NumberFormatException e) {
				toaster.showText(e.getMessage());
				e.printStackTrace();
				reminderOn = originReminderOn;
				saved = false;
			}
		} else {
			reminderOn = originReminderOn;
			saved = false;
		}
		return saved;
	}

	/**
	 * Accepts year 2000 to 2030, month 1 to 12 and day 1 to 31, and keeps the current time of day.
	 * Calendar is lenient by default, so month 4 day 31 rolls over to the 1st of month 5.
	 */
	private Calendar parseLastMaintDate() {
		// Built up front so that any parse failure or range failure is rethrown with this
		// localized message, which saveSettings shows to the user.
		NumberFormatException invalidDate = new NumberFormatException(getString(R.string.maintReminder_msg_invalid_last_maint_date));
		String yearStr = lastYearField.getText().toString();
		String monthStr = lastMonthField.getText().toString();
		String dayStr = lastDayField.getText().toString();
		try {
			int year = Integer.parseInt(yearStr);
			if (year < 2000 || year > 2030)
				throw invalidDate;
			int month = Integer.parseInt(monthStr);
			if (month < 1 || month > 12)
				throw invalidDate;
			int day = Integer.parseInt(dayStr);
			if (day < 1 || day > 31)
				throw invalidDate;
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, month - 1);
			c.set(Calendar.DAY_OF_MONTH, day);
			return c;
		} catch (NumberFormatException e) {
			Log.w("DateMaintAlarmAct", "Invalid number format for last maintainance year: " + yearStr);
			throw invalidDate;
		}

	}

	/**
	 * Only 1 to 12 months is accepted. A parse error falls through to the same exception as an
	 * out-of-range value.
	 */
	private int parseMonthInterval() {
		String monthStr = monthField.getText().toString();
		try {
			int month = Integer.parseInt(monthStr);
			if (month >= 1 && month <= 12)
				return month;
		} catch (NumberFormatException e) {
			Log.w("DateMaintAlarmAct", "Invalid number format for maintenance month: " + monthStr);
		}
		throw new NumberFormatException(getString(R.string.maintReminder_msg_invalid_maint_month));
	}

	/**
	 * Accepts 1 to 366 days; anything else, including a parse error, throws with the localized
	 * message.
	 */
	private int parseReminderDays() {
		String maintDaysStr = daysField.getText().toString();
		try {
			int days = Integer.parseInt(maintDaysStr);
			if (days > 0 && days < 367)
				return days;
		} catch (NumberFormatException e) {
			Log.w("DateMaintAlarmAct", "Invalid number format for maintenance distance: " + maintDaysStr);
		}
		throw new NumberFormatException(getString(R.string.maintReminder_msg_invalid_reminder_day));
	}

	private void refreshAlarmState() {
		if (reminderController.hasInvalidSetting()) { // invalid settings check
			toaster.showText(reminderController.errorMessage);
			buildSettingsDialog().show();
		} else {
			updateOffsetWarning();
			updateAlarmMessage();
			updateProgressBar();
		}
	}

	/**
	 * The bar starts on January 1 of the year of whichever comes first, now or the next
	 * maintenance date, and ends at the next date. Max and progress are both counted in seconds
	 * from that start. For example, a next date 90 days after the start gives a max of 7,776,000.
	 */
	private void updateProgressBar() {
		MaintProgressBar maintProgressBar = (MaintProgressBar) findViewById(R.id.maintBar);

		Calendar calculatedLastMaintDate = reminderController.getNextMaintDate();
		if (calculatedLastMaintDate != null) {
			Calendar progressBegin = (Calendar) calculatedLastMaintDate.clone();
			Calendar currentDate = Calendar.getInstance();
			if (currentDate.before(calculatedLastMaintDate)) {
				progressBegin = (Calendar) currentDate.clone();
			}
			progressBegin.set(Calendar.MONTH, Calendar.JANUARY);
			progressBegin.set(Calendar.DAY_OF_MONTH, 1);
			progressBegin.set(Calendar.HOUR, 0);
			progressBegin.set(Calendar.MINUTE, 0);
			progressBegin.set(Calendar.SECOND, 0);
			progressBegin.set(Calendar.MILLISECOND, 0);

			long endDateMillis = calculatedLastMaintDate.getTimeInMillis();
			long beginDateMillis = progressBegin.getTimeInMillis();
			final long millisDiff = endDateMillis - beginDateMillis;
			try {
				maintProgressBar.setMax((int) (millisDiff / 1000));
				maintProgressBar.setProgress((int) ((currentDate.getTimeInMillis() - beginDateMillis) / 1000));
			} catch (IllegalArgumentException e) {
				toaster.showInfo(R.string.maintReminder_msg_fail_to_update_progressbar_with_invalid_date_setting);
				Log.w("DateMaintAlarmAct", "Abort setting progress to progressbar because system time not correct");
			}
		}
	}

	private void updateAlarmMessage() {
		Calendar calculatedLastMaintDate = reminderController.getNextMaintDate();
		if (calculatedLastMaintDate != null) {
			int nextMaintYear = calculatedLastMaintDate.get(Calendar.YEAR);
			int nextMaintMonth = calculatedLastMaintDate.get(Calendar.MONTH);
			// The message also needs a non-null car for its name.
			nextMaintMonth++; // Calendar's month start from 0, we need to plus 1
			int nextMaintDay = calculatedLastMaintDate.get(Calendar.DAY_OF_MONTH);
			String message = getString(R.string.maintReminder_date_alarm_message, nextMaintYear, nextMaintMonth, nextMaintDay,
					car.getName(), monthInterval);
			TextView messageView = (TextView) findViewById(R.id.tv_maint_alert_msg);
			if (messageView != null) {
				messageView.setText(message);
			}
		}
	}

	private void updateOffsetWarning() {
		Calendar maintCal = reminderController.getNextMaintDate();
		if (maintCal != null) {
			TextView offsetWarningView = (TextView) findViewById(R.id.tv_maint_offset_warning_msg);
			Calendar now = Calendar.getInstance();

			// Integer division truncates toward zero, so 36 hours ahead gives 1 day and 36 hours
			// past gives -1. Anything under 24 hours in either direction shows 0 in the green "in
			// days" form.
			long distanceSecond = (maintCal.getTimeInMillis() - now.getTimeInMillis()) / 1000;
			long days = distanceSecond / 3600 / 24;
			if (days < 0) {
				// An overdue count is shown as a positive number of days, in red.
				offsetWarningView.setText(getString(R.string.maintReminder_maint_n_days_before, -days));
				offsetWarningView.setTextColor(0xFFE60000);
			} else {
				offsetWarningView.setText(getString(R.string.maintReminder_maint_in_days, days));
				offsetWarningView.setTextColor(0xFF00AA00);
			}
		}
	}

	/**
	 * The cache is cleared and JavaScript is enabled before loading the URL built by MaintUtil.
	 */
	private void setupAdWebView() {
		WebView webview = (WebView) findViewById(R.id.wv_ad);
		webview.clearCache(true);

		WebSettings websettings = webview.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setSupportZoom(true);

		webview.loadUrl(MaintUtil.createURL2QueryAD(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maint_alert_date);

		toaster = new MyToast(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		maintDao = MaintDao.getInstance(this);
		car = CarContract.getSelectedCar(this);

		// finish() only schedules closing the activity, so the rest of onCreate still runs after
		// this.
		if (car == null) {
			toaster.showError(R.string.maintReminder_msg_no_car_selected);
			finish();
		}

		reminderController = new DateMaintChecker(this);

		// These first updates run before loadSettings; onStart repeats them after the settings are
		// loaded.
		bindButtons();
		updateOffsetWarning();
		updateAlarmMessage();
		updateProgressBar();

		setupAdWebView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.maint_reminder_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_reminder_setting:
			buildSettingsDialog().show();
			break;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DateMaintAlarmAct");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DateMaintAlarmAct");
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "maint_date_maint_alarm_open");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Order matters: the fields must be loaded before the checker refreshes, and the checker
		// must refresh before the views read its next date.
		loadSettings();
		reminderController.refresh();
		refreshAlarmState();
	}
}
