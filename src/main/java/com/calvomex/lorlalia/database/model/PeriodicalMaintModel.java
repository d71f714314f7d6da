package com.calvomex.lorlalia.database.model;

/**
 * Plain holder for periodic-maintenance settings. No method checks or derives anything, so callers
 * must keep the odometer and date fields consistent with each other.
 */
public class PeriodicalMaintModel {
	private boolean on;
	private int lastOdometer;
	private int lastMaintOdometer;
	private int nextMaintOdometer;
	private int maintDistance;
	private float avgDailyDistance;
	private long nextMaintDate;
	private int reminderDays;

	public PeriodicalMaintModel() {
		this.on = false;
		this.lastOdometer = 0;
		this.lastMaintOdometer = 0;
		// The default next due odometer is lastMaintOdometer plus maintDistance: 0 + 5000 = 5000.
		this.nextMaintOdometer = 5000;
		this.maintDistance = 5000;
		this.avgDailyDistance = 50.0f;
		// Callers reading nextMaintDate must handle -1 from this constructor.
		this.nextMaintDate = -1;
		this.reminderDays = 14;
	}

	/**
	 * This constructor takes no maintDistance, so it stays 0 here instead of the 5000 the
	 * no-argument constructor sets.
	 */
	public PeriodicalMaintModel(boolean on, int lastOdometer, int lastMaintOdometer, int nextMaintOdometer, float avgDailyDistance,
			long nextMaintDate, int reminderDays) {
		this.on = on;
		this.lastOdometer = lastOdometer;
		this.lastMaintOdometer = lastMaintOdometer;
		this.nextMaintOdometer = nextMaintOdometer;
		this.avgDailyDistance = avgDailyDistance;
		this.nextMaintDate = nextMaintDate;
		this.reminderDays = reminderDays;
	}

	/**
	 * @return the avgDailyDistance
	 */
	public float getAvgDailyDistance() {
		return avgDailyDistance;
	}

	/**
	 * @return the lastMaintOdometer
	 */
	public int getLastMaintOdometer() {
		return lastMaintOdometer;
	}

	/**
	 * @return the lastOdometer
	 */
	public int getLastOdometer() {
		return lastOdometer;
	}

	public int getMaintDistance() {
		return maintDistance;
	}

	/**
	 * @return the nextMaintDate
	 */
	public long getNextMaintDate() {
		return nextMaintDate;
	}

	/**
	 * @return the nextMaintOdometer
	 */
	public int getNextMaintOdometer() {
		return nextMaintOdometer;
	}

	/**
	 * @return the reminderDays
	 */
	public int getReminderDays() {
		return reminderDays;
	}

	/**
	 * @return the on
	 */
	public boolean isOn() {
		return on;
	}

	/**
	 * @param avgDailyDistance
	 *            the avgDailyDistance to set
	 */
	public void setAvgDailyDistance(float avgDailyDistance) {
		this.avgDailyDistance = avgDailyDistance;
	}

	/**
	 * @param lastMaintOdometer
	 *            the lastMaintOdometer to set
	 */
	public void setLastMaintOdometer(int lastMaintOdometer) {
		this.lastMaintOdometer = lastMaintOdometer;
	}

	/**
	 * @param lastOdometer
	 *            the lastOdometer to set
	 */
	public void setLastOdometer(int lastOdometer) {
		this.lastOdometer = lastOdometer;
	}

	public void setMaintDistance(int maintDistance) {
		this.maintDistance = maintDistance;
	}

	/**
	 * @param nextMaintDate
	 *            the nextMaintDate to set
	 */
	public void setNextMaintDate(long nextMaintDate) {
		this.nextMaintDate = nextMaintDate;
	}

	/**
	 * @param nextMaintOdometer
	 *            the nextMaintOdometer to set
	 */
	public void setNextMaintOdometer(int nextMaintOdometer) {
		this.nextMaintOdometer = nextMaintOdometer;
	}

	/**
	 * @param on
	 *            the on to set
	 */
	public void setOn(boolean on) {
		this.on = on;
	}

	/**
	 * @param reminderDays
	 *            the reminderDays to set
	 */
	public void setReminderDays(int reminderDays) {
		this.reminderDays = reminderDays;
	}
}
