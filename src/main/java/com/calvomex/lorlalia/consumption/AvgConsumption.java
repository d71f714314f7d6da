/*
 * Averages fuel consumption over the window inherited from ConsumptionRecords, using records
 * ordered newest first. calculateConsumption runs the simple and weighted methods and then fills
 * the simple10 slot by copying one of them. Each method's values go into its own cache arrays, and
 * switchData copies the chosen cache into the inherited consumption and date arrays that
 * getConsumption reads. The constructors never call switchData, so until setAlgorithmType runs,
 * those arrays hold what the weighted step left.
 */
package com.calvomex.lorlalia.consumption;

import android.database.Cursor;

public class AvgConsumption extends ConsumptionRecords {
	public static final int TYPE_SIMPLE = 1;
	public static final int TYPE_WEIGHTED = 2;
	public static final int TYPE_SIMPLE10 = 3;
	
	private int type = TYPE_WEIGHTED; 
	/**
	 * 平均油耗（简单计算法）
	 */
	private float[] consumptionSimple = new float[2];
	/**
	 * 平均油耗（加权计算法）
	 */
	private float[] consumptionWeighted = new float[2];
	/**
	 * 平均油耗（简单计算法 - 10次）
	 */
	private float[] consumptionSimple10 = new float[2];
	/**
	 * Index 0 is the oldest record date used and index 1 the newest.
	 */
	private long[] dateSimple = new long[2];
	private long[] dateWeighted = new long[2];
	private long[] dateSimple10 = new long[2];
	
	
	public AvgConsumption(Cursor records, long from, long to) throws ConsumptionException {
		super(from, to);
		type = TYPE_WEIGHTED;
		
		// With a null or empty cursor nothing is calculated, so every cache stays zero.
		if (records != null && records.getCount() > 0) {
			loadRecordsFromCursor(records);
			
			calculateConsumption();
		}
	}
	public AvgConsumption(ConsumptionRecord[] records, long from, long to) throws ConsumptionException {
		super(from, to);
		type = TYPE_WEIGHTED;
		
		this.csptRecords = records;
		
		if (csptRecords != null && csptRecords.length > 0) {
			calculateConsumption();
		}
	}
	
	/**
	 * Any unknown code falls back to TYPE_WEIGHTED.
	 */
	public void setAlgorithmType(int algType) {
		switch (algType) {
		case TYPE_SIMPLE:
		case TYPE_WEIGHTED:
		case TYPE_SIMPLE10:
			type = algType;
			break;
		default:
			type = TYPE_WEIGHTED;
		}
		
		switchData();
	}
	public void setAlgorithmType(String algType) {
		// Matching ignores case. Any other string, "weighted" included, selects weighted, and a
		// null argument throws.
		if (algType.equalsIgnoreCase("simple")) {
			type = TYPE_SIMPLE;
		} else if (algType.equalsIgnoreCase("simple10")) {
			type = TYPE_SIMPLE10;
		} else {
			type = TYPE_WEIGHTED;
		}
		
		switchData();
	}
	
	/**
	 * If calculateConsumption never ran, the caches are still zero, so switching gives a
	 * consumption of 0.0.
	 */
	private void switchData() {
		initConsumption(2);
		
		switch (type) {
		case TYPE_WEIGHTED:
			consumption[0] = consumptionWeighted[0];
			consumption[1] = consumptionWeighted[1];
			date[0] = dateWeighted[0];
			date[1] = dateWeighted[1];
			break;
		case TYPE_SIMPLE:
			consumption[0] = consumptionSimple[0];
			consumption[1] = consumptionSimple[1];
			date[0] = dateSimple[0];
			date[1] = dateSimple[1];
			break;
		case TYPE_SIMPLE10:
			consumption[0] = consumptionSimple10[0];
			consumption[1] = consumptionSimple10[1];
			date[0] = dateSimple10[0];
			date[1] = dateSimple10[1];
			break;
		default:
			consumption[0] = consumptionWeighted[0];
			consumption[1] = consumptionWeighted[1];
			date[0] = dateWeighted[0];
			date[1] = dateWeighted[1];
			break;
		}
	}
	
	@Override
	protected void calculateConsumption() throws ConsumptionException {
		if (csptRecords == null || csptRecords.length <= 0) {
			return;
		}
		
		calculateSimpleConsumption();
		calculateWeightedConsumption();
		
		// This branch only chooses which result to copy. With 12 records simple10 equals the
		// simple result, and with 10 or fewer it equals the weighted result.
		if ( csptRecords.length <= 10 ) {
			consumptionSimple10[0] = consumptionWeighted[0];
			consumptionSimple10[1] = consumptionWeighted[1];
			dateSimple10[0] = dateWeighted[0];
			dateSimple10[1] = dateWeighted[1];
		} else {
			consumptionSimple10[0] = consumptionSimple[0];
			consumptionSimple10[1] = consumptionSimple[1];
			dateSimple10[0] = dateSimple[0];
			dateSimple10[1] = dateSimple[1];
		}
	}
	
	private void calculateSimpleConsumption() throws ConsumptionException {
		if (csptRecords == null || csptRecords.length <= 0) {
			return;
		}
		
		ConsumptionRecord current = csptRecords[0];
		ConsumptionRecord next = null;
		int idx = 0;
		
		// Skips records newer than mToDate. If every record is newer, it returns and the simple
		// cache is left unchanged.
		while ( current.date > mToDate ) {
			idx++;
			if ( idx >= csptRecords.length ) {
				return;
			}
			current = csptRecords[idx];
		}
		
		initConsumption(2);
		float totalGas = 0;
		int totalDist = 0;
		// Both dates start at the newest record in the window. date[0] moves back as older records
		// are added.
		date[0] = date[1] = current.date;
		
		// Walks toward older records and stops at the first one before mFromDate. Example: newer
		// odometer 1500 with 40 liters, older 1000 gives 100*40/500 = 8.0 per 100 units of
		// distance.
		while ( idx < csptRecords.length-1 ) {
			next = csptRecords[++idx];
			// records are ordered newest first, so the odometer must decrease
			if ( next.odometer >= current.odometer ) {
				ConsumptionException ex =  new ConsumptionException(next.date, current.date);
				// The exception carries the dates of the out-of-order pair.
				throw ex;
			}
			
			if ( next.date < mFromDate ) {
				break;
			}
			
			date[0] = next.date;
			// A record flagged b_forget_last_time adds neither its liters nor the distance down to
			// the next record, but the walk still continues through it.
			if ( !current.b_forget_last_time ) {
				totalGas += current.liter;
				totalDist += current.odometer - next.odometer;
			}
			
			current = next;
		}
		
		// When no distance was counted, the division is skipped, so zero distance never divides.
		if ( totalDist > 0 ) {
			consumption[0] = consumption[1] = 100*totalGas/totalDist;
		}
		
		consumptionSimple[0] = consumption[0];
		consumptionSimple[1] = consumption[1];
		dateSimple[0] = date[0];
		dateSimple[1] = date[1];
	}
	
	/**
	 * 加权平均油耗计算
	 * （按每次用油量占总用油量的比例加权）
	 */
	private void calculateWeightedConsumption() throws ConsumptionException {
		if ( csptRecords == null || csptRecords.length <= 0 ) {
			return;
		}
		
		// sglCpt is a copy of the per-fill data made by duplicate with the window bounds.
		SingleConsumption tmp = new SingleConsumption(csptRecords);
		SingleConsumption sglCpt = new SingleConsumption();
		sglCpt.duplicate(tmp, mFromDate, mToDate);
		
		// With no records, the inherited arrays are set to null, so getConsumption returns 0 and
		// the weighted cache keeps its old values.
		if ( !sglCpt.hasRecord() ) {	
			consumption = null;
			date = null;
			gasUsed = null;
			return;
		}
		
		initConsumption(2);
		float totalGasUsed = 0;
		int count = sglCpt.getSize();
		float[] cspts = new float[count];
		float[] gusd = new float[count];
		
		for (int i=0; i<count; ++i) {
			// 每个记录的油耗
			cspts[i] = sglCpt.getConsumption(i); 
			// 每个记录的用油量
			gusd[i] = sglCpt.getGasUsed(i);
			
			// Entries with zero or negative gas, such as -1, are left out of the total.
			if (gusd[i] > 0) {
				totalGasUsed += gusd[i];
			}
		}
		
		// total gas used is 0
		if ( totalGasUsed <= 0.01 ) {
			consumption[0] = consumption[1] = -1;
			return;
		}
		
		consumption[0] = 0;
		for (int i=0; i<count; ++i) {
			if ( -1 == cspts[i] || -1 == gusd[i] ) {
				continue;
			}
			
			// 加权计算法
			consumption[0] += cspts[i]*(gusd[i]/totalGasUsed);
		}
		
		consumption[1] = consumption[0];
		date[0] = sglCpt.getDate(0); // 加权计算法的首次获得消耗值时的记录时间
		date[1] = sglCpt.getDate(count-1); // 加权计算法的末次获得消耗值时的记录时间
		
		consumptionWeighted[0] = consumption[0];
		consumptionWeighted[1] = consumption[1];
		dateWeighted[0] = date[0];
		dateWeighted[1] = date[1];
	}
	@Override
	public float getConsumption(int idx) {
		return (consumption != null && consumption.length != 0) ? 
				consumption[0] : 0;
	}
}
