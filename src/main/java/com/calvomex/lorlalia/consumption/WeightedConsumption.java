/*
 * Computes one overall consumption figure for a car by walking cursor rows from last to first. It
 * sums liters and odometer gains, skipping rows flagged to forget the previous reading, then
 * passes 100 * liters / distance and the total liters to fillConsumption.
 */
package com.calvomex.lorlalia.consumption;

import android.database.Cursor;

public class WeightedConsumption extends ConsumptionRecords {
	public WeightedConsumption(Cursor recCursor) {
		if (null != recCursor && recCursor.getCount() > 0) {
			calculateConsumption(recCursor);

		}
	}

	// 车的综合油耗计算
	protected void calculateConsumption(Cursor carOnCursor) {
		initConsumption(carOnCursor.getCount());
		int dist = 0;
		float gas = 0;
		int idx = 0;
		carOnCursor.moveToLast();
		ConsumptionRecord preRecord = new ConsumptionRecord(carOnCursor);
		date[idx] = preRecord.date;
		while (carOnCursor.moveToPrevious()) {
			ConsumptionRecord curRec = new ConsumptionRecord(carOnCursor);

			if (!curRec.b_forget_last_time) {
				gas += curRec.liter;
				dist += curRec.odometer - preRecord.odometer;
			}

			date[++idx] = curRec.date;

			preRecord = curRec;
		}
		fillConsumption(0, -1, 100 * gas / dist, gas);
	}

}
