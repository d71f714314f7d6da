/*
 * Manages a per-car reminder that comes due a set number of months after the last maintenance
 * date. Its settings live in SharedPreferences under keys made of a string resource plus the
 * selected car's id. loadPreference reads the stored values into fields, and refreshSelf draws the
 * switch and summary from those fields. createSettingDialog binds EditTexts that the getInputOf
 * methods later parse. The dialog's set button runs setupReminder, which validates and saves
 * through saveSettings, and its cancel button runs cancelReminder, which writes only the on/off
 * flag; a commit that changes the last-maint-date key can make onSharedPreferenceChanged reload
 * and redraw.
 */
package com.calvomex.lorlalia.slidingMenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.util.TriadPreference;

import java.util.Calendar;

import org.json.JSONException;

/**
 * Settings of the date trigger for car maintenance
 *
 */

public class MaintDateFragment extends MaintFragment {
    private static final String TAG = MaintDateFragment.class.getSimpleName();

    private boolean maintByDate;// set true if reminder by date
    /**
     * Year, zero-based Calendar month and day of the last maintenance; all three are -1 when no
     * date is stored, which getNextMaintDateStr turns into a placeholder.
     */
    private int lastMaintYear; // unit:year
    private int lastMaintMonth; // unit:month
	private int lastMaintDate; // unit:date
    private int maintMonth; // unit:month
    private int maintReminderDays; // unit:days

    /**
     * These are assigned only when createSettingDialog inflates the dialog, so the getInputOf
     * methods depend on a dialog having been created first.
     */
    private EditText etLastMaintYear;
    private EditText etLastMaintMonth;
    private EditText etLastMaintDate;
    private EditText etMaintMonth;
    private EditText etMaintReminderDays;

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Reacts to any changed key that contains the last-maint-date prefix, whatever car id
		// follows it; other preference changes leave the view as it is.
		if (key.indexOf(mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date)) >= 0) {
			Log.v(TAG, "Maintainence setting changed: " + key);
			loadPreference();
	        refreshSelf();
		}
	}

    @Override
    protected void loadPreference() {
        // The selected car is re-read on each call so the keys below use the current car's id;
        // with no car selected the fields keep their previous values.
        mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
        if (mSelectedCarRecord == null) {
        	Log.e(TAG, mContext.getString(R.string.maintReminder_msg_no_car_selected));
        } else {
	        long carId = mSelectedCarRecord.getId();
	
	        // load preference
            long lastMaintDateInMillis = mSharedPref.getLong(
                    mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date) + carId,
                    0);
            // A stored 0, which is also the default when the key is absent, means no date was
            // saved, so the three parts become -1 sentinels.
            if (0 == lastMaintDateInMillis) {
                this.lastMaintYear = -1;
                this.lastMaintMonth = -1;
                this.lastMaintDate = -1;
            } else {
                Calendar _maintDate = Calendar.getInstance();
                _maintDate.setTimeInMillis(lastMaintDateInMillis);

                this.lastMaintYear = _maintDate.get(Calendar.YEAR);
                // MONTH is zero-based, so January is held in the field as 0; the dialog and the
                // summary add 1 for display.
                this.lastMaintMonth = _maintDate.get(Calendar.MONTH);
                this.lastMaintDate = _maintDate.get(Calendar.DATE);
            }

			// Defaults when nothing is stored: every 6 months, reminded 14 days ahead, reminder
			// off.
			this.maintMonth = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_byDate_month) + carId, 6);
			this.maintReminderDays = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId, 14);
			this.maintByDate = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byDate) + carId,
					false);
			Log.v(TAG, "Loaded date maintenance reminder settings: "
					+ lastMaintYear + "-" + lastMaintMonth + "-" + lastMaintDate + " "
					+ maintMonth + " "
					+ maintReminderDays + " "
					+ maintByDate);
		}
    }

    @Override
    protected void refreshSelf() {
    	// refresh views
        tvMaintTitle.setText(mContext.getString(R.string.pref_maintenanceReminder_date_title));
        // refresh switch
		cbMaintSwitch.setChecked(maintByDate);
		
        // refresh summary
		if (!maintByDate) {
			// reminder is off
			tvMaintSummary
					.setText(mContext.getString(R.string.pref_maintenanceReminder_date_summaryOff));
		} else {
			// reminder is on ,refresh summary
			String summary = mContext.getString(
					R.string.pref_maintenanceReminder_date_summary, maintMonth,
					getNextMaintDateStr(), maintReminderDays);
			Log.v(TAG, "changed summary to : " + summary);
			tvMaintSummary.setText(summary);
		}
    }

    /**
     * Adds maintMonth months to the last maintenance date and formats the result as year,
     * one-based month and day joined by the localized unit strings. Calendar.add clamps the day to
     * the target month: a last date of 2023-01-31 (MONTH 0) plus 1 month gives 2023-02-28, shown
     * as 2023, 2, 28 with the units between. If any part is negative, question marks stand in for
     * the date.
     */
    private String getNextMaintDateStr() {
        String maintDateStr;

        if (this.lastMaintYear >= 0 && this.lastMaintMonth >= 0 && this.lastMaintDate >= 0) {
            Calendar nextMaintCalendar = Calendar.getInstance();
            nextMaintCalendar.set(Calendar.YEAR, this.lastMaintYear);
            nextMaintCalendar.set(Calendar.MONTH, this.lastMaintMonth);
            nextMaintCalendar.set(Calendar.DATE, this.lastMaintDate);
            nextMaintCalendar.add(Calendar.MONTH, this.maintMonth);

            int _nextMaintYear = nextMaintCalendar.get(Calendar.YEAR);
            int _nextMaintMonth = nextMaintCalendar.get(Calendar.MONTH);
            int _nextMaintDate = nextMaintCalendar.get(Calendar.DATE);

            // The month is shifted from Calendar's zero-based value to the 1–12 form that users
            // type in.
            maintDateStr = _nextMaintYear + mContext.getString(R.string.year_str)
                    + (_nextMaintMonth + 1) + mContext.getString(R.string.month_str)
                    + (_nextMaintDate) + mContext.getString(R.string.day_str);
        } else {
            maintDateStr = "????" + mContext.getString(R.string.year_str)
                    + "??" + mContext.getString(R.string.month_str)
                    + "??" + mContext.getString(R.string.day_str);
        }

        return maintDateStr;
    }

    @Override
    protected AlertDialog createSettingDialog() {
        // The dialog is built fresh on each call, so the EditText fields always refer to the most
        // recently inflated layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View settingView = LayoutInflater.from(mContext).inflate(R.layout.maintenance_reminder_date_setting,
                null);

        // set view for builder
        builder.setView(settingView);

        // get views
		etLastMaintYear = (EditText) settingView
				.findViewById(R.id.et_maintReminder_last_maintained_year);
		// Fields stay empty when the stored parts are -1 sentinels; the month is shown one-based,
		// matching what getInputOfLastMaintDate expects back.
		if (lastMaintYear > 0) {
			etLastMaintYear.setText("" + lastMaintYear);
		}

		etLastMaintMonth = (EditText) settingView
				.findViewById(R.id.et_maintReminder_last_maintained_month);
		if (lastMaintMonth >= 0) {
			etLastMaintMonth.setText("" + (lastMaintMonth + 1));
		}

		etLastMaintDate = (EditText) settingView
				.findViewById(R.id.et_maintReminder_last_maintained_date);
        if (lastMaintDate > 0) {
            etLastMaintDate.setText("" + lastMaintDate);
        }

		etMaintMonth = (EditText) settingView
				.findViewById(R.id.et_maintReminder_month);
        // Interval and lead days always hold a value, either stored or the loadPreference default,
        // so they are filled in unconditionally.
        etMaintMonth.setText("" + maintMonth);

		etMaintReminderDays = (EditText) settingView.findViewById(R.id.et_maintReminder_days);
        etMaintReminderDays.setText("" + maintReminderDays);

        // setup title and buttons
        builder.setCancelable(false)
                .setIcon(android.R.drawable.ic_popup_reminder)
                .setTitle(mContext
                        .getString(R.string.pref_maintenanceReminder_date_title))
                .setPositiveButton(R.string.pref_maintenanceReminder_set,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	// Because the dialog is not cancelable, these two buttons are the
                            	// only way to close it; it is dismissed whether or not saving
                            	// succeeds, and invalid input is reported by a toast from
                            	// saveSettings.
                            	setupReminder();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.pref_maintenanceReminder_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	// Choosing cancel turns the reminder off rather than just closing
                            	// the dialog.
                            	cancelReminder();
                                dialog.dismiss();
                            }
                        });
        return builder.create();
    }

    /**
     * The flag is set to true before saving so saveSettings compares and writes true; if saving
     * fails the previous flag is restored and the view is not redrawn.
     */
    private boolean setupReminder() {
    	boolean result;
    	boolean oldStatus = maintByDate;
    	
    	maintByDate = true;
    	if (!saveSettings()) {
    		maintByDate = oldStatus;
    		result = false;
    	} else {
    		refreshSelf();
    		result = true;
    	}
    	return result;
    }

    /**
     * Returns false when no car is selected, when any input is invalid, or when the
     * SharedPreferences commit fails; otherwise true, including when nothing changed.
     */
    private boolean saveSettings() {
    	final long _carId;
    	final boolean savedMaintByDate;
    	final long savedLastMaintDateInMilli;
    	final int savedMaintMonth;
    	final int savedMaintReminderDays;

		// get saved settings
    	boolean result = true;

		if (mSelectedCarRecord == null) {
			result = false;
		} else {
			_carId = mSelectedCarRecord.getId();

			Calendar _lastMaintDate =  Calendar.getInstance();
	    	int _maintMonth;
	    	int _maintReminderDays;
			// All three inputs are parsed before any field is touched, so one invalid entry leaves
			// every field as it was; the exception's message is the localized text set by the
			// getter and is shown in a long toast.
			try {
	    		_lastMaintDate = getInputOfLastMaintDate();
				_maintMonth = getInputOfMaintMonth();
				_maintReminderDays = getInputOfMaintReminderDay();
			} catch (NumberFormatException e) {
                mToast.showMsgLong(e.getMessage());
				e.printStackTrace();
				return false;
			}
			
			// set valid inputs to object properties
			lastMaintYear = _lastMaintDate.get(Calendar.YEAR);
			lastMaintMonth = _lastMaintDate.get(Calendar.MONTH);
			lastMaintDate = _lastMaintDate.get(Calendar.DAY_OF_MONTH);
			maintMonth = _maintMonth;
			maintReminderDays = _maintReminderDays;

			savedMaintByDate = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byDate)
							+ _carId, false);
			// Absent entries read back as -1 so they never match valid input and force a write; a
			// missing date becomes one millisecond before the epoch, whose year lies outside the
			// accepted 2000–2030.
			savedLastMaintDateInMilli = mSharedPref
					.getLong(
							mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date)
									+ _carId, -1);
			savedMaintMonth = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_byDate_month)
							+ _carId, -1);
			savedMaintReminderDays = mSharedPref
					.getInt(mContext
							.getString(R.string.ref_maintReminder_byDate_reminderDays)
							+ _carId, -1);

			Calendar savedMaintDate = Calendar.getInstance();
			savedMaintDate.setTimeInMillis(savedLastMaintDateInMilli);
			int savedLastMaintYear = savedMaintDate.get(Calendar.YEAR);
			int savedLastMaintMonth = savedMaintDate.get(Calendar.MONTH);
			int savedLastMaintDate = savedMaintDate.get(Calendar.DAY_OF_MONTH);

			// Only the calendar date is compared, not the time of day stored with it, so saving
			// the same date again writes nothing. With stored values of on, 2024-03-10, 6 months
			// and 14 days, identical inputs take the else branch.
			if (savedMaintByDate != maintByDate
					|| savedLastMaintYear != this.lastMaintYear
					|| savedLastMaintMonth != this.lastMaintMonth
					|| savedLastMaintDate != this.lastMaintDate
					|| savedMaintMonth != this.maintMonth
					|| savedMaintReminderDays != this.maintReminderDays) {
				// record updated, save updated values
				Log.v(TAG, "update maintenance setting for car : " + _carId);
				Log.v(TAG, "\tactive: " + maintByDate);
				Log.v(TAG, "\tlast: " + lastMaintYear + "-" + lastMaintMonth
						+ "-" + lastMaintDate);
				Log.v(TAG, "\tmonthes: " + maintMonth);
				Log.v(TAG, "\treminder days: " + maintReminderDays);
				// commit writes synchronously and returns whether it succeeded; it also notifies
				// registered listeners, so this fragment's onSharedPreferenceChanged may reload
				// and redraw.
				boolean bUpdated = mSharedPref
						.edit()
						.putBoolean(
								mContext.getString(R.string.ref_maintReminder_byDate)
										+ _carId, this.maintByDate)
						.putLong(
								mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date)
										+ _carId, _lastMaintDate.getTimeInMillis())
						.putInt(
								mContext.getString(R.string.ref_maintReminder_byDate_month)
										+ _carId, this.maintMonth)
						.putInt(
								mContext.getString(R.string.ref_maintReminder_byDate_reminderDays)
										+ _carId, this.maintReminderDays)
						.commit();
                // The same four values are mirrored into TriadPreference, which is loaded before
                // the puts and saved after them; a JSONException here is only logged and does not
                // change the result.
                try {
                    TriadPreference triadPref = TriadPreference.getInstance(mContext);
                    triadPref.load();
                    triadPref
                        .putBoolean(
                                mContext.getString(R.string.ref_maintReminder_byDate)
                                        + _carId, this.maintByDate)
                        .putLong(
                                mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date)
                                        + _carId, _lastMaintDate.getTimeInMillis())
                        .putInt(
                                mContext.getString(R.string.ref_maintReminder_byDate_month)
                                        + _carId, this.maintMonth)
                        .putInt(
                                mContext.getString(R.string.ref_maintReminder_byDate_reminderDays)
                                        + _carId, this.maintReminderDays);
                    triadPref.save();
                } catch (JSONException e) {
                    Log.e(TAG, "failed to save periodical maintenance preference");
                    e.printStackTrace();
                }
				// Only the SharedPreferences commit decides the result; after a true result
				// setupReminder redraws the view.
				if (bUpdated) {
                    mToast.show(R.string.maintReminder_msg_save_successfully);
				} else {
                    mToast.showMsgLong(R.string.maintReminder_msg_save_successfully);
					result = false;
				}
			} else {
				// no updated, do nothing
			}
		}
		return result;
	}

    /**
     * Accepts year 2000–2030, month 1–12 and day 1–31, leaving days that do not exist in a month
     * to Calendar's lenient rollover, so 2023, 4, 31 becomes 1 May 2023. The returned Calendar
     * keeps the current time of day. Every failure, whether a parse error or an out-of-range
     * value, is thrown as the one prebuilt exception carrying the localized invalid-date message.
     */
    private Calendar getInputOfLastMaintDate() throws NumberFormatException {
        NumberFormatException nfException;
        nfException = new NumberFormatException(mContext.getString(R.string.maintReminder_msg_invalid_last_maint_date));

		String lastMaintYearStr = etLastMaintYear.getText().toString();
        String lastMaintMonthStr = etLastMaintMonth.getText().toString();
		String lastMaintDateStr = etLastMaintDate.getText().toString();
		
		try {
			int _lastMaintYear = Integer.parseInt(lastMaintYearStr);
			if (_lastMaintYear < 2000 || _lastMaintYear>2030) {
				throw nfException;
			}

            int _lastMaintMonth = Integer.parseInt(lastMaintMonthStr);
            if (_lastMaintMonth < 1 || _lastMaintMonth > 12) {
                throw nfException;
            }

            int _lastMaintDate = Integer.parseInt(lastMaintDateStr);
            if (_lastMaintDate < 1 || _lastMaintDate > 31) {
                throw nfException;
            }
			
			Calendar lastMaintDate  = Calendar.getInstance();
            lastMaintDate.set(Calendar.YEAR, _lastMaintYear);
            lastMaintDate.set(Calendar.MONTH, _lastMaintMonth - 1);
            lastMaintDate.set(Calendar.DAY_OF_MONTH, _lastMaintDate);

			return lastMaintDate;
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for last maintainance year: "
					+ lastMaintYearStr);
			// The range checks throw the same object inside this try, so it is caught here and
			// rethrown unchanged.
			throw nfException;
		}
	}

    /**
     * Accepts 1–12; out-of-range numbers and unparsable text, including an empty field, both fall
     * through to the same exception with the invalid-month message.
     */
    private int getInputOfMaintMonth() throws NumberFormatException {
        String maintMonthStr = etMaintMonth.getText().toString();

        try {
            int _maintMonth = Integer.parseInt(maintMonthStr);
            if (_maintMonth < 1 || _maintMonth > 12) {
                // invalid input
            } else {
                // valid input
                return _maintMonth;
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid number format for maintenance month: " + maintMonthStr);
        }
        NumberFormatException nfException = new NumberFormatException(
                mContext.getString(R.string.maintReminder_msg_invalid_maint_month));
        throw nfException;
    }

    /**
     * Accepts 1–366 days of lead time; any other number, or unparsable text, ends in the exception
     * with the invalid-reminder-day message.
     */
    private int getInputOfMaintReminderDay() throws NumberFormatException {
        String maintReminderDaysStr = etMaintReminderDays.getText().toString();

        try {
            int _maintReminderDays = Integer.parseInt(maintReminderDaysStr);
            if (_maintReminderDays <= 0 || _maintReminderDays >= 367) {
                // invalid input
            } else {
                // valid input
                return _maintReminderDays;
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "Invalid number format for maintenance distance: " + maintReminderDaysStr);
        }
        NumberFormatException nfException = new NumberFormatException(
                mContext.getString(R.string.maintReminder_msg_invalid_reminder_day));
        throw nfException;
    }

    /**
     * Returns true if the stored flag was already off or was cleared, and false with no car
     * selected or a failed commit. Only the flag is written, so the stored date, interval and lead
     * days remain and are loaded again later.
     */
    private boolean cancelReminder() {
    	boolean result = false;

    	final long _carId;
    	final boolean savedMaintByDate;

		if (mSelectedCarRecord == null) {
			result = false;
		} else {
			_carId = mSelectedCarRecord.getId();
		
	    	boolean oldStatus = maintByDate;
	    	// Set before the check so refreshSelf shows the off state in both branches.
	    	maintByDate = false;
	        // get saved settings
			savedMaintByDate = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byDate)
							+ _carId, false);
	        if (!savedMaintByDate) {
	            // nothing to save
	            refreshSelf();
	            result = true;
	        } else {
	            // record updated, save updated values
	            Log.v(TAG, "unset date maintenance reminder for car : " + _carId);
	            boolean bUpdated = mSharedPref
						.edit()
						.putBoolean(
								mContext.getString(R.string.ref_maintReminder_byDate)
										+ _carId, false).commit();
	            if (bUpdated) {
	                mToast.show(R.string.maintReminder_msg_unset_successfully);
	                refreshSelf();
		            result = true;
	            } else {
	                mToast.showMsgLong(R.string.maintReminder_msg_unset_successfully);
		    		// After a failed commit the previous flag is restored and redrawn so the view
		    		// matches what is stored.
		    		maintByDate = oldStatus;
		            refreshSelf();
	            }
	        }
	    }

		return result;
	}
}
