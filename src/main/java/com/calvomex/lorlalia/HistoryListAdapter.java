/*
 * Binds an array of fuel records to list rows. Each row shows the record's date, odometer, price,
 * amount, volume, station, fuel type and flags, plus derived figures looked up by record id from a
 * ConsumptionRecords object built once in the constructor. The constructor reads the
 * consumption-unit preference. When that preference is KM_per_Liter, the figures are switched with
 * reciprocal() and the unit label changes, which also changes the cost-per-distance formula in
 * getView. Rows are recycled through a ViewDataHolder kept as the view tag. A selected position
 * and an expanded flag, both set from outside, decide which row is highlighted and whether the
 * second data section shows.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvomex.lorlalia.station.Station;

public class HistoryListAdapter extends BaseAdapter implements ListAdapter {
	private static final String _TAG = "HistoryListAdapter";
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Rows are shown in this order, and getView compares each row's consumption with the record at
	 * the next index.
	 */
	private Record[] mRecords;
	/**
	 * Built from a reversed copy of mRecords, so its order runs opposite to the display order.
	 * getView queries it only by record id, so the two orders never need to line up.
	 */
	ConsumptionRecords mConsumptionRecords;
	private Bitmap mIconGassUpYes;
	private Bitmap mIconGassUpNo;
	/**
	 * String resource id for the consumption unit label. The constructor switches it when the
	 * preference selects kilometres per litre.
	 */
	private int comsumption_unit_id = R.string.consumption_unit;
	/**
	 * -1 means no row is selected. isSelectedPosition rejects negative positions, so -1 never
	 * matches a row.
	 */
	private int selectedPosition = -1;
	/**
	 * When true, every row shows its second data section, not only the selected one.
	 */
	private boolean expanded = false;

	public HistoryListAdapter(Context ctx, Record[] records) {
		this.mContext = ctx;
		this.mRecords = records;
		// Must exist before the preference check below, because reciprocal() acts on this object.
		mConsumptionRecords = new ConsumptionRecords(inverseRecordArray(mRecords));

		SharedPreferences sharedpreferences = ctx.getSharedPreferences(ctx.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
		// Any value other than KM_per_Liter, including the default, keeps the figures as computed.
		String key_consumption_unit = sharedpreferences.getString("key_consumption_unit", "Liter_per_100KM");
		if (key_consumption_unit.equals("KM_per_Liter")) {
			mConsumptionRecords.reciprocal();
			comsumption_unit_id = R.string.consumption_unit_KM_per_Liter;
		}

		mInflater = LayoutInflater.from(ctx);
		// Both gas-up icons are decoded once here and shared by all rows, rather than decoded on
		// each getView call.
		mIconGassUpYes = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.gas_up_yes);
		mIconGassUpNo = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.gas_up_no);
	}

	/**
	 * Returns a new array in reverse order, so [A, B, C] gives [C, B, A]. Null or empty input
	 * gives an empty array, so ConsumptionRecords never receives null. The input array is left
	 * unchanged.
	 */
	private Record[] inverseRecordArray(Record[] records) {
		Record[] inversedRecords;
		if (records == null || records.length == 0) {
			inversedRecords = new Record[0];
		} else {
			inversedRecords = new Record[records.length];
			for (int i = 0; i < records.length; i++) {
				inversedRecords[i] = records[records.length - i - 1];
			}
		}
		return inversedRecords;
	}

	@Override
	public int getCount() {

		return mRecords.length;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end yield null rather than throwing.
		if (position >= mRecords.length)
			return null;
		return mRecords[position];
	}

	@Override
	public long getItemId(int position) {
		// Past the end, -1 is returned instead of a record id.
		if (position >= mRecords.length)
			return -1;
		return mRecords[position].getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataHolder vdHolder;
		// Only a freshly inflated row looks up its child views. Recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.historyrow, null);
			vdHolder = new ViewDataHolder();
			vdHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_his_row_date);
			vdHolder.tv_yuan_per_km = (TextView) convertView.findViewById(R.id.tv_his_row_yuan_per_km);
			vdHolder.tv_yuan_per_km_unit = (TextView) convertView.findViewById(R.id.tv_his_row_expense_per_km_unit);
			vdHolder.tv_odometer = (TextView) convertView.findViewById(R.id.tv_his_row_odometer);
			vdHolder.tv_odometer_unit = (TextView) convertView.findViewById(R.id.tv_his_row_odometer_unit);
			vdHolder.tv_odometer_offset = (TextView) convertView.findViewById(R.id.tv_his_row_odometer_offset);
			vdHolder.tv_odometer_offset_unit = (TextView) convertView.findViewById(R.id.tv_his_row_odometer_offset_unit);
			vdHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_his_row_price);
			vdHolder.tv_price_unit = (TextView) convertView.findViewById(R.id.tv_his_row_price_unit);
			vdHolder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_his_row_yuan);
			vdHolder.tv_yuan_unit = (TextView) convertView.findViewById(R.id.tv_his_row_yuan_unit);
			vdHolder.tv_liter = (TextView) convertView.findViewById(R.id.tv_his_row_liter_delta);
			vdHolder.tv_liter_unit = (TextView) convertView.findViewById(R.id.tv_his_row_liter_delta_unit);
			vdHolder.tv_consumption = (TextView) convertView.findViewById(R.id.tv_his_row_consumption);
			vdHolder.tv_consumption_unit = (TextView) convertView.findViewById(R.id.tv_his_row_consumption_unit);
			vdHolder.tv_consumption_delta = (TextView) convertView.findViewById(R.id.tv_his_row_consumption_delta);
			vdHolder.tv_consumption_delta_unit = (TextView) convertView
					.findViewById(R.id.tv_his_row_consumption_delta_unit);
			vdHolder.tv_station = (TextView) convertView.findViewById(R.id.tv_his_row_station);
			vdHolder.tv_station_unit = (TextView) convertView.findViewById(R.id.tv_his_row_station_promt);

			vdHolder.iv_gas_type = (ImageView) convertView.findViewById(R.id.iv_his_row_gas_type);
			vdHolder.iv_gas_up = (ImageView) convertView.findViewById(R.id.iv_his_row_gas_up);
			vdHolder.iv_light_on = (ImageView) convertView.findViewById(R.id.iv_his_row_ligh_on);
			vdHolder.iv_light_off = (ImageView) convertView.findViewById(R.id.iv_his_row_ligh_off);
			vdHolder.iv_forget_last_time = (ImageView) convertView.findViewById(R.id.iv_his_row_forget_last_time);

			vdHolder.tv_remark = (TextView) convertView.findViewById(R.id.tv_his_row_remark);
			vdHolder.tv_remark_unit = (TextView) convertView.findViewById(R.id.tv_his_row_remark_promt);

			vdHolder.his_data_part2 = convertView.findViewById(R.id.his_data_part2);

			convertView.setTag(vdHolder);
		} else {
			vdHolder = (ViewDataHolder) convertView.getTag();
		}
		// Backgrounds alternate by position. The selected-row background set just below overrides
		// whichever of these was applied.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.defaultBackgroundColor)); // Set color for even row
		} else {
			convertView.setBackgroundResource(R.drawable.odd_list_item_background); // Set color for odd row
		}
		// Text colours are set on every bind, in both branches, because a recycled row may still
		// carry the highlight of the row it showed before.
		if (position == this.selectedPosition) {
			convertView.setBackgroundResource(R.drawable.selected_list_item_background);
			vdHolder.highLight();
		} else {
			vdHolder.unHighLight();
		}

		Record record = mRecords[position];
		vdHolder.tv_date.setText(RecordFormater.formatDate(record.getWhen(), "-", "-", ""));

		vdHolder.tv_odometer.setText("" + record.getOdometer());
		int odometerOffset = mConsumptionRecords.getOdometerOffsetById(record.getId());
		// A zero or negative offset from ConsumptionRecords is shown as a question mark.
		if (odometerOffset <= 0) {
			vdHolder.tv_odometer_offset.setText("?");
		} else {
			vdHolder.tv_odometer_offset.setText("+" + odometerOffset);
		}
		vdHolder.tv_price.setText(String.format("%.2f", Record.getRoundFloatWithScale2(record.getPrice())));
		vdHolder.tv_yuan.setText(String.format("%.2f", Record.getRoundFloatWithScale2(record.getYuan())));
		vdHolder.tv_liter.setText(String.format("%.2f", Record.getRoundFloatWithScale2(record.getLiter())));
		float consumption = this.mConsumptionRecords.getConsumptionById(record.getId());
		// Values at or below zero, or above 99999, are treated as unknown and shown as "?". The
		// same bounds gate the change and cost figures below.
		if (consumption <= 0 || consumption > 99999f) {
			vdHolder.tv_consumption.setText("?");
		} else {
			vdHolder.tv_consumption.setText(String.format("%.2f", Record.getRoundFloatWithScale2(consumption)));
		}
		vdHolder.tv_consumption_unit.setText(this.comsumption_unit_id);

		// Reset to "?" first so a recycled row never keeps another record's delta. It is
		// overwritten only when this row and the next-index row both have valid consumption.
		vdHolder.tv_consumption_delta.setText("?");
		if (position < mRecords.length - 1) {
			Record lastRecord = mRecords[position + 1];
			float lastConsumption = this.mConsumptionRecords.getConsumptionById(lastRecord.getId());
			if (consumption > 0 && consumption < 99999f && lastConsumption > 0 && lastConsumption < 99999f) {
				// Each value is rounded to two decimals before subtracting, so the delta agrees
				// with the numbers shown. For example, 8.456 and 8.123 become 8.46 and 8.12,
				// giving 0.34.
				float consumptionDelta = Math.round(consumption * 100) / 100f
						- Math.round(lastConsumption * 100) / 100f;
				RecordFormater.formatConsumptionDelta(vdHolder.tv_consumption_delta, consumptionDelta);
			}
		}
		vdHolder.tv_consumption_delta_unit.setText(this.comsumption_unit_id);

		if (consumption <= 0 || consumption > 99999f) {
			vdHolder.tv_yuan_per_km.setText("?");
		} else {
			// With consumption per 100 km, cost per km is price × consumption / 100, e.g. 7.5 × 8
			// / 100 = 0.60.
			float expensePerKm = record.getPrice() * consumption / 100;
			if (mConsumptionRecords.isReciprocal()) {
				// In reciprocal mode consumption is distance per unit of volume, so cost is price
				// divided by it, e.g. 7.5 / 12.5 = 0.60.
				expensePerKm = (1f / consumption) * record.getPrice();
			}
			vdHolder.tv_yuan_per_km.setText(String.format("%.2f", Record.getRoundFloatWithScale2(expensePerKm)));
		}

		Station station = record.getStation();
		if (station != null) {
			vdHolder.tv_station.setText(station.name);
		} else {
			// Cleared explicitly so a recycled row does not show the previous record's station.
			vdHolder.tv_station.setText("");
		}
		vdHolder.iv_gas_type.setImageResource(OilTypes.getIconById(mInflater.getContext(), record.getType().toInt()));

		if (record.isGass_up()) {
			vdHolder.iv_gas_up.setImageBitmap(mIconGassUpYes);
		} else {
			vdHolder.iv_gas_up.setImageBitmap(mIconGassUpNo);
		}
		if (record.isLightOn()) {
			vdHolder.iv_light_on.setVisibility(View.VISIBLE);
			vdHolder.iv_light_off.setVisibility(View.GONE);
		} else {
			vdHolder.iv_light_on.setVisibility(View.GONE);
			vdHolder.iv_light_off.setVisibility(View.VISIBLE);
		}
		if (record.isForgetLastTime()) {
			vdHolder.iv_forget_last_time.setVisibility(View.VISIBLE);
		} else {
			vdHolder.iv_forget_last_time.setVisibility(View.GONE);
		}

		vdHolder.tv_remark.setText(record.getRemark());

		// Hidden first, then shown if the row is selected or the list is expanded. Without this
		// reset, a recycled row could stay open.
		vdHolder.his_data_part2.setVisibility(View.GONE);
		if (position == this.selectedPosition) {
			vdHolder.his_data_part2.setVisibility(View.VISIBLE);
		}
		if (this.isExpanded()) {
			vdHolder.his_data_part2.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches one inflated row's child views, together with three colours read from resources when
	 * the holder is created.
	 */
	private class ViewDataHolder {
		TextView tv_date;
		TextView tv_yuan_per_km;
		TextView tv_yuan_per_km_unit;
		TextView tv_odometer;
		TextView tv_odometer_unit;
		TextView tv_odometer_offset;
		TextView tv_odometer_offset_unit;
		TextView tv_consumption;
		TextView tv_consumption_delta;
		TextView tv_consumption_unit;
		TextView tv_consumption_delta_unit;
		TextView tv_station;
		TextView tv_station_unit;
		TextView tv_price;
		TextView tv_price_unit;
		TextView tv_yuan;
		TextView tv_yuan_unit;
		TextView tv_liter;
		TextView tv_liter_unit;

		ImageView iv_gas_type;
		ImageView iv_gas_up;
		ImageView iv_light_on;
		ImageView iv_light_off;
		ImageView iv_forget_last_time;
		TextView tv_remark;
		TextView tv_remark_unit;

		View his_data_part2;

		int DEF_TXT_COLOR = mContext.getResources().getColor(R.color.his_record_default_text_color);
		int HL_TXT_COLOR = mContext.getResources().getColor(R.color.his_record_highlight_text_color);
		/**
		 * Subtracted from the text colour to colour the unit labels. The subtraction works on the
		 * whole packed int colour value.
		 */
		int UNIT_COLOR_OFFSET = mContext.getResources().getColor(R.color.his_record_unit_color_offset);

		void highLight() {
			changeTxtColor(HL_TXT_COLOR);
		}

		void unHighLight() {
			changeTxtColor(DEF_TXT_COLOR);
		}

		/**
		 * Value fields get txtColor, and their unit labels get txtColor minus UNIT_COLOR_OFFSET.
		 */
		void changeTxtColor(int txtColor) {
			tv_date.setTextColor(txtColor);
			tv_yuan_per_km.setTextColor(txtColor);
			tv_yuan_per_km_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_odometer.setTextColor(txtColor);
			tv_odometer_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_odometer_offset.setTextColor(txtColor);
			tv_odometer_offset_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_consumption.setTextColor(txtColor);
			tv_consumption_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_consumption_delta.setTextColor(txtColor);
			tv_consumption_delta_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_station.setTextColor(txtColor);
			tv_station_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_price.setTextColor(txtColor);
			tv_price_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_yuan.setTextColor(txtColor);
			tv_yuan_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
			tv_liter.setTextColor(txtColor);
			tv_liter_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);

			tv_remark.setTextColor(txtColor);
			tv_remark_unit.setTextColor(txtColor - UNIT_COLOR_OFFSET);
		}
	}

	/**
	 * Only stores the index. Callers must call notifyDataSetChanged for the rows to redraw.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	public void unsetSelectedPosition() {
		this.selectedPosition = -1;
	}

	public boolean isSelectedPosition(int position) {
		if (position < 0)
			return false;
		return this.selectedPosition == position;
	}

	/**
	 * Stores the flag only, and rows change on their next getView.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}
}
