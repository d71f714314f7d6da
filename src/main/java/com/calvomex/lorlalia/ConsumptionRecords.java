/*
 * Computes fuel consumption for each interval between date-ordered records: fuel is money paid
 * divided by unit price, and distance is the odometer difference. The constructor fills a
 * per-interval cache, and the queries read it: minimum, maximum, newest, simple or fuel-weighted
 * averages, trend, and a validity check that records the dates of the first bad interval.
 * reciprocal() switches the result from fuel*100/distance to distance per unit of fuel and refills
 * the cache; setAvgAlgorithm only changes which average later calls use.
 */
package com.calvomex.lorlalia;

import android.util.Log;

import java.util.Calendar;

public class ConsumptionRecords {

	private static final String _TAG = "ConsumptionRecords";

	public static final float REASONABLE_MIN_CONSUMPTION = 0.1f;	//unit: L/100KM
	public static final float REASONABLE_MAX_CONSUMPTION = 100f;	//unit: L/100KM
	
	//表示不可计算
	public static final int UN_CALCULABLE = -1;
	
	/**
	 * Set only through reciprocal(); it affects the cached interval values and the simple average.
	 */
	private	boolean	mReciprocal=false;
	/**
	 * "simple" and "simple10" are the only values tested; any other string falls through to the
	 * weighted average.
	 */
	private 	String	mAvgAlgorithm="weighted";
	/**
	 * Replaced each time checkRecords finds a bad interval; it holds that interval's begin and end
	 * dates.
	 */
	private 	InvalidRecords invalidRecords = null;
	
	private Record[] mRecords = null; //assume items sequenced by date
	/**
	 * The cache is built immediately, so the array must already be in date order; a null or empty
	 * array leaves the cache null.
	 */
	public ConsumptionRecords(Record[] theRecords) {
		mRecords = theRecords;
		calculateConsumption();
	}
	/**
	 * Entry i covers record i to record i+1, so the last entry is always -1.
	 */
	private float[] consumption = null;

	
	private boolean hasRecord() {
		return mRecords != null 
				&& mRecords.length > 0;
	}
	
	public int size() {
		return mRecords.length;
	}
	
	/*
	 * 本函数不是检查是否有有效consumption，而是检查是否有至少两个计算耗油数值的记录
	 */
	public boolean has2ConsumptionRecords(){ 
		int recordNum = 0;
		for (int idx=0; idx<mRecords.length; ++idx)
			if (UN_CALCULABLE != getConsumption(idx))
				if (++recordNum >= 2)
					return true;
		
		return false; 
	}		
	
	public Calendar getTime(int idx) {
		return hasRecord() && 0 <= idx && idx < mRecords.length? mRecords[idx].getWhen():null;
	}
	
	//获取第idx条记录到下一条记录之间的油耗
	public float getConsumption(int idx){ 
		// Reads the cache filled by calculateConsumption; idx is not range-checked here.
		return !hasRecord()?-1f:consumption[idx];
	 }

	private void calculateConsumption() {//calculate each consumption

		if (!hasRecord())
			return;
		
		consumption = new float[mRecords==null?0:mRecords.length];

		for (int i=0; i<mRecords.length; ++i)
			consumption[i] = calculateConsumption(i);
	}

	//calculate consumption from record[idx] to record[idx+1], errand records are excluded
	private float calculateConsumption(int idx) { //计算idx到idx+1日期间消耗
		
		float theConsumption = -1f;//默认值
		// The last record has no successor, so it and any out-of-range index stay at -1.
		if (!hasRecord() || !(0 <= idx && idx < mRecords.length-1))
			return theConsumption;

		Record next = mRecords[idx+1];
		Record current =mRecords[idx];
		// An interval that ends on a forget-last-time record is never computed; the search helpers
		// also stop at that flag.
		if (next.isForgetLastTime() )
			return theConsumption;
		
		// Both ends gass_up: the later purchase is charged to the interval, e.g. 200 at price 8 =
		// 25 over 500 distance gives 25*100/500 = 5.
		if (next.isGass_up() && current.isGass_up()){
			int dOdo = next.getOdometer() - current.getOdometer();
			float gasUsed = next.getYuan()/next.getPrice();

			theConsumption = mReciprocal ? dOdo/gasUsed : (gasUsed*100/dOdo);
		}else if(current.isLightOn()&& next.isLightOn()) {
			int dOdo = next.getOdometer() - current.getOdometer();
			float gasUsed = current.getYuan()/current.getPrice();
			theConsumption = mReciprocal ? dOdo/gasUsed : (gasUsed*100/dOdo);
		} else {
			// Mixed interval: widen to the nearest gass_up at or before idx and the first one
			// after it, then charge purchases first+1..last over the whole span; e.g. gass_up,
			// plain, gass_up give intervals 0 and 1 the same value.
			int idxFirstGassUp = getLastGassUpIdx(idx);
			int idxLastGassUp = getNextGassUpIdx(idx);
			if (idxFirstGassUp >= 0 && idxLastGassUp >= 0) {
				float gasUsed = 0f;
				for (int i=idxFirstGassUp+1; i<=idxLastGassUp; ++i)
					gasUsed += mRecords[i].getYuan()/mRecords[i].getPrice();					
				
				int dOdo = mRecords[idxLastGassUp].getOdometer() - mRecords[idxFirstGassUp].getOdometer();
				theConsumption = mReciprocal ? dOdo/gasUsed : (gasUsed*100/dOdo);

				return theConsumption;
			}
			
			// Light-on fallback: purchases from the first light-on up to but excluding the last
			// one, over the span's distance.
			int idxFirstLightOn = getLastLightOnIdx(idx);
			int idxLastLightOn = getNextLightOnIdx(idx);
			if (idxFirstLightOn >= 0 && idxLastLightOn >= 0) {
				float gasUsed = 0f;
				for (int i=idxFirstLightOn; i<idxLastLightOn; ++i)
					gasUsed += mRecords[i].getYuan()/mRecords[i].getPrice();
				int dOdo = mRecords[idxLastLightOn].getOdometer() - mRecords[idxFirstLightOn].getOdometer();
				theConsumption = mReciprocal?dOdo/gasUsed : (gasUsed*100/dOdo);
			}
		}

		// Stays -1 when neither a gass_up nor a light-on bracket is found.
		return theConsumption;
	}
	/**
	 * Uses the same case split as calculateConsumption to return one interval's fuel for
	 * weighting, but a bracketed case returns a single record's purchase rather than the span's
	 * total.
	 */
	private float getGasUsed(int idx) {//gas used from idx to idx+1 on gass_up or LightOn
	
		if (!hasRecord() || !(0 <= idx && idx < mRecords.length-1))
			return -1f;
	
		Record next = mRecords[idx+1];
		Record current =mRecords[idx];

		if (next.isForgetLastTime())
			return -1f;

		if (next.isGass_up() && current.isGass_up()){
			float gasUsed = next.getYuan()/next.getPrice();				
			return gasUsed;
		}else if(current.isLightOn()&& next.isLightOn()) {
			float gasUsed = current.getYuan()/current.getPrice();
			return gasUsed;
		} else {
			int idxFirstGassUp = getLastGassUpIdx(idx);
			int idxLastGassUp = getNextGassUpIdx(idx);
			if (idxFirstGassUp >= 0 && idxLastGassUp >= 0) {
				return mRecords[idx+1].getYuan()/mRecords[idx+1].getPrice();	
			}
			
			int idxFirstLightOn = getLastLightOnIdx(idx);
			int idxLastLightOn = getNextLightOnIdx(idx);
			if (idxFirstLightOn >= 0 && idxLastLightOn >= 0)	
				return mRecords[idx].getYuan()/mRecords[idx].getPrice();
		}
		
		return -1f;
	}

	/**
	 * A forget-last-time record ends the forward scan before its light-on flag is checked, so a
	 * record with both flags is rejected.
	 */
	private int getNextLightOnIdx(int idx) {
		for (int i=idx+1; i<mRecords.length; ++i)
			if (mRecords[i].isForgetLastTime())
				return -1;
			else if (mRecords[i].isLightOn())
				return i;

		return -1;
	}

	/**
	 * Includes idx itself, and light-on is tested before forget-last-time, so a record with both
	 * flags is accepted.
	 */
	private int getLastLightOnIdx(int idx) {
		for (int i=idx; i>=0; --i)
			if (mRecords[i].isLightOn())
				return i;
			else if (mRecords[i].isForgetLastTime())
				return -1;
		
		return -1;
	}

	/**
	 * Same ordering as getNextLightOnIdx: a forget-last-time flag ends the scan first.
	 */
	private int getNextGassUpIdx(int idx) {
		for (int i=idx+1; i<mRecords.length; ++i)
			if (mRecords[i].isForgetLastTime())
				return -1;
			else if (mRecords[i].isGass_up())
				return i;

		return -1;
	}

	/**
	 * Same ordering as getLastLightOnIdx: a gass_up record that also carries forget-last-time is
	 * still accepted.
	 */
	private int getLastGassUpIdx(int idx) {
		for (int i=idx; i>=0; --i)
			if (mRecords[i].isGass_up())
				return i;
			else if (mRecords[i].isForgetLastTime())
				return -1;
		
		return -1;
	}

	//指定id的记录到下一条记录之间的里程差
	public int getOdometerOffsetById(long id) {
		// Only the first matching id is used; the last record has no successor, so its id yields
		// -1.
		for (int idx = 0; idx < mRecords.length - 1; ++idx)
			if (mRecords[idx].getId() == id)
				return mRecords[idx+1].getOdometer() - mRecords[idx].getOdometer();

		return -1;
	}

	//指定id的记录对应的油耗
	public float getConsumptionById(long id) {
		if (hasRecord())
			for (int idx = 0; idx < mRecords.length; ++idx)
				if (id == mRecords[idx].getId())
					return getConsumption(idx);

		return -1f;
	}

	public float getMaxConsumption() {
		if (!hasRecord())
			return -1f;
		
		// Also compares the running average over the first idx records, so a cumulative peak can
		// become the maximum; the result is -1 only if every value is -1.
		float maxC= getConsumption(0);

		for (int idx = 1; idx< mRecords.length; ++idx) {
			float theConsumption = getConsumption(idx);
			if (theConsumption > maxC) 
				maxC = theConsumption;
			
			float theAvgConsumption = getAvgConsumption(idx);
			if (theAvgConsumption > maxC) 
				maxC = theAvgConsumption;
		}
		
		return maxC; //unit:L/100KM
	}

	public float getMinConsumption() {
		// Starting at the upper bound means values of 100 or more are never reported; changed
		// records whether anything lower was found.
		float minC= REASONABLE_MAX_CONSUMPTION;//unit:L/100KM
		boolean changed = false;

		if (!hasRecord())
			return -1f;
		
		for (int idx = 0; idx< mRecords.length; ++idx) {
			float theConsumption = getConsumption(idx);
			if (theConsumption != UN_CALCULABLE) {
				if (theConsumption < minC) {
					minC = theConsumption;
					changed = true;
				}
				// Averages start at count 1 because getAvgConsumption rejects a count of 0.
				if (idx != 0) {	
					float theAvgConsumption = getAvgConsumption(idx);
					if (theAvgConsumption != UN_CALCULABLE) {
						if (theAvgConsumption < minC) {
							minC = theAvgConsumption;
							changed = true;
						}
					}
				}
			}
		}
		
		return changed ? minC : -1f; //unit:L/100KM
	}

	public float getNewestConsumption() {//找到最近的合法consumption
		if (!hasRecord())
			return UN_CALCULABLE;
		// Starts at the second-to-last entry because the last is always -1; only positive values
		// are accepted.
		if (mRecords.length>= 2)
			for (int idx = mRecords.length - 1 - 1; idx >= 0; --idx) {
				float theC = getConsumption(idx);
				if (theC > 0)
					return theC; //unit:L/100KM
			}
		
		return UN_CALCULABLE; //empty record set or only one record
	}

	public float getAvgConsumption(){	
		int recordCounted = mRecords.length;

		return getAvgConsumption(recordCounted);
	}
	
	public float getAvgConsumption(int recordCounted){
		if(mRecords==null)
			return -1f;

		// "simple10" uses the simple mean only when there are more than ten records; otherwise the
		// weighted mean runs.
		if(mAvgAlgorithm.equals("simple"))
			return getSimpleAvgConsumption(recordCounted);
		else if(mAvgAlgorithm.equals("simple10")&& mRecords.length>10)
			return getSimpleAvgConsumption(recordCounted);
		//默认都采用加权平均
		return getWeightedAvgConsumption(recordCounted);
	}
	
	//simple mean: total gas used over total mileage
	private float getSimpleAvgConsumption(int recordCounted) {
		float result = UN_CALCULABLE;
		
		if (!hasRecord())
			return result;
		
		if (!(0 < recordCounted && recordCounted <= mRecords.length)) {
			Log.w("ConsumptionRecords", "Invalid number of counted records for calculating simple average consumption:"+ recordCounted);
			return result;
		}
		
		//计算平均油耗
		float theGasUsed = 0f;
		// Sums the purchases at records 0..count-2; the purchase at the last counted record is
		// left out.
		for (int i=0; i<recordCounted-1; ++i)
			theGasUsed += mRecords[i].getYuan()/mRecords[i].getPrice();		

		int theMileage = mRecords[recordCounted -1].getOdometer() - mRecords[0].getOdometer();

		for (int idx=1;idx<recordCounted ;idx++) {
			// Removes each gap that ends on a forget-last-time record, along with the purchase
			// before it; e.g. odometer readings 0, 300, 1000 with the flag on the third leave 300.
			if(mRecords[idx].isForgetLastTime()) {
				//忘记上次记录:剔除在此时间段内的里程和油量
				int aMileage=mRecords[idx].getOdometer() - mRecords[idx-1].getOdometer();
				theMileage-=aMileage;
				float aGasUsed=mRecords[idx-1].getYuan()/mRecords[idx-1].getPrice();
				theGasUsed-=aGasUsed;		
			}
		}
		
		// With zero or negative net mileage, the result stays -1.
		if(theMileage >0)//0到recordCounted-1间的里程数
			result = mReciprocal ? theMileage/theGasUsed : (theGasUsed*100/theMileage);
	
		return result;
	}

	private float getWeightedAvgConsumption(int recordCounted) {

		float result = UN_CALCULABLE;
		
		if (!hasRecord())
			return result;
		
		if (!(0< recordCounted&& recordCounted <= mRecords.length)) {
			Log.w("ConsumptionRecords", "Invalid number of counted records for calculating weighted average consumption:"+ recordCounted);
			return result;
		}
		
		float[] consumptions = new float[recordCounted]; //consumption of each record
		float[] gasUseds= new float[recordCounted]; //gas used of each record

		float weightSum = 0.0f;
		for(int idx=0; idx<recordCounted; ++idx) { //for each record 
			// With count equal to size, the final interval is -1 and drops out below.
			consumptions[idx] = getConsumption(idx);
			gasUseds[idx] = getGasUsed(idx);
			// Only positive fuel amounts add to the weight total.
			if(gasUseds[idx] >0)
				weightSum += gasUseds[idx];
		}

		// A total below 0.01 is treated as nothing to average.
		if (weightSum <= 0.01)
			return result;
		
		float avgC = 0.0f;
		// Each value is weighted by its share of fuel; e.g. 5 with 30 and 8 with 10 give 5*0.75 +
		// 8*0.25 = 5.75.
		for(int idx=0; idx<recordCounted; ++idx)
			if(UN_CALCULABLE!=consumptions[idx] && UN_CALCULABLE!=gasUseds[idx])
				//权重为 gasUseds[idx]/weightSum
				avgC += consumptions[idx]*(gasUseds[idx]/weightSum);

		// A non-positive weighted sum leaves the result at -1.
		if(avgC > 0)
			result=avgC;
		return result; //unit:L/100KM
	}

	//only check the last consumption to see whether it is higher than previous
	public boolean isConsumptionIncreased(){ //determine whether the newest consumption is increased comparing with last valid record
		
		if (!hasRecord() || mRecords.length < 2)
			return false;
		
		float thisC= 0;
		float lastC= 0;

		int startIdx = mRecords.length - 1 - 1; //index of mRecords, here go backward to get latest and last second
		int idx = startIdx;
		for (; idx>= 0; --idx) { //find out the newest valid consumption
			
			float aC = getConsumption(idx);
			
			if (aC > 0) {
				// Both are set to the newest value so that, when no older positive value exists,
				// the equal values make the method return false.
				thisC = lastC = aC;
				// Needed because break skips the loop's own decrement, so the second search would
				// otherwise start on the same record.
				idx--;//跳过已找到的记录
				break;
			}
		}
		
		for (; idx>= 0; --idx) { //find out the second newest valid consumption
			if (getConsumption(idx) > 0) {
				lastC = getConsumption(idx);
				break;
			}
		}
		
		// Only a strictly higher value counts as an increase.
		return (thisC > lastC);
	}
	
	
	/*
	 * 非法数据的特征
	 *1。相邻两条记录之间里程差<=0
	 *2。consumption< REASONABLE_MIN_CONSUMPTION 或 consumption> REASONABLE_MAX_CONSUMPTION
	 */
	private boolean checkRecords() {
		if (!hasRecord())
			return true;
		
		for(int idx=0; idx < mRecords.length - 1; ++idx) { 
			int theDistance = mRecords[idx + 1].getOdometer() - mRecords[idx].getOdometer();
			// Odometer readings must strictly increase; the first pair with equal or falling
			// readings stops the check.
			if(theDistance <= 0) {
				Log.e("ConsumptionRecords", "Invalid odometer found. Abort calculating.");
				
				invalidRecords = new InvalidRecords();
				invalidRecords.setBeginDate(mRecords[idx].getWhen());
				invalidRecords.setEndDate(mRecords[idx + 1].getWhen());
				return false;
			} 

			// Only computed intervals are range-checked against the bounds from 0.1 to 100.
			float theConsumption = getConsumption(idx);
			if (theConsumption != UN_CALCULABLE) //filter un-calculated ones
			{
				if(theConsumption < REASONABLE_MIN_CONSUMPTION || theConsumption > REASONABLE_MAX_CONSUMPTION)
				{
	
					Log.e("ConsumptionRecords", "Unreasonable consumption: " + theConsumption + ". Abort calculating.");
				
					invalidRecords = new InvalidRecords();
					invalidRecords.setBeginDate(mRecords[idx].getWhen());
					invalidRecords.setEndDate(mRecords[idx + 1].getWhen());
					return false;
				}
			}
		}
		
		return true;
	}

	public InvalidRecords getInvalidRecords() {
		// Runs the whole check again on every call, replacing invalidRecords before returning it.
		return !checkRecords()?invalidRecords:null;
	}

	public boolean isDataValid() {
		// On failure this also replaces invalidRecords as a side effect.
		return checkRecords();
	}

	/**
	 * Nothing in this class sets the flag back; the cache is rebuilt so later queries use the new
	 * unit.
	 */
	public void reciprocal() {
		mReciprocal=true;
		calculateConsumption();
	}
	
	public boolean isReciprocal() {
		return mReciprocal;
	}

	public void setAvgAlgorithm(String algorithm) {
		// Nothing is recomputed here because averages are calculated on each call.
		mAvgAlgorithm=algorithm;
	}
	
	public Record[] getRecords(){
		// Returns the array passed to the constructor, which was stored without copying.
		return mRecords;
	}
	
	public Record getRecord(int idx){
		// Returns null for an empty set or an out-of-range index.
		return hasRecord() && 0 <= idx && idx < mRecords.length?mRecords[idx]:null;
	}
}
