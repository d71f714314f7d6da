/*
 * Supplies the average-consumption variant of the comparison: a title string resource and three
 * SharedPreferences key builders whose prefixes keep this variant's cached data, update time and
 * last consumption apart from the recent variant.
 */
package com.calvomex.lorlalia.rank;

import android.content.Context;

import com.calvomex.lorlalia.R;

/**
 * 平均油耗度对比
 */
public class AvgConsumptionComparison extends ConsumptionComparison {
	private static String KEY_PREFIX_AVG_CONSUMPTION_COMPARISION_DATA = "AvgConsumptionComparison_data_";
	private static String KEY_PREFIX_UPDATE_TIM_FLAG = "AvgConsumptionComparison_update_at_";
	private static String KEY_PREFIX_LAST_CONSMPTION_ = "AvgConsumptionComparison_last_consumption_";
	
	
	public AvgConsumptionComparison(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return mContext.getString(R.string.carRank_title_avg);
	}

	@Override
	protected String getDataKey(long uuid) {
		return KEY_PREFIX_AVG_CONSUMPTION_COMPARISION_DATA + uuid;
	}

	@Override
	protected String getUpdateFlagKey(long uuid) {
		return KEY_PREFIX_UPDATE_TIM_FLAG + uuid;
	}

	@Override
	protected String getLastConsumptionKey(long vehicleUUID, long dataUUID) {
		// Both ids are joined with an underscore, so vehicle 7 and record 42 give
		// AvgConsumptionComparison_last_consumption_7_42.
		return KEY_PREFIX_LAST_CONSMPTION_ + vehicleUUID + "_" + dataUUID;
	}

}
