/*
 * Holds one comparison series for display: title, subtitle, ordered category/value pairs with
 * their running minimum and maximum, plus an availability flag and a message to show when data is
 * missing or bad. ConsumptionComparison.load fills it through addData and setAvailble.
 */
package com.calvomex.lorlalia.rank;

import java.util.ArrayList;

public class RankComparisonInfo {
	/** 适用范围最大值,上限超过该值视为超范围 */
	private static final int MAX_VALUE = 100;
	/** 适用范围最小值，下限小于该值视为超范围 */
	private static final int MIN_VALUE = 5;
	
	/** 标题 */
	private String title;
	/** 副标题 */
	private String subTitle;
	/** 对比系列 */
	private ArrayList<Data> dataList;
	
	private float minValue;
	private float maxValue;
	
	private boolean available;
	
	private String msg;
	
	public class Data {
		private String category;
		private float value;
		
		public Data(String c, float v) {
			category = c;
			value = v;
		}

		public String getCategory() {
			return category;
		}

		public float getValue() {
			return value;
		}
	}
	
	public RankComparisonInfo(String _title, String _subtitle) {
		this.dataList = new ArrayList<Data>();
		this.title = _title;
		this.subTitle = _subtitle;
		// The swapped bounds act as starting points: adding 8 then 12 yields min 8 and max 12,
		// while a lone value 3 yields min 3 but max stays 5.
		this.minValue = MAX_VALUE;
		this.maxValue = MIN_VALUE;
		
		this.available = false;
		this.msg = "";
	}

	public boolean isAvailble() {
		return available;
	}
	public void setAvailble(boolean availble) {
		this.available = availble;
	}

	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	public float getMaxValue() {
		return maxValue;
	}

	public float getMinValue() {
		return minValue;
	}
	
	public void clearData() {
		dataList.clear();
		maxValue = MIN_VALUE;
		minValue = MAX_VALUE;
	}
	
	public void addData(String c, float v) {
		dataList.add(new Data(c,v));
		
		if (maxValue<v) {
			maxValue = v;
		}
		
		if (minValue>v) {
			minValue = v;
		}
	}
	
	public Data[] getAllData() {
		// Copies the list into a new array in insertion order.
		Data[] data = new Data[dataList.size()];
		dataList.toArray(data);
		return data;
	}
	
	public int getDataSize() {
		return dataList.size();
	}
}
