/*
 * Exports the selected car's expenses on an AsyncTask, following the same pattern as
 * CsvExportTask. doInBackground loads the expense types and reads the records through ExpenseDB.
 * For each record it writes a line with date, time, type name, amount and description, then
 * returns the path, or null with a reason. onPostExecute reports through CsvExportTask.finish.
 */
package com.calvomex.lorlalia.preference;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.expense.ExpenseRecord;
import com.calvomex.lorlalia.expense.ExpenseType;
import com.calvomex.lorlalia.expense.ExpenseTypes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Writes the selected car's expenses, oldest first, to <car name>_expense.csv in the app's folder
 * on the SD card, in the column order the expense CSV import reads (assets/manual_csv.html), then
 * closes the preference's progress dialog and tells where the file is.
 */
class ExpenseCsvExportTask extends AsyncTask<Void, Void, String> {
    private final ExpenseCSVExportPreference pref;
    private String error;

    ExpenseCsvExportTask(ExpenseCSVExportPreference pref) {
        this.pref = pref;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Context context = pref.context;
        // The type table must be loaded before getExpenseTypeById below; an id it cannot resolve
        // leaves the type column empty.
        ExpenseTypes.load(context);
        Cursor c = ExpenseDB.Data.fetchAllExpOfSelectedCar(context);
        if (c == null) {
            error = "no records";
            return null;
        }
        File dir = new File(ExpenseCSVExportPreference.storageDir);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the file
        // throws an IOException whose message becomes the error.
        dir.mkdirs();
        // The _expense suffix gives this export a different name from the fill-up export's <car
        // name>.csv.
        File file = new File(dir, CarDB.getSelectedCarName(context) + "_expense.csv");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            for (ExpenseRecord r : ExpenseDB.Data.fetchAllExpRecordFromCursor(c)) {
                ExpenseType type = ExpenseTypes.getExpenseTypeById(r.getExpType());
                // Type name and description go through the shared quote, and the amount is written
                // with two decimals and a dot, so 12.5 becomes 12.50.
                w.write(day.format(r.getExpDate().getTime()) + "," + time.format(r.getExpDate().getTime()) + ","
                        + CsvExportTask.quote(type == null ? "" : type.getName()) + ","
                        + String.format(Locale.US, "%.2f", r.getExpense()) + ","
                        + CsvExportTask.quote(r.getExpDesc()) + "\n");
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            error = e.getMessage();
            return null;
        } finally {
            // The cursor is closed on every path after the null check, including a failed write.
            c.close();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        CsvExportTask.finish(pref, pref.progressDialog, path, error);
    }
}
