/*
 * Exports all fuel records to one comma-separated GBK text file whose fuel types are remapped into
 * another set of codes, showing progress in a custom dialog that is built once per preference. A
 * click shows that dialog and starts DtappExportTask. The task queries every record oldest first,
 * then has writeCsv turn each row into one line. It reports either the file path or an error
 * message back into the same dialog. Each task stores itself in the task field so the cancel
 * button's listener can pass it, with the dialog, to DtappTaskSteps.cancel.
 */
package com.calvomex.lorlalia.preference;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.CsvParseException;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.OilDB;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Clicking this preference writes every fuel record to oil.dat in the lorlalia folder of external
 * storage, using GBK encoding, while a progress dialog is shown.
 */
public class DtappDataExportPreference extends DialogPreference {
	private static String storageDir = Environment.getExternalStorageDirectory()
			.toString() + File.separator + "lorlalia";
	/**
	 * Fixed at class load; FileOutputStream without append overwrites this single file on every
	 * export.
	 */
	private static String dataFilePath = storageDir + "/oil.dat";

	private View dialogView;
	Dialog dialog;
	Context context;
	Button cancelButton, confirmButton;
	ImageView iconView, leftIcon, rightIcon;
	TextView statusText;
	TextView progressText;
	Animation spinAnimation;

	public DtappDataExportPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DtappDataExportPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 根据AndrOil的燃油类型编号映射到掌上保的燃油类型编号
	 */
	private int mapTypeCode(int t) {
		// Types not listed fall back to 1, so any other value, 93 included, is written as 1; type
		// 20, for example, becomes 5.
		int mapedFuelTypeCode = 1;
		switch (t) {
		case 0:
			mapedFuelTypeCode = 3;
			break;
		case 10:
			mapedFuelTypeCode = 4;
			break;
		case 20:
			mapedFuelTypeCode = 5;
			break;
		case 35:
			mapedFuelTypeCode = 6;
			break;
		case 90:
			mapedFuelTypeCode = 0;
			break;
		case 97:
			mapedFuelTypeCode = 2;
			break;
		}
		return mapedFuelTypeCode;
	}

	private void initDialog() {
		dialogView = LayoutInflater.from(getContext()).inflate(
				R.layout.job_progress_dialog, null);
		iconView = (ImageView) dialogView
				.findViewById(R.id.job_progress_status_icon);
		leftIcon = (ImageView) dialogView.findViewById(R.id.job_progress_arrow0);
		rightIcon = (ImageView) dialogView
				.findViewById(R.id.job_progress_arrow1);
		statusText = (TextView) dialogView.findViewById(R.id.statusText);
		progressText = (TextView) dialogView.findViewById(R.id.progressText);
		confirmButton = (Button) dialogView.findViewById(R.id.button_ok);
		cancelButton = (Button) dialogView.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new ExportCancelListener(this));

		Context context = getContext();
		dialog = new Dialog(context);
		dialog.setContentView(dialogView);
		dialog.setTitle(context.getString(R.string.dtapp_export_title));
		dialog.setCancelable(false);
	}

	private void init(Context ctx) {
		this.context = ctx;
		initDialog();
		spinAnimation = AnimationUtils.loadAnimation(
				this.context, R.anim.job_progress_spin);
		spinAnimation.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * 写入到记录文件
	 */
	private void writeCsv(Cursor cur) throws CsvParseException {
		// prepare output writer
		BufferedWriter output;
		try {
			// The lorlalia folder may not exist yet (no backup or CSV made before), as the CSV exports do.
			new File(storageDir).mkdirs();
			OutputStreamWriter writer = new OutputStreamWriter(
					new FileOutputStream(dataFilePath), "GBK");
			output = new BufferedWriter(writer);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_export_cannot_create));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_export_no_gbk));
		}
		try {
			// Four header lines start with '#', which the import reader skips.
			output.write("#username=\n"); // 用户名
			output.write("#pwd=\n"); // 用户密码
			output.write("#baselcb=\n");
			output.write("#mycar=\n");
			// The do-while reads the current row before advancing, so the cursor must already sit
			// on the first row; doInBackground ensures this with moveToFirst.
			do {
				float yuan = cur.getFloat(cur.getColumnIndex("yuan"));
				// Volume is derived from cost and unit price: 300 yuan at 7.5 per liter gives
				// 40.0000.
				float liter = yuan / cur.getFloat(cur.getColumnIndex("price"));

				// Eight fields per line: seconds (1500000000123 ms becomes 1500000000), odometer,
				// liters, mapped type, cost, gassup flag, an empty field, and the remark with
				// newlines turned into <E> so a record stays on one line.
				String record = cur.getLong(cur.getColumnIndex("date")) / 1000
						+ "," + cur.getInt(cur.getColumnIndex("odometer"))
						+ "," + String.format(Locale.US, "%.4f", liter) + "," // 四舍五入到4位小数
						+ mapTypeCode(cur.getInt(cur.getColumnIndex("type")))
						+ "," + String.format(Locale.US, "%.4f", yuan) + "," // 四舍五入到4位小数
						+ cur.getInt(cur.getColumnIndex("gassup")) + "," + ","
						+ cur.getString(cur.getColumnIndex("remark")).replaceAll("\n", "<E>") + "\n";
				output.write(record);
			} while (cur.moveToNext());
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_export_write_failed));
		}
	}

	/**
	 * 查询数据库，准备输出数据
	 */
	final Cursor queryRecords() {
		// No filter and ascending date order, so the file lists fill-ups oldest first.
		return OilDB.fetchAllRecords(context, null, "date ASC");
	}

	@Override
	protected void onClick() {
		// The dialog and its views come from init, so every click reuses and updates the same
		// ones.
		dialog.show();
		new DtappExportTask(this).execute();
		// record user's click event
		MobclickAgent.onEvent(this.context,
				"click-DtappDataExportPreference");
	}

	/** The cancel button: closes the dialog and stops a running export. */
	static class ExportCancelListener implements View.OnClickListener {
		private final DtappDataExportPreference pref;

		ExportCancelListener(DtappDataExportPreference pref) {
			this.pref = pref;
		}

		@Override
		public void onClick(View v) {
			DtappTaskSteps.cancel(pref.task, pref.dialog);
		}
	}

	DtappExportTask task;

	/**
	 * Writes all fill-ups to oil.dat while the dialog spins; the dialog then says where the file
	 * is, or why it could not be written, and its OK button closes it.
	 */
	class DtappExportTask extends android.os.AsyncTask<Void, Void, String> {
		private final DtappDataExportPreference pref;
		private boolean ok;

		DtappExportTask(DtappDataExportPreference pref) {
			this.pref = pref;
			// Registering before execute lets the cancel listener reach the current task; a later
			// click replaces it.
			pref.task = this;
		}

		@Override
		protected void onPreExecute() {
			DtappTaskSteps.showRunning(iconView, spinAnimation, confirmButton, cancelButton,
					statusText, progressText, pref.getTitle());
		}

		@Override
		protected String doInBackground(Void... voids) {
			Cursor cur = queryRecords();
			// Both a missing cursor and an empty table return null, which onPostExecute shows as 0
			// with a blank status line.
			if (cur == null) {
				return null;
			}
			try {
				if (!cur.moveToFirst()) {
					return null;
				}
				writeCsv(cur);
				// Set only after writeCsv returns without throwing, since the String result may be
				// either a path or an error message.
				ok = true;
				return dataFilePath;
			} catch (CsvParseException e) {
				return e.getMessage();
			} finally {
				// Runs on every path once a cursor exists, including the empty case and a thrown
				// CsvParseException.
				cur.close();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			DtappTaskSteps.showDone(iconView, confirmButton, cancelButton, dialog);
			// On success this shows the file path; on failure it shows the error message, which
			// the status line then repeats.
			progressText.setText(result == null ? "0" : result);
			if (!ok) {
				statusText.setText(result == null ? "" : result);
			}
		}
	}
}
