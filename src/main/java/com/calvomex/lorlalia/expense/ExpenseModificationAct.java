/*
 * Edits an existing expense record using the input screen inherited from ExpenseInputAct. The
 * loadData override reads the record id from the intent, fetches the record and copies its date,
 * time, amount, description and type into the inherited fields and widgets. If no record is found,
 * it closes the activity. The save button is relabeled as modify. Tapping it runs update2DB, which
 * rebuilds the record from those fields and writes it through mDbAdapter. Only a successful write
 * triggers a backup, sets RESULT_OK and closes the screen.
 */
package com.calvomex.lorlalia.expense;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.RecordFormater;

import java.util.Calendar;

public class ExpenseModificationAct extends ExpenseInputAct {
  private static final String _TAG = "ExpenseCreationAct";
  /**
   * Stays -1 when the intent has no extras, and the fetch in loadData then uses -1.
   */
  private long mRecordId = -1;
  private ExpenseRecord mRecord = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }



  @Override
  protected void setBtn1Listener() {
    Button btn_save=(Button)findViewById(R.id.btn_save_modify);
    btn_save.setText(R.string.modify_str) ;
    btn_save.setOnClickListener(new Button.OnClickListener() {
      public void onClick(View arg0) {
        Log.v(_TAG, "update pos: " + sp_expType.getSelectedItemPosition() + "\tinput: " + et_expense.getText());
        // On any failure the activity stays open, so the user can correct the input.
        boolean updated = update2DB();
        if (updated) {
          performBackup();
          setResult(RESULT_OK);
          finish();
        }
      }
    });
  }



  /**
   * The checks run in a fixed order: amount, type, date, then car. The database is written only
   * after all of them pass, and the method returns false at the first failure with nothing saved.
   */
  protected  boolean update2DB() {
    float exp = 0;
    try {
      // For example, "12.5" parses to 12.5f, while "abc" or an empty field throws and ends the
      // save here.
      exp = Float.parseFloat(et_expense.getText().toString());
    } catch (NumberFormatException e) {
      String errInfo = "Invalid number format for expense.";
      Log.w(_TAG, errInfo);

      String msg = getString(R.string.invalid_expense, et_expense.getText().toString());
      msg += getString(R.string.unable_to_save_expense);
      mToast.showMsgLong(msg);

      et_expense.requestFocus();
      return false;
    }

    long typeId = mExpTypes.getIdByPos( sp_expType.getSelectedItemPosition() );

    CharSequence description = et_expDescription.getText();

    // getInstance starts from the current moment, and only year to minute are overwritten, so
    // seconds and milliseconds keep the current time's values.
    Calendar when = Calendar.getInstance();
    when.set(Calendar.YEAR, mYear);
    // mMonth is zero-based like Calendar.MONTH, because loadData copies it straight from a
    // Calendar.
    when.set(Calendar.MONTH, mMonth);
    when.set(Calendar.DATE, mDay);
    when.set(Calendar.HOUR_OF_DAY, mHourOfDay);
    when.set(Calendar.MINUTE, mMinute);

    long carId = mDbAdapter.getSelectedCarId();
    // A negative id means no car is selected. The user is sent to the car manager, and the save is
    // abandoned rather than queued.
    if (carId < 0) {
      Toast.makeText(this, R.string.carmgt_select_a_car, Toast.LENGTH_LONG).show();
      Intent intent = new Intent("com.calvomex.lorlalia.ManageCarsAct");
      startActivity(intent);
      return false;
    }


    boolean bUpdated = mDbAdapter.updateExpense(mRecordId, when,
        exp, typeId, description.toString(), carId);
    if ( !bUpdated ) {
      mToast.showMsgLong( R.string.unable_to_update_expense );
      return false;
    } else {
      mToast.show(R.string.save_expense_successfully);
      return true;
    }
  }


  @Override
  void loadData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle!=null) {
      // Bundle.getLong returns 0 when the "id" key is absent.
      mRecordId = bundle.getLong("id");
    }

    mRecord = mDbAdapter.fetchExpById(mRecordId);
    if (mRecord == null) {
      mToast.showMsgLong(R.string.unable_to_fetch_expense_record);
      // finish() does not stop this method, so the else branch is what keeps the null record from
      // being read.
      finish();
    } else {
      Calendar c = mRecord.getExpDate();
      mYear = c.get(Calendar.YEAR);
      mMonth = c.get(Calendar.MONTH);
      mDay = c.get(Calendar.DATE);
      mHourOfDay = c.get(Calendar.HOUR_OF_DAY);
      mMinute = c.get(Calendar.MINUTE);
      // formatYuan writes the stored amount into the amount field.
      RecordFormater.formatYuan(et_expense, mRecord.getExpense());
      et_expDescription.setText( mRecord.getExpDesc() );

      int expTypePos = mExpTypes.getPosById( mRecord.getExpType() );
      // An id that maps to no valid spinner position leaves the spinner's current selection in
      // place and is only logged.
      if (expTypePos >= 0 && expTypePos < sp_expType.getCount()) {
        sp_expType.setSelection(expTypePos);
      } else {
        Log.e(_TAG, "Invalid expense type position " + expTypePos + " gotten from id " + mRecordId);
      }
    }
  }





}
