/*
 * Dialog fragment for adding a new expense or editing a stored one. The static factories check
 * that expense types exist, or otherwise open type management, then set the mode and record id
 * before showing the dialog. onCreateDialog builds the form, restores mode and id after
 * recreation, and fills it either from the database record or from the current time. The date and
 * time fields open pickers that write mYear through mMinute, and save2DB reads those fields when
 * OK is pressed. A successful save runs a silent system backup, and if that succeeds the data is
 * marked dirty and a deferred backup alarm is set.
 */
package com.calvomex.lorlalia.expense;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvomex.lorlalia.CarsManagementAct;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.RecordFormater;
import com.calvomex.lorlalia.SysBackupRestore;
import com.calvomex.lorlalia.appEngine.sinaapp.SAEManager;
import com.calvomex.lorlalia.appEngine.sinaapp.SAESettingManager;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class ExpenseInputAct extends DialogFragment implements
		View.OnClickListener, android.content.DialogInterface.OnClickListener {
	private static final String _TAG = "ExpenseInputAct";

	private static enum DLG_TYPE { DLG_ADD, DLG_MODIFY };
	
	private MyToast mToast = null;

	private DLG_TYPE mType = null;

	/**
	 * Stays -1 in add mode; only the modify factory assigns a real record id.
	 */
	private long mRecordId = -1;

	protected TextView tv_ampm = null;
	protected EditText btn_date = null;
	protected EditText btn_time = null;
	protected EditText et_expense = null;
	
	protected Spinner sp_expType = null;
	protected ExpenseColorPane cp_expTypeColorPane = null;

	protected TextView tv_expTypeDescription = null;
	
	protected EditText et_expDescription = null;

	/**
	 * mMonth follows Calendar's zero-based months, so updateDateDisplay adds one before showing
	 * it.
	 */
	protected int mYear = 0;
	protected int mMonth = 0;
	protected int mDay = 0;
	protected int mHourOfDay = 0;
	protected int mMinute = 0;

	public static void createExpenseInputDialog(final FragmentActivity act) {
		createDialog(act, DLG_TYPE.DLG_ADD, 0);
	}

	public static void createExpenseModificationDialog(final FragmentActivity act, long recordId) {
		createDialog(act, DLG_TYPE.DLG_MODIFY, recordId);		
	}

	/**
	 * When ExpenseTypes.load fails, no dialog is shown at all; the user gets a toast and is sent
	 * to the expense type management screen.
	 */
	private static void createDialog(final FragmentActivity act, DLG_TYPE type, long id) {
		if (!ExpenseTypes.load(act)) {
			Toast.makeText(act, R.string.please_create_expense_type, Toast.LENGTH_LONG).show();
			
			Intent i = new Intent(act, ExpenseTypesManagementAct.class);
			act.startActivity(i);
		} else {
			ExpenseInputAct dialog = new ExpenseInputAct();
			// Mode and id are written straight into the new instance, so onSaveInstanceState must
			// store them for them to survive a framework recreation of the fragment.
			dialog.mType = type;
			if (type == DLG_TYPE.DLG_MODIFY) {
				dialog.mRecordId = id;
			}
			
			dialog.show(act.getSupportFragmentManager(), "input");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A recreated fragment does not pass through createDialog, so mode and record id come back
		// from the bundle written in onSaveInstanceState.
		if (savedInstanceState != null) {
			mType = (DLG_TYPE) savedInstanceState.getSerializable("type");
			mRecordId = savedInstanceState.getLong("recordId", -1);
		}
		mToast = new MyToast(getActivity());
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View root = inflater.inflate(R.layout.expense_input, null);
		
		btn_date = (EditText) root.findViewById(R.id.btn_date);
		btn_time = (EditText) root.findViewById(R.id.btn_time);
		tv_ampm  = (TextView)root.findViewById(R.id.tv_ampm);
		
	    btn_date.setOnClickListener(this);
	    btn_time.setOnClickListener(this);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setView(root)
	    	.setTitle((mType == DLG_TYPE.DLG_ADD) ? R.string.expense_input : R.string.expense_modification)
	    	.setPositiveButton(android.R.string.ok, this)
	    	.setNegativeButton(android.R.string.cancel, null);

	    et_expense = (EditText)root.findViewById(R.id.et_expense);	    
	    et_expense.setSingleLine(false);
	    
	    sp_expType = (Spinner)root.findViewById(R.id.sp_expense_type);
	    cp_expTypeColorPane = (ExpenseColorPane)root.findViewById(R.id.cp_exp_type_color);
	    
	    tv_expTypeDescription = (TextView)root.findViewById(R.id.tv_expense_type_description);

	    et_expDescription = (EditText)root.findViewById(R.id.et_expense_description);

	    AlertDialog dialog = null;
	    // Types are checked again because this also runs on recreation without the factory; with
	    // no types the fragment dismisses itself and returns null instead of a dialog.
	    if (!ExpenseTypes.load(getActivity())) {
	    	dismiss();
	    	
	    	mToast.showMsgLong(R.string.please_create_expense_type);
	    	// no dialog is built in this case
	    } else {
	    	// The spinner adapter must exist before loadData, because loadData sets the spinner
	    	// selection; the date and time displays come last since they read the fields loadData
	    	// fills.
	    	loadExpTypes();

	    	loadData();

	    	updateDateDisplay();
	    	updateTimeDisplay();
	    	
	    	dialog = builder.create();
	    }

		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause(); 
		MobclickAgent.onPageEnd(_TAG);
	}

	@Override
	public void onResume() {
		super.onResume();	
		MobclickAgent.onPageStart(_TAG);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("type", mType);
		outState.putLong("recordId", mRecordId);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	    switch (which) {
	    // The backup runs only after save2DB reports success; any other button does nothing here.
	    case Dialog.BUTTON_POSITIVE:
	        boolean saved = save2DB();
	        if (saved) {
	        	performBackup();
	        }
	        
	        break;
	    default:
	        break;
	    }
	}

	@Override
	public void onClick(View v) {

		// Each picker starts from the current field values and writes its result back into them,
		// then refreshes the matching display.
		switch (v.getId()) {
		case R.id.btn_date:			
			new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					mYear = year;
					mMonth = monthOfYear;
					mDay = dayOfMonth;					
					updateDateDisplay();
				}
			}, mYear, mMonth, mDay).show();
			break;
			
		case R.id.btn_time:
			// The false argument asks for a 12-hour picker, which matches the AM/PM display built
			// in updateTimeDisplay.
			new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {				
				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					mHourOfDay = hourOfDay;
					mMinute = minute;
					updateTimeDisplay();
				}
			}, mHourOfDay, mMinute, false).show();
			break;
		}
	}

	/**
	 * With no type names, the spinner is left without an adapter and only a warning is logged.
	 */
	protected void loadExpTypes() {
		if (ExpenseTypes.getCount() == 0) {
			Log.w(_TAG, "No expense type names");
		} else {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), R.layout.input_spinner_item, ExpenseTypes.getNames());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_expType.setAdapter(adapter);
			
			sp_expType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					int pos = position;
					// Spinner positions are taken to match ExpenseTypes positions, since the
					// adapter was built from ExpenseTypes.getNames in the same order.
					ExpenseType t = ExpenseTypes.getExpenseTypeByPos(pos);

					tv_expTypeDescription.setText(t.getDescription());
					
					cp_expTypeColorPane.setColor(t.getColor());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
				
			});
		}
	}

	/**
	 * Starts from the current time for add mode; modify mode replaces it with the stored record's
	 * date and fills amount, description and type. If the record cannot be fetched, the method
	 * dismisses and returns before any date field is set.
	 */
	private void loadData() {
		Calendar c = Calendar.getInstance();
		
		if (mType == DLG_TYPE.DLG_MODIFY) {
			ExpenseRecord record = ExpenseDB.Data.fetchExpById(getActivity(), mRecordId);

			if (record == null)
			{
				mToast.showMsgLong(R.string.unable_to_fetch_expense_record);
				dismiss();
				return;
			}

			c = record.getExpDate();
			
			RecordFormater.formatYuan(et_expense, record.getExpense());
			
			et_expDescription.setText(record.getExpDesc());
			
			// A negative position means the record's type id was not found among the loaded types;
			// the spinner then keeps its default selection.
			int expTypePos = ExpenseTypes.getPosById(record.getExpType());
			if (expTypePos >= 0) {
				sp_expType.setSelection(expTypePos);
			} else {
				Log.e(_TAG, "Invalid expense type position "+expTypePos+" gotten from id "+mRecordId);
			}
		}
		
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHourOfDay = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}
	
	/**
	 * Returns true only when the amount parses, a car is selected and the insert or update
	 * succeeds. For example, "12.5" parses to 12.5, while an empty field throws, shows a toast and
	 * moves focus back to the amount field.
	 */
	private boolean save2DB() {
		float exp = 0;
		try {
			exp = Float.parseFloat(et_expense.getText().toString());
		} catch (NumberFormatException e) {
			Log.w(_TAG, "Invalid number format for expense.");
			String msg = getString(R.string.invalid_expense, et_expense.getText().toString()) + getString(R.string.unable_to_save_expense);
			mToast.showMsgLong(msg);
			et_expense.requestFocus();
			return false;
		}
		
		long typeId = ExpenseTypes.getIdByPos(sp_expType.getSelectedItemPosition());
		CharSequence description = et_expDescription.getText();
		
		// Starts from now and overwrites only year through minute, so the seconds and milliseconds
		// of the save time are kept.
		Calendar when = Calendar.getInstance();
		when.set(Calendar.YEAR, mYear);
		when.set(Calendar.MONTH, mMonth);
		when.set(Calendar.DAY_OF_MONTH, mDay);
		when.set(Calendar.HOUR_OF_DAY, mHourOfDay);
		when.set(Calendar.MINUTE, mMinute);
		
		// A negative id means no car is selected: nothing is stored and the car management dialog
		// is opened instead.
		long carId = CarDB.getSelectedCarId(getActivity());
		if (carId < 0) {
			Toast.makeText(getActivity(), R.string.carmgt_select_a_car, Toast.LENGTH_LONG).show();
			CarsManagementAct.createCarsManagementDialog(getActivity());
			return false;
		} else {
	        if (mType == DLG_TYPE.DLG_ADD) {
	            // addExpense signals failure with a negative result, while updateExpense returns a
	            // boolean.
	            if (ExpenseDB.Data.addExpense(getActivity(), when, exp, typeId, description.toString(), carId) < 0) {
	            	mToast.showMsgLong(R.string.unable_to_save_expense);
	            	return false;
	            }
	        } else {
	        	boolean bUpdated = ExpenseDB.Data.updateExpense(getActivity(), mRecordId, when, exp, typeId, description.toString(), carId);
	        	if (!bUpdated)
	        	{
	        		mToast.showMsgLong(R.string.unable_to_update_expense);
	        		return false;
	        	}
	        }
	
	    	mToast.show(R.string.save_expense_successfully);
		}
		
		return true;

	}

	/**
	 * Builds year, two-digit month and two-digit day, each followed by its resource suffix; for
	 * example, month index 0 and day 5 produce "01" and "05".
	 */
	private void updateDateDisplay() {
		StringBuilder sb = new StringBuilder();
		Resources res = getResources(); 
		sb.append(mYear).append(res.getText(R.string.year_str));
		sb.append(String.format("%02d", (mMonth+1))).append(res.getText(R.string.month_str));
		sb.append(String.format("%02d", mDay)).append(res.getText(R.string.day_str));
		btn_date.setText(sb);
	}

	/**
	 * Hours 0 to 11 are marked AM and 12 to 23 PM; hours up to 12 are shown as they are, and later
	 * hours lose 12, so 15:07 shows "03:07" PM and 0:30 shows "00:30" AM.
	 */
	private void updateTimeDisplay() {
		tv_ampm.setText((mHourOfDay < 12) ? R.string.am : R.string.pm);
		int hour = (mHourOfDay < 13) ? mHourOfDay : (mHourOfDay - 12);
		btn_time.setText(new StringBuilder().append(String.format("%02d", hour)).append(":").append(String.format("%02d", mMinute)));
	}
	
	/**
	 * Marking the data dirty and setting the lazy backup alarm both happen only after the local
	 * system backup succeeds.
	 */
	protected void performBackup() {
		if (doSystemBackup()) {
			SAESettingManager.markLocalDataDirty(getActivity(), true);
			
			SAEManager.setupLazyBackupAlarm(getActivity());
		}
	}
	
	private boolean doSystemBackup() {
		SysBackupRestore sb = new SysBackupRestore(getActivity());
		// Silent mode is set before backup runs.
		sb.setSilent(true);
		boolean bSysBackup = sb.backup();
		if (bSysBackup) {
			Log.i(_TAG, "System backup successfully.");					
		} else {
			Log.w(_TAG, "System backup failed.");
		}
		
		return bSysBackup;
	}
	
}
