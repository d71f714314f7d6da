/*
 * Shows the expense records of the car chosen in the car spinner as a list, optionally narrowed by
 * expense type and by a date range, and shows their total. Every filter change ends in reloadData,
 * which restarts one CursorLoader; onCreateLoader builds the SQL selection from the shared state
 * typeIndex, beginDate, endDate and datePicked. Each finished load swaps the cursor into the list
 * adapter, recomputes the total and widens the shown date range. Edit and delete act on the row
 * selected in the adapter, and delete first asks for confirmation.
 */
package com.calvomex.lorlalia.expense;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvomex.lorlalia.CarSpinner;
import com.calvomex.lorlalia.RecordFormater;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ExpenseContract.ExpenseDbContract;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.calvomex.lorlalia.util.WhatsNewPrefs;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Receives loader callbacks for its own list and car-change callbacks from the CarSpinner it
 * attaches in onCreate.
 */
public class ExpenseHistoryAct extends androidx.fragment.app.FragmentActivity implements LoaderManager.LoaderCallbacks, CarSpinner.OnCarSelectedListener {
	private static final String TAG = "ExpenseHistoryAct";

	/**
	 * The one loader id used both by reloadData's restartLoader and by the adapter's initLoader,
	 * so both refer to the same query.
	 */
	private static final int LOADER_ID = 0xC8;

	private CarSpinner carSpinner;
	private ListView listView;
	private ExpenseListAdapter expenseAdapter;
	private MyToast toaster;
	private ArrayAdapter<String> typeAdapter;
	private ExpenseTypes typeStore;

	private View filterDateView;
	private TextView beginDateView, endDateView;
	/**
	 * Null until a date is picked or a load fills them in. A picked begin is set to 00:00:00 of
	 * its day and a picked end to 23:59:59.
	 */
	private Calendar beginDate, endDate;
	/** Set once the user has picked a date; only then does the range filter the query. */
	private boolean datePicked;
	private Spinner typeSpinner;
	private int typeIndex = 0; // 由于索引0被 “全部” 占用了，所以要额外注意

	/**
	 * Column order matters: ExpenseRowHolder.bindCursor reads date, expense, type and description
	 * by index 1 to 4. The _id column supplies the row ids used for edit and delete.
	 */
	private String[] projection = new String[] { "_id",
			"date", "expense",
			"type",
			"description", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_history_list);
		toaster = new MyToast(this);

		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.history_header);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

		TextView titleView = (TextView) findViewById(R.id.lorlalia_title);
		titleView.setText(R.string.expense_his_title);

		typeStore = new ExpenseTypes(this);

		carSpinner = (CarSpinner) findViewById(R.id.car_list);
		carSpinner.setCarListener(this);

		filterDateView = findViewById(R.id.view_filter_date);
		beginDateView = (TextView) findViewById(R.id.tv_expense_filter_date_begin);
		endDateView = (TextView) findViewById(R.id.tv_expense_filter_date_end);

		beginDateView.setOnClickListener(beginDateClickListener);
		endDateView.setOnClickListener(endDateClickListener);

		typeSpinner = (Spinner) findViewById(R.id.sp_expense_type);
		typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);

		// Every change of type restarts the query. The new position is stored raw, and
		// onCreateLoader maps it past the "all" entry.
		typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "类型过滤，重新加载数据。新过滤索引：" + position);
				typeIndex = position;
				reloadData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		expenseAdapter = new ExpenseListAdapter(this);
		// The expanded flag is read from preferences so it matches the menu icon drawn by
		// updateExpandIcon.
		expenseAdapter.setExpanded(WhatsNewPrefs.isHistoryExpanded(this));

		listView = (ListView) findViewById(R.id.list);
		TextView emptyView = (TextView) findViewById(R.id.android_empty);
		listView.setEmptyView(emptyView);
		listView.setAdapter(expenseAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adv, View view,
					int position, long id) {
				// Selection is kept in the adapter rather than the ListView, and bindView compares
				// each row against it.
				expenseAdapter.selectPosition(position);
			}
		});

		carSpinner.attach(this);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * Runs later, from the confirm dialog, so the selection is checked again against the current
	 * row count. On success the selection is cleared to -1.
	 */
	protected void deleteSelected() {
		int selectedPosition = expenseAdapter.getSelectedPosition();
		if (-1 == selectedPosition
				|| expenseAdapter.getCount() <= selectedPosition) {
			toaster.showInfo(R.string.info_no_selection);
			return;
		}

		// The row id is the _id column of the selected row, which is the key the delete uses.
		long updateId = listView.getItemIdAtPosition(selectedPosition);
		boolean succeed = ExpenseDB.Data.deleteExpense(this, updateId);
		if (succeed) {
			expenseAdapter.selectPosition(-1);

			Log.v(TAG, "Succeeded to delete expense with id " + updateId);
			toaster.showInfo(R.string.info_delete_successfully);
		} else {
			toaster.showError(R.string.info_delete_unsuccessfully);
			Log.v(TAG, "Failed to delete expense with id " + updateId);
		}
	}

	@Override
	public void onCarSelected(long carId) {
		// Drops the previous car's date range, so the next load shows every record of the new car,
		// and updateDateRange then fills the ends from those rows.
		beginDate = null;
		endDate = null;
		datePicked = false;
		reloadData();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int cursorId, Bundle args) {
		// The selection is built by concatenating the numeric car and type ids into the SQL text.
		String selection = "carId=" + CarContract.getSelectedCarId(this);
		int typeIndex2 = typeIndex - 1; //typeIndex = 0 指的是全部，所以，这里要区分
		// Spinner position 3 gives store position 2. Positions outside the store, for example
		// after the type list shrinks on resume, fall back to no type filter.
		if (typeIndex2 >= 0 && typeIndex2 < typeStore.getCount()) {
			selection += " AND type=" + typeStore.getExpenseTypeByPos(typeIndex2).getId();
		}

		// Both ends are needed. updateDateRange also fills them in from the loaded rows, so the
		// range only filters once the user has picked a date; the filled-in ends must not hide an
		// expense added later than the newest or earlier than the oldest listed one.
		if (datePicked && beginDate != null && endDate != null) {
			// BETWEEN is inclusive and compares stored millisecond timestamps. A begin later than
			// the end matches no rows, which checkDateRange warns about.
			selection += " AND (date BETWEEN " + beginDate.getTimeInMillis()
					+ " AND " + endDate.getTimeInMillis() + " ) ";
		}

		CursorLoader loader = new CursorLoader(this,
				ExpenseDbContract.CONTENT_URI, projection, selection,
				null, "date DESC");
		return loader;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.history_menu, menu);
		updateExpandIcon(menu.findItem(R.id.menu_expand));
		return true;
	}

	@Override
	protected void onDestroy() {
		carSpinner.release();
		super.onDestroy();
	}

	/**
	 * The cursor is swapped in first so the list updates even if the total or date views change
	 * later. updateTotal and updateDateRange both move the cursor.
	 */
	public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
		expenseAdapter.swapCursor(cursor);
		updateTotal(cursor);
		updateDateRange(cursor);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		expenseAdapter.swapCursor(null);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw LoaderCallbacks types require these casts. The only loader this activity creates
		// is a CursorLoader, so the data is a Cursor.
		onCursorLoaded((Loader<Cursor>) loader, (Cursor) data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, including unknown ids, reports the item as handled by returning true.
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.menu_add:
			ExpenseInputAct.createExpenseInputDialog(this);
			break;
		case R.id.menu_edit:
			int selection = expenseAdapter.getSelectedPosition();
			// Passes the _id of the selected row, not its list position, to the modification
			// dialog.
			if (-1 != selection && expenseAdapter.getCount() > selection) {
				ExpenseInputAct.createExpenseModificationDialog(this,
						expenseAdapter.getItemId(selection));
			} else {
				toaster.showInfo(R.string.info_no_selection);
			}
			break;
		case R.id.menu_delete:
			int selectedPosition = expenseAdapter.getSelectedPosition();
			if (-1 == selectedPosition
					|| expenseAdapter.getCount() <= selectedPosition) {
				toaster.showInfo(R.string.info_no_selection);
			} else {
				// Nothing is deleted here. deleteSelected only runs if the user confirms in the
				// dialog.
				confirmDelete();
			}
			break;
		case R.id.menu_expand:
			expenseAdapter.toggleExpanded();
			// The flag is saved before updateExpandIcon, because that method reads the icon state
			// back from preferences.
			WhatsNewPrefs.setHistoryExpanded(this, expenseAdapter.isExpanded());
			updateExpandIcon(item);
			break;
		}

		return true;
	}

	private OnClickListener beginDateClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The picker opens on the current begin date, or on today if none is set yet.
			final Calendar c = (beginDate != null) ? beginDate : Calendar
					.getInstance();

			DatePickerDialog picker = new DatePickerDialog(
					ExpenseHistoryAct.this, new OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int month, int day) {
							if (null == beginDate) {
								beginDate = Calendar.getInstance();
							}
							// DatePicker months are zero-based, like Calendar.MONTH, so they pass
							// straight through. Midnight makes the whole first day count.
							beginDate.set(year, month, day, 0, 0, 0);
							datePicked = true;
							showDate(beginDate, beginDateView);
							// The query reloads even if the range is now reversed. The warning
							// only tells the user why the list comes back empty.
							reloadData();
							checkDateRange();
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			picker.show();
		}
	};
	private OnClickListener endDateClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final Calendar c = (endDate != null) ? endDate : Calendar
					.getInstance();

			DatePickerDialog picker = new DatePickerDialog(
					ExpenseHistoryAct.this, new OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int month, int day) {
							if (null == endDate) {
								endDate = Calendar.getInstance();
							}
							// The end is set to 23:59:59 so that records made during the chosen
							// end day still fall inside BETWEEN.
							endDate.set(year, month, day, 23, 59, 59);
							datePicked = true;
							showDate(endDate, endDateView);
							reloadData();
							checkDateRange();
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			picker.show();
		}
	};

	/**
	 * Only warns. Neither end is changed, so the user fixes the range by picking again.
	 */
	private void checkDateRange() {
		if (beginDate != null && endDate != null) {
			if (beginDate.after(endDate)) {
				toaster.showWarning(R.string.exphis_hint_begin_date_filter_bigger);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "browse_expense_data");

		// Types are reloaded on every resume so that types added or edited elsewhere show in both
		// the filter and the row labels.
		typeStore.reload(this);
		refreshTypeFilter();
	}

	private void refreshTypeFilter() {
		// Turning notify off stops clear and every add from each refreshing the spinner. The
		// single notifyDataSetChanged at the end refreshes it once.
		typeAdapter.setNotifyOnChange(false);
		typeAdapter.clear();
		typeAdapter.add(getString(R.string.expense_his_filter_type_all));
		for (int i = 0; i < typeStore.getCount(); ++i) {
			ExpenseType type = typeStore.getExpenseTypeByPos(i);
			typeAdapter.add(type.getName());
		}

		typeAdapter.notifyDataSetChanged();
	}

	/**
	 * Only ever widens the range: begin moves earlier and end moves later, never back. With no
	 * pick, rows dated Jan 3 to Feb 10 set begin to Jan 3 and end to Feb 10. With a picked range
	 * of Mar 1 to Mar 31 and rows from Mar 5 to Mar 20, the range stays as picked.
	 */
	private void updateDateRange(Cursor cursor) {
		if (cursor != null && cursor.getCount() > 0) {
			// The last row is the oldest because of the "date DESC" order.
			cursor.moveToLast();
			Calendar newCal = Calendar.getInstance();
			newCal.setTimeInMillis(cursor.getLong(cursor
					.getColumnIndex("date")));
			if (null == beginDate || newCal.before(beginDate)) {
				beginDate = newCal;
			}
			showDate(beginDate, beginDateView);

			cursor.moveToFirst();
			newCal = Calendar.getInstance();
			newCal.setTimeInMillis(cursor.getLong(cursor
					.getColumnIndex("date")));
			if (null == endDate || newCal.after(endDate)) {
				endDate = newCal;
			}
			showDate(endDate, endDateView);

			filterDateView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the filter row's space in the layout when nothing
			// is listed.
			filterDateView.setVisibility(View.INVISIBLE);
		}
	}

	private void updateExpandIcon(MenuItem item) {
		if (null != item) {
			// Shows the collapse icon while the list is expanded and the expand icon otherwise.
			item.setIcon(WhatsNewPrefs.isHistoryExpanded(this) ? R.drawable.action_collapse
					: R.drawable.action_expand);
		}
	}

	private void showDate(Calendar date, TextView dateView) {
		if (date != null && dateView != null) {
			// The pattern comes from a string resource, so the date format can differ per locale
			// resource set.
			String dateStr = new SimpleDateFormat(
					getString(R.string.string_formatter_date_template_1))
					.format(new Date(date.getTimeInMillis()));
			dateView.setText(dateStr);
		}
	}

	private void reloadData() {
		// restartLoader throws away the old loader, so onCreateLoader runs again with the current
		// filters.
		getLoaderManager().restartLoader(LOADER_ID, null, this);
	}

	private void updateTotal(Cursor cursor) {
		TextView totalView = (TextView) findViewById(R.id.tv_expense_total);

		if (cursor != null && cursor.getCount() > 0) {
			float total = 0;
			// Sums the expense column of every row in the current result, so the total follows all
			// active filters.
			for (int i = 0; i < cursor.getCount(); ++i) {
				cursor.moveToPosition(i);
				total += cursor.getFloat(cursor
						.getColumnIndex("expense"));
			}
			// An empty or null cursor shows 0.00, the same format as a real total.
			totalView.setText(String.format("%.2f", total));
		} else {
			totalView.setText("0.00");
		}
	}

	private void confirmDelete() {
		AppInfoUtil.showConfirmDialog(this, R.string.exphis_delete_expense,
				R.string.exphis_delete_expense_confirmation,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteSelected();
					}
				});
	}

	/**
	 * Binds cursor rows to row views. The selectedPosition and expanded flags it reads come from
	 * the base adapter.
	 */
	public class ExpenseListAdapter extends AppInfoUtil.BaseArrayAdapter {
		private Context context;

		public ExpenseListAdapter(Context context) {
			super(context, R.layout.expense_his_list_row);
			this.context = context;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// A new holder is built on every bind and looks up each child view again.
			ExpenseRowHolder eh = new ExpenseRowHolder();
			eh.colorPane = (ExpenseColorPane) view
					.findViewById(R.id.cp_exp_color_pane);
			eh.dateView = (TextView) view.findViewById(R.id.expense_date);
			eh.yuanView = (TextView) view.findViewById(R.id.expense_yuan);
			eh.typeView = (TextView) view.findViewById(R.id.expense_type);
			eh.timeView = (TextView) view.findViewById(R.id.expense_time);
			eh.memoPromptView = (TextView) view
					.findViewById(R.id.expense_memo_prompt);
			eh.descView = (TextView) view.findViewById(R.id.expense_desc);

			eh.bindCursor(cursor);

			int pos = cursor.getPosition();
			// Rows alternate between a black background on even positions and a drawable on odd
			// ones.
			if (pos % 2 == 0) {
				view.setBackgroundColor(Color.BLACK);
			} else {
				view.setBackgroundResource(R.drawable.odd_list_item_background);
			}

			// 选中行使用选中背景并高亮文字
			if (pos == selectedPosition) {
				view.setBackgroundResource(R.drawable.selected_list_item_background);
				eh.setHighlighted(true);
			} else {
				eh.setHighlighted(false);
			}

			// Time, memo prompt and description are shown for every row when expanded, and
			// otherwise only for the selected row.
			if (isExpanded() || pos == selectedPosition) {
				eh.setTimeVisibility(View.VISIBLE);
			} else {
				eh.setTimeVisibility(View.GONE);
			}
		}

		@Override
		protected void onContentChanged() {
			// Uses the shared loader id, so it reuses the existing loader instead of creating a
			// second query.
			getLoaderManager().initLoader(LOADER_ID, null,
					ExpenseHistoryAct.this);
		}

		private class ExpenseRowHolder {
			/**
			 * Resolved for each holder from the adapter's context. setHighlighted switches between
			 * these two colors.
			 */
			int defaultTextColor = context.getResources().getColor(
					R.color.exp_record_default_text_color);
			int highlightTextColor = context.getResources().getColor(
					R.color.exp_record_highlight_text_color);

			ExpenseColorPane colorPane;
			TextView dateView, yuanView, typeView, timeView, memoPromptView,
					descView;

			void setTextColors(int color) {
				dateView.setTextColor(color);
				typeView.setTextColor(color);
				yuanView.setTextColor(color);
				timeView.setTextColor(color);
				memoPromptView.setTextColor(color);
				descView.setTextColor(color);
			}

			public void bindCursor(Cursor cursor) {
				Calendar cal = Calendar.getInstance();
				// Column 1 is date in milliseconds, 2 is expense, 3 is type id and 4 is
				// description, in the order set by projection.
				cal.setTimeInMillis(cursor.getLong(1));
				dateView.setText(RecordFormater.formatDate(cal, "-", "-", ""));
				timeView.setText(RecordFormater.formatTime(cal));

				yuanView.setText(String.format("%.2f", cursor.getFloat(2)));

				CharSequence typeName = context
						.getText(R.string.expense_his_unknown_type);
				int typeColor = Color.WHITE;
				// Rows whose type id is not in the store show the unknown-type text with a white
				// color pane.
				if (typeStore.getCount() > 0) {
					long typeId = cursor.getLong(3);
					ExpenseType type = typeStore.getExpenseTypeById(typeId);
					if (type != null) {
						typeName = type.getName();
						typeColor = type.getColor();
					}
				}
				typeView.setText(typeName);
				colorPane.setColor(typeColor);

				descView.setText(cursor.getString(4));
			}

			void setHighlighted(boolean isHighlighted) {
				int color = isHighlighted ? highlightTextColor
						: defaultTextColor;
				setTextColors(color);
			}

			public void setTimeVisibility(int visibility) {
				timeView.setVisibility(visibility);
				memoPromptView.setVisibility(visibility);
				descView.setVisibility(visibility);
			}
		}
	}
}
