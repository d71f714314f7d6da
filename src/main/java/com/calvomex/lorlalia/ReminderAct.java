/*
 * Screen with four reminder entries (periodic, date-based and odometer maintenance, plus
 * insurance), each showing a status icon. onCreate looks up the views, registers the activity as
 * click listener and creates one checker per entry. Each onResume runs refreshStatus, which
 * refreshes every checker, picks each icon's look, shows the selected car's name and posts a
 * Warning or Clear ReminderEvent on EventBus. Tapping an entry opens its alarm screen, and the
 * home arrow closes this one.
 */
package com.calvomex.lorlalia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.event.model.EventKind;
import com.calvomex.lorlalia.event.model.ReminderEvent;
import com.calvomex.lorlalia.maintenance.DateMaintAlarmAct;
import com.calvomex.lorlalia.maintenance.DateMaintChecker;
import com.calvomex.lorlalia.maintenance.InsuranceAlarmAct;
import com.calvomex.lorlalia.maintenance.InsuranceReminderChecker;
import com.calvomex.lorlalia.maintenance.MaintChecker;
import com.calvomex.lorlalia.maintenance.OdometerMaintAlarmAct;
import com.calvomex.lorlalia.maintenance.OdometerMaintChecker;
import com.calvomex.lorlalia.maintenance.PeriodicalMaintAlarmAct;
import com.calvomex.lorlalia.maintenance.PeriodicalMaintChecker;

import org.greenrobot.eventbus.EventBus;

/****
 * 这将是总的提醒项目
 * 作为一个列表显示各种提醒
 *
 */

public class ReminderAct extends Activity implements View.OnClickListener {

	private ImageView periodIcon;
	private View periodEntry;
	private ImageView dateIcon;
	private View dateEntry;
	private ImageView odometerIcon;
	private View odometerEntry;
	private ImageView insuranceIcon;
	private View insuranceEntry;

	private PeriodicalMaintChecker periodHelper;
	private DateMaintChecker dateHelper;
	private OdometerMaintChecker odometerHelper;
	private InsuranceReminderChecker insuranceHelper;

	private TextView carName;

	/**
	 * One Animation instance is shared by every icon that needs attention.
	 */
	private Animation warningAnimation;

	private void refreshStatus() {
		boolean hasWarning = false;
		// Using |= instead of || means every checker is refreshed and its icon updated even after
		// a warning is found.
		hasWarning |= applyReminder(periodHelper, periodIcon);
		hasWarning |= applyReminder(dateHelper, dateIcon);
		hasWarning |= applyReminder(odometerHelper, odometerIcon);
		CarRecord current = CarContract.getSelectedCar(this);
		// With no selected car, the name text keeps its previous value.
		if (current != null) {
			carName.setText(current.getName());
		}
		hasWarning |= applyReminder(insuranceHelper, insuranceIcon);

		// A single event summarises all four checkers: Warning if any returned true, Clear
		// otherwise.
		if (hasWarning)
			EventBus.getDefault().post(ReminderEvent.of(EventKind.EventLevel.Warning));
		else
			EventBus.getDefault().post(ReminderEvent.of(EventKind.EventLevel.Clear));
	}

	private void showNormalIcon(ImageView v) {
		if (v != null) {
			v.setImageResource(R.drawable.clock_small_normal);
			v.setVisibility(View.VISIBLE);
		}
	}

	// returns true if a warning or enabled status has been applied.
	private boolean applyReminder(MaintChecker checker, ImageView image) {
		// A null checker counts as no warning and leaves its icon untouched.
		if (checker != null) {
			boolean warning = false;
			// refresh runs before the state queries, so isHidden, isNormal and isEnabled reflect
			// current data.
			checker.refresh();
			// Hidden wins over every other state; a warning is reported only for a visible,
			// non-normal checker, and isEnabled only chooses which alert icon is shown.
			if (checker.isHidden()) {
				hideIcon(image);
			} else {
				if (checker.isNormal()) {
					showNormalIcon(image);
				} else {
					warning = true;
					if (checker.isEnabled()) {
						showEnabledIcon(image);
					} else {
						showWarnIcon(image);
					}
				}
			}
			return warning;
		} else {
			return false;
		}
	}

	private void showEnabledIcon(ImageView v) {
		if (v != null) {
			v.setImageResource(R.drawable.clock_small_enabled);
			v.setVisibility(View.VISIBLE);
			v.startAnimation(warningAnimation);
		}
	}

	private void showWarnIcon(ImageView v) {
		if (v != null) {
			v.setImageResource(R.drawable.clock_small_warn);
			v.setVisibility(View.VISIBLE);
			v.startAnimation(warningAnimation);
		}
	}

	private void hideIcon(ImageView v) {
		if (v != null) {

			// INVISIBLE keeps the icon's layout space, so the rows do not shift when it is hidden.
			v.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public void onClick(View v) {
		// These ids are the entry views given this listener in onCreate; other ids do nothing.
		switch (v.getId()) {
		case R.id.mainRemainder_date_entry:
			startActivity(new Intent(this, DateMaintAlarmAct.class));
			break;
		case R.id.mainRemainder_odometer_entry:
			startActivity(new Intent(this, OdometerMaintAlarmAct.class));
			break;
		case R.id.mainRemainder_period_entry:
			startActivity(new Intent(this, PeriodicalMaintAlarmAct.class));
			break;
		case R.id.insuranceReminder_entry:
			startActivity(new Intent(this, InsuranceAlarmAct.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder);
		// 显示返回箭头
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// The animation is loaded before any icon can be refreshed, since refreshStatus only runs
		// from onResume.
		warningAnimation = AnimationUtils.loadAnimation(this,
				R.anim.reminder_entry_warning_animation);

		periodEntry = findViewById(R.id.mainRemainder_period_entry);
		periodEntry.setOnClickListener(this);
		periodIcon = (ImageView) findViewById(R.id.iv_maintReminder_period_reminder_icon);
		periodHelper = new PeriodicalMaintChecker(this);

		dateEntry = findViewById(R.id.mainRemainder_date_entry);
		dateEntry.setOnClickListener(this);
		dateIcon = (ImageView) findViewById(R.id.iv_maintReminder_date_reminder_icon);
		dateHelper = new DateMaintChecker(this);

		odometerEntry = findViewById(R.id.mainRemainder_odometer_entry);
		odometerEntry.setOnClickListener(this);
		odometerIcon = (ImageView) findViewById(R.id.iv_maintReminder_odometer_reminder_icon);
		odometerHelper = new OdometerMaintChecker(this);

		insuranceEntry = findViewById(R.id.insuranceReminder_entry);
		insuranceEntry.setOnClickListener(this);
		insuranceIcon = (ImageView) findViewById(R.id.iv_insuranceReminder_reminder_icon);

		carName = (TextView) findViewById(R.id.tv_car_name);

		// Every checker is created here in onCreate, so all of them exist when onResume calls
		// refreshStatus.
		insuranceHelper = new InsuranceReminderChecker(this);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		// true is returned for every item, handled or not.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Icons and the posted event are recomputed each time the screen comes to the foreground,
		// including on return from an alarm screen.
		refreshStatus();
	}
}
