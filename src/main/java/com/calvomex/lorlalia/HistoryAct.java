/*
 * Lists the selected car's fuel records, newest first, and marks records whose consumption is
 * invalid or outside the car model's expected range. Choosing a car restarts loader 100, whose
 * CursorLoader queries that car's rows ordered by date descending. Each finished cursor goes to a
 * ConsumptionLoadTask, which builds ConsumptionData off the UI thread and then picks the banner
 * state and hands cursor, data and ranges to HistoryAdapter.setData. The adapter binds rows from
 * the cursor by column index and colours rows whose date lies in the error or suspect range. The
 * suspect range's end date, once the banner is dismissed, is kept in SharedPreferences so the same
 * warning is not shown again. Menu actions add, edit and delete the selected record and switch
 * between compact and expanded rows.
 */
package com.calvomex.lorlalia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.consumption.ConsumptionData;
import com.calvomex.lorlalia.consumption.ConsumptionRecords.ConsumptionException;
import com.calvomex.lorlalia.consumption.ConsumptionRecords.DateRange;
import com.calvomex.lorlalia.consumption.ConsumptionUnits;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.calvomex.lorlalia.util.AppInfoUtil.BaseArrayAdapter;
import com.calvomex.lorlalia.util.WhatsNewPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class HistoryAct extends Activity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, CarSpinner.OnCarSelectedListener {
	private final static String TAG = HistoryAct.class.getSimpleName();
	/**
	 * bindView and getOdometerDelta read columns by index (1 date, 2 odometer, 3 price, 4 yuan, 5
	 * type, 6 gassup, 7 remark, 8 forget, 9 lightOn, 10 stationId), so reordering this array
	 * changes what each row shows.
	 */
	private final static String[] COLUMNS = new String[] {"_id", "date", "odometer",
			"price", "yuan", "type", "gassup", "remark", "forget", "lightOn",
			"stationId"};
	private CarSpinner carSpinner;
	private HistoryAdapter historyAdapter;
	private ListView listView;
	private View hintView;
	private ImageView noticeBoardIcon;
	private TextView closeBtnTitle;
	private ImageView smallCloseBtn;
	private TextView hintTitle;
	private TextView hintContent;
	/**
	 * Holds the end date, in milliseconds, of the suspect range whose warning banner the user last
	 * dismissed.
	 */
	private static String PREF_LAST_WARNING_DATE_KEY = "pref.last.cspt.warning.record.date";
	private SharedPreferences prefs;
	private MyStations stations;
	
	/**
	 * Binds one cursor row per record and keeps the consumption results and the two date ranges
	 * from the last load, all of which setData replaces together.
	 */
	public class HistoryAdapter extends BaseArrayAdapter {
		private Context context;
		private String currencyUnit;
		private ConsumptionUnits.UnitConverter volumeUnit;
		private ConsumptionData consumptions = null;
		/**
		 * When errorRange is set, bindView ignores suspectRange, so an error always takes
		 * precedence in row colouring and hints.
		 */
		private ConsumptionException errorRange = null;
		private DateRange suspectRange = null;

		public HistoryAdapter(Context context) {
        	super(context, R.layout.historyrow);
    		this.context = context;
    		currencyUnit = ConsumptionUnits.getConsumptionUnitLabel(context);
    		volumeUnit = ConsumptionUnits.getConverter(context);
        }
		
		// Odometer distance to the previous (newer) row, or -1 if there is none
		private int getOdometerDelta(Cursor cursor)
		{
			final int curPos = cursor.getPosition();
			final int ov = cursor.getInt(2);
			final int delta = (cursor.moveToPrevious() ? cursor.getInt(2) - ov : -1);
			// The position is restored because bindView goes on reading columns of the same row
			// after this call.
			cursor.moveToPosition(curPos);
			return delta;
		}

		/**
		 * The consumption data and ranges are stored before the cursor swap, so rows bound from
		 * the new cursor read matching data; onLoaderReset passes all nulls here.
		 */
		public void setData(Cursor cursor, ConsumptionData consumptions, ConsumptionException errorRange, DateRange suspectRange) {
			this.consumptions = consumptions;
			this.errorRange = errorRange;
			this.suspectRange = suspectRange;

			swapCursor(cursor);

		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
			final int cursorPosition = cursor.getPosition();
			// A row shows its detail part when it is the selected row or when the whole list is
			// expanded; otherwise it stays compact.
			final boolean showBig = cursorPosition == selectedPosition || isExpanded();
			// A fresh holder is built on every bind, and in compact mode it leaves the detail
			// views null.
			RowHolder holder = new RowHolder(view, !showBig);
			holder.dataPart2.setVisibility(showBig ? View.VISIBLE : View.GONE);
			final boolean isSelected = (cursorPosition == selectedPosition);
			if (isSelected) {
				view.setBackgroundResource(R.drawable.selected_list_item_background);
				// Base colours are set first so the invalid or unreasonable colours applied below
				// can override them.
				holder.applyRowColor(true, !showBig);
			} else {
				holder.applyRowColor(false, !showBig);
				if (cursorPosition % 2 == 0)
					view.setBackgroundColor(Color.BLACK);
				else
					view.setBackgroundResource(R.drawable.odd_list_item_background);
			}
			
			// Row 0 is the newest record; its hint can still be replaced below by the error or
			// suspect hint.
			if (cursorPosition == 0) {
				holder.hintView.setText(R.string.consumption_available_next_filled);
				holder.hintView.setVisibility(View.VISIBLE);
			} else { 
				holder.hintView.setVisibility(View.GONE);
			}

			final long date = cursor.getLong(1);
			// Both range checks include their end points, and a date in the error range keeps the
			// row's earlier hint text only if it is outside the range.
			if (errorRange != null) {
				final long ed0 = errorRange.getBeginDate().getTimeInMillis();
				final long ed1 = errorRange.getEndDate().getTimeInMillis();
				if (date >= ed0 && date <= ed1) {
					holder.hintView.setText(R.string.consumption_available_after_error_fixed);
					holder.hintView.setVisibility(View.VISIBLE);
					holder.showInvalidColor(!showBig);
				}
			} else if (suspectRange != null) {
				final long ud0 = suspectRange.getStartDate().getTimeInMillis();
				final long ud1 = suspectRange.getEndDate().getTimeInMillis();
				if (date >= ud0 && date <= ud1) {
					holder.hintView.setText(R.string.consumption_suspected_to_unreasonable);
					holder.hintView.setVisibility(View.VISIBLE);
					holder.showUnreasonableColor(!showBig);
				}
			}

			final Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			holder.dateView.setText(RecordFormater.formatDate(calendar, "-", "-", ""));
			holder.odometerView.setText("" + cursor.getInt(2));
			holder.consumptionView.setText("?");
			holder.consumptionUnitView.setText(currencyUnit);

			// Consumption data is ordered oldest first, the cursor newest first
			final int position = cursor.getCount() - cursorPosition - 1;
			float consumption = -1f;
			// Only positive consumptions are shown; zero, negative or missing values leave the "?"
			// set above, and consumption stays -1 when no data loaded.
			if (consumptions != null) {
				consumption = consumptions.getConsumption(position);
				if (consumption > 0f)
					holder.consumptionView.setText(String.format("%.2f", volumeUnit.convert(consumption)));
			}
			
			// Compact rows stop here; the detail views below are null in a compact holder and must
			// not be touched.
			if (!showBig)
				return;
			
			final float price = cursor.getFloat(3);
			final float yuan = cursor.getFloat(4);
			
			holder.priceView.setText(String.format("%.2f", price));
			holder.yuanView.setText(String.format("%.2f", yuan));
			// Volume is derived as amount paid divided by unit price, e.g. 300 / 7.5 gives 40.00.
			holder.literDeltaView.setText(String.format("%.2f", yuan/price));
			holder.consumptionDeltaView.setText("?");
			holder.yuanPerKmView.setText("?");

			if (consumption > 0f) {
				// Cost per 100 distance units uses the raw, unconverted consumption, e.g. price
				// 7.50 and consumption 8.0 give 7.50 * 8.0 / 100 = 0.60.
				holder.yuanPerKmView.setText(String.format("%.2f", price * consumption / 100f));
				// Index position - 1 is the next older record; the difference is taken after unit
				// conversion, so 8.4 after 8.0 shows "+0.40" while drops keep their own minus
				// sign.
				float prevConsumption = consumptions.getConsumption(position - 1);
				if (prevConsumption > 0f) {
					final float diff = volumeUnit.convert(consumption) - volumeUnit.convert(prevConsumption);
					final String sConsumptionDiff = Record.getRoundFloatWithScale2(diff);
					holder.consumptionDeltaView.setText(diff > 0f ? "+" + sConsumptionDiff : sConsumptionDiff);
				}
			}
			
			// An unknown station id shows an empty station name.
			final MyStations.Station station = stations.getStationById(cursor.getLong(10));
			holder.stationView.setText(station != null ? station.name : "");

			holder.gasTypeIcon.setImageResource(OilTypes.getIconById(this.context, cursor.getInt(5)));
			// The flag columns mark a set flag with 1; INVISIBLE keeps the icon's space so the row
			// layout does not shift.
			holder.gasUpIcon.setVisibility(cursor.getInt(6) == 1 ? View.VISIBLE : View.INVISIBLE);
			holder.lightOnIcon.setVisibility(cursor.getInt(9) == 1 ? View.VISIBLE : View.INVISIBLE);
			holder.forgetIcon.setVisibility(cursor.getInt(8) == 1 ? View.VISIBLE : View.INVISIBLE);
			holder.remarkView.setText(cursor.getString(7));
			
			int odometerDelta = getOdometerDelta(cursor);
			// Any delta of zero or less shows "?", which covers the -1 of the newest row and
			// odometer readings that did not increase.
			holder.odometerOffsetView.setText(odometerDelta <= 0 ? "?" : "+" + odometerDelta);
			holder.consumptionDeltaUnitView.setText(currencyUnit);
		}

		@Override
		protected void onContentChanged() {
			// initLoader reuses an existing loader with id 100 instead of starting a new query for
			// a different car.
			getLoaderManager().initLoader(100, null, HistoryAct.this);
		}
		private class RowHolder {
			/**
			 * Unit labels, prompts and hints use the main colour minus unitColorOffset, subtracted
			 * as a plain packed colour integer.
			 */
			int defaultTextColor, highlightTextColor, invalidTextColor, unreasonableTextColor, unitColorOffset;
			TextView dateView, odometerView, odometerUnitView, consumptionView, consumptionUnitView;
			View dataPart2;
			TextView yuanPerKmView, expensePerKmUnitView, odometerOffsetView, odometerOffsetUnitView, consumptionDeltaView, consumptionDeltaUnitView;
			TextView priceView, priceUnitView, yuanView, yuanUnitView, literDeltaView, literDeltaUnitView;
			TextView stationView, stationPromptView;
			ImageView gasTypeIcon, gasUpIcon, lightOnIcon, forgetIcon;
			TextView remarkView, remarkPromptView;
			TextView hintView;
			
			/**
			 * With compact true only the summary views and the hint are looked up; every detail
			 * field stays null.
			 */
			public RowHolder(View view, boolean compact) {
				defaultTextColor = context.getResources().getColor(R.color.his_record_default_text_color);
				highlightTextColor = context.getResources().getColor(R.color.his_record_highlight_text_color);
				invalidTextColor = context.getResources().getColor(R.color.his_record_invalid_text_color);
				unreasonableTextColor = context.getResources().getColor(R.color.his_record_unreasonable_text_color);
				unitColorOffset = context.getResources().getColor(R.color.his_record_unit_color_offset);

				dateView = (TextView) view.findViewById(R.id.tv_his_row_date);
				
				odometerView = (TextView) view.findViewById(R.id.tv_his_row_odometer);

				odometerUnitView = (TextView) view.findViewById(R.id.tv_his_row_odometer_unit);
				
				consumptionView = (TextView) view.findViewById(R.id.tv_his_row_consumption);

				consumptionUnitView = (TextView) view.findViewById(R.id.tv_his_row_consumption_unit);

				dataPart2 = view.findViewById(R.id.his_data_part2);
				
				if (!compact) {
					yuanPerKmView = (TextView) view.findViewById(R.id.tv_his_row_yuan_per_km);

					expensePerKmUnitView = (TextView) view.findViewById(R.id.tv_his_row_expense_per_km_unit);

					odometerOffsetView = (TextView) view.findViewById(R.id.tv_his_row_odometer_offset);
	
					odometerOffsetUnitView = (TextView) view.findViewById(R.id.tv_his_row_odometer_offset_unit);
					
					priceView = (TextView) view.findViewById(R.id.tv_his_row_price);
					
					priceUnitView = (TextView) view.findViewById(R.id.tv_his_row_price_unit);
					
					yuanView = (TextView) view.findViewById(R.id.tv_his_row_yuan);
					
					yuanUnitView = (TextView) view.findViewById(R.id.tv_his_row_yuan_unit);
					
					literDeltaView = (TextView) view.findViewById(R.id.tv_his_row_liter_delta);
					
					literDeltaUnitView = (TextView) view.findViewById(R.id.tv_his_row_liter_delta_unit);
					
					consumptionDeltaView = (TextView) view.findViewById(R.id.tv_his_row_consumption_delta);

					consumptionDeltaUnitView = (TextView) view.findViewById(R.id.tv_his_row_consumption_delta_unit);
					
					stationView = (TextView) view.findViewById(R.id.tv_his_row_station);

					stationPromptView = (TextView) view.findViewById(R.id.tv_his_row_station_prompt);

					gasTypeIcon = (ImageView) view.findViewById(R.id.iv_his_row_gas_type);
					
					gasUpIcon = (ImageView) view.findViewById(R.id.iv_his_row_gas_up);
					
					lightOnIcon = (ImageView) view.findViewById(R.id.iv_his_row_ligh_on);
					
					forgetIcon = (ImageView) view.findViewById(R.id.iv_his_row_forget_last_time);
					
					remarkView = (TextView) view.findViewById(R.id.tv_his_row_remark);
	
					remarkPromptView = (TextView) view.findViewById(R.id.tv_his_row_remark_prompt);
				}

				hintView = (TextView) view.findViewById(R.id.tv_his_row_hint);
			}

			/**
			 * The compact flag must match the one given to the constructor, since the detail views
			 * are only set when it was false.
			 */
			private void applyTextColor(int color, boolean compact) {
				dateView.setTextColor(color);
				odometerView.setTextColor(color);
				odometerUnitView.setTextColor(color - unitColorOffset);
				consumptionView.setTextColor(color);
				consumptionUnitView.setTextColor(color - unitColorOffset);
				if (!compact) {
					yuanPerKmView.setTextColor(color);
					expensePerKmUnitView.setTextColor(color - unitColorOffset);
					odometerOffsetView.setTextColor(color);
					odometerOffsetUnitView.setTextColor(color - unitColorOffset);
					consumptionDeltaView.setTextColor(color);
					consumptionDeltaUnitView.setTextColor(color - unitColorOffset);
					stationView.setTextColor(color);
					stationPromptView.setTextColor(color - unitColorOffset);
					priceView.setTextColor(color);
					priceUnitView.setTextColor(color - unitColorOffset);
					yuanView.setTextColor(color);
					yuanUnitView.setTextColor(color - unitColorOffset);
					literDeltaView.setTextColor(color);
					literDeltaUnitView.setTextColor(color - unitColorOffset);
					remarkView.setTextColor(color);
					remarkPromptView.setTextColor(color - unitColorOffset);
				}
				hintView.setTextColor(color - unitColorOffset);
			}

			public void showInvalidColor(boolean compact) {
				applyTextColor(invalidTextColor, compact);
			}

			public void applyRowColor(boolean highlight, boolean compact) {
				applyTextColor(highlight ? highlightTextColor : defaultTextColor, compact);
			}

			public void showUnreasonableColor(boolean compact) {
				applyTextColor(unreasonableTextColor, compact);
			}
		}
	}

	/**
	 * The icon follows the stored preference, so it must be updated after that preference is
	 * written.
	 */
	private void updateExpandIcon(MenuItem item)
	{
		if (item == null)
			return;
		item.setIcon(WhatsNewPrefs.isHistoryExpanded(this) ? R.drawable.action_collapse : R.drawable.action_expand);
	}

	private void showToast(int res)
	{
		Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the UI thread; cursor, error and
	 * range are written in the first and read in the second.
	 */
	private class ConsumptionLoadTask extends AsyncTask
	{
		private Cursor cursor;
		private ConsumptionException error;
		private DateRange range;

		/**
		 * On a ConsumptionException the error is kept and null is returned, but the cursor is
		 * still stored so the rows are shown with the error range marked.
		 */
		protected ConsumptionData loadConsumptions(Cursor... cursors) {
			try {
				cursor = cursors[0];
				return new ConsumptionData(cursor);
			} catch (ConsumptionException e) {
				e.printStackTrace();
				error = e;
			}
			return null;
		}

		/**
		 * With an error the invalid banner shows; with no suspect range the dismissed date is
		 * cleared and the banner hidden; with a suspect range whose end date differs from the
		 * dismissed one the warning shows; otherwise it stays hidden.
		 */
		protected void onConsumptionsLoaded(ConsumptionData consumptions) {
			if (error != null) {
				showInvalidHint();
			} else {
				range = findSuspectRange(consumptions);
				if (range == null) {
					clearWarningDate();
					hideHint();
				} else if (isWarningDateDifferent(range.getEndDate())) {
					showUnreasonableHint();
				} else {
					hideHint();
				}
			}
			historyAdapter.setData(cursor, consumptions, error, range);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The cast succeeds because onCursorLoaded passes a Cursor[] that varargs hands
			// through as the params array itself.
			return loadConsumptions((Cursor[]) params);
			
		}

		@Override
		protected void onPostExecute(Object result) {
			onConsumptionsLoaded((ConsumptionData) result);
		}
	}
	
	// Finds the latest consumption outside the car model's expected range
	private DateRange findSuspectRange(ConsumptionData consumptions)
	{
		if (consumptions == null)
			return null;
		CarRecord car = com.calvomex.lorlalia.database.CarDB.getSelectedCarRecord(this);
		if (car == null)
			return null;
		CarModel carModel = CarModelLookup.find(this, car.getModel());
		if (carModel == null)
			return null;
		if (carModel.minConsumption <= 0 || carModel.maxConsumption <= 0)
			return null;
		final int size = consumptions.getSize();
		for (int pos = size - 1; pos >= 0; pos--) {
			final float c = consumptions.getConsumption(pos);
			if (c >= 0 && (c < carModel.minConsumption || c > carModel.maxConsumption)) {
				long d0 = consumptions.getDate(pos);
				// With 4 entries and index 3 out of range, the range runs from date[2] to date[3];
				// at index 0 it runs from date[0] to date[1], or collapses to date[0] when only
				// one entry exists.
				long d1 = pos > 0 ? consumptions.getDate(pos - 1) : (size > 1 ? consumptions.getDate(1) : d0);
				return pos > 0 ? new DateRange(d1, d0) : new DateRange(d0, d1);
			}
		}
		return null;
	}

	/**
	 * Returns false only when a positive stored date equals date1 to the millisecond; an absent
	 * value, a value of another type or a null date1 all lead to true so the warning is shown.
	 */
	private boolean isWarningDateDifferent(Calendar date1) 
	{
		try {
			long lastRecordedDate1 = prefs.getLong(PREF_LAST_WARNING_DATE_KEY, -1);
			if (lastRecordedDate1 > 0) {	
				Calendar date2 = Calendar.getInstance();
				date2.setTimeInMillis(lastRecordedDate1);
				if (date2.compareTo(date1) == 0) { // same warning date
					return false;
				}
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
         e.printStackTrace();
      }
		return true;
	}
	
	private void saveWarningDate(Calendar date)
	{
		if (date == null)
			return;
		// apply writes the preference asynchronously and does not report failure.
		prefs.edit().putLong(PREF_LAST_WARNING_DATE_KEY, date.getTimeInMillis()).apply();
	}

	private void clearWarningDate()
	{
		// Clearing the date when no suspect range exists means a later suspect range with the same
		// end date will warn again.
		prefs.edit().remove(PREF_LAST_WARNING_DATE_KEY).apply();
	}

	private void showInvalidHint() 
	{
		int textColor = getResources().getColor(R.color.his_record_invalid_text_color);
		hintView.setVisibility(View.VISIBLE);
		noticeBoardIcon.setImageResource(R.drawable.notice_board_error);
		hintTitle.setTextColor(textColor);
		hintTitle.setText(R.string.hint_title_for_invalid_input);
		hintContent.setTextColor(textColor);
		hintContent.setText(R.string.hint_content_for_invalid_input);
	}

	private void showUnreasonableHint() 
	{
		int textColor = getResources().getColor(R.color.his_record_unreasonable_text_color);
		hintView.setVisibility(View.VISIBLE);
		noticeBoardIcon.setImageResource(R.drawable.notice_board_warn);
		hintTitle.setTextColor(textColor);
		hintTitle.setText(R.string.hint_title_for_unreasonable_input);
		hintContent.setTextColor(textColor);
		hintContent.setText(R.string.hint_content_for_unreasonable_input);
	}

	private void hideHint() 
	{
		hintView.setVisibility(View.GONE);
	}

	private void confirmDelete()
	{
		// The record is only deleted once the user confirms in the dialog.
		AppInfoUtil.showConfirmDialog(this, R.string.delete_str, R.string.are_you_sure_to_delete_the_record, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteSelectedRecord();
			}
		});
	}

	private void deleteSelectedRecord() 
	{
		// The selected list position is turned into the record's row id before deleting, and the
		// selection is checked again in case it changed while the dialog was open.
		final int pos = historyAdapter.getSelectedPosition();
		if (-1 == pos)
			showToast(R.string.info_no_selection);
		else if (!ConsumptionDbContract.deleteRecord(this, listView.getItemIdAtPosition(pos)))
			showLongToast(R.string.info_delete_unsuccessfully);
		else
			showToast(R.string.delete_successfully);
	}

	private void showLongToast(int res)
	{
		Toast.makeText(this, res, Toast.LENGTH_LONG).show();
	}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The preferences must be loaded before any load result can call
			// isWarningDateDifferent or saveWarningDate.
			setContentView(R.layout.historylist);
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);

			actionBar.setCustomView(R.layout.history_header);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			prefs = this.getSharedPreferences(getString(R.string.shared_preference_name), MODE_PRIVATE);

			TextView title = (TextView) this.findViewById(R.id.lorlalia_title);
			title.setText(R.string.consumption_data_management);

			hintView = this.findViewById(R.id.view_hint);
			hintView.setVisibility(View.GONE);
			noticeBoardIcon = (ImageView) findViewById(R.id.iv_notice_board);
			closeBtnTitle = (TextView) findViewById(R.id.tv_close_btn_title);
			smallCloseBtn = (ImageView) findViewById(R.id.iv_small_close_btn);
			hintTitle = (TextView) findViewById(R.id.tv_hint_title);
			hintContent = (TextView) findViewById(R.id.tv_hint_content);

			// The banner, the small close button and the close title all save the suspect range
			// end date and hide the banner; while an error is shown suspectRange is null, so
			// nothing is saved.
			hintView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (historyAdapter.suspectRange != null) {
						saveWarningDate(historyAdapter.suspectRange.getEndDate());
					}
					hideHint();
				}
			});

			smallCloseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (historyAdapter.suspectRange != null) {
						saveWarningDate(historyAdapter.suspectRange.getEndDate());
					}
					hideHint();
				}
			});

			closeBtnTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (historyAdapter.suspectRange != null) {
						saveWarningDate(historyAdapter.suspectRange.getEndDate());
					}
					hideHint();
				}
			});

			// attach is called after the adapter and list exist, since a car selection restarts
			// the loader and its result reaches historyAdapter.setData.
			carSpinner = (CarSpinner) findViewById(R.id.car_list);
			carSpinner.setCarListener(this);
			historyAdapter = new HistoryAdapter(this);
			historyAdapter.setExpanded(WhatsNewPrefs.isHistoryExpanded(this));
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(historyAdapter);
			TextView emptyView = (TextView) findViewById(R.id.emptyMsg);
			listView.setEmptyView(emptyView);
			listView.setOnItemClickListener(this);

			carSpinner.attach(this);
			stations = MyStations.getInstance(this);
		}

	@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			// The descending date order is what bindView's index reversal and getOdometerDelta's
			// "previous is newer" logic rely on.
			return new CursorLoader(
					this,
					ConsumptionDbContract.CONTENT_URI,
					HistoryAct.COLUMNS, 
					"carId=" + carSpinner.getSelectedCarId(), 
					null,  
					"date DESC");
		}

	@Override
		public void onCarSelected(long carId) 
		{
			// restartLoader drops the current loader 100 so the query is rebuilt with the newly
			// selected car id.
			getLoaderManager().restartLoader(100, null, this);
		}
	
	@Override
		public void onLoadFinished(Loader loader, Object data)
		{
			onCursorLoaded(loader, (Cursor)data);
		}

	@Override
		public void onLoaderReset(Loader loader)
		{
			// Clearing the adapter here releases its hold on the cursor that the loader is about
			// to close.
			historyAdapter.setData(null, null, null, null);
		}

	// Called when a CursorLoader has finished its load.
	@SuppressWarnings("unchecked")
		public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) 
		{
			// A new task is created for each load because an AsyncTask instance can execute only
			// once.
			new ConsumptionLoadTask().execute(new Cursor[] {cursor});
		}

	@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
			getMenuInflater().inflate(R.menu.history_menu, menu);
			updateExpandIcon(menu.findItem(R.id.menu_expand));
			return true;
		}

	@Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
			// Every item, handled or not, returns true.
			switch (item.getItemId()) {
				case R.id.menu_add:
					startActivity(new Intent(this, InputAct.class));
					break;

				case R.id.menu_edit: {
					final int pos = historyAdapter.getSelectedPosition();
					if (-1 == pos)
						showToast(R.string.info_no_selection);
					else {
						final Intent intent = new Intent(this, InputAct.class);
						// The record's row id goes in the "id" extra; the add action starts the
						// same screen without it.
						intent.putExtra("id", historyAdapter.getItemId(pos));
						startActivity(intent);
					}
				}
					break;

				case R.id.menu_delete:
					if (-1 == historyAdapter.getSelectedPosition())
						showToast(R.string.info_no_selection);
					else
						confirmDelete();
					break;

				case R.id.menu_expand: {
					// The new state is toggled, then saved, then shown on the icon, since
					// updateExpandIcon reads the saved preference.
					historyAdapter.toggleExpanded();
					WhatsNewPrefs.setHistoryExpanded(this, historyAdapter.isExpanded());
					updateExpandIcon(item);
				}
					break;

				case android.R.id.home:
					NavUtils.navigateUpFromSameTask(this);
					break;
			}
			return true;
		}

	@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			historyAdapter.selectPosition(position);
		}

	@Override
		protected void onDestroy()
		{
			// The spinner is released before the superclass tears down the activity.
			carSpinner.release();
			super.onDestroy();
		}

	@Override
		protected void onResume()
		{
			super.onResume();
			// Page tracking is paired, started here and ended in onPause.
			MobclickAgent.onPageStart(TAG);
			MobclickAgent.onResume(this);
			MobclickAgent.onEvent(this, "browse_consumption_data");
		}

	@Override
		protected void onPause()
		{
			super.onPause();
			MobclickAgent.onPageEnd(TAG);
			MobclickAgent.onPause(this);
		}
}
