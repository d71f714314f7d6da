/*
 * Keeps four fixed date ranges for the consumption chart and a cursor over them. The ranges are
 * "all", 12 months, 6 months and 3 months, each with its own title and number of months to
 * display. moveForward and moveBackward step the cursor with wrap-around. getTitle,
 * getDisplayedMonthNum and getRecords all read the range under the cursor, and getRecords queries
 * OilDB afresh on every call.
 */
package com.calvomex.lorlalia.consumption;

import android.content.Context;

import com.calvomex.lorlalia.ConsumptionRecords;
import com.calvomex.lorlalia.OilDB;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.Record;

import java.util.ArrayList;
import java.util.Calendar;

//
// The data model for records
//
public class ConsumptionDataModel {

	/**
	 * One chart range: inclusive date bounds passed to OilDB, a title, and how many months the
	 * month view shows.
	 */
	private class DataModel{
		Calendar beginDate;
		Calendar endDate;
		/**
		 * The constructor always overwrites this default.
		 */
		int displayedMonthNum = 24; // for month view
		CharSequence title;
		
		DataModel(Calendar _start, Calendar _end, CharSequence _title, int _displayedMonNum){
			beginDate = _start;
			endDate = _end;
			title = _title;
			displayedMonthNum = _displayedMonNum;
		}
	}
	private static final String TAG = "ConsumptionDataModel";
	
	/**
	 * Index into dataModels; the move methods keep it between 0 and size-1.
	 */
	private int mChartIndex = 0;
	private ArrayList<DataModel> dataModels ;
	private Context context = null;
	
	public int getDataModelNum(){
		return dataModels.size();
	}
	
	public ConsumptionDataModel(Context ctx){
		dataModels = new ArrayList<DataModel>(4);
		context = ctx;
		createDefaultModels();
	}
	
	/**
	 * The order of the adds fixes the indices: 0 is all, 1 is 12 months, 2 is 6 months, 3 is 3
	 * months.
	 */
	private void createDefaultModels(){
		// all
		Calendar end = Calendar.getInstance();
		Calendar begin = (Calendar) end.clone();
		// "All" reaches 240 months back and ends a year ahead, so records dated slightly in the
		// future are still included; -1 marks it as having no fixed month count.
		begin.add(Calendar.MONTH, - 240);
		Calendar endAll = Calendar.getInstance();
		endAll.add(Calendar.YEAR, 1);
		DataModel m0 = new DataModel(begin, endAll, context.getString(R.string.consumption_view_title_0), -1);
		dataModels.add(m0);

		// 12 months
		begin = (Calendar) end.clone(); // in case begin is changed after m0 was instantiated
		begin.add(Calendar.MONTH, -12);
		// 13 months are displayed because the range covers both end months: from last March to
		// this March spans 13 calendar months. The same pattern gives 7 for 6 months and 4 for 3
		// months. m12, m6 and m3 share the same end Calendar object, so changing one end changes
		// all three.
		DataModel m12 = new DataModel(begin, end, context.getString(R.string.consumption_view_title_12), 13);
		dataModels.add(m12);

		// 6 months
		begin = (Calendar) end.clone();
		begin.add(Calendar.MONTH, -6);
		DataModel m6 = new DataModel(begin, end, context.getString(R.string.consumption_view_title_6), 7);
		dataModels.add(m6);
		
		// 3 months
		begin = (Calendar) end.clone();
		begin.add(Calendar.MONTH, -3);
		DataModel m3 = new DataModel(begin, end, context.getString(R.string.consumption_view_title_3), 4);
		dataModels.add(m3);
	}
	
	public void moveForward(){
		++mChartIndex;
		// With four models, stepping forward from 3 returns to 0.
		if (mChartIndex >= dataModels.size()){
			mChartIndex = 0;
		}
	}
	public void moveBackward(){
		--mChartIndex;
		// Stepping backward from 0 goes to the last model, 3.
		if (mChartIndex < 0){
			mChartIndex = dataModels.size() - 1 ;
		}
	}
	public CharSequence getTitle(){
		if (dataModels.size() <= 0) return null;
		return dataModels.get(mChartIndex).title;
	}
	public ConsumptionRecords getRecords(){
		if (dataModels.size() <= 0) return null;
		
		DataModel dataModel = dataModels.get(mChartIndex);

		// A new OilDB is opened per call and closed once the records are read, so no connection
		// outlives the call.
		OilDB oilDB = new OilDB(context);
		Record[] records = oilDB.getRecords(dataModel.beginDate, dataModel.endDate);
		oilDB.close();
		
		return new ConsumptionRecords(records);
	}
	public int getDisplayedMonthNum() {
		if (dataModels.size() <= 0) return -1;
		return dataModels.get(mChartIndex).displayedMonthNum;
	}
}
