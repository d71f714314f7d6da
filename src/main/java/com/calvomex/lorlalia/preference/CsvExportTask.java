/*
 * Exports fill-ups on an AsyncTask. doInBackground queries the consumption content provider for
 * the selected car's rows and writes one CSV line per row. It returns the file path, or null with
 * the reason kept in error. onPostExecute then passes both to finish on the main thread.
 * ExpenseCsvExportTask uses finish and quote for its own export too.
 */
package com.calvomex.lorlalia.preference;

import android.content.Context;
import android.database.Cursor;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.preference.Preference;

import com.calvomex.lorlalia.UserCSVFile;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.database.model.Record;
import com.calvomex.lorlalia.util.NoticeUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Writes the selected car's fill-ups, oldest first, to <car name>.csv in the app's folder on the
 * SD card, in the column order the CSV import reads (assets/manual_csv.html), then closes the
 * preference's progress dialog and tells where the file is.
 */
class CsvExportTask extends AsyncTask<Void, Void, String> {
    private final CSVExportPreference pref;
    /**
     * Set only on the paths that return null, and read by onPostExecute after the background work
     * ends.
     */
    private String error;

    CsvExportTask(CSVExportPreference pref) {
        this.pref = pref;
    }

    /**
     * The end of a CSV export (fill-ups or expenses): closes the preference's progress dialog and
     * tells where the file is, or why there is none.
     */
    static void finish(Preference pref, ProgressDialog progressDialog, String path, String error) {
        // The caller may pass a null dialog, and the notice is still shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String title = String.valueOf(pref.getTitle());
        // A non-null path means success and is shown as a notice; otherwise the reason goes to a
        // toast, and String.valueOf turns a null reason into the text "null".
        if (path != null) {
            NoticeUtils.showNotice(pref.getContext(), title, path);
        } else {
            NoticeUtils.showToast(pref.getContext(), title, String.valueOf(error));
        }
    }

    /**
     * Quotes a CSV field: a value with a comma or a double quote is wrapped in quotes with inner
     * quotes doubled, so say "hi", ok becomes "say ""hi"", ok"; null becomes an empty field.
     */
    static String quote(String s) {
        if (s == null) {
            return "";
        }
        return s.indexOf(',') >= 0 || s.indexOf('"') >= 0 ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Context context = pref.context;
        long carId = CarContract.getSelectedCarId(context);
        Cursor c = context.getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                ConsumptionDbContract.PROJECTION, "carId=?", new String[]{String.valueOf(carId)}, "date ASC");
        // Only a null cursor counts as "no records"; an empty cursor skips the loop and still
        // yields an empty file and its path.
        if (c == null) {
            error = "no records";
            return null;
        }
        UserCSVFile file = UserCSVFile.getInstance(CarDB.getSelectedCarName(context));
        // Locale.US keeps digits and separators ASCII whatever the device language is.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        MyStations stations = MyStations.getInstance(context);
        // FileOutputStream replaces any earlier export of the same car, and try-with-resources
        // closes the writer before the path is handed back.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            if (c.moveToFirst()) {
                do {
                    Record r = ConsumptionDbContract.readRecord(c);
                    // With no station list or no matching station, the last column stays empty.
                    MyStations.Station st = stations == null ? null : stations.getStationById(r.getStationId());
                    // Columns: date, time, odometer, liters, money, an empty column, gas-up flag,
                    // type, remark, forget-last-time flag, light-on flag, station name. Flags are
                    // written as 1 or 0, and amounts get two decimals, so 40.5 liters is written
                    // as 40.50.
                    w.write(day.format(r.getWhen().getTime()) + "," + time.format(r.getWhen().getTime()) + ","
                            + r.getOdometer() + "," + String.format(Locale.US, "%.2f", r.getLiter()) + ","
                            + String.format(Locale.US, "%.2f", r.getYuan()) + ",," + (r.isGass_up() ? 1 : 0) + ","
                            + r.getType() + "," + quote(r.getRemark()) + "," + (r.isForgetLastTime() ? 1 : 0) + ","
                            + (r.isLightOn() ? 1 : 0) + "," + quote(st == null ? "" : st.name) + "\n");
                } while (c.moveToNext());
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            error = e.getMessage();
            return null;
        } finally {
            // The cursor is closed on success and on failure once it has been obtained.
            c.close();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // Runs on the main thread with the path from doInBackground, or null.
        CsvExportTask.finish(pref, pref.progressDialog, path, error);
    }
}
