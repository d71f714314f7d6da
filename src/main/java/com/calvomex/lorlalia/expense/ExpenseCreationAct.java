/*
 * The screen for entering a new expense, built on ExpenseInputAct. loadData fills the date and
 * time fields with the current moment. The first button is labelled Save, and a click validates
 * the input, checks that a car is selected and inserts the row. Backup, RESULT_OK and finish run
 * only after a successful insert.
 */
package com.calvomex.lorlalia.expense;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calvomex.lorlalia.R;

import java.util.Calendar;

public class ExpenseCreationAct extends ExpenseInputAct {

	private static final String _TAG = "ExpenseCreationAct";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setBtn1Listener() {
		Button btn_save = (Button) findViewById(R.id.btn_save_modify);
		btn_save.setText(R.string.save_str);
		
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.v(_TAG, "save pos: " 
						+ sp_expType.getSelectedItemPosition()
						+ "\tinput: " + et_expense.getText()
				);

				// On any failure the activity stays open, so the user can correct the input; the
				// backup and result are skipped.
				boolean saved = save2DB();
				if (saved) {
					performBackup();
					setResult(Activity.RESULT_OK);
					finish();
				}
			}
		});

	}
	protected boolean save2DB() {
		// validate user inputs
		float exp ;
		
		try {
			// "12.5" parses normally; empty or non-numeric text throws. The user then sees the
			// invalid text plus the unable-to-save message, and focus returns to the amount field.
			exp = Float.parseFloat(et_expense.getText().toString());
		} catch (NumberFormatException e) {
			Log.w(ExpenseCreationAct._TAG, "Invalid number format for expense.");

			String msg = getString(R.string.invalid_expense, et_expense.getText().toString());
			msg += getString(R.string.unable_to_save_expense);
			mToast.showMsgLong(msg);
			et_expense.requestFocus();
			return false;
		}

		long typeId = mExpTypes.getIdByPos(sp_expType.getSelectedItemPosition());
		CharSequence description = et_expDescription.getText();

		// Only year, month, day, hour and minute are overwritten, so seconds and milliseconds keep
		// the values of the moment this line runs.
		Calendar when = Calendar.getInstance();
		when.set(Calendar.YEAR, mYear);
		// mMonth uses Calendar's zero-based months, as set in loadData, so it is stored without
		// conversion.
		when.set(Calendar.MONTH, mMonth);
		when.set(Calendar.DAY_OF_MONTH, mDay);
		when.set(Calendar.HOUR_OF_DAY, mHourOfDay);
		when.set(Calendar.MINUTE, mMinute);
		
		long carId = mDbAdapter.getSelectedCarId();
		// A negative id means no car is selected. The user is sent to car management through the
		// action string, and false keeps this screen open.
		if (carId < 0) {
			Toast.makeText(this, R.string.carmgt_select_a_car, Toast.LENGTH_LONG).show();
			Intent i = new Intent("com.calvomex.lorlalia.ManageCarsAct");
			startActivity(i);
			return false;
		}

		// addExpense returns the new row id, or -1 when the insert fails, so any negative value
		// counts as failure.
		if (mDbAdapter.addExpense(when, exp, typeId, description.toString(), carId) < 0) {
			mToast.showMsgLong(R.string.unable_to_save_expense);
			return false;
		} else {
			mToast.show(R.string.save_expense_successfully);
			return true;
		}
	}

	@Override
	void loadData() {
		final Calendar c = Calendar.getInstance();
		// Defaults for a new expense; ExpenseInputAct is expected to show these fields.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHourOfDay = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
	}

}
