/*
 * Reacts to the prediction broadcast by running four reminder checks in a fixed order, so one
 * broadcast can open several alarm screens. Each check builds a fresh checker, refreshes it, and
 * only when it reports due starts its alarm activity, logs an analytics event and posts a
 * warning-level ReminderEvent on the default EventBus.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.event.model.EventKind;
import com.calvomex.lorlalia.event.model.ReminderEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the maintenance prediction broadcast: checks the periodical, odometer, date and insurance reminders
 * and opens the alarm activity of each one that is due.
 */
public class MaintPredictionReceiver extends BroadcastReceiver {

	private void checkPeriodicalMaint(Context context) {
		PeriodicalMaintChecker checker = new PeriodicalMaintChecker(context);
		checker.refresh();
		if (checker.isDue()) {
			Intent intent = new Intent(context, PeriodicalMaintAlarmAct.class);
			// A receiver context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
			// start an activity from it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			MobclickAgent.onEvent(context, "maint_periodical_maint_alarm_fired");
			EventBus.getDefault().post(ReminderEvent.of(EventKind.EventLevel.Warning));
		}
	}

	private void dispatchPredictAlarm(Context context, Intent intent) {
		String predictAlarm = context.getString(R.string.maintReminder_broadcast_predict);
		// Only broadcasts whose action equals the maintReminder_broadcast_predict string run the
		// checks; other actions are ignored.
		if (intent.getAction().equals(predictAlarm)) {
			checkPeriodicalMaint(context);
			checkOdometerMaint(context);
			checkDateMaint(context);
			checkInsuranceAlarm(context);
		}
	}

	private void checkOdometerMaint(Context context) {
		OdometerMaintChecker checker = new OdometerMaintChecker(context);
		checker.refresh();
		if (checker.isDue()) {
			Intent intent = new Intent(context, OdometerMaintAlarmAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			MobclickAgent.onEvent(context, "maint_odometer_maint_alarm_fired");
			EventBus.getDefault().post(ReminderEvent.of(EventKind.EventLevel.Warning));
		}
	}

	private void checkDateMaint(Context context) {
		DateMaintChecker checker = new DateMaintChecker(context);
		checker.refresh();
		if (checker.isDue()) {
			Intent intent = new Intent(context, DateMaintAlarmAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			MobclickAgent.onEvent(context, "maint_date_maint_alarm_fired");
			EventBus.getDefault().post(ReminderEvent.of(EventKind.EventLevel.Warning));
		}
	}

	private void checkInsuranceAlarm(Context context) {
		InsuranceReminderChecker checker = new InsuranceReminderChecker(context);
		// Refresh comes before isDue so the check uses freshly loaded reminder data.
		checker.refresh();
		if (checker.isDue()) {
			Intent intent = new Intent(context, InsuranceAlarmAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			
			MobclickAgent.onEvent(context, "insurance_alarm_fired");
			EventBus.getDefault().post(ReminderEvent.of(EventKind.EventLevel.Warning));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// All work happens synchronously inside onReceive.
		dispatchPredictAlarm(context, intent);
	}
}
