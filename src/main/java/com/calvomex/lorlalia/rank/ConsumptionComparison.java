/*
 * Caches a per-vehicle consumption comparison in the app's private SharedPreferences and turns it
 * back into a RankComparisonInfo for display. Callers store the fetched JSON with save and stamp
 * the time with setUpdateTimeFlag; isExpired then reports when 24 hours have passed, and load
 * parses the cached JSON. setLastConsumption and isConsumptionChanged keep one value per vehicle
 * and record, so callers can tell whether it moved. Subclasses supply the title and key names,
 * which keeps each variant's entries separate in the shared file.
 */
package com.calvomex.lorlalia.rank;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.LorlaliaSettings;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 油耗比较
 *
 */
public abstract class ConsumptionComparison {
	protected Context mContext;
	private SharedPreferences sharedPref = null;
	/**
	 * Cache lifetime; isExpired turns it into 24*60*60*1000 = 86,400,000 ms.
	 */
	private static int EXPIRE_HOURS = 24; //1 day
	
	
	public ConsumptionComparison(Context context) {
		mContext = context;
		sharedPref = context.getSharedPreferences(context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
	}

	/**
	 * 保存对比数据
	 * @param vehicleUUID 车辆信息标识
	 * @return true=保存成功
	 */
	public boolean save(long vehicleUUID, String jsonDataStr) {
		// The string is stored unparsed, so bad JSON only shows up later in load.
		return sharedPref.edit().putString(getDataKey(vehicleUUID), jsonDataStr).commit();
	}
	
	/**
	 * 加载对比数据
	 * @param vehicleUUID 车辆信息标识
	 * @return
	 */
	public RankComparisonInfo load(long vehicleUUID) {
		// 适用单位转换
		String unitStr = LorlaliaSettings.getConsumptionUnit(mContext);
		// Any unit setting other than KM_per_Liter gets the liters-per-100-km subtitle.
		String subtitle = mContext.getString(unitStr.equals("KM_per_Liter") ? 
				R.string.KM_per_Liter_with_parenthesis:R.string.Liter_per_100KM_with_parenthesis);
		final RankComparisonInfo cmpInfo =new RankComparisonInfo(getTitle(), subtitle);
		
		String jsonDataStr = sharedPref.getString(getDataKey(vehicleUUID), null);
		if (jsonDataStr == null) {
			cmpInfo.setMsg(mContext.getString(R.string.carRank_hint_no_comparison_data));
		} else {
			try {
				JSONObject jsonObj = new JSONObject(jsonDataStr);
				// 判断返回状态
				int status = jsonObj.getInt("status");
				// A nonzero status first sets the generic invalid hint, then the stored message
				// replaces it; if that field is missing, getString throws and the catch sets the
				// generic hint again.
				if (status != 0){
					cmpInfo.setMsg(mContext.getString(R.string.carRank_hint_invalid_comparison_data));
					String msg = jsonObj.getString("message");
					if (msg != null) cmpInfo.setMsg(msg);
				} else {
					// 解析出对比json
					JSONArray comparisonGroup = jsonObj.getJSONArray("comparisonGroup");
					if (comparisonGroup == null || comparisonGroup.length() <= 0) {
						cmpInfo.setMsg(mContext.getString(R.string.carRank_hint_invalid_comparison_data));
					} else {
						for (int i=0; i<comparisonGroup.length(); i++) {
							JSONObject grp = comparisonGroup.getJSONObject(i);
							float fValue = Double.valueOf(grp.getDouble("value")).floatValue();
							
							cmpInfo.addData(grp.getString("name"), fValue);
						}
						// Reached only when every entry parsed; a JSONException partway leaves
						// earlier entries added but the info unavailable.
						cmpInfo.setAvailble(true);
					}
				}
			} catch (JSONException e) {
				cmpInfo.setMsg(mContext.getString(R.string.carRank_hint_invalid_comparison_data));
				e.printStackTrace();
			}
		}

		return cmpInfo;
	}

	/**
	 * 设置更新时间标志，供缓存过期判断
	 * @param vehicleUUID  车辆信息标识
	 * @return
	 */
	public boolean setUpdateTimeFlag(long vehicleUUID) {
		long nowTime = Calendar.getInstance().getTimeInMillis();
		return sharedPref.edit().putLong(getUpdateFlagKey(vehicleUUID), nowTime).commit();
	}
	
	/**
	 * 缓存数据是否过期
	 * @param vehicleUUID 车辆信息标识
	 * @return true=过期了
	 */
	public boolean isExpired(long vehicleUUID) {
		// With no stored time the default -1 makes the difference exceed the limit, so a vehicle
		// never stamped counts as expired.
		long lastTime = sharedPref.getLong(getUpdateFlagKey(vehicleUUID), -1);
		long nowTime = Calendar.getInstance().getTimeInMillis();
		
		return (nowTime - lastTime) > (EXPIRE_HOURS*60*60*1000);
	}
	
	public boolean setLastConsumption(long vehicleUUID, long dataUUID, float consumption) {
		// Keeps two decimals by truncation: 7.456 becomes 745, so isConsumptionChanged ignores
		// differences below 0.01.
		int lastCspt = (int) (consumption * 100);
		return sharedPref.edit().putInt(getLastConsumptionKey(vehicleUUID, dataUUID), lastCspt).commit();
	}
	
	public boolean isConsumptionChanged(long vehicleUUID, long dataUUID, float consumption) {
		// The default -1 makes a record never saved report a change for any consumption whose
		// scaled value isn't -1.
		int	lastCspt = sharedPref.getInt(getLastConsumptionKey(vehicleUUID, dataUUID), -1);
		int thisCspt = (int) (consumption * 100);
		
		return lastCspt != thisCspt;
	}
	
	protected abstract String getTitle();
	protected abstract String getDataKey(long vehicleUUID);
	protected abstract String getUpdateFlagKey(long vehicleUUID);
	protected abstract String getLastConsumptionKey(long vehicleUUID, long dataUUID);
}
