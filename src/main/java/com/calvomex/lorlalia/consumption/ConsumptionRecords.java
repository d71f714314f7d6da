package com.calvomex.lorlalia.consumption;

import android.database.Cursor;

/**
 * Base of the consumption calculations (single, average, weighted): the fill-ups they read, newest
 * first as the cursor gives them, and the results they fill in - per entry a date, a consumption
 * (litres per 100 km) and the fuel used.
 */
public abstract class ConsumptionRecords {

	/** One fill-up as the calculations need it. */
	public static class ConsumptionRecord {
		public long date;
		public int odometer;
		public float liter;
		public boolean b_gas_up;
		public boolean b_light_on;
		public boolean b_forget_last_time;

		public ConsumptionRecord() {
		}

		/** The fill-up at the cursor's position (records_tbl columns). */
		public ConsumptionRecord(Cursor c) {
			date = c.getLong(c.getColumnIndexOrThrow("date"));
			odometer = c.getInt(c.getColumnIndexOrThrow("odometer"));
			// The table keeps the unit price and the amount paid; the litres are their quotient.
			float price = c.getFloat(c.getColumnIndexOrThrow("price"));
			float yuan = c.getFloat(c.getColumnIndexOrThrow("yuan"));
			liter = price > 0 ? yuan / price : 0f;
			b_gas_up = c.getInt(c.getColumnIndexOrThrow("gassup")) == 1;
			b_light_on = c.getInt(c.getColumnIndexOrThrow("lightOn")) == 1;
			b_forget_last_time = c.getInt(c.getColumnIndexOrThrow("forget")) == 1;
		}
	}

	/** Two neighbouring fill-ups whose odometer readings don't go forward. */
	public static class ConsumptionException extends Exception {
		private final long fromDate;
		private final long toDate;

		public ConsumptionException(long fromDate, long toDate) {
			super("odometer does not increase between " + fromDate + " and " + toDate);
			this.fromDate = fromDate;
			this.toDate = toDate;
		}

		public long getFromDate() {
			return fromDate;
		}

		public long getToDate() {
			return toDate;
		}

		/** The date of the first of the two fill-ups, as a Calendar. */
		public java.util.Calendar getBeginDate() {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTimeInMillis(fromDate);
			return c;
		}

		/** The date of the second of the two fill-ups, as a Calendar. */
		public java.util.Calendar getEndDate() {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTimeInMillis(toDate);
			return c;
		}
	}

	/** A span of time between two dates (inclusive), e.g. two fill-ups. */
	public static class DateRange {
		private final long startDate;
		private final long endDate;

		public DateRange(long startDate, long endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
		}

		public java.util.Calendar getStartDate() {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTimeInMillis(startDate);
			return c;
		}

		public java.util.Calendar getEndDate() {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTimeInMillis(endDate);
			return c;
		}
	}

	protected ConsumptionRecord[] csptRecords;
	protected long[] date;
	protected float[] consumption;
	protected float[] gasUsed;
	protected long mFromDate;
	protected long mToDate;

	protected ConsumptionRecords() {
		this(0, Long.MAX_VALUE);
	}

	protected ConsumptionRecords(long from, long to) {
		mFromDate = from;
		mToDate = to;
	}

	/** Fills in the results from csptRecords; each calculation does its own. */
	protected void calculateConsumption() throws ConsumptionException {
	}

	/** Reads every row of the cursor, in its order. */
	protected void loadRecordsFromCursor(Cursor c) {
		csptRecords = new ConsumptionRecord[c.getCount()];
		int i = 0;
		if (c.moveToFirst()) {
			do {
				csptRecords[i++] = new ConsumptionRecord(c);
			} while (c.moveToNext());
		}
	}

	/** Every row of the cursor as a fill-up, in its order; null when it has no rows. */
	public static ConsumptionRecord[] loadRecords(Cursor c) {
		if (c == null || c.getCount() == 0) {
			return null;
		}
		ConsumptionRecord[] records = new ConsumptionRecord[c.getCount()];
		int i = 0;
		if (c.moveToFirst()) {
			do {
				records[i++] = new ConsumptionRecord(c);
			} while (c.moveToNext());
		}
		return records;
	}

	/** Makes room for n results. */
	protected void initConsumption(int n) {
		date = new long[n];
		consumption = new float[n];
		gasUsed = new float[n];
	}

	/** Sets entries from..to (inclusive; to < 0: to the last one) to the consumption and fuel used. */
	protected void fillConsumption(int from, int to, float cspt, float gas) {
		if (consumption == null) {
			return;
		}
		int last = to < 0 ? consumption.length - 1 : to;
		for (int i = from; i <= last && i < consumption.length; i++) {
			consumption[i] = cspt;
			gasUsed[i] = gas;
		}
	}

	public boolean hasRecord() {
		return consumption != null && consumption.length > 0;
	}

	public int getSize() {
		return consumption == null ? 0 : consumption.length;
	}

	public float getConsumption(int idx) {
		return consumption[idx];
	}

	public float getGasUsed(int idx) {
		return gasUsed[idx];
	}

	public long getDate(int idx) {
		return date[idx];
	}

	/** The first entry dated at or after time (entries run oldest first), or -1 when none is. */
	public int findConsumption(long time) {
		for (int i = 0; i < getSize(); i++) {
			if (date[i] >= time) {
				return i;
			}
		}
		return -1;
	}

	/** The lowest calculated consumption (entries above 0), or -1 when there is none. */
	public float getMinConsumption() {
		float min = -1f;
		for (int i = 0; i < getSize(); i++) {
			float c = getConsumption(i);
			if (c > 0 && (min < 0 || c < min)) {
				min = c;
			}
		}
		return min;
	}

	/** The highest calculated consumption, or -1 when there is none. */
	public float getMaxConsumption() {
		float max = -1f;
		for (int i = 0; i < getSize(); i++) {
			float c = getConsumption(i);
			if (c > 0 && c > max) {
				max = c;
			}
		}
		return max;
	}

	/** The calculated consumption of the newest entry that has one, or -1 when there is none. */
	public float getNewestConsumption() {
		for (int i = getSize() - 1; i >= 0; i--) {
			float c = getConsumption(i);
			if (c > 0) {
				return c;
			}
		}
		return -1f;
	}
}
