/*
 * Lists the .csv files in a lorlalia folder on external storage and runs a multi-step import of
 * the one the user taps: charset choice, then file import, then car choice, then append or
 * replace. Steps travel as message codes to a Handler bound to the main thread. Each import step
 * starts a worker thread that posts SHOW and HIDE back to that handler around a call to one of the
 * three abstract hooks. The clicked position, charset and chosen car id live in fields, so each
 * step reads what earlier steps stored. The append and replace steps end the activity with FINISH.
 */
package com.calvomex.lorlalia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.preference.ManualAct;
import com.calvomex.lorlalia.util.WorkerLoopers;

import java.io.File;
import java.io.FilenameFilter;

public abstract class CSVImportAct extends SherlockFragmentActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "CSVImportAct";

    /**
     * HIDE, SHOW and FINISH drive the UI and the ACTION codes start worker threads; all seven
     * share one handler, so their values must stay distinct.
     */
    private static final int HIDE = 100;
    private static final int SHOW = 101;
    private static final int FINISH = 200;
    private static final int ACTION_APPEND = 1;
    private static final int ACTION_REPLACE = 2;
    private static final int ACTION_IMPORT = 3;

    private String CSV_PATH_DEFAULT = Environment.getExternalStorageDirectory()
            .toString() + File.separator + "lorlalia";
    private ArrayAdapter<String> cvsFileAdapter;
    /**
     * Stays -1 until a list item is tapped; importSelectedFile uses it as the adapter position, so
     * the import chain must start from onItemClick.
     */
    private int mPositionClicked = -1;
    private CharSequence mCSVCharset;
    private Dialog mProgressDlg;
    private Handler mActionHandler;
    private DialogFragment mCarSelectDlg;
    /**
     * Set from the car dialog's item id before the overwrite dialog fires ACTION_APPEND or
     * ACTION_REPLACE, which pass it to the abstract hooks.
     */
    private long mSelectedCarId = -1;
    /**
     * Loopers of the worker threads, quit when the activity is destroyed.
     */
    private final WorkerLoopers mWorkerLoopers = new WorkerLoopers();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csv_list);

        ListView lv = (ListView) findViewById(android.R.id.list);
        cvsFileAdapter = new ArrayAdapter<String>(this,
                R.layout.cvs_list_view, android.R.id.text1);
        lv.setAdapter(cvsFileAdapter);
        lv.setOnItemClickListener(this);

        setBtnListener();

        createActionHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on each resume so files added to the folder while the activity was hidden show
        // up.
        fillData();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        mWorkerLoopers.quitAll();
        super.onDestroy();
    }

    private void createActionHandler() {
        // Created in onCreate with the no-argument constructor, so it is bound to the main
        // thread's looper; every case below runs on the UI thread, which is why the dialog cases
        // can be handled here directly.
        mActionHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                case SHOW:
                    createIndeterminateProgressDialog();
                    break;

                case HIDE:
                    if (mProgressDlg != null) {
                        mProgressDlg.dismiss();
                    }
                    break;

                case FINISH:
                    finish();
                    break;

                case ACTION_APPEND:
                    new Thread(new Runnable() {
                        public void run() {
                            // Each worker prepares its own looper and registers it, so onDestroy's
                            // quitAll can end the Looper.loop call that otherwise keeps the thread
                            // alive after the work is done.
                            Looper.prepare();
                            mWorkerLoopers.register();
                            {
                                // SHOW and HIDE are posted to the main-thread handler because the
                                // progress dialog is only touched there; the insert itself runs
                                // between them on this worker.
                                showProgressDialog();
                                insertRecords(mSelectedCarId);
                                hideProgressDialog();

                                // FINISH closes the activity once the appended records are stored.
                                mActionHandler.sendEmptyMessage(FINISH);
                            }
                            Looper.loop();
                        }
                    }).start();
                    break;

                case ACTION_REPLACE:
                    new Thread(new Runnable() {
                        public void run() {
                            Looper.prepare();
                            mWorkerLoopers.register();
                            {
                                showProgressDialog();
                                replaceRecords(mSelectedCarId);
                                hideProgressDialog();

                                mActionHandler.sendEmptyMessage(FINISH);
                            }
                            Looper.loop();
                        }
                    }).start();
                    break;

                case ACTION_IMPORT:
                    new Thread(new Runnable() {
                        public void run() {
                            // The import worker needs its looper because importSelectedFile shows
                            // a Toast and opens the car dialog from this thread.
                            Looper.prepare();
                            mWorkerLoopers.register();
                            {
                                showProgressDialog();
                                importSelectedFile();
                                // No FINISH follows the import, because the activity must stay
                                // open for the car choice that comes after a successful import.
                                hideProgressDialog();
                            }
                            Looper.loop();
                        }
                    }).start();
                    break;
                }
            }
        };
    }

    private void fireAction(int action) {
        // Delivered 100 ms later on the main-thread handler, after the calling click handler has
        // returned and dismissed its dialog.
        mActionHandler.sendEmptyMessageDelayed(action, 100);
    }

    private void showProgressDialog() {
        mActionHandler.sendEmptyMessage(SHOW);
    }

    private void hideProgressDialog() {
        mActionHandler.sendEmptyMessage(HIDE);
    }

    private void createCharsetSelectionDialog() {
        CharSequence[] entries = getResources().getTextArray(
                R.array.csv_charset_entries);

        new AlertDialog.Builder(this)
                .setTitle(R.string.select_csv_charset)
                .setSingleChoiceItems(entries, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int selectedItemPos) {
                        // The values array is indexed by the position picked in the entries array,
                        // so the two resource arrays must keep the same length and order.
                        CharSequence[] values = getResources().getTextArray(
                                R.array.csv_charset_values);
                        mCSVCharset = values[selectedItemPos];
                        Log.v(TAG, "Select CSV charset: " + mCSVCharset);

                        fireAction(ACTION_IMPORT);

                        dialog.dismiss();
                    }
                }).show();
    }

    private void createIndeterminateProgressDialog() {
        // The dialog is built once and re-shown afterwards, so repeated steps reuse one instance;
        // the true argument makes it indeterminate.
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(this, null, getResources()
                    .getString(R.string.please_wait), true);
        } else {
            mProgressDlg.show();
        }
    }

    private void createOverwriteDialog() {
        // Yes replaces the chosen car's records and No appends to them, and both also close the
        // car list; Cancel does neither and leaves the car list open for another choice.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.import_str)
                .setMessage(
                        getString(R.string.import_delete_confimation,
                                CarDB.getSelectedCarName(this)))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        fireAction(ACTION_REPLACE);

                        mCarSelectDlg.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        fireAction(ACTION_APPEND);

                        mCarSelectDlg.dismiss();
                    }
                }).setNeutralButton(android.R.string.cancel, null).show();
    }

    private void importSelectedFile() {
        // Runs on the import worker thread; the path is the default folder plus the tapped name,
        // and mCSVCharset is the value picked in the charset dialog.
        String fileName = cvsFileAdapter.getItem(mPositionClicked);
        boolean bImported = importFile(CSV_PATH_DEFAULT + "/" + fileName,
                mCSVCharset);
        // Only a successful import goes on to the car choice; on false the worker just hides the
        // progress dialog and the file list stays open.
        if (bImported) {
            Toast.makeText(this, R.string.import_select_car, Toast.LENGTH_LONG)
                    .show();

            mCarSelectDlg = CarsManagementAct.createCarsSelectDialog(this,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v,
                                int pos, long id) {
                            // id is the car row id from the dialog's cursor, later passed as the
                            // target of insertRecords or replaceRecords.
                            mSelectedCarId = id;

                            createOverwriteDialog();
                        }
                    });
        }
    }

    private void fillData() {
        File csvPath = new File(CSV_PATH_DEFAULT);

        // Build files list under CSV path.
        File[] files = csvPath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                boolean result = false;
                try {
                    int len = filename.length();
                    result = filename.substring(len - 4, len)
                            .equalsIgnoreCase(".csv");
                } catch (IndexOutOfBoundsException e) {
                }

                return result;
            }
        });

        // Notifying is turned off while clearing and refilling, so the list redraws once at the
        // explicit notifyDataSetChanged below.
        cvsFileAdapter.setNotifyOnChange(false);
        cvsFileAdapter.clear();
        // listFiles returns null when the folder is missing or is not a directory, which leaves
        // the list empty.
        if (files != null) {
            for (File f : files) {
                cvsFileAdapter.add(f.getName());
            }
        }
        cvsFileAdapter.notifyDataSetChanged();
    }

    private void setBtnListener() {
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.csv_manual).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The position is saved before the charset dialog opens, because the import worker reads
        // it later.
        mPositionClicked = position;
        createCharsetSelectionDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.csv_manual:
            ManualAct.openManualPage(this);
            break;

        case R.id.btn_close:
            finish();
            break;
        }
    }

    /**
     * Called on a worker thread with the full path and the chosen charset; returning true leads on
     * to car selection.
     */
    protected abstract boolean importFile(String fileName, CharSequence charset);

    /**
     * Called on a worker thread with the chosen car id when the user declines replacing the
     * existing records.
     */
    protected abstract boolean insertRecords(long carId);

    /**
     * Called on a worker thread with the chosen car id after the user confirms deleting the
     * existing records.
     */
    protected abstract void replaceRecords(long carId);
}
