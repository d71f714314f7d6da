/*
 * Computes fuel consumption per stretch for one car by walking its records from the last array
 * element to the first, with odometer readings required to rise along the way.
 * calculateConsumption pairs each record with the one before it in that walk and passes both to
 * the private helper. That helper keeps, in the instance fields, the odometer and liters since the
 * latest gas-up or light-on record, and fills consumption when a later record closes the span.
 * duplicate copies a date window out of another instance's results.
 */
package com.calvomex.lorlalia.consumption;

import android.database.Cursor;

import java.util.Arrays;

public class SingleConsumption extends ConsumptionRecords {
	// 总里程
	private int meterForGasUp = 0;
	// 总加油量
	private float literForGasUp = 0;
	// 总里程
	private int meterForLightOn = 0;
	// 总加油量
	private float literForLightOn = 0;

	/**
	 * Walk index of the record that opened the current span, or -1 while no span is open; liters
	 * are not accumulated in that state.
	 */
	private int lastGasUpIdx = -1;
	private int lastLightOnIdx = -1;

	public SingleConsumption() {
	}

	// 单一车的油耗计算
	public SingleConsumption(Cursor recCursor)
			throws ConsumptionRecords.ConsumptionException {
		if (null != recCursor && recCursor.getCount() > 0) {
			loadRecordsFromCursor(recCursor);

			calculateConsumption();
		}
	}

	// 单一车的油耗计算
	public SingleConsumption(ConsumptionRecords.ConsumptionRecord[] records)
			throws ConsumptionRecords.ConsumptionException {
		csptRecords = records;
		if (null != csptRecords && csptRecords.length > 0) {
			calculateConsumption();
		}
	}

	// 单车测算
	protected void calculateConsumption()
			throws ConsumptionRecords.ConsumptionException {
		if (null == csptRecords || csptRecords.length <= 0) {
			return;
		}
		initConsumption(csptRecords.length);
		initCalcState();
		int idx = 0;
		// Any reading that is not above the previous one in walk order aborts the walk with the
		// dates of both records.
		ConsumptionRecord preRecord = csptRecords[csptRecords.length - 1];
		date[idx] = preRecord.date;
		for (int i = csptRecords.length - 1; i > 0; --i) {
			ConsumptionRecord curRecord = csptRecords[i - 1];

			if (curRecord.odometer <= preRecord.odometer) {
				// 本次加油的里程数小于上次的
				throw new ConsumptionRecords.ConsumptionException(
						preRecord.date, curRecord.date);
			}

			calculateConsumption(idx, preRecord, curRecord);

			date[++idx] = curRecord.date;

			preRecord = curRecord;
		}
	}

	// 初始化测算状态
	private void initCalcState() {
		meterForGasUp = 0;
		literForGasUp = 0;
		meterForLightOn = 0;
		literForLightOn = 0;
		lastGasUpIdx = -1;
		lastLightOnIdx = -1;
	}

	// 单次记录测算
	private void calculateConsumption(int idx, // idx of pre
			ConsumptionRecord preRecord, ConsumptionRecords.ConsumptionRecord curRecord) {

		// A record with this flag drops all running totals, so no span is measured across it.
		if (curRecord.b_forget_last_time) {
			initCalcState();
		} else {
			if (preRecord.b_gas_up) {
				meterForGasUp = preRecord.odometer;
				literForGasUp = curRecord.liter;
				lastGasUpIdx = idx;
			} else if (lastGasUpIdx >= 0) {
				literForGasUp += curRecord.liter;
			}

			if (preRecord.b_light_on) {
				meterForLightOn = preRecord.odometer;
				literForLightOn = preRecord.liter;
				lastLightOnIdx = idx;
			} else if (lastLightOnIdx >= 0) {
				literForLightOn += preRecord.liter;
			}

			// 在本次加油时还要驶入本次记录
			// 基于开大灯重合的最后一次加油时计算
			if (curRecord.b_gas_up && lastGasUpIdx >= 0) {
				int distance = curRecord.odometer - meterForGasUp;
				fillConsumption(lastGasUpIdx, idx, 100
						* literForGasUp / distance,
						literForGasUp / (idx - lastGasUpIdx + 1));
			} else if (curRecord.b_light_on && lastLightOnIdx >= 0) {
				int distance = curRecord.odometer - meterForLightOn;
				fillConsumption(lastLightOnIdx, idx, 100
						* literForLightOn / distance,
						literForLightOn / (idx - lastLightOnIdx + 1));
			}
		}
	}

	// 抽取指定时间段的油耗数据
	public void duplicate(SingleConsumption aCspt, long from, long to) {
		if (null == aCspt) {
			this.date = null;
			this.consumption = null;
			this.gasUsed = null;
		} else {
			// binarySearch needs date sorted ascending, and a missing date maps to its insertion
			// point. For from 15 and to 30 in [10,20,30,40], only 20 is copied, because the entry
			// at idx_to is excluded.
			int idx_from = Arrays.binarySearch(aCspt.date, from);
			if (idx_from < 0) {
				idx_from = -idx_from - 1;
			}

			if (idx_from < aCspt.date.length) {
				int idx_to = Arrays.binarySearch(aCspt.date, to);
				if (idx_to < 0) {
					idx_to = -idx_to - 1;
				}

				if (idx_from <= idx_to) {
					int num = idx_to - idx_from;
					initConsumption(num);
					System.arraycopy(aCspt.date, idx_from, this.date, 0, num);
					System.arraycopy(aCspt.consumption, idx_from,
							this.consumption, 0, num);
					System.arraycopy(aCspt.gasUsed, idx_from, this.gasUsed, 0,
							num);
				}
			}
		}
	}
}
