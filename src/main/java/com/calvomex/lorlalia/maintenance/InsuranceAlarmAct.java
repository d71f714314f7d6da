/*
 * Shows the insurance renewal alarm for the selected car and lets the user edit, renew or turn off
 * the reminder. onStart copies the stored reminder into the date and reminder-days fields and
 * refreshes the InsuranceReminderChecker. It then either redraws the warning text, alert message
 * and progress bar from those fields, or opens the setting dialog when the checker reports an
 * invalid setting. The dialog buttons and the done button each load the car's
 * InsuranceReminderModel from InsuranceReminderStore, change it and save it back under the car id.
 * The date fields are shared state that every view update reads, so they must be loaded or saved
 * before refreshUi runs.
 */
package com.calvomex.lorlalia.maintenance;

import android.app.ActionBar;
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

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupInfo;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupComparator;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.InsuranceReminderModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class InsuranceAlarmAct extends FragmentActivity {

	private final static String LOG_TAG = InsuranceAlarmAct.class
			.getSimpleName();

	/**
	 * Built once by buildSettingDialog and reused; later calls only refill its inputs.
	 */
	private AlertDialog settingDialog;

	private MyToast toaster;

	private InsuranceReminderChecker reminderChecker;

	/**
	 * Last loaded or saved reminder values, with the month 1-based (1 to 12). They stay 0 until a
	 * stored reminder is found, which leaves the dialog's date boxes blank.
	 */
	private int reminderDays;
	private int nextBuyYear, nextBuyMonth, nextBuyDay;
	private EditText yearInput, monthInput, dayInput, daysInput;

	/**
	 * Raised when a setting is saved; its value is written to the saved
	 * reminder as its on state. Restored when saving fails or nothing changed.
	 */
	private boolean isSaving;

	/**
	 * Creates the dialog and its four inputs on first use, or when any of them is missing, and
	 * fills the inputs from the fields in both branches. A date part of 0 or less gives an empty
	 * box, and reminder days of 0 or less give 14.
	 */
	private AlertDialog buildSettingDialog() {
		if (settingDialog == null || yearInput == null || monthInput == null
				|| dayInput == null || daysInput == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.insurance_reminder_setting, null);
			builder.setView(v);

			yearInput = (EditText) v.findViewById(R.id.et_next_buy_year);
			monthInput = (EditText) v.findViewById(R.id.et_next_buy_month);
			dayInput = (EditText) v.findViewById(R.id.et_next_buy_date);
			daysInput = (EditText) v.findViewById(R.id.et_reminder_days);

			// Not cancelable, so the dialog closes only through one of its two buttons.
			builder.setCancelable(false)
					.setIcon(R.drawable.ic_alert_clock_normal)
					.setTitle(
							getString(R.string.insuranceReminder_setting_title))
					.setPositiveButton(
							R.string.insuranceReminder_reminder_set,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// A save that finds nothing changed also returns true, so the
									// checker and views are refreshed in that case too.
									if (saveReminderSetting()) {
										reminderChecker.refresh();
										refreshUi();
									}
								}
							})
					.setNegativeButton(
							R.string.insuranceReminder_reminder_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancelling turns the stored reminder off and leaves the
									// screen.
									disableReminder();
									finish();
								}
							});
			settingDialog = builder.create();

			yearInput
					.setText(nextBuyYear > 0 ? (nextBuyYear + "") : ("") + "");
			monthInput.setText(nextBuyMonth > 0 ? (nextBuyMonth + "") : ("")
					+ "");
			dayInput.setText(nextBuyDay > 0 ? (nextBuyDay + "") : ("") + "");
			daysInput
					.setText((reminderDays > 0 ? reminderDays : 14)
							+ "");
		} else {
			yearInput
					.setText(nextBuyYear > 0 ? (nextBuyYear + "") : ("") + "");
			monthInput.setText(nextBuyMonth > 0 ? (nextBuyMonth + "") : ("")
					+ "");
			dayInput.setText(nextBuyDay > 0 ? (nextBuyDay + "") : ("") + "");
			daysInput
					.setText((reminderDays > 0 ? reminderDays : 14)
							+ "");
		}
		return settingDialog;
	}

	/**
	 * Copies the selected car's stored reminder into the fields; with no car or no stored model it
	 * logs and leaves the fields unchanged.
	 */
	private void loadSavedSetting() {
		CarRecord car = CarContract.getSelectedCar(this);
		if (car == null) {
			Log.w(LOG_TAG, "No car selected!");
			return;
		}
		long carId = car.getId();

		InsuranceReminderModel model = InsuranceReminderStore.getInstance(this)
				.load(carId);
		if (model == null) {
			Log.w(LOG_TAG, "No insurance reminder setting saved");
			return;
		}

		reminderDays = model.getReminderDays();
		Calendar cal = Calendar.getInstance();
		// A stored date of 0 or less leaves the calendar at the current time, so the fields then
		// hold today's date.
		if (model.getNextBuyDate() > 0) {
			cal.setTimeInMillis(model.getNextBuyDate());
		}
		nextBuyYear = cal.get(Calendar.YEAR);
		// Calendar months start at 0, so adding 1 gives 1 for January.
		nextBuyMonth = cal.get(Calendar.MONTH) + 1;
		nextBuyDay = cal.get(Calendar.DATE);

		Log.d(LOG_TAG, "Load insurance reminder setting from preferences: "
				+ nextBuyYear + "-" + nextBuyMonth + "-" + nextBuyDay
				+ ", reminder days: " + reminderDays);
	}

	private void setupButtons() {
		((Button) findViewById(R.id.btn_buy_done))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An invalid setting has to be corrected in the dialog before a renewal
						// can be recorded.
						if (reminderChecker.hasInvalidSetting()) {
							toaster.showError(reminderChecker.errorMessage);
							buildSettingDialog().show();
							return;
						}

						CarRecord car = CarContract.getSelectedCar(InsuranceAlarmAct.this);
						if (car == null) {
							return;
						}
						long carId = car.getId();

						InsuranceReminderModel model = InsuranceReminderStore
								.getInstance(InsuranceAlarmAct.this).load(carId);
						if (model == null) {
							model = new InsuranceReminderModel();
						}

						Calendar cal = Calendar.getInstance();
						// Moves the next buy date one year past the loaded one, e.g. 2024-05-10
						// becomes 2025-05-10, keeping the current time of day.
						cal.set(nextBuyYear + 1, nextBuyMonth - 1, nextBuyDay);
						model.setNextBuyDate(cal.getTimeInMillis());
						Log.v(LOG_TAG, "Set the next reminder date to  "
								+ model.getNextBuyDate()
								+ " ms  for car "
								+ carId);
						InsuranceReminderStore.getInstance(
								InsuranceAlarmAct.this).save(model, carId);

						// Marks local data as changed before the cloud backup comparison runs.
						BackupInfo.setDirty(InsuranceAlarmAct.this, true);
						CloudBackupComparator.check(InsuranceAlarmAct.this);
						InsuranceAlarmAct.this.finish();
					}
				});

		((Button) findViewById(R.id.btn_buy_pending))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InsuranceAlarmAct.this.finish();
					}
				});
	}

	/**
	 * Persist insurance reminder setting to app data storage
	 * @return false if no car is selected or the input is invalid
	 */
	private boolean saveReminderSetting() {
		// Each early return restores isSaving to its earlier value.
		boolean mSaveInProgressCached = isSaving;
		isSaving = true;

		CarRecord currentCar = CarContract.getSelectedCar(this);
		if (currentCar == null) {
			Log.w(LOG_TAG, "No car selected!");
			isSaving = mSaveInProgressCached;
			return false;
		}

		long currentCarId = currentCar.getId();
		InsuranceReminderModel model = InsuranceReminderStore.getInstance(this)
				.load(currentCarId);
		if (model == null) {
			model = new InsuranceReminderModel();
		}

		Calendar cal = null;
		int dd = 0;
		try {
			// Both parsers throw NumberFormatException carrying the localized error text, which
			// becomes the toast.
			cal = parseBuyDate();
			dd = parseReminderDays();

		} catch (NumberFormatException e) {
			toaster.showError(e.getMessage());
			e.printStackTrace();
			isSaving = mSaveInProgressCached;
			return false;
		}

		// Equal stored values mean nothing to save; returning true still lets the caller refresh
		// the UI.
		if (model.getNextBuyDate() == cal.getTimeInMillis()
				&& model.getReminderDays() == dd) {
			// no change in settings
			isSaving = mSaveInProgressCached;
			return true;
		}

		// The fields change only after the input has parsed and differs, so a failed save leaves
		// the shown date as it was.
		nextBuyYear = cal.get(Calendar.YEAR);
		nextBuyMonth = cal.get(Calendar.MONTH) + 1;
		nextBuyDay = cal.get(Calendar.DATE);
		reminderDays = dd;

		// isSaving was set true above, so a changed setting is stored as on.
		model.setOn(isSaving);
		model.setNextBuyDate(cal.getTimeInMillis());
		model.setReminderDays(reminderDays);

		InsuranceReminderStore.getInstance(this).save(model, currentCarId);
		Log.v(LOG_TAG, "update insurance reminder setting for car : "
				+ currentCarId);
		Log.v(LOG_TAG, "\tactive: " + model.isOn());
		Log.v(LOG_TAG, "\tnext buy date: " + model.getNextBuyDate());
		Log.v(LOG_TAG, "\treminder days: " + model.getReminderDays());
		toaster.show(R.string.insuranceReminder_msg_save_successfully);

		return true;
	}

	/**
	 * Stores the reminder as off for the selected car, creating an empty model when none exists so
	 * the off state is still saved.
	 */
	private void disableReminder() {
		CarRecord currentCar = CarContract.getSelectedCar(this);
		if (currentCar == null) {
			Log.w(LOG_TAG, "No car selected!");
			return;
		}

		long currentCarId = currentCar.getId();
		InsuranceReminderModel model = InsuranceReminderStore.getInstance(this)
				.load(currentCarId);
		if (model == null) {
			model = new InsuranceReminderModel();
		}
		model.setOn(false);
		InsuranceReminderStore.getInstance(this).save(model, currentCarId);
	}

	/**
	 * Reads the three date boxes into a Calendar holding that date and the current time of day.
	 * Years must be 2000 to 2030, months 1 to 12 and days 1 to 31; any parse or range failure is
	 * logged and rethrown as one NumberFormatException with the localized message.
	 */
	private Calendar parseBuyDate() {
		String errorMsg = getString(R.string.insuranceReminder_msg_invalid_last_buy_date);
		String strY = yearInput.getText().toString();
		String strM = monthInput.getText().toString();
		String strD = dayInput.getText().toString();

		Calendar cal = null;
		try {
			int yyyy = Integer.parseInt(strY);
			if(yyyy < 2000 || yyyy > 2030) {
				throw new NumberFormatException(errorMsg);
			}

			int mm = Integer.parseInt(strM);
			if(mm < 1 || mm > 12) {
				throw new NumberFormatException(errorMsg);
			}

			int dd = Integer.parseInt(strD);
			if(dd < 1 || dd > 31) {
				throw new NumberFormatException(errorMsg);
			}

			cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, yyyy);
			cal.set(Calendar.MONTH, mm-1);
			// Calendar is lenient by default, so a day past the month's end rolls forward, e.g.
			// 2025-02-31 becomes 2025-03-03.
			cal.set(Calendar.DATE, dd);
			return cal;
		} catch (NumberFormatException e) {
			Log.w(LOG_TAG, "Invalid number format for next insurance buy calendar date: " + strY + "/" + strM + "/" + strD);
		}

		throw new NumberFormatException(errorMsg);
	}

	/**
	 * Accepts 1 to 366 days; anything else, non-numeric text included, throws
	 * NumberFormatException with the localized message.
	 */
	private int parseReminderDays() {
		int days;
		String errorMsg = getString(R.string.insuranceReminder_msg_invalid_last_buy_date);
		String strDD = daysInput.getText().toString();

		try {
			days = Integer.parseInt(strDD);
			if(days > 0 && days < 367) {
				return days;
			}
		} catch (NumberFormatException e) {
			Log.w(LOG_TAG, "Invalid number format for insurance reminder days: " + strDD);
		}

		throw new NumberFormatException(errorMsg);
	}

	private void refreshUi() {
		if(reminderChecker.hasInvalidSetting()) {
			toaster.showError(reminderChecker.errorMessage);
			buildSettingDialog().show();
		} else {
			updateOffsetWarning();
			updateAlertMessage();
			updateProgressBar();
		}
	}

	/**
	 * The bar runs from January 1 of a start year to the next buy date, in seconds. The start year
	 * is now's year when now is before the next date, otherwise the next date's year. Example:
	 * next 2025-06-30 and now 2025-03-01 give a max of about 180 days and a progress of about 59
	 * days.
	 */
	private void updateProgressBar() {
		Calendar next = Calendar.getInstance();
		next.set(nextBuyYear, nextBuyMonth - 1, nextBuyDay);
		Calendar last = (Calendar) next.clone();
		Calendar now = Calendar.getInstance();
		if (now.before(next)) {
			last = (Calendar) now.clone();
		}
		// Only month, day and the HOUR, minute, second and millisecond fields are reset, so the
		// year stays that of the chosen calendar.
		last.set(Calendar.MONTH, 0);
		last.set(Calendar.DATE, 1);
		last.set(Calendar.HOUR, 0);
		last.set(Calendar.MINUTE, 0);
		last.set(Calendar.SECOND, 0);
		last.set(Calendar.MILLISECOND, 0);

		long nextMillis = next.getTimeInMillis();
		long lastMillis = last.getTimeInMillis();
		MaintProgressBar maintBar = (MaintProgressBar) findViewById(R.id.maintBar);
		try {
			maintBar.setMax((int) ((nextMillis - lastMillis) / 1000L));
			// When the next date has passed, the start is that date's own year, so progress
			// exceeds the max.
			int progress = (int) ((now.getTimeInMillis() - lastMillis) / 1000L);
			maintBar.setProgress(progress);
		} catch(IllegalArgumentException e) {
			toaster.show(R.string.reminder_msg_fail_to_update_progressbar_with_invalid_date_setting);
			e.printStackTrace();
			Log.w(LOG_TAG, "Abort setting progress to progressbar because system time not correct");
		}
	}

	/**
	 * Shows the whole days left until the next buy date in green, or the days overdue in red.
	 */
	private void updateOffsetWarning() {
		Calendar next = Calendar.getInstance();
		next.set(nextBuyYear, nextBuyMonth - 1, nextBuyDay);

		TextView tv = (TextView) findViewById(R.id.tv_reminder_offset_warning_msg);

		Calendar now = Calendar.getInstance();
		long nextTime = next.getTimeInMillis();
		long nowTime = now.getTimeInMillis();
		long inSeconds = (nextTime - nowTime) / 1000;
		// Integer division truncates toward zero: 3.5 days ahead shows 3, and half a day overdue
		// gives 0 and the green text.
		long days = inSeconds / 3600 / 24;
		if (days < 0) {
			// over due
			tv.setText(
					getString(R.string
					.insuranceReminder_buy_date_n_days_before, -days));
			tv.setTextColor(0xFFE60000);
		} else {
			tv.setText(
					getString(R.string
					.insuranceReminder_buy_date_in_days, days));
			tv.setTextColor(0xFF00AA00);
		}
	}

	/**
	 * Fills the alert text with the next buy date parts and the car's name; nothing happens with
	 * no selected car or when the view is absent.
	 */
	private void updateAlertMessage() {
		CarRecord car = CarContract.getSelectedCar(this);
		if (car == null) {
			Log.w(LOG_TAG, "No car selected!");
			return;
		}

		Calendar cal = Calendar.getInstance();
		cal.set(nextBuyYear, nextBuyMonth - 1, nextBuyDay);

		String carName = car.getName();
		String alert = getString(R.string.insuranceReminder_date_alarm_message,
				nextBuyYear, nextBuyMonth,
				nextBuyDay, carName);
		TextView tx = (TextView) findViewById(R.id.tv_reminder_alert_msg);
		if (tx != null)
			tx.setText(alert);
	}

	/**
	 * Clears the view's cache, disk files included, then loads the address from
	 * MaintUtil.createURL2QueryAD with JavaScript and zoom enabled.
	 */
	private void loadAdWebView() {
		WebView webView = (WebView) findViewById(R.id.wv_ad);
		webView.clearCache(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		String adHtml = MaintUtil.createURL2QueryAD(this);
		webView.loadUrl(adHtml);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_alert_insurance);

		toaster = new MyToast(this);

		final ActionBar actionBar = getActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);

		// Created here because onStart, which follows onCreate, refreshes and queries it.
		reminderChecker = new InsuranceReminderChecker(this);

		setupButtons();

		loadAdWebView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.reminder_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_reminder_setting:
			buildSettingDialog().show();
			break;
		}
		// Every item, known or not, is reported as handled.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same LOG_TAG page name.
		MobclickAgent.onPageEnd(LOG_TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(LOG_TAG);
		MobclickAgent.onResume(this);
		// Sent on each resume, so returning to the screen counts again.
		MobclickAgent.onEvent(this, "insurance_alarm_open");
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Order matters: refreshUi draws from the fields loaded here and asks the just-refreshed
		// checker whether the setting is invalid.
		loadSavedSetting();
		reminderChecker.refresh();
		refreshUi();
	}
}
