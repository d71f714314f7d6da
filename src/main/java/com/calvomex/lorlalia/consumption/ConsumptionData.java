package com.calvomex.lorlalia.consumption;

import android.database.Cursor;

/**
 * The single consumption of every fill-up of a cursor (newest first, as the history lists them),
 * oldest first like SingleConsumption; an index outside the records reads as -1 (no consumption).
 */
public class ConsumptionData extends SingleConsumption {
	public ConsumptionData(Cursor cursor) throws ConsumptionException {
		super(cursor);
	}

	@Override
	public float getConsumption(int idx) {
		if (idx < 0 || idx >= getSize()) {
			return -1f;
		}
		return super.getConsumption(idx);
	}
}
