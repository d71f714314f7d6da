/*
 * Shows the selected car's fuel expense statistics and a set of pageable expense charts.
 * calcByCursor builds ExpenseRecords and SimpleRecords from loader call 81 into staging fields,
 * and calcDone copies them into the fields the view reads. updateData then fills the statistics
 * table and rebuilds visibleChartList, the ordered charts that the navigation chain pages through.
 * visibleChartList and curVisibleChartIndex are shared by updateData, onClick and
 * switchRankViewVisibility: the arrow buttons move the index round the list, and only the chart at
 * that index stays visible. The menu opens the input or history screens, and share sends the chart
 * area with a text that quotes the averages when they exist.
 */
package com.calvomex.lorlalia;

import com.calvomex.lorlalia.database.model.CarRecord;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.share.ViewShareEngine;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlyExpenseAct extends TabFragment implements View.OnClickListener
{
	/**
	 * Used as the page name for the analytics page start and end calls in onResume and onPause.
	 */
	private static final String _TAG = MonthlyExpenseAct.class.getSimpleName();

	// setting menu shown on the ActionBar
	private static final int MENU_ADD = R.id.menu_stub_1;
	private static final int MENU_LIST = R.id.menu_stub_2;

	/**
	 * exps and spls are written by calcByCursor; they reach mExpRecords and mSimpleRecords, which
	 * the rest of the class reads, only when calcDone runs.
	 */
	private ExpenseRecords exps = null; //expense records
	private ExpenseRecords mExpRecords = null;
	
	private SimpleRecords spls = null; //simple records
	private SimpleRecords mSimpleRecords = null;
	
	private CarRecord selectedCarRecord;
	
	/**
	 * Number of months each monthly chart page covers, read from settings; refresh compares it
	 * with the setting to decide whether to rebuild.
	 */
	private int displayedMonthNum;
	private ExpenseView expenseView1;
	private ExpenseView expenseView2;
	private ExpenseView expenseView3;
	private ExpenseViewYearly expenseViewYearly;
	private View btnNavBackward;
	private View btnNavForward;
	private NavigationChain vNavChain;
	/**
	 * After updateData, index 0 always holds the yearly chart and the last entry the newest
	 * monthly chart; curVisibleChartIndex is kept within the list's bounds.
	 */
	private List<View> visibleChartList;
	private int curVisibleChartIndex = 0;
	
	@Override
	protected View createView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.
				monthlyexpenseview, container, false);

		expenseView1 = (ExpenseView) rootView.findViewById(R.id.view_expense1);
		expenseView2 = (ExpenseView) rootView.findViewById(R.id.view_expense2);
		expenseView3 = (ExpenseView) rootView.findViewById(R.id.view_expense3);
		expenseViewYearly = (ExpenseViewYearly) rootView.findViewById(R.id.view_expense_yearly);
		
		// Initial layout before any data: the yearly chart plus the first monthly chart, with the
		// monthly one selected; updateData replaces this list.
		visibleChartList = new ArrayList<View>();
		visibleChartList.add(expenseViewYearly);
		visibleChartList.add(expenseView1);
		curVisibleChartIndex = 1;
		
		vNavChain = (NavigationChain)rootView.findViewById(R.id.view_navChain);
		vNavChain.setRadioNum(visibleChartList.size());
		vNavChain.setSelection(curVisibleChartIndex);
		
		btnNavBackward = rootView.findViewById(R.id.ib_redirector_left);
		btnNavForward = rootView.findViewById(R.id.ib_redirector_right);
		btnNavBackward.setOnClickListener(this);
		btnNavForward.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onResume() 
	{
		// The analytics event opened here is closed in onPause, so it spans the time the tab is in
		// the foreground.
		MobclickAgent.onEventBegin(getActivity(), "browse_consumption_expense");
		
		super.onResume();
	    MobclickAgent.onPageStart(_TAG); // 统计页面
	}


	@Override
	public void onPause()
	{
		MobclickAgent.onEventEnd(getActivity(), "browse_consumption_expense");
		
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
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ib_redirector_left:
			// Wraps around: with three charts, stepping back from index 0 lands on index 2.
			curVisibleChartIndex--;
			if (curVisibleChartIndex < 0)
			{
				curVisibleChartIndex = visibleChartList.size() - 1;
			}
			// The chain moves its own marker here, but switchRankViewVisibility then sets its
			// selection again from curVisibleChartIndex, so the index is what decides.
			vNavChain.selectPrevious();
			break;
		case R.id.ib_redirector_right:
			curVisibleChartIndex++;
			if (curVisibleChartIndex >= visibleChartList.size())
			{
				curVisibleChartIndex = 0;
			}
			vNavChain.selectNext();
			break;
		default:
			break;
		}

		// Runs for every click, so an unmatched id simply re-applies the current visibility.
		switchRankViewVisibility();
	}
	
	private void switchRankViewVisibility() {
		vNavChain.setSelection(curVisibleChartIndex);
		// Every chart except the one at curVisibleChartIndex is set to GONE; null entries are
		// skipped.
		for (int idx = 0; idx < visibleChartList.size(); idx++)
		{
			View view = visibleChartList.get(idx);
			if (view != null)
				view.setVisibility((idx != curVisibleChartIndex) ? View.GONE : View.VISIBLE);
		}
	}
	
	@Override
	protected void updateData(View root)
	{
		// Rebuild order: car and title, statistics table, then the chart list from mExpRecords as
		// published by calcDone.
		selectedCarRecord = getSelectedCarRecord();
		updateCarTitle();
		
		updateStatTable(root);
		
		// All four charts are hidden and the list is emptied first, so no page from an earlier car
		// or month setting stays on screen.
		visibleChartList.clear();
		expenseViewYearly.setVisibility(View.GONE);
		expenseView3.setVisibility(View.GONE);
		expenseView2.setVisibility(View.GONE);
		expenseView1.setVisibility(View.GONE);
		expenseViewYearly.clearData();
		expenseViewYearly.setExpenseRecords(mExpRecords);
		visibleChartList.add(expenseViewYearly);
		expenseViewYearly.invalidate();
		
		curVisibleChartIndex = 0;
		
		
		// With no expense records, only the yearly chart is shown and the navigation controls are
		// hidden, because there is nothing to page through.
		if (mExpRecords == null) {
			// in this case, there is no data, so we disable this whole view
			// FIXME: we should take into account the case when there is some data
			//        but they are SIMPLE records
			vNavChain.setRadioNum(visibleChartList.size());
			vNavChain.setSelection(curVisibleChartIndex);
			expenseViewYearly.setVisibility(View.VISIBLE);
			hideNavigationBar();
		} else {
			showNavigationBar();

			displayedMonthNum = LorlaliaSettings.getMonthlyExpDisplayMonth(getActivity());

			expenseView1.clearData();
			expenseView1.setDisplayedMonthNum(displayedMonthNum);
			// expenseView1 is the newest page, ending at the date of the last record.
			expenseView1.setRecords(mExpRecords, mExpRecords.getLastDate());
			expenseView1.setVisibility(View.VISIBLE);
			expenseView1.invalidate();
			visibleChartList.add(expenseView1);

			// The last date is cloned because endMonth is shifted back below, and that must not
			// move the records' own last date.
			Calendar endMonth = (Calendar)mExpRecords.getLastDate().clone();
			Calendar firstDate = mExpRecords.getFirstDate();
			// Inclusive count of calendar months; the two +1 terms cancel. Example: first record
			// in January (MONTH 0), last in March of the next year (MONTH 2, YEAR +1) gives
			// (12+2+1) - (0+1) + 1 = 15.
			int displayMonths = (endMonth.get(Calendar.YEAR) * 12 + endMonth.get(Calendar.MONTH) + 1) -
					            (firstDate.get(Calendar.YEAR) * 12 + firstDate.get(Calendar.MONTH) + 1) + 1;
			// Integer division with displayedMonthNum as the divisor, so it must be nonzero here;
			// 15 months at 6 per page gives 2 pages, and the leftover months get no page of their
			// own.
			int pages = displayMonths / displayedMonthNum;
			// expenseView3 ends displayedMonthNum months before the newest page. expenseView2 is
			// inserted at 1 afterwards, pushing view 3 right, so with three pages the list runs
			// yearly, view2 (end minus 2n), view3 (end minus n), view1.
			if (pages > 2) {
				expenseView3.setDisplayedMonthNum(displayedMonthNum);
				endMonth.add(Calendar.MONTH, - displayedMonthNum);
				expenseView3.setRecords(mExpRecords, endMonth);
				expenseView3.invalidate();
				visibleChartList.add(1, expenseView3);
			}
			// With exactly two pages only this block runs: endMonth is shifted once, so
			// expenseView2 ends n months before the newest page.
			if (pages > 1) {
				expenseView2.setDisplayedMonthNum(displayedMonthNum);
				endMonth.add(Calendar.MONTH, - displayedMonthNum);
				expenseView2.setRecords(mExpRecords, endMonth);
				expenseView2.invalidate();
				visibleChartList.add(1, expenseView2);
			}

			// Selects the newest monthly chart. Views 2 and 3 stay GONE until the user navigates
			// to them.
			curVisibleChartIndex = visibleChartList.size() - 1;
			vNavChain.setRadioNum(visibleChartList.size());
			vNavChain.setSelection(curVisibleChartIndex);
		}
	}

	@Override
	protected void refresh(View root)
	{
		// we reset and re-create the expense view because the month to show
		// may have been changed. If there is a more lightweight way to achieve
		// this, we should replace the following operations
		int newMonthNum = LorlaliaSettings.getMonthlyExpDisplayMonth(getActivity());
		// Rebuilds only when the months-per-page setting has changed since the last build.
		if (newMonthNum != displayedMonthNum) {
			displayedMonthNum = newMonthNum;
			updateData(root);
		}
	}

	private void updateStatTable(View root)
	{
		// Both record sets are needed. Each value is shown only when positive, otherwise as a
		// question mark, e.g. a total of 1234.6 displays as 1235.
		if (mExpRecords != null && mSimpleRecords != null) {
			TextView total_yuan = (TextView) root.findViewById(R.id.total_yuan);
			float yuan = mSimpleRecords.getTotalYuan();
			total_yuan.setText(yuan > 0 ? String.format("%.0f", yuan) : "?");

			TextView tv_avg_yuan_per_month = (TextView) root.findViewById(R.id.avg_yuan_per_month);
			float avg_yuan_per_month = mExpRecords.getExpensePerMonth();
			tv_avg_yuan_per_month.setText(avg_yuan_per_month > 0 ? String.format("%.1f", avg_yuan_per_month) : "?");

			// average yuan per kilometer
			TextView avgYuanPerKmTV = (TextView)root.findViewById(R.id.avg_yuan_per_km);
			float avgYuanPerKm = mSimpleRecords.getAvgYuanPerKm();
			avgYuanPerKmTV.setText(avgYuanPerKm > 0 ? String.format("%.2f", avgYuanPerKm) : " ? ");

			// average yuan per day
			TextView expensePerDayTV = (TextView)root.findViewById(R.id.expense_per_day);
			float expensePerDay = mSimpleRecords.getAvgYuanPerDay();
			expensePerDayTV.setText(expensePerDay > 0 ? String.format("%.2f", expensePerDay) : " ? ");

			// total odometer
			TextView total_odometer = (TextView)root.findViewById(R.id.total_odometer);
			int totalOdometer = mSimpleRecords.getTotalOdometer();
			total_odometer.setText(totalOdometer > 0 ? totalOdometer + "" : "?");

			// counted odometer
			TextView odometer_counted = (TextView)root.findViewById(R.id.odometer_counted);
			int odometerCounted = mSimpleRecords.getTotalDistance();
			odometer_counted.setText(odometerCounted > 0 ? odometerCounted + "" : "?");

			// average odometer
			TextView avg_odometer = (TextView)root.findViewById(R.id.avg_odometer);
			float avgOdometer = mSimpleRecords.getAvgOdometer();
			avg_odometer.setText(avgOdometer > 0 ? String.format("%.2f", avgOdometer) : "?");

			// total fuels consumed
			TextView total_liter = (TextView)root.findViewById(R.id.total_liter);
			float liter = mSimpleRecords.getTotalLiter();
			total_liter.setText(liter > 0 ? String.format("%.0f", liter) : "?");
		} else {
			// Blanks all eight fields when there is no data.
			resetStatTable(root);
		}

		return;
	}

	private void resetStatTable(View root)
	{
		// The same eight views that updateStatTable fills.
		int[] resIds = {R.id.total_yuan, R.id.avg_yuan_per_month, R.id.avg_yuan_per_km,
				        R.id.expense_per_day, R.id.total_odometer, R.id.odometer_counted,
				        R.id.avg_odometer, R.id.total_liter};
		for (int resId : resIds) {
			TextView textView = (TextView)root.findViewById(resId);
			textView.setText("");
		}
	}
	
	@Override
	public boolean calcByCursor(int callId, Cursor cursor)
	{
		// Returns true only for call id 81 to claim that result. A null, empty or closed cursor
		// leaves both staging fields null, which updateData treats as having no data.
		boolean ret = true;
		switch (callId)
		{
		case 81: // monthly expense loader
			if (cursor != null && cursor.getCount() > 0 && !cursor.isClosed())
			{
				// Both record sets are built from the same cursor.
				exps = new ExpenseRecords(cursor);
				spls = new SimpleRecords(cursor);
			}
			else
			{
				exps = null;
				spls = null;
			}
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}
	
	@Override
	protected void calcDone() {
		// Publishes the staged results; until this runs, updateData and share see the previous
		// data.
		mExpRecords = exps;
		mSimpleRecords = spls;
	}

	private CarRecord getSelectedCarRecord() {
		CarRecord car = CarDB.getSelectedCarRecord(getActivity());
		return car;
	}
	
	private void updateCarTitle() {
		// Does nothing if no car is selected or the view is not created yet. The title becomes
		// "name - spec name" when a spec is found for the car's model, otherwise just the name.
		if (selectedCarRecord == null)
			return;
		
		if (getView() == null) // not loaded yet
			return;
		
		String title = selectedCarRecord.getName();
		
		long model = selectedCarRecord.getModel();
		CarSpec spec = LorlaliaSettings.getCarSpec(getActivity(), model);
		if (spec != null)
			title += " - " + spec.getName();
		
		TextView tv = (TextView)getView().findViewById(R.id.tv_car_title);
		tv.setText(title);
	}
	
	///////////////////// below are codes for (screen)shots sharing
	
	@Override
	public void share(ViewShareEngine engine)
	{
		// Shares the chart area view together with a subject and text that include the selected
		// car's name.
		View view = getView().findViewById(R.id.view_chart_area);
		String carName = CarDB.getSelectedCarName(getActivity());
		String title = getString(R.string.share_title_gasoline_expense, carName);
		engine.setSubject(title);

		String text = getString(R.string.share_text_gasoline_expense, carName);
		if (mExpRecords!=null && mSimpleRecords != null) {
			float avg_yuan_per_month = mExpRecords.getExpensePerMonth();
			float avgYuanPerKm = mSimpleRecords.getAvgYuanPerKm();
			// The text with data is used only when both averages are positive; otherwise the plain
			// text with the car name is kept.
			if (avg_yuan_per_month > 0 && avgYuanPerKm > 0) {
				text = getString(R.string.share_text_gasoline_expense_with_data,
						         carName,
						         String.format("%.0f", avg_yuan_per_month),
						         String.format("%.2f", avgYuanPerKm));
			}
		}
		engine.setText(text);
		
		engine.share(view);
		
		// The analytics event needs an activity context, so it is skipped once the fragment is
		// detached.
		if (getActivity() != null) {
			MobclickAgent.onEvent(getActivity(), "share_consumtion_expense");
		}
	}

	/////////////////// below are codes for menu handling
	
	@Override
	public void insertMenu(Menu menu, int mainGroupId) {
		// FIXME: use some string template or XML to define the layout
		MenuItem add = menu.getItem(0);
		// Assumes the menu already has at least two items; positions 0 and 1 get the input and
		// data look.
		add.setIcon(R.drawable.action_new_record);
		add.setTitle(R.string.input);
		
		MenuItem list = menu.getItem(1);
		list.setIcon(R.drawable.action_view_record);
		list.setTitle(R.string.data);
	}

	@Override
	public boolean processMenu(FragmentActivity act, MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ADD:
			Intent addIntent = new Intent(act, InputAct.class);
			startActivity(addIntent);
			break;
		case MENU_LIST:
			Intent listIntent = new Intent(act, HistoryAct.class);
			startActivity(listIntent);
			break;
		default:
			// Unknown items return false so the caller can handle them.
			return false;
		}
		
		return true;
	}

}
