package com.calvomex.lorlalia.rank;

import android.content.Context;

import com.calvomex.lorlalia.R;

/**
 * 近期油耗度对比
 */
public class RecentConsumptionComparison extends ConsumptionComparison {
	/**
	 * These prefixes must differ from the average comparison's, because both classes write to the
	 * same shared preferences file.
	 */
	private static String KEY_PREFIX_RECENT_CONSUMPTION_COMPARISION_DATA = "RecentConsumptionComparison_data_";
	private static String KEY_PREFIX_UPDATE_TIM_FLAG = "RecentConsumptionComparison_update_at_";
	private static String KEY_PREFIX_LAST_CONSMPTION_ = "RecentConsumptionComparison_last_consumption_";

	public RecentConsumptionComparison(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return mContext.getString(R.string.carRank_title_recent);
	}

	@Override
	protected String getDataKey(long uuid) {
		return KEY_PREFIX_RECENT_CONSUMPTION_COMPARISION_DATA + uuid;
	}

	@Override
	protected String getUpdateFlagKey(long uuid) {
		return KEY_PREFIX_UPDATE_TIM_FLAG + uuid;
	}

	@Override
	protected String getLastConsumptionKey(long vehicleUUID, long dataUUID) {
		// The separator keeps the two ids apart: vehicle 1 with data 23 gives "..._1_23", not the
		// key of vehicle 12 with data 3.
		return KEY_PREFIX_LAST_CONSMPTION_ + vehicleUUID + "_" + dataUUID;
	}

}
