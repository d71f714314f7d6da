/*
 * Reads oil.dat from the lorlalia folder of external storage, a GBK text file with one
 * comma-separated record per line, and stores its records under the selected car. A click shows
 * the progress dialog and starts DtappImportTask. Its background step calls readCsv to fill the
 * shared records list, then clearExisting, then importRecords. The size of that list becomes the
 * count shown in the dialog. The task stores itself in task so the cancel button can hand it to
 * DtappTaskSteps.cancel.
 */
package com.calvomex.lorlalia.preference;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.CsvParseException;
import com.calvomex.lorlalia.OilType;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.Record;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

public class DtappDataImportPreference extends DialogPreference {
	private static String storageDir = Environment.getExternalStorageDirectory()
			.toString() + File.separator + "lorlalia";
	private static String dataFilePath = storageDir + "/oil.dat";

	private View dialogView;
	Dialog dialog;
	Context context;
	Button cancelButton, confirmButton;
	ImageView iconView, leftIcon, rightIcon;
	TextView statusText;
	TextView progressText;
	Animation spinAnimation;

	/**
	 * Filled by readCsv and cleared at its start, so a second import does not add to the first;
	 * read by toRecordArray and the task's count.
	 */
	ArrayList<Record> records = new ArrayList<Record>();

	public DtappDataImportPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DtappDataImportPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 解析CSV中的燃油类型编号，映射出对应的燃油类型
	 */
	private OilType toFuelType(int t) {
		// Codes outside 0 to 6 fall back to 93, like code 1; with the export's mapping, types 0,
		// 10, 20, 35, 90 and 97 come back unchanged and any other type returns as 93.
		OilType mapedFuelType = OilType.create(93);
		switch (t) {
		case 0:
			mapedFuelType = OilType.create(90);
			break;
		case 1:
			mapedFuelType = OilType.create(93);
			break;
		case 2:
			mapedFuelType = OilType.create(97);
			break;
		case 3:
			mapedFuelType = OilType.create(0);
			break;
		case 4:
			mapedFuelType = OilType.create(10);
			break;
		case 5:
			mapedFuelType = OilType.create(20);
			break;
		case 6:
			mapedFuelType = OilType.create(35);
			break;
		}
		return mapedFuelType;
	}

	/**
	 * 初始化弹出窗口
	 */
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
		cancelButton.setOnClickListener(new ImportCancelListener(this));

		dialog = new Dialog(this.context);
		dialog.setContentView(dialogView);
		dialog.setTitle(this.context.getString(R.string.dtapp_import_title));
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
	 * 记录列表导出到数组
	 */
	private Record[] toRecordArray() {
		Record[] recordArray = new Record[records.size()];
		return records.toArray(recordArray);
	}

	/**
	 * 读取CSV导出文件
	 */
	final void readCsv() throws CsvParseException {
		BufferedReader input;
		try {
			InputStreamReader reader = new InputStreamReader(
					new FileInputStream(dataFilePath), "GBK");
			input = new BufferedReader(reader);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_import_no_file));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_import_no_gbk));
		}

		records.clear();
		String line = "";
		int lineNumber = 0;
		try {
			while ((line = input.readLine()) != null) {
				lineNumber++;
				// Blank lines and '#' lines, such as the export's four header lines, are skipped
				// but still counted, so the line number in an error message matches the file.
				if (line.length() == 0)
					continue;
				if (line.charAt(0) == '#')
					continue;
				// split drops trailing empty strings, so an exported line with an empty remark
				// gives six fields, and one with a remark gives eight with segment[6] empty.
				String[] segment = line.split(",");
				// Too few fields stops the whole import: the reader is closed and the task returns
				// this message before anything is deleted or inserted.
				if (segment.length < 6) {
					String message = context.getString(R.string.dtapp_import_too_few_fields,
							lineNumber);
					input.close();
					throw new CsvParseException(message);
				}

				// 转换时间戳
				long dateStamp = Long.valueOf(segment[0]);
				Calendar date = Calendar.getInstance();
				// The file holds seconds, so 1500000000 becomes 1500000000000 ms.
				date.setTimeInMillis(dateStamp * 1000);
				// 里程读取
				int odometer = Integer.valueOf(segment[1]);
				// 油量转换
				float liter = Float.valueOf(segment[2]);
				// 燃油类型映射
				OilType fuelType = toFuelType(Integer.valueOf(segment[3]));
				// 加油费用转换
				float yuan = Float.valueOf(segment[4]);
				// 是否是加满
				boolean gasSup = Integer.valueOf(segment[5]) == 1 ? true : false;
				// 组合两项额外内容
				String remark = "";
				// Only non-empty extra fields are kept, each after a localized label, with "; "
				// between them; a six-field line gives an empty remark.
				if (segment.length > 6 && !TextUtils.isEmpty(segment[6]))
					remark += context.getString(R.string.dtapp_import_extra_label)
							+ segment[6] + "; ";
				if (segment.length > 7 && !TextUtils.isEmpty(segment[7]))
					remark += context.getString(R.string.dtapp_import_remark_label)
							+ segment[7];
				// 计算单价
				float price = yuan / liter;
				// 虚拟加油点
				long station = -1L;
				// 创建加油记录
				Record record = new Record(date, odometer, price, fuelType.toInt(),
						yuan, gasSup, remark, -1L, false, false, station);
				// 记录存入数组队列
				records.add(record);
				// The record's price was derived as yuan over liters, so 300 and 40 give 7.5, the
				// inverse of the export's liter calculation.
				Log.v("DtappDataImportPref", record.toString());
			}
			input.close();
		} catch (NumberFormatException e) {
			// Any field that fails to parse as a number, an empty one included, ends the import
			// with one generic message and no line number.
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_import_bad_number));
		} catch (IOException e) {
			e.printStackTrace();
			throw new CsvParseException(
					context.getString(R.string.dtapp_import_read_failed));
		}
	}

	final boolean clearExisting() {
		// A negative id means no car is selected; in that case nothing is purged and false is
		// returned.
		long id = CarContract.getSelectedCarId(context);
		if (id < 0)
			return false;
		return ConsumptionDbContract.deleteRecordsOfCar(context, id) >= 0;
	}

	/**
	 * 将解析出来的记录插入到数据库
	 */
	final boolean importRecords() {
		Record[] recordArray = toRecordArray();
		// Each parsed record gets the selected car id before the batch insert, and the insert's
		// boolean becomes the task's ok flag.
		long id = CarContract.getSelectedCarId(context);
		// 准备插入
		for (Record record : recordArray) {
			record.setCarId(id);
		}
		return ConsumptionDbContract.insertRecords(context, recordArray);
	}

	@Override
	protected void onClick() {
		// Reuses the dialog built in init; the new task calls showRunning on its views in
		// onPreExecute.
		dialog.show();
		new DtappImportTask(this).execute();
		// record user's click event
		MobclickAgent.onEvent(this.context,
				"click-DtappDataImportPref");
	}

	/** The cancel button: closes the dialog and stops a running import. */
	static class ImportCancelListener implements View.OnClickListener {
		private final DtappDataImportPreference pref;

		ImportCancelListener(DtappDataImportPreference pref) {
			this.pref = pref;
		}

		@Override
		public void onClick(View v) {
			DtappTaskSteps.cancel(pref.task, pref.dialog);
		}
	}

	DtappImportTask task;

	/**
	 * Reads oil.dat, clears the old imported records and inserts the new ones while the dialog
	 * spins; the dialog then shows how many were imported, or why not, and OK closes it.
	 */
	class DtappImportTask extends android.os.AsyncTask<Void, Void, String> {
		private boolean ok;

		DtappImportTask(DtappDataImportPreference pref) {
			pref.task = this;
		}

		@Override
		protected void onPreExecute() {
			DtappTaskSteps.showRunning(iconView, spinAnimation, confirmButton, cancelButton,
					statusText, progressText, getTitle());
		}

		@Override
		protected String doInBackground(Void... voids) {
			try {
				readCsv();
			} catch (CsvParseException e) {
				return e.getMessage();
			}
			// Cancellation is checked only once, after parsing, so a cancel arriving later does
			// not stop the delete and insert.
			if (isCancelled()) {
				return null;
			}
			// The result is ignored, so the insert runs whether or not anything was deleted.
			clearExisting();
			ok = importRecords();
			// The parsed count is returned even when the insert fails; onPostExecute then puts it
			// in the status line rather than the progress line.
			return String.valueOf(records.size());
		}

		@Override
		protected void onPostExecute(String result) {
			DtappTaskSteps.showDone(iconView, confirmButton, cancelButton, dialog);
			if (ok) {
				progressText.setText(result);
			} else {
				// This covers a parse error message, a failed insert's count, and the null from a
				// cancelled run, which shows as blank.
				statusText.setText(result == null ? "" : result);
			}
		}
	}
}
