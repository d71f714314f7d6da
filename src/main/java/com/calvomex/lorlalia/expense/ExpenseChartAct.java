/*
 * Shows a car's expenses for one of seven time windows as a pie chart, a table of totals and
 * averages, and a colour legend, with backward and forward buttons to step between windows.
 * Records arrive through calcByCursor, and calcDone turns them into one gas statistics object and
 * one other-expense statistics object per window. combineExpense merges the pair for the selected
 * window into expStatData, and updateData pushes that into the title, chart, table and legend. The
 * seventh window's dates are kept in shared preferences for each car and changed with date
 * pickers, which rebuild every window. A handler swaps two legend tables every ten seconds when
 * more than five legend entries are shown.
 */
package com.calvomex.lorlalia.expense;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TableLayout;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.NavigationChain;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.Record;
import com.calvomex.lorlalia.TabFragment;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.OilDB;
import com.calvomex.lorlalia.share.ViewShareEngine;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

/**
 * Tab page for the expense chart; it relies on the host calling calcByCursor before calcDone, and
 * calcDone before updateData, so that the statistics exist when the views are filled.
 */
public class ExpenseChartAct extends TabFragment implements View.OnClickListener {
	private static final String _TAG = "ExpenseChartAct";	
	
	/**
	 * The add and list actions use generic stub menu ids, which processMenu compares against the
	 * clicked item's id.
	 */
	private static final int MENU_ADD = R.id.menu_stub_1;
	private static final int MENU_LIST = R.id.menu_stub_2;

    /**
     * Caps the legend at ten entries; each id array holds exactly ten ids, and slot pos pairs a
     * colour swatch LEGEND_COLOR_TV_IDS[pos] with a name view LEGEND_NAME_TV_IDS[pos].
     */
    private static int LEGEND_NUM = 10;
    private static int[] LEGEND_COLOR_TV_IDS = new int[] {
		R.id.tv_legend_1,
		R.id.tv_legend_2,
		R.id.tv_legend_3,
		R.id.tv_legend_4,
		R.id.tv_legend_5,
		R.id.tv_legend_6,
		R.id.tv_legend_7,
		R.id.tv_legend_8,
		R.id.tv_legend_9,
		R.id.tv_legend_10
    };
    private static int[] LEGEND_NAME_TV_IDS = new int[] {
		R.id.tv_exp_type_name_1,
		R.id.tv_exp_type_name_2,
		R.id.tv_exp_type_name_3,
		R.id.tv_exp_type_name_4,
		R.id.tv_exp_type_name_5,
		R.id.tv_exp_type_name_6,
		R.id.tv_exp_type_name_7,
		R.id.tv_exp_type_name_8,
		R.id.tv_exp_type_name_9,
		R.id.tv_exp_type_name_10
    };
	/**=================== View =======================**/
	private TextView tvChartSubtitle; 
	private TextView tvChartCustomizedDateBegin; 
	private TextView tvChartCustomizedDateEnd; 
	private View viewChartCustomizedSubtitle; 
	
	/**=================== Data =======================**/
	private Record[] gasRecords = null;
	private ExpenseRecord[] expRecords = null;
	/**
	 * Window indices match CHART_TITLE_IDS: 0 all time, 1 to 3 the last 3, 6 and 12 months, 4 this
	 * year, 5 last year, 6 the customized window.
	 */
	private final static int TIME_WND_NUM = 7;
	/**
	 * One statistics object per window, indexed like the windows; these stay null until calcDone
	 * first runs, which is why combineExpense checks for null.
	 */
	private ExpenseStatistics[] other_exp = new ExpenseStatistics[TIME_WND_NUM];
	private ExpenseStatistics[] gas_exp = new ExpenseStatistics[TIME_WND_NUM];
	/**
	 * Merged statistics for the selected window; updateData does nothing while this is null.
	 */
	private ExpenseStatistics expStatData;
	/**
	 * Static, so every instance shares it and it outlives view recreation; createView resets it to
	 * 0 together with the nav chain, and onClick keeps it within 0..6.
	 */
	private static int mChartIndex = 0;
	private static final int CHART_INDEX_OF_CUSTOMIZED_TIME_WND = 6;
	
	/**
	 * Order must match the window indices built in createTimeWindows; the array length also sets
	 * the nav chain's radio count and the wrap-around bound in onClick.
	 */
	private static int[] CHART_TITLE_IDS = { 
		R.string.expense_pie_chart_view_title_0, 
		R.string.expense_pie_chart_view_title_3,
		R.string.expense_pie_chart_view_title_6,
		R.string.expense_pie_chart_view_title_12,
		R.string.expense_pie_chart_view_title_this_year,
		R.string.expense_pie_chart_view_title_last_year,
		R.string.expense_pie_chart_view_title_customize_time_wnd
	};
	private NavigationChain vNavChain;
	private View btnNavBackward;
	private View btnNavForward;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(
				R.layout.expense_chart_view, container, false);
		vNavChain = (NavigationChain)root.findViewById(R.id.view_navChain);
		// One radio per window, so the chain's selection moves in step with mChartIndex.
		vNavChain.setRadioNum(CHART_TITLE_IDS.length);
		vNavChain.setSelection(0);
		mChartIndex = 0;
		btnNavBackward = root.findViewById(R.id.ib_redirector_left);
		btnNavForward = root.findViewById(R.id.ib_redirector_right);
		btnNavBackward.setOnClickListener(this);
		btnNavForward.setOnClickListener(this);
		
	    tvChartTitle = (TextView)root.findViewById(R.id.tv_chart_title);
	    tvChartSubtitle = (TextView)root.findViewById(R.id.tv_chart_subtitle);
	    viewChartCustomizedSubtitle = root.findViewById(R.id.view_chart_customized_subtitle);
	    this.tvChartCustomizedDateBegin = (TextView)root.findViewById(R.id.tv_chart_customized_date_begin);
	    this.tvChartCustomizedDateEnd = (TextView)root.findViewById(R.id.tv_chart_customized_date_end);

		tvChartCustomizedDateBegin.setOnClickListener(this);
		tvChartCustomizedDateEnd.setOnClickListener(this);
		
		// Expense types are loaded when the view is built so that legend names and colours can be
		// looked up later.
		ExpenseTypes.load(getActivity());
		return root;
	}
	
	@Override
	public void onResume() {
		// The analytics event opens on resume and closes on pause, so it measures how long the
		// page is in the foreground.
		MobclickAgent.onEventBegin(getActivity(), "browse_expense");
		super.onResume();
		MobclickAgent.onPageStart(_TAG);
	}
	
	@Override
	public void onPause() {
		MobclickAgent.onEventEnd(getActivity(), "browse_expense");
		super.onPause();
		MobclickAgent.onPageEnd(_TAG);
	}
	
	private void showNavigationBar() {
		vNavChain.setVisibility(View.VISIBLE);
		btnNavBackward.setVisibility(View.VISIBLE);
		btnNavForward.setVisibility(View.VISIBLE);
	}

	private void hideNavigationBar() {
		vNavChain.setVisibility(View.INVISIBLE);
		btnNavBackward.setVisibility(View.INVISIBLE);
		btnNavForward.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void updateData(View root) {		
		// Title comes first because, for the customized window, it also switches which subtitle
		// view is visible before the chart and tables are filled.
		if(expStatData != null) {
			updateChartTitles();
			updatePieChartView(expStatData);	
			updateStatTable(expStatData);
			updateLegendTables(expStatData);
		}
	}

	@Override
	protected void refresh(View root) {
	}
	
	/**
	 * Holds a window's bounds in milliseconds, plus Calendar copies of them that updateChartTitles
	 * reads to print the customized dates.
	 */
	private class TimeWindow {
		protected TimeWindow(long from, long to) {
			fromDate = from; toDate = to;
			calendarBegin.setTimeInMillis(from);
			calendarEnd.setTimeInMillis(to);
		}
		long fromDate;
		long toDate;
		Calendar calendarBegin = Calendar.getInstance();
		Calendar calendarEnd = Calendar.getInstance();
	}
	
	/**
	 * Windows are computed from the current clock on each call, and the customized window re-reads
	 * its stored bounds each time, so callers always see the latest preference values; for
	 * example, window 1 runs from the same moment three months ago up to now.
	 */
	private TimeWindow[] createTimeWindows() {
		TimeWindow[] timeWindows = new TimeWindow[TIME_WND_NUM];
		Calendar toDate = Calendar.getInstance();
		{
			Calendar fromDate = Calendar.getInstance();
			// A start of 0 milliseconds covers every record up to now.
			timeWindows[0] = new TimeWindow(0, toDate.getTimeInMillis());
		}
		{
			Calendar fromDate = Calendar.getInstance();
			fromDate.add(Calendar.MONTH, -3);
			timeWindows[1] = new TimeWindow(fromDate.getTimeInMillis(), toDate.getTimeInMillis());
		}
		{
			Calendar fromDate = Calendar.getInstance();
			fromDate.add(Calendar.MONTH, -6);
			timeWindows[2] = new TimeWindow(fromDate.getTimeInMillis(), toDate.getTimeInMillis());
		}
		{
			Calendar fromDate = Calendar.getInstance();
			fromDate.add(Calendar.MONTH, -12);
			timeWindows[3] = new TimeWindow(fromDate.getTimeInMillis(), toDate.getTimeInMillis());
		}
		{	//	当年
			Calendar fromCal = Calendar.getInstance();
			// set() fills in year, month, day, hour, minute and second but leaves the milliseconds
			// of the current instant, so the start is midnight on January 1 plus under a second.
			fromCal.set(fromCal.get(Calendar.YEAR), 0, 1, 0, 0, 0);
			timeWindows[4] = new TimeWindow(fromCal.getTimeInMillis(), toDate.getTimeInMillis());
		}
		{	//	去年
			Calendar fromCal = Calendar.getInstance();
			fromCal.set(fromCal.get(Calendar.YEAR) - 1, 0, 1, 0, 0, 0);
			Calendar toCal = Calendar.getInstance();
			// Month 11 is December, since Calendar months count from 0; this makes window 5 the
			// whole of the previous calendar year.
			toCal.set(toCal.get(Calendar.YEAR) - 1, 11, 31, 23, 59, 59);
			timeWindows[5] = new TimeWindow(fromCal.getTimeInMillis(), toCal.getTimeInMillis());
		}
		{	//	自定义时间段，默认为前年
			Calendar fromCal = Calendar.getInstance();
			// Defaults to the full year before last; stored per-car values replace either bound,
			// and with no activity attached the defaults are kept.
			fromCal.set(fromCal.get(Calendar.YEAR) - 2, 0, 1, 0, 0, 0);
			Calendar toCal = Calendar.getInstance();
			toCal.set(toCal.get(Calendar.YEAR) - 2, 11, 31, 23, 59, 59);
			long fromDateInMillis = fromCal.getTimeInMillis();
			long toDateInMillis = toCal.getTimeInMillis();
			
			Activity act = getActivity();
			if(act != null) {
				SharedPreferences sharedPref = act.getSharedPreferences(
			            act.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
				fromDateInMillis = sharedPref.getLong(getPrefKeyCustomizedTimeWndBegin(), fromDateInMillis);
				toDateInMillis = sharedPref.getLong(getPrefKeyCustomizedTimeWndEnd(), toDateInMillis);
			}
			
			timeWindows[6] = new TimeWindow(fromDateInMillis, toDateInMillis);
		}
		return timeWindows;
	}
	
	private void updateChartTitles() {
		if(expStatData != null) {
			expStatData.setChartTitle(getString(CHART_TITLE_IDS[mChartIndex]));
			tvChartTitle.setText(getString(CHART_TITLE_IDS[mChartIndex]));
			// For the customized window the plain subtitle is hidden and two clickable date views
			// are shown; the windows are rebuilt here only to read the stored begin and end.
			if(mChartIndex == CHART_INDEX_OF_CUSTOMIZED_TIME_WND) {
				tvChartSubtitle.setVisibility(View.INVISIBLE);
				viewChartCustomizedSubtitle.setVisibility(View.VISIBLE);
				
				TimeWindow[] timeWindows = createTimeWindows();
				Calendar begin = timeWindows[CHART_INDEX_OF_CUSTOMIZED_TIME_WND].calendarBegin;
				Calendar end = timeWindows[CHART_INDEX_OF_CUSTOMIZED_TIME_WND].calendarEnd;
	            // Month is shown plus one because Calendar months start at 0; the opening
	            // parenthesis goes on the begin view and the closing one on the end view, so
	            // together they read as one bracketed range.
	            tvChartCustomizedDateBegin.setText("(" 
	                    +begin.get(Calendar.YEAR) + "/"+(begin.get(Calendar.MONTH)+1)+"/"+begin.get(Calendar.DAY_OF_MONTH));
				tvChartCustomizedDateEnd.setText(
						end.get(Calendar.YEAR) + "/"+(end.get(Calendar.MONTH)+1)+"/"+end.get(Calendar.DAY_OF_MONTH)+")");
			} else {
				tvChartSubtitle.setVisibility(View.VISIBLE);
				viewChartCustomizedSubtitle.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void updatePieChartView(ExpenseStatistics expStatData) {
		// The chart view is looked up from the fragment's current view on every update rather than
		// kept in a field.
		ExpensePieChartView expPieChart = 
				(ExpensePieChartView)getView().
					findViewById(R.id.view_expense_pie_chart);
		expPieChart.setDataSource(expStatData);
	}
	
	private TextView tvChartTitle;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.tv_chart_customized_date_begin: {
				// These defaults match window 6's defaults in createTimeWindows and only matter
				// when no value is stored for the current car yet.
				Calendar fromCal = Calendar.getInstance();
				fromCal.set(fromCal.get(Calendar.YEAR) - 2, 0, 1, 0, 0, 0);
				changeDate4CustomizedTimeWndChart(getPrefKeyCustomizedTimeWndBegin(), fromCal);
				break;
			}
			case R.id.tv_chart_customized_date_end: {
				Calendar toCal = Calendar.getInstance();
				toCal.set(toCal.get(Calendar.YEAR) - 2, 11, 31, 23, 59, 59);
				changeDate4CustomizedTimeWndChart(getPrefKeyCustomizedTimeWndEnd(), toCal);
				break;
			}
			case R.id.ib_redirector_left: {
				// Wraps around: backward from 0 goes to 6 and forward from 6 goes to 0; the cached
				// per-window statistics are only recombined, not reloaded.
				mChartIndex--;
				if(mChartIndex < 0)
					mChartIndex = CHART_TITLE_IDS.length - 1;
				vNavChain.selectPrevious();
				combineExpense();
				updateData(getView());
				break;
			}
			case R.id.ib_redirector_right: {
				mChartIndex++;
				if(mChartIndex >= CHART_TITLE_IDS.length)
					mChartIndex = 0;
				vNavChain.selectNext();
				combineExpense();
				updateData(getView());
				break;
			}
		}
	}
	
    /**
     * Opens a date picker at the stored date for prefKey, or at defaultDate if none is stored; a
     * null defaultDate does nothing. The chosen day keeps defaultDate's time of day, so a begin
     * stays at 00:00:00 and an end at 23:59:59 unless a stored value carried another time.
     */
    private void changeDate4CustomizedTimeWndChart(final String prefKey, final Calendar defaultDate) {
    	if(defaultDate != null) {
			final Activity act = getActivity();
			if(act != null) {
				SharedPreferences sharedPref = act.getSharedPreferences(
			            act.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
				long dateInMillis = sharedPref.getLong(prefKey, defaultDate.getTimeInMillis());
				defaultDate.setTimeInMillis(dateInMillis);			
			}
	        
	        DatePickerDialog datePicDlg = new DatePickerDialog(
	        		getActivity(), 
	    			new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear,
								int dayOfMonth) {
				            Calendar newSetDate = Calendar.getInstance();
				            newSetDate.set(year, 
									monthOfYear, 
									dayOfMonth, 
									defaultDate.get(Calendar.HOUR_OF_DAY),
									defaultDate.get(Calendar.MINUTE),
									defaultDate.get(Calendar.SECOND));
				            
							if(act != null) {
								SharedPreferences sharedPref = act.getSharedPreferences(
							            act.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
								// The preference is written before reloading because both reloads
								// read the window bounds back through createTimeWindows; both
								// arrays must be rebuilt since window 6 changed for gas and for
								// other expenses.
								sharedPref.edit().putLong(prefKey, newSetDate.getTimeInMillis()).commit();	
								reloadGasExpense();
								reloadOtherExpense();
								combineExpense();
								updateData(getView());
							}
						}
	    			},
	    			defaultDate.get(Calendar.YEAR), 
	    			defaultDate.get(Calendar.MONTH),
	    			defaultDate.get(Calendar.DAY_OF_MONTH));		
	        datePicDlg.show();
    	}
    }
	
    /**
     * Ten seconds between legend table swaps.
     */
    private final static long SWITH_LEGEND_TABLE_INTERVAL = 10 * 1000;
    /**
     * Each message swaps the legend tables and schedules the next one; removing pending messages
     * first keeps at most one queued, and the loop stops rescheduling once the fragment has no
     * view.
     */
    private Handler mLegendTableHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		if(getView() != null) {
    			switchLegendTable();
    	    	removeMessages(1);
    	    	sendEmptyMessageDelayed(1, SWITH_LEGEND_TABLE_INTERVAL);
    		}
    	}
    };
    
    private void switchLegendTable() {
    	View table1 = getView().findViewById(R.id.tl_legend_1);
    	View table2 = getView().findViewById(R.id.tl_legend_2);
    	// Whichever table is currently gone becomes visible, and the other is hidden.
    	if(table1.getVisibility() == View.GONE) {
    		table1.setVisibility(View.VISIBLE);
    		table2.setVisibility(View.GONE);
    	} else {
    		table1.setVisibility(View.GONE);
    		table2.setVisibility(View.VISIBLE);
    	}
    }
    
    private void updateStatTable(ExpenseStatistics expStatData) {
    	if(expStatData != null) {
			TextView tv_expense_total = (TextView)getView().findViewById(R.id.tv_expense_total);
			// A negative average from the statistics is shown as "?"; the total and yearly figure
			// have no decimals, the monthly one has one, and the daily and per-km figures have
			// two.
			tv_expense_total.setText(String.format("%.0f", expStatData.getExpenseSum()));
		
			TextView tv_avg_expense_per_year = (TextView)getView().findViewById(R.id.tv_avg_expense_per_year);
			float avg_expense_per_year = expStatData.getAvgYuanPerYear();
			if(avg_expense_per_year < 0)
				tv_avg_expense_per_year.setText("?");
			else
				tv_avg_expense_per_year.setText(String.format("%.0f", avg_expense_per_year));
			
			TextView tv_avg_expense_per_month = (TextView)getView().findViewById(R.id.tv_avg_expense_per_month);
			float avg_expense_per_month = expStatData.getAvgYuanPerMonth();
			if(avg_expense_per_month < 0)
				tv_avg_expense_per_month.setText("?");
			else
				tv_avg_expense_per_month.setText(String.format("%.1f", avg_expense_per_month));
			
			TextView tv_avg_expense_per_day = (TextView)getView().findViewById(R.id.tv_avg_expense_per_day);
			float avg_expense_per_day = expStatData.getAvgYuanPerDay();
			if(avg_expense_per_day < 0)
				tv_avg_expense_per_day.setText("?");
			else
				tv_avg_expense_per_day.setText(String.format("%.2f", avg_expense_per_day));
			
			TextView tv_yuan_per_km = (TextView)getView().findViewById(R.id.tv_yuan_per_km);
			float avg_expense_per_km = expStatData.getAvgCostYuanPerKm();
			if(avg_expense_per_km < 0)
				tv_yuan_per_km.setText("?");
			else
				tv_yuan_per_km.setText(String.format("%.2f", avg_expense_per_km));
			
			View ll_exp_stat = getView().findViewById(R.id.ll_exp_stat);
			// Text widths may have changed, so the block is laid out again.
			ll_exp_stat.requestLayout();	
    	}
    }
    
    /**
     * Cancels any pending swap, then fills legend slots in the iteration order of the type set, up
     * to ten. For example, seven types fill slots 0 to 6, hide slots 7 to 9, and start the
     * ten-second swap because seven is above five; three types start no swap.
     */
    private void updateLegendTables(ExpenseStatistics expStatData) {
    	if(expStatData != null) {
    		mLegendTableHandler.removeMessages(1);
    		Set<Long> types = expStatData.getTypes();
    		int legendNum = types.size();
    		if(legendNum > LEGEND_NUM) legendNum = LEGEND_NUM;
    		// With no types in the statistics, the configured expense types are shown instead.
    		if(legendNum > 0) {
    			int pos = 0;
    			Iterator<Long> iter = types.iterator();
    			while(iter.hasNext()) {
    				long type = iter.next();
        			TextView tv_legend_color = 
        					(TextView)getView().findViewById(LEGEND_COLOR_TV_IDS[pos]);
        			tv_legend_color.setVisibility(View.VISIBLE);
        			tv_legend_color.setBackgroundColor(expStatData.getTypeColor(type));
					
        			TextView tv_exp_type_name = 
        					(TextView)getView().findViewById(LEGEND_NAME_TV_IDS[pos]);
        			tv_exp_type_name.setVisibility(View.VISIBLE);
        			tv_exp_type_name.setText(expStatData.getTypeName(getActivity(), type));
    				
    				pos++;
    				if(pos >= LEGEND_NUM) break;
    			}
    			
    			// Hides slots that a previous window with more types may have left visible.
    			for(int i=legendNum; i<LEGEND_NUM; i++) {
    				TextView tv_legend_color = 
    						(TextView)getView().findViewById(LEGEND_COLOR_TV_IDS[i]);
    				tv_legend_color.setVisibility(View.GONE);
    				TextView tv_exp_type_name = 
    						(TextView)getView().findViewById(LEGEND_NAME_TV_IDS[i]);
    				tv_exp_type_name.setVisibility(View.GONE);    	
    			
    			}
    			
    			TableLayout table1 = (TableLayout)getView().findViewById(R.id.tl_legend_1);
    			TableLayout table2 = (TableLayout)getView().findViewById(R.id.tl_legend_2);
       			// Every rebuild starts from the first table, so the swap cycle restarts from it.
       			table1.setVisibility(View.VISIBLE);
    			table2.setVisibility(View.GONE);
    	    	table1.setColumnShrinkable(1, true);
    	    	table2.setColumnShrinkable(1, true);
    	    	
    	    	if(legendNum > LEGEND_NUM/2) {
    	    		mLegendTableHandler.removeMessages(1);
    		    	mLegendTableHandler.sendEmptyMessageDelayed(1, SWITH_LEGEND_TABLE_INTERVAL);
    	    	}
    		} else {
    			Log.w(_TAG, "No expense type defined.");
    			displayDefaultLegend();
    		}
    	}
    }
    
    /**
     * Shows up to five configured types in the first table with no swapping; it only logs when
     * loading fails or no types exist.
     */
    private void displayDefaultLegend() {
    	if(ExpenseTypes.load(getActivity()) == false) {
    		Log.e(_TAG, "failed to load expense types.");
    	} else {
			TableLayout table1 = (TableLayout)getView().findViewById(R.id.tl_legend_1);
			TableLayout table2 = (TableLayout)getView().findViewById(R.id.tl_legend_2);
   			table1.setVisibility(View.VISIBLE);
			table2.setVisibility(View.GONE);
	    	table1.setColumnShrinkable(1, true);
	    	table2.setColumnShrinkable(1, true);
	    	int count = ExpenseTypes.getCount();
	    	if(count == 0) {
    			Log.w(_TAG, "No expense type name defined");
     		} else {
     			if(count > LEGEND_NUM/2) {
     				count = LEGEND_NUM/2;
     			}
     			for(int pos=0; pos<count; pos++) {
     				ExpenseType t = ExpenseTypes.getExpenseTypeByPos(pos);
        			TextView tv_legend_color = 
        					(TextView)getView().findViewById(LEGEND_COLOR_TV_IDS[pos]);
        			tv_legend_color.setVisibility(View.VISIBLE);
        			tv_legend_color.setBackgroundColor(t.getColor());
					
        			TextView tv_exp_type_name = 
        					(TextView)getView().findViewById(LEGEND_NAME_TV_IDS[pos]);
        			tv_exp_type_name.setVisibility(View.VISIBLE);
        			tv_exp_type_name.setText(t.getName());
     			}
     		}
    	}    	
    }
    
    
	private String getSelectedCarName() {
		return CarDB.getSelectedCarName(getActivity());
	}

	/**
	 * The key is suffixed with the selected car's id, so each car keeps its own customized window;
	 * with no activity attached the suffix is 0.
	 */
	private String getPrefKeyCustomizedTimeWndBegin() {
		long carId = 0;
		Activity act = getActivity();
		if(act != null) {
			carId = CarDB.getSelectedCarId(act);
		}
		return PREF_KEY_CUSTOMIZED_TIME_WND_BEGIN + "_" + carId;		
	}

	private String getPrefKeyCustomizedTimeWndEnd() {
		long carId = 0;
		Activity act = getActivity();
		if(act != null) {
			carId = CarDB.getSelectedCarId(act);
		}
		return PREF_KEY_CUSTOMIZED_TIME_WND_END + "_" + carId;
	}

	private static final String PREF_KEY_CUSTOMIZED_TIME_WND_BEGIN = "pref.key.customized_time_wnd_begin";
	private static final String PREF_KEY_CUSTOMIZED_TIME_WND_END = "pref.key.customized_time_wnd_end";

	@Override
	public boolean calcByCursor(int id, Cursor c) {
		boolean succeed = true;
		switch(id) {
		case 81:	// gas records
			gasRecords = OilDB.fetchAllRecordsFromCursor(c);
			break;
		case 82:	// expense records
			expRecords = ExpenseDB.Data.fetchAllExpRecordFromCursor(c);
			break;
		default:
			succeed = false;
			break;
		}
		return succeed;
	}

	@Override
	protected void calcDone() {
		// Every window is rebuilt, and the navigation bar is shown if any window of either kind
		// has a record.
		reloadGasExpense();
		reloadOtherExpense();
		boolean hasRecord = false;
		for(int i=0; i<TIME_WND_NUM; i++) {
			if(gas_exp[i] != null && gas_exp[i].hasRecord()
					||
				other_exp[i] != null && other_exp[i].hasRecord()) {
				hasRecord = true;
				break;
			}
		}
		
		if(hasRecord) {
			showNavigationBar();
		} else {
			hideNavigationBar();
		}
		// Rebuilt with or without records, so once the last record is gone updateData draws the
		// empty figures instead of the earlier ones.
		combineExpense();
	}
	
	private void reloadGasExpense() {
		TimeWindow[] tw = createTimeWindows();
		for(int i=0; i<TIME_WND_NUM; i++) {
			ExpenseStatistics exp = new ExpenseStatistics();
			exp.loadGasExpense(gasRecords, tw[i].fromDate, tw[i].toDate);
			// Unlike loadGasExpense, this receives the whole record array with no window bounds.
			exp.loadGasUsedTime(gasRecords);
			gas_exp[i] = exp;
		}
	}

	private void reloadOtherExpense() {
		TimeWindow[] tw = createTimeWindows();
		for(int i=0; i<TIME_WND_NUM; i++) {
			ExpenseStatistics exp = new ExpenseStatistics();
			exp.loadExpense(expRecords, tw[i].fromDate, tw[i].toDate);
			other_exp[i] = exp;
		}
	}
	
	/**
	 * A fresh object is built on each call and the other expenses are added before gas; null
	 * entries are skipped, so the result is empty before the first load.
	 */
	private void combineExpense() {
		expStatData = new ExpenseStatistics();
		if(other_exp[mChartIndex] != null) expStatData.add(other_exp[mChartIndex]);
		if(gas_exp[mChartIndex] != null) expStatData.add(gas_exp[mChartIndex]);
	}
	
	@Override
	public void share(ViewShareEngine engine) {
		if(getView() != null) {
			// This is the view handed to the share engine for capture.
			View curveView = getView().findViewById(R.id.view_expense);
			
			String carName = getSelectedCarName();
			String subject = getString(R.string.share_title_expense, carName);
			engine.setSubject(subject);
			
			String text = getShareText();		
			engine.setText(text);
			
			View root = getView();
			// 図をキャプチャするとき、非表示の切り替えユーザーインタフェース部品もキャプチャされているため、
			// 一時的に非表示とする。キャプチャした後、再び元の表示状態とする。
			if(root == null) {
				engine.share(curveView);
			} else {
				View btn_redirect_backward = root.findViewById(R.id.ib_redirector_left);
				View btn_redirect_forward = root.findViewById(R.id.ib_redirector_right);
				// The visibility of each control is saved before hiding it, so a bar hidden by
				// calcDone stays hidden after the capture.
				int vBackward = btn_redirect_backward.getVisibility();
				int vForward = btn_redirect_forward.getVisibility();
				btn_redirect_backward.setVisibility(View.INVISIBLE);
				btn_redirect_forward.setVisibility(View.INVISIBLE);
				int vChain = vNavChain.getVisibility();
				vNavChain.setVisibility(View.INVISIBLE);
				engine.share(curveView);
				vNavChain.setVisibility(vChain);
				btn_redirect_backward.setVisibility(vBackward);
				btn_redirect_forward.setVisibility(vForward);
			}
			
			if(getActivity() != null) {
				MobclickAgent.onEvent(getActivity(), "share_expense");
			}
		}
	}	
	
	/**
	 * Falls back to a text with just the car name; the text with figures is used only when the car
	 * has a model, its spec is found, and both the monthly and per-km averages are positive.
	 */
	private String getShareText() {
		String carName = getSelectedCarName();
		String text = getString(R.string.share_text_expense, carName);
		String modelName = carName;
		CarRecord selectedCarRecord = getSelectedCarRecord();
		final long model = selectedCarRecord.getModel();
		if(model != -1) {
			CarSpec car = LorlaliaSettings.getCarSpec(getActivity(), model);

			if(car != null) {
				String name = car.getName();
				// The model name is the spec name up to its first space, so a spec named "Alpha
				// 1.6" gives "Alpha"; with no space, or a space at index 0, the car name is used.
				int spaceIdx = name.indexOf(' ');
				if(spaceIdx > 0) {
					modelName = name.substring(0, spaceIdx);
				}
				
                if(expStatData != null) {
    				float avg_expense_per_month = expStatData.getAvgYuanPerMonth();
    				float avg_expense_per_km = expStatData.getAvgCostYuanPerKm();
    				
    				if(avg_expense_per_month <=0 || avg_expense_per_km <= 0) {					
    				} else {
    					text = getString(R.string.share_text_expense_with_data, modelName, carName,
    						String.format("%.0f", avg_expense_per_month),
    						String.format("%.2f", avg_expense_per_km));
    				}
                }
			}			
		}		
		return text;
	}
	
	private CarRecord getSelectedCarRecord() {
		return CarDB.getSelectedCarRecord(getActivity());
	}	
	
	@Override
	public void insertMenu(Menu menu, int group) {
		// Relabels the first two items of the menu as the input and data actions.
		MenuItem mi = menu.getItem(0);
		mi.setIcon(R.drawable.action_new_record);
		mi.setTitle(R.string.input);

		mi = menu.getItem(1);
		mi.setIcon(R.drawable.action_view_record);
		mi.setTitle(R.string.data);
	}

	@Override
	public boolean processMenu(FragmentActivity act, MenuItem item) {
		// Returns true when the item was one of this page's actions, false otherwise.
		boolean succeed = true;
		switch(item.getItemId()) {
		case MENU_ADD: {
			ExpenseInputAct.createExpenseInputDialog(act);
			break;
		}
		case MENU_LIST: {
			startActivity(new Intent(act, ExpenseHistoryAct.class));
			break;
		}
		default:
			succeed = false;
			break;
		}
		
		return succeed;
	}
}
