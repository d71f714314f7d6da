package com.calvomex.lorlalia;

import java.util.Calendar;

/**
 * The date range of two neighbouring fill-ups whose figures don't fit together (see
 * ConsumptionRecords.checkRecords).
 */
public class InvalidRecords {
	private Calendar beginDate;
	private Calendar endDate;

	public Calendar getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Calendar beginDate) {
		this.beginDate = beginDate;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}
}
