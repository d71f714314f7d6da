package com.calvomex.lorlalia.consumption;

/**
 * The car's career average: the average consumption over all of its fill-ups from the first one up
 * to the end of the time window (the window's start is not applied), with the same algorithms as
 * AvgConsumption.
 */
public class CareerAvgConsumption extends AvgConsumption {
	public CareerAvgConsumption(ConsumptionRecord[] records, long from, long to) throws ConsumptionException {
		super(records, 0, to);
	}
}
