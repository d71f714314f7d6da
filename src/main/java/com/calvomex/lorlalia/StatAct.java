/*
 * Draws a fuel-consumption curve and a statistics table for the selected car, over four time
 * windows: all data, then the last 12, 6 and 3 months. calcByCursor builds the series for every
 * window from a cursor. calcDone (run from TabFragment.finishCalc) copies the current window's
 * series into the fields that the display reads, and updateData and refresh then redraw the curve
 * and the table. The left and right redirector buttons cycle mWndIdx, which is saved in shared
 * preferences and read back in createView. The consumption unit is read again on each refresh, and
 * the converter is rebuilt only when the unit has changed.
 */
package com.calvomex.lorlalia;

import com.calvomex.lorlalia.database.model.CarRecord;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.calvomex.lorlalia.consumption.AvgConsumption;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.consumption.CareerAvgConsumption;
import com.calvomex.lorlalia.consumption.ConsumptionRecords;
import com.calvomex.lorlalia.consumption.SingleConsumption;
import com.calvomex.lorlalia.consumption.WeightedConsumption;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.share.ViewShareEngine;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.calvomex.lorlalia.util.LorlaliaUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class StatAct extends TabFragment implements View.OnClickListener {

	private static final String _TAG = "StatAct";

	/**
	 * Preference key under which the last chosen window index is kept, so the same window reopens
	 * next time.
	 */
	private static final String PREF_LAST_CONSUMPTION_VIEW_INDEX = "pref.last.consumption.view.index";
	private static final int TIME_WND_NUM = 4;
	private static final int MENU_ADD = R.id.menu_stub_1;
	private static final int MENU_LIST = R.id.menu_stub_2;

	/**
	 * Index 0 covers every record up to the end of the current month, and indexes 1 to 3 cover the
	 * last 12, 6 and 3 calendar months; the sCspt, aCspt and caCspt arrays use the same indexes.
	 */
	private TimeWindow[] mTimeWnds = new TimeWindow[TIME_WND_NUM];
	private int mWndIdx = 0;

	private MyToast mToast;
	private SharedPreferences sharedPref;

	private TextView tvMainHint;
	private Button btnInstruction;
	private NavigationChain vNavChain;
	private ConsumptionCurve curveView;

	/**
	 * Filled by calcByCursor and shown only after calcDone copies it into mSimpleRecords.
	 */
	private SimpleRecords spls;
	/**
	 * Series for the selected window only; calcDone and onClick take them from the per-window
	 * arrays, so updateData and the table never index the arrays themselves.
	 */
	private SingleConsumption singleCspt;
	private WeightedConsumption weightedCspt;
	private AvgConsumption avgCspt;
	private CareerAvgConsumption careeAvgCspt;

	private SimpleRecords mSimpleRecords;

	/**
	 * Per-window results from calcByCursor; an entry is null when its window has no records.
	 */
	private WeightedConsumption wCspt;
	private SingleConsumption[] sCspt = new SingleConsumption[TIME_WND_NUM];
	private AvgConsumption[] aCspt = new AvgConsumption[TIME_WND_NUM];
	private CareerAvgConsumption[] caCspt = new CareerAvgConsumption[TIME_WND_NUM];

	private CarRecord selectedCarRecord;
	/**
	 * error is set by calcByCursor (null after a successful pass); calcDone copies it to
	 * mInvalidRecord, which takes priority over the curve in updateCurveData.
	 */
	private ConsumptionRecords.ConsumptionException mInvalidRecord, error;

	private String mUnitStr;
	private RecordFormater.ConsumptionConverter mConverter;

	/**
	 * Returns 00:00:00 on the first day of the month that lies month-1 months before now, so that
	 * span plus the end of the current month holds exactly month calendar months; for example, now
	 * in June with month 12 moves back 11 months to July of the previous year, and July through
	 * June is 12 months.
	 */
	private Calendar getDateBefore(Calendar now, int month) {
		Calendar date = (Calendar) now.clone();
		date.add(Calendar.MONTH, -month + 1);
		date.set(
				date.get(Calendar.YEAR),
				date.get(Calendar.MONTH),
				1,
				0, 0, 0);
		return date;
	}

	/**
	 * Every window ends at the end of the current month; window 0 starts at 0 ms with months 0,
	 * which means "unknown" until updateDisplayMonths4ViewWithAllData has the real span.
	 */
	private void createTimeWindows() {
		Calendar end_of_month = LorlaliaUtils.getLastDayOfMonth(Calendar.getInstance());
		Calendar firstDate;

		mTimeWnds[0] = new TimeWindow(0, end_of_month.getTimeInMillis(), 0, R.string.consumption_view_title_0);

		firstDate = getDateBefore(end_of_month, 12);
		mTimeWnds[1] =
				new TimeWindow(firstDate.getTimeInMillis(),
						end_of_month.getTimeInMillis(),
						12,
						R.string.consumption_view_title_12);

		firstDate = getDateBefore(end_of_month, 6);
		mTimeWnds[2] =
				new TimeWindow(firstDate.getTimeInMillis(),
						end_of_month.getTimeInMillis(),
						6,
						R.string.consumption_view_title_6);

		firstDate = getDateBefore(end_of_month, 3);
		mTimeWnds[3] =
				new TimeWindow(firstDate.getTimeInMillis(),
						end_of_month.getTimeInMillis(),
						3,
						R.string.consumption_view_title_3);
	}

	/**
	 * curveView must be found before initConverter, because updateCurveUnit pushes the unit into
	 * it; recallLastViewIndex must run before setSelection so the saved window is highlighted.
	 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.statview, container, false);

		mToast = new MyToast(getActivity());

		sharedPref = getActivity().getSharedPreferences(
				getString(R.string.shared_preference_name),
				Activity.MODE_PRIVATE
		);

		setRedirectorListeners(root);

		curveView = (ConsumptionCurve) root.findViewById(R.id.view_consumption_curve);
		vNavChain = (NavigationChain) root.findViewById(R.id.view_navChain);
		vNavChain.setRadioNum(TIME_WND_NUM);
		recallLastViewIndex();
		vNavChain.setSelection(mWndIdx);

		btnInstruction = (Button) root.findViewById(R.id.btn_instruction);
		tvMainHint = (TextView) root.findViewById(R.id.tv_main_hint);

		createTimeWindows();

		initConverter(root);

		return root;
	}

	/**
	 * The analytics event begun here is closed in onPause, so it spans the time this page is
	 * visible; the base onResume also calls refresh.
	 */
	public void onResume() {
		MobclickAgent.onEventBegin(getActivity(), "browse_consumption_curve");
		super.onResume();
		MobclickAgent.onPageStart(_TAG);
	}

	public void onPause() {
		MobclickAgent.onEventEnd(getActivity(), "browse_consumption_curve");
		super.onPause();
		MobclickAgent.onPageEnd(_TAG);
	}

	/**
	 * The converter turns stored consumption values into the chosen unit for both the curve and
	 * formatConsumption.
	 */
	private void initConverter(View root) {
		//get current unit
		mUnitStr = LorlaliaSettings.getConsumptionUnit(getActivity());

		//create converter
		mConverter = RecordFormater.createConsumptionConverter(mUnitStr);

		updateCurveUnit();
	}

	/**
	 * The algorithm preference (default "weighted") is applied only to the current window's
	 * average objects; other windows receive it when onClick makes them current and calls this
	 * again.
	 */
	@Override
	protected void updateData(View root) {
		//apply the chosen average consumption algorithm
		String avgConsumptionAlgorithm = sharedPref.getString("key_avg_consumption_algorithm", "weighted");
		if (avgCspt != null)
			avgCspt.setAlgorithmType(avgConsumptionAlgorithm);
		if (careeAvgCspt != null)
			careeAvgCspt.setAlgorithmType(avgConsumptionAlgorithm);
		updateCurveData(root);
		updateStatisticTable(root);
	}

	/**
	 * Without a selected car only a toast is shown; otherwise the converter and table are rebuilt
	 * only when the unit setting differs from mUnitStr, while the window title, month span and car
	 * title are set every time.
	 */
	@Override
	protected void refresh(View root) {
		selectedCarRecord = getSelectedCarRecord();
		if (selectedCarRecord == null) {
			mToast.showMsgLong(R.string.maintReminder_msg_no_car_selected);
		} else {
			//refresh the unit
			String unitStr = LorlaliaSettings.getConsumptionUnit(getActivity());
			if (!unitStr.equals(mUnitStr)) {
				mUnitStr = unitStr;
				mConverter = RecordFormater.createConsumptionConverter(mUnitStr);
				updateCurveUnit();
				updateStatisticTable(root);
			}

			updateCurveMonths();
			updateCarTitle();
		}
	}

	private CarRecord getSelectedCarRecord() {
		return CarDB.getSelectedCarRecord(getActivity());
	}

	/**
	 * A window with no positive month count (window 0 before any data) falls back to the
	 * configured number of display years; for example, 2 years gives 24 months.
	 */
	private int getDisplayedMonthNum() {
		int displayedMonthNum = mTimeWnds[mWndIdx].months;
		if (displayedMonthNum <= 0) {
			displayedMonthNum = LorlaliaSettings.getConsumptionDisplayYear(getActivity()) * 12;
		}
		return displayedMonthNum;
	}

	//set redirector listeners
	private void setRedirectorListeners(View root) {
		View btn_redirect_backward = root.findViewById(R.id.ib_redirector_left);
		btn_redirect_backward.setOnClickListener(this);
		View btn_redirect_forward = root.findViewById(R.id.ib_redirector_right);
		btn_redirect_forward.setOnClickListener(this);
	}

	/**
	 * The index wraps around, so left from 0 goes to 3 and right from 3 goes to 0. The new index
	 * is saved, the window's series are republished, and the whole page is redrawn; mSimpleRecords
	 * is not per window, so it stays as it was.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_redirector_left:
				mWndIdx--;
				if (mWndIdx < 0)
					mWndIdx = TIME_WND_NUM - 1;
				vNavChain.setSelection(mWndIdx);
				rememberLastViewIndex();
				break;
			case R.id.ib_redirector_right:
				mWndIdx++;
				if (mWndIdx >= TIME_WND_NUM)
					mWndIdx = 0;
				vNavChain.setSelection(mWndIdx);
				rememberLastViewIndex();
				break;
		}
		singleCspt = sCspt[mWndIdx];
		avgCspt = aCspt[mWndIdx];
		careeAvgCspt = caCspt[mWndIdx];
		updateCurveMonths();
		updateData(getView());
		refresh(getView());
	}

	/**
	 * Any unit other than "KM_per_Liter" gets the litres-per-100-km subtitle; the converter is
	 * handed over as a method reference, so the curve converts values when it draws them.
	 */
	private void updateCurveUnit() {
		int unitIdx = mUnitStr.equals("KM_per_Liter") ? R.string.KM_per_Liter_with_parenthesis : R.string.Liter_per_100KM_with_parenthesis;
		String subtitle = getString(unitIdx);
		curveView.setSubtitle(subtitle);
		curveView.setUnitConverter(mConverter::convert);
	}

	private void updateCurveMonths() {
		curveView.setTitle(getString(mTimeWnds[mWndIdx].title));
		curveView.setDisplayMonths(getDisplayedMonthNum());
	}

	/**
	 * Appends the car spec name after " - " when the model resolves to a spec; this needs the
	 * fragment's view to exist.
	 */
	private void updateCarTitle() {
		if (selectedCarRecord != null) {
			String title = selectedCarRecord.getName();

			long model = selectedCarRecord.getModel();
			CarSpec car = LorlaliaSettings.getCarSpec(getActivity(), model);
			if (car != null)
				title += " - " + car.getName();

			TextView carTitle = (TextView) getView().findViewById(R.id.tv_car_title);
			carTitle.setText(title);
		}
	}

	/**
	 * commit writes synchronously, so the index is stored before the redraw that follows.
	 */
	private void rememberLastViewIndex() {
		sharedPref.edit().putInt(PREF_LAST_CONSUMPTION_VIEW_INDEX, mWndIdx).commit();
	}

	private void recallLastViewIndex() {
		mWndIdx = sharedPref.getInt(PREF_LAST_CONSUMPTION_VIEW_INDEX, 0);
	}

	/**
	 * If there is no view, only the curve is shared. Otherwise the redirector arrows and the
	 * navigation chain are hidden during the capture so they are left out of the shared image; the
	 * chain gets its earlier visibility back, while the arrows are set to VISIBLE.
	 */
	@Override
	public void share(ViewShareEngine engine) {
		String carName = "";
		if (selectedCarRecord != null)
			carName = selectedCarRecord.getName();

		String subject = getString(R.string.share_title_consumption, carName);
		engine.setSubject(subject);

		engine.setText(createShareText());

		View root = getView();
		if (root == null) {
			engine.share(curveView);
		} else {
			View view2Share = root.findViewById(R.id.view_consumption);

			View btn_redirect_backward = root.findViewById(R.id.ib_redirector_left);
			View btn_redirect_forward = root.findViewById(R.id.ib_redirector_right);
			btn_redirect_backward.setVisibility(View.INVISIBLE);
			btn_redirect_forward.setVisibility(View.INVISIBLE);
			int vChain = vNavChain.getVisibility();
			vNavChain.setVisibility(View.INVISIBLE);

			engine.share(view2Share);

			vNavChain.setVisibility(vChain);
			btn_redirect_backward.setVisibility(View.VISIBLE);
			btn_redirect_forward.setVisibility(View.VISIBLE);
		}

		if (getActivity() != null)
			MobclickAgent.onEvent(getActivity(), "share_consumption_curve");
	}

	/**
	 * Falls back to the generic share text as soon as any piece is missing: no car, no average or
	 * a negative one, model -1, an unknown spec, or no records or single series. The model name is
	 * the first word of the spec name (for example "Abc 2.0" gives "Abc"); if that name has no
	 * space after its first character, the car's own name is used.
	 */
	private String createShareText() {
		String text = getString(R.string.share_text_consumption);

		if (selectedCarRecord == null || avgCspt == null)
			return text;

		float avgConsumption = avgCspt.getConsumption(0);
		if (avgConsumption < 0)
			return text;

		String carName = selectedCarRecord.getName();
		String modelName = carName;
		long model = selectedCarRecord.getModel();
		if (model == -1)
			return text;

		CarSpec car = LorlaliaSettings.getCarSpec(getActivity(), model);
		if (car == null)
			return text;

		String name = car.getName();
		int cnt = name.indexOf(' ');
		if (cnt > 0)
			modelName = name.substring(0, cnt);

		if (mSimpleRecords == null)
			return text;

		if (singleCspt == null)
			return text;

		int totalOdometer = mSimpleRecords.getTotalOdometer();
		float minConsumption = singleCspt.getMinConsumption();

		text = getString(R.string.share_text_consumption_with_model_set, carName, totalOdometer,
				String.format("%.2f", avgConsumption),
				String.format("%.2f", minConsumption),
				modelName);

		return text;
	}

	/**
	 * Only cursor id 81 is handled, and a null or closed cursor returns false. Once handled, the
	 * result is true even when a ConsumptionException was caught, since the exception is kept in
	 * error to be shown.
	 */
	@Override
	public boolean calcByCursor(int id, Cursor c) {
		boolean done = false;
		if (id == 81) {
			if (c == null || c.isClosed())
				return done;

			ConsumptionRecords.ConsumptionRecord[] record = ConsumptionRecords.loadRecords(c);

			// No loadable records: the single and average series and the record summary are
			// cleared, so calcDone publishes nulls and the instruction is shown.
			if (record == null) {
				for (int i = 0; i < 4; i++) {
					sCspt[i] = null;
					aCspt[i] = null;
				}
				wCspt = null;
				spls = null;
			} else {
				try {
					// The full-range series is built once; windows 1 to 3 are copies of it cut to
					// each window's dates, and an empty copy becomes null.
					sCspt[0] = new SingleConsumption(record);

					int i;
					if (!sCspt[0].hasRecord())
						for (i = 0; i < 4; i++)
							sCspt[i] = null;
					else {
						for (i = 1; i < 4; i++) {
							SingleConsumption tmp = new SingleConsumption();
							tmp.duplicate(sCspt[0], mTimeWnds[i].fromDate, mTimeWnds[i].toDate);
							sCspt[i] = tmp.hasRecord() ? tmp : null;
						}
					}

					// Career and average series are computed from the raw records for each window,
					// including window 0.
					for (i = 0; i < 4; i++) {
						CareerAvgConsumption cAvgCspt =
								new CareerAvgConsumption(record, mTimeWnds[i].fromDate, mTimeWnds[i].toDate);
						caCspt[i] = cAvgCspt.hasRecord() ? cAvgCspt : null;

						AvgConsumption tmp =
								new AvgConsumption(record, mTimeWnds[i].fromDate, mTimeWnds[i].toDate);
						aCspt[i] = tmp.hasRecord() ? tmp : null;
					}

					spls = new SimpleRecords(c);
					error = null;
				} catch (ConsumptionRecords.ConsumptionException e) {
					error = e;
				}
			}
			done = true;
		}
		return done;
	}

	/**
	 * Runs before updateData and refresh in finishCalc, so the display methods always read results
	 * for the current mWndIdx.
	 */
	@Override
	protected void calcDone() {
		singleCspt = sCspt[mWndIdx];
		weightedCspt = wCspt;
		avgCspt = aCspt[mWndIdx];
		careeAvgCspt = caCspt[mWndIdx];
		mSimpleRecords = spls;
		mInvalidRecord = error;

		updateDisplayMonths4ViewWithAllData();
	}

	/**
	 * Sets window 0's month count to the inclusive span between the earliest and latest record
	 * dates in the full series. Example: a first record in March 2020 (MONTH 2) and a last in
	 * January 2021 (MONTH 0) give 24252 - 24242 + 1 = 11 months.
	 */
	private void updateDisplayMonths4ViewWithAllData() {
		SingleConsumption singleCspt = sCspt[0];
		if (singleCspt == null)
			return;

		long minDateInt = singleCspt.getDate(0);
		long maxDateInt = singleCspt.getDate(0);
		int cnt = singleCspt.getSize();
		for (int i = 1; i < cnt; i++) {
			long dateInt = singleCspt.getDate(i);
			if (dateInt < minDateInt)
				minDateInt = dateInt;
			else if (dateInt > maxDateInt)
				maxDateInt = dateInt;
		}

		Calendar minDate = Calendar.getInstance();
		Calendar maxDate = Calendar.getInstance();
		minDate.setTimeInMillis(minDateInt);
		maxDate.setTimeInMillis(maxDateInt);

		mTimeWnds[0].months =
				maxDate.get(Calendar.YEAR) * 12 + maxDate.get(Calendar.MONTH) -
						(minDate.get(Calendar.YEAR) * 12 + minDate.get(Calendar.MONTH)) + 1;
	}

	/**
	 * The curve is reset first so that series from the previous window do not linger. An
	 * invalid-data message wins over drawing; otherwise slots 0, 1 and 2 take the single, average
	 * and career series, and with no single series the add-record instruction is shown.
	 */
	private void updateCurveData(View root) {
		curveView.reset();

		if (mInvalidRecord != null) {
			showDataInvalid(mInvalidRecord.getBeginDate(), mInvalidRecord.getEndDate());
		} else if (singleCspt != null) {
			hideInstruction();

			curveView.addRecords(0, singleCspt);
			if (avgCspt != null)
				curveView.addRecords(1, avgCspt);
			if (careeAvgCspt != null)
				curveView.addRecords(2, careeAvgCspt);

			curveView.updateRanges();
		} else {
			showInstruction(getString(R.string.less_than_2_consumption_records),
					getString(R.string.instruction_input_record), newRecordClickListener,
					R.drawable.action_new_record);
		}

		curveView.invalidate();
	}

	/**
	 * One is added to Calendar.MONTH because it counts months from 0.
	 */
	private void showDataInvalid(Calendar invalidDate1, Calendar invalidDate2) {
		String chSeq = getString(R.string.data_invalid);
		chSeq += getString(R.string.please_check_data);
		chSeq += getString(R.string.date_string_formater, invalidDate1.get(Calendar.YEAR), invalidDate1.get(Calendar.MONTH) + 1, invalidDate1.get(Calendar.DAY_OF_MONTH));
		chSeq += " - ";
		chSeq += getString(R.string.date_string_formater, invalidDate2.get(Calendar.YEAR), invalidDate2.get(Calendar.MONTH) + 1, invalidDate2.get(Calendar.DAY_OF_MONTH));

		showInstruction(chSeq,
				getString(R.string.instruction_check_record), checkRecordClickListener,
				R.drawable.action_view_record);
	}

	/**
	 * Does nothing once the fragment's view is gone; the button's listener is replaced on every
	 * call, so it opens either the input screen or the record list.
	 */
	private void showInstruction(String mainHint, String text, View.OnClickListener onClickListener, int drawableId) {
		View root = getView();
		if (root != null) {
			tvMainHint.setVisibility(View.VISIBLE);
			tvMainHint.setText(mainHint);

			btnInstruction.setVisibility(View.VISIBLE);
			btnInstruction.setText(text);
			btnInstruction.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);

			btnInstruction.setOnClickListener(onClickListener);
		}
	}

	private void hideInstruction() {
		View root = getView();
		if (root != null) {
			tvMainHint.setVisibility(View.INVISIBLE);
			btnInstruction.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Values that are zero or negative print as "?"; positive ones are converted to the current
	 * unit and shown with two decimals.
	 */
	private String formatConsumption(float consumption) {
		return consumption > 0 ?
				String.format("%.2f", mConverter.convert(consumption)) :
				"?";
	}

	/**
	 * All three sources must be present, or every value is blanked. Distances and litres are shown
	 * without conversion, and any value that is not positive prints as "?".
	 */
	private void updateStatisticTable(View root) {
		if (singleCspt == null || avgCspt == null || mSimpleRecords == null)
			resetStatisticTable(root);
		else {
			String csptUnit = getString(R.string.consumption_unit);
			if (mUnitStr.equals("KM_per_Liter"))
				csptUnit = getString(R.string.consumption_unit_KM_per_Liter);

			TextView avg_consumption = (TextView) root.findViewById(R.id.avg_consumption);
			float avgConsumption = avgCspt.getConsumption(0);
			avg_consumption.setText(formatConsumption(avgConsumption));
			((TextView) root.findViewById(R.id.avg_consumption_unit)).setText(csptUnit);

			TextView max_consumtpion = (TextView) root.findViewById(R.id.max_consumption);
			float maxConsumtpion = singleCspt.getMaxConsumption();
			max_consumtpion.setText(formatConsumption(maxConsumtpion));
			((TextView) root.findViewById(R.id.max_consumption_unit)).setText(csptUnit);

			TextView min_consumption = (TextView) root.findViewById(R.id.min_consumption);
			float minConsumption = singleCspt.getMinConsumption();
			min_consumption.setText(formatConsumption(minConsumption));
			((TextView) root.findViewById(R.id.min_consumption_unit)).setText(csptUnit);

			TextView newest_consumption = (TextView) root.findViewById(R.id.newest_consumption);
			float newestConsumption = singleCspt.getNewestConsumption();
			newest_consumption.setText(formatConsumption(newestConsumption));
			((TextView) root.findViewById(R.id.newest_consumption_unit)).setText(csptUnit);

			TextView total_odometer = (TextView) root.findViewById(R.id.total_odometer);
			int totalOdometer = mSimpleRecords.getTotalOdometer();
			total_odometer.setText(totalOdometer > 0 ? "" + totalOdometer : "?");

			TextView odometer_counted = (TextView) root.findViewById(R.id.odometer_counted);
			int odometerCounted = mSimpleRecords.getTotalDistance();
			odometer_counted.setText(odometerCounted > 0 ? "" + odometerCounted : "?");

			TextView avg_odometer = (TextView) root.findViewById(R.id.avg_odometer);
			float avgOdometer = mSimpleRecords.getAvgOdometer();
			avg_odometer.setText(avgOdometer > 0 ? String.format("%.2f", avgOdometer) : "?");

			TextView total_liter = (TextView) root.findViewById(R.id.total_liter);
			float liter = mSimpleRecords.getTotalLiter();
			// Total litres are rounded to a whole number.
			total_liter.setText(liter > 0 ? String.format("%.0f", liter) : "?");
		}
	}

	/**
	 * Clears only the value fields; the unit labels keep their last text.
	 */
	private void resetStatisticTable(View root) {
		int[] ids = new int[]{
				R.id.avg_consumption,
				R.id.max_consumption,
				R.id.min_consumption,
				R.id.newest_consumption,
				R.id.total_odometer,
				R.id.odometer_counted,
				R.id.avg_odometer,
				R.id.total_liter
		};

		for (int id : ids)
			((TextView) root.findViewById(id)).setText("");
	}

	/**
	 * Reuses the first two items of the menu as the input and data actions, so the menu must
	 * already hold at least two items.
	 */
	@Override
	public void insertMenu(Menu menu, int group) {
		MenuItem mi = menu.getItem(0);
		mi.setIcon(R.drawable.action_new_record);
		mi.setTitle(R.string.input);
		mi = menu.getItem(1);
		mi.setIcon(R.drawable.action_view_record);
		mi.setTitle(R.string.data);
	}

	/**
	 * Returns false for other ids so the caller can handle them.
	 */
	@Override
	public boolean processMenu(FragmentActivity act, MenuItem item) {
		boolean bProcessed = true;
		switch (item.getItemId()) {
			case MENU_ADD: {
				startActivity(new Intent(act, InputAct.class));
				break;
			}
			case MENU_LIST: {
				startActivity(new Intent(act, HistoryAct.class));
				break;
			}
			default:
				bProcessed = false;
		}
		return bProcessed;
	}

	/**
	 * With no car selected, the car management dialog opens instead of the input screen, because
	 * records belong to a car.
	 */
	private View.OnClickListener newRecordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (selectedCarRecord == null)
				CarsManagementAct.createCarsManagementDialog(getActivity());
			else
				startActivity(new Intent(getActivity(), InputAct.class));
		}
	};

	/**
	 * Like newRecordClickListener, but it opens the record list so invalid records can be checked.
	 */
	private View.OnClickListener checkRecordClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (selectedCarRecord == null)
				CarsManagementAct.createCarsManagementDialog(getActivity());
			else
				startActivity(new Intent(getActivity(), HistoryAct.class));
		}
	};

	/**
	 * fromDate and toDate are epoch milliseconds; months is the number of months the curve shows,
	 * where 0 means not yet known; title is a string resource id.
	 */
	private class TimeWindow {
		long fromDate, toDate;
		int months;
		int title;

		protected TimeWindow(long from, long to, int m, int t) {
			fromDate = from;
			toDate = to;
			months = m;
			title = t;
		}
	}
}
