/*
 * Lets the user create or edit a car record and choose its exact model through three chained
 * spinners (brand, series, model), each list fetched over HTTP on an AsyncTask and cached through
 * CarModelLookup. Picking an entry resets the levels below it, clears the record's model to -1 and
 * starts the task that fills the next spinner; the model task stores the chosen id, parses the
 * spec and shows the engine and gearbox table. The levels share parallel id and name lists whose
 * index 0 is a "no selection" placeholder, plus position fields that the listeners compare against
 * to skip unchanged selections. onCreate rebuilds all three levels from cached data for the saved
 * spec before it attaches the listeners. Saving inserts or updates the record through CarContract,
 * posts a CarIdEvent on EventBus and triggers a backup.
 */
package com.calvomex.lorlalia;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.util.AppInfoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSpecAct extends Activity {

    /**
     * Container of the engine and gearbox fields; it is hidden on every selection change and made
     * visible only by showSpec when both a model id and a parsed spec exist.
     */
    private View specTable;
    private EditText carNameEdit;
    private Spinner brandSpinner;
    private Spinner seriesSpinner;
    private Spinner modelSpinner;
    private ArrayAdapter<String> brandAdapter;
    private ArrayAdapter<String> seriesAdapter;
    private ArrayAdapter<String> modelAdapter;

    private MyToast notifier;
    /**
     * Record being created or edited; a model value of -1 means no model is chosen, and
     * ModelSpecTask is the only place that sets a real model id.
     */
    private CarRecord car;
    /**
     * Besides the shown engine and gearbox, its brandId, seriesId and modelId drive the restore
     * methods and the cache lookups in onCreate.
     */
    private CarModel carSpec; // 车的详细参数

    // 声明一个存放品牌id的数组变量，在下拉列表中选择了哪个品牌时，就会根据数组下标取出品牌id，利用id就可以从网络上获取该品牌下的所有车系信息了。
    ArrayList<Long> brandIds = new ArrayList<Long>(); // 用来发送网络请求
    // 声明一个存放品牌名称的数组变量，在下拉列表中选择了哪个品牌时，就会根据下标取出品牌名称。
    ArrayList<String> brandNames = new ArrayList<String>(); // 品牌名字
    // 初始化一个品牌Spinner选中状态的变量，以便根据选中的状态来判别Spinner项是否被改变。
    int brandPosition = 0;

    // 声明一个存放车系id的数组变量，在下拉列表中选择了哪个车系时，就会根据数组下标取出车系id，利用id就可以从网络上获取该车系下的所有车型规格信息了。
    ArrayList<Long> seriesIds = new ArrayList<Long>(); // 用来发送网络请求
    // 声明一个存放车系名称的数组变量，在下拉列表中选择了哪个车系时，就会根据下标取出车系名称。
    ArrayList<String> seriesNames = new ArrayList<String>(); // 车系名字
    // 初始化一车系个Spinner选中状态的变量，以便根据选中的状态来判别Spinner项是否被改变。
    int seriesPosition = 0;

    // 声明一个存放车型id的数组变量，在下拉列表中选择了哪个车型时，就会根据数组下标取出车型id，利用id就可以从网络上获取该车型的参数信息了。
    ArrayList<Long> modelIds = new ArrayList<Long>(); // 用来发送网络请求，参数是车型规格对应的数字
    // 声明一个存放车型规格名称的数组变量，在下拉列表中选择了哪个车型规格时，就会根据下标取出车型规格名称。
    ArrayList<String> modelNames = new ArrayList<String>(); // 车型规格名字
    // 初始化一个车型Spinner选中状态的变量，以便根据选中的状态来判别Spinner项是否被改变。
    int modelPosition = 0;

    // 1: 新建车辆, 2: 编辑已有车辆
    private int mode = 1;

    /**
     * Handles a new brand position: clears lower levels and the chosen model, then downloads the
     * series list unless the placeholder at index 0 was picked. Example: choosing position 3
     * starts SeriesListTask with brandIds.get(3), which lines up with the adapter because both
     * come from the same list with the placeholder at 0.
     */
    private void selectBrand(int position) {
        Log.v(TAG, "Pinpai at position is changed from " + brandPosition + " to : " + position);
        brandPosition = position;

        // 清空用户的上一次选择
        car.setModel(-1);

        // 让车系和车型spinner都处于不可用（disable）的状态，直到有选择执行完毕后再更改其状态
        seriesSpinner.setEnabled(false);
        modelSpinner.setEnabled(false);

        // Positions are zeroed before setSelection(0) so that the series and model listeners see
        // the same position and skip their reset and download work.
        seriesPosition = 0;
        if (seriesSpinner.getCount() > 0) {
            seriesSpinner.setSelection(0);
        }
        modelPosition = 0;
        if (modelSpinner.getCount() > 0) {
            modelSpinner.setSelection(0);
        }
        // 隐藏规格表格
        specTable.setVisibility(View.INVISIBLE);
        if (position == 0) {
            Log.v(TAG, "Unselect pin pai");
        } else {
            // SeriesListTask disables the brand spinner until the download finishes, so the brand
            // cannot change again mid-request.
            new SeriesListTask().execute(brandIds.get(brandPosition));// 下载该品牌的车系列表
        }
    }

    /*
     * 品牌下拉框的选择监听
     */
    private AdapterView.OnItemSelectedListener brandSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
            // Spinners can report the current position again, for example right after restoration;
            // this guard keeps such repeats from clearing the model or starting downloads.
            if (position != brandPosition) {
                selectBrand(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private static final String TAG = "CarSpecAct";

    /*
     * 车系下拉框的选择监听
     */
    private AdapterView.OnItemSelectedListener seriesSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
            if (position != seriesPosition) {
                Log.v(TAG, "Chexi at position is changed from " + seriesPosition + " to : " + position);
                seriesPosition = position;

                // 清空用户的上一次选择
                car.setModel(-1);
                // 禁用modelSpinner，直到该车系的车型列表下载完毕再可用
                modelSpinner.setEnabled(false);
                // Zeroed before setSelection(0) for the same reason as in selectBrand: the model
                // listener then sees no change and does nothing.
                modelPosition = 0;
                if (modelSpinner.getCount() > 0) {
                    modelSpinner.setSelection(0);
                }
                // 隐藏规格表格
                specTable.setVisibility(View.INVISIBLE);

                if (position == 0) {
                    // 选择了一个无效项目
                    Log.v(TAG, "Unselect che xi");
                } else {
                    // The model list URL is built from both the brand id and the series id, so
                    // both are passed.
                    new SeriesSpecTask().execute(brandIds.get(brandPosition), seriesIds.get(seriesPosition));
                    // 得到车系在品牌中的位置和该位置的车系

                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /*
     * 车型下拉框的选择监听
     */
    private AdapterView.OnItemSelectedListener modelSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
            // Any real change clears the chosen model first, so a failed download leaves the
            // record with model -1 rather than the previous model.
            if (position != modelPosition) {
                Log.v(TAG, "CheXing at position is changed from " + modelPosition + " to : " + position);
                modelPosition = position;

                // 清空用户的上一次选择
                car.setModel(-1);
                // 隐藏规格表格
                specTable.setVisibility(View.INVISIBLE);

                if (position == 0) {
                    // 选择了一个无效项目
                    Log.v(TAG, "Unselect che xing");
                } else {
                    // ModelSpecTask sets the record's model only after the server reports a
                    // nonzero status.
                    new ModelSpecTask().execute(modelIds.get(modelPosition));
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * With no stored model there is nothing to look up, so null is returned and the restore and
     * cache-loading steps in onCreate do nothing.
     */
    private CarModel loadSpec() {
        return car.getModel() == -1 ? null : CarModelLookup.loadCarSpec(this, car.getModel());
    }

    private CarRecord loadCar(long id) {
        return CarContract.getCar(this, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_spec);

        notifier = new MyToast(this);

        carNameEdit = (EditText) findViewById(R.id.et_car_name);
        specTable = findViewById(R.id.spec_table);

        brandSpinner = (Spinner) findViewById(R.id.sp_pinpai);
        seriesSpinner = (Spinner) findViewById(R.id.car_series).findViewById(R.id.spinner);
        modelSpinner = (Spinner) findViewById(R.id.car_model).findViewById(R.id.spinner);
        // 禁用品牌、车系和车型下拉框Spinner直到数据加载完毕
        brandSpinner.setEnabled(false);
        seriesSpinner.setEnabled(false);
        modelSpinner.setEnabled(false);

        /*
         * Android系统中把Spinner和ArrayAdapter联系起来，使得Android能够动态的把数组内容显示在下拉列表中。
         */
        brandAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brandSpinner.setAdapter(brandAdapter);
        seriesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        seriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seriesSpinner.setAdapter(seriesAdapter);
        modelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);

        // 利用bundle来获取到Intent对象中的所有数据
        Bundle extras = getIntent().getExtras();
        // A positive id selects edit mode; no extras, a missing key or a non-positive id all fall
        // back to creating a new car.
        if (extras != null && extras.getLong("id") > 0) {
            mode = 2;
            car = loadCar(extras.getLong("id"));
            // If the id is unknown the activity ends here, and the return keeps the rest of
            // onCreate from running with a null record.
            if (car == null) {
                notifier.showHint(R.string.carmgt_hint_not_exist_car);
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }

        } else {
            mode = 1;
            // New record with -1 placeholders and the default name string, so getModel starts at
            // -1 and showSpec hides the table.
            car = new CarRecord(-1, getString(R.string.carmgt_my_car), false, -1, -1);
        }

        carNameEdit.setText(car.getName());
        // 分析和装载车型详细规格参数
        carSpec = loadSpec();

        // The cached brand JSON is preferred; the bundled asset is only used when the cache is
        // empty or fails to parse.
        if (!loadCachedBrands()) {
            // Try loading from embedded pinpai.json
            loadBrandsFromAssets();
        }
        // Restoring the brand here uses whichever list was just loaded; BrandListTask may replace
        // it later and restore again.
        restoreBrand();

        // Runs in the background while the rest of onCreate continues with cached data; it only
        // changes the brand list when the server copy differs from the cache.
        new BrandListTask().execute();

        // Restore the cached che xi
        if (loadCachedSeries()) {
            // This is reached only when a spec is loaded and its brand's series list was cached.
            // Otherwise selectBrand runs: with brandPosition 0 it only resets, else it downloads
            // the series list. Either way the car's stored model is kept across that call.
            restoreSeries();
        } else {
            // Activate the series spinner
            long storedModel = car.getModel();
            selectBrand(brandPosition);
            car.setModel(storedModel);
        }

        // The return value is ignored; without a spec this loads nothing and restoreModel returns
        // at once.
        loadCachedModels();
        restoreModel();
        try {
            // Shows the table only if both a model id and a parsed spec were restored; otherwise a
            // hint is shown and the table stays hidden.
            showSpec();
        } catch (JSONException e) {
            notifier.showHint(R.string.carmgt_failure_invalid_data);
            e.printStackTrace();
        }

        // Setup the listeners
        brandSpinner.setOnItemSelectedListener(brandSelectedListener);
        seriesSpinner.setOnItemSelectedListener(seriesSelectedListener);
        modelSpinner.setOnItemSelectedListener(modelSelectedListener);
    }

    // 当初始化选项菜单时调用
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.car_spec_menu, menu);
        // A car that has not been saved yet cannot be deleted, so the delete item is removed in
        // create mode.
        if (mode == 1) {
            menu.removeItem(R.id.menu_delete);
        }
        return true;
    }

    // 当选项菜单中的某项被选中时调用
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_save:
                // Check the car name
                String newName = carNameEdit.getText().toString();
                // A blank or whitespace-only name silently aborts the save and keeps the screen
                // open.
                if (newName.trim().length() <= 0) {
                    return true;
                }

                car.setName(newName);
                {
                    // 将信息保存到数据库，并利用EventBus通知
                    boolean result =
                            (mode == 1) ? saveNewCar() : updateCar();
                    notifier.showResult(result ? R.string.carmgt_msg_edit_successfully
                            : R.string.carmgt_msg_edit_unsuccessfully);
                    setResult(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                    if (result) {
                        // Backup runs only after a successful save; the activity finishes either
                        // way.
                        new BackupDataManager(this).backup();
                    }
                    finish();
                }
                break;
            case R.id.menu_delete:
                confirmDelete();
                break;
        }
        return true;
    }

    private boolean saveNewCar() {
        boolean result = false;
        // Any id of zero or more counts as a successful insert.
        long id = CarContract.insertCar(this, car);
        if (id >= 0) {
            EventBus.getDefault().post(new CarIdEvent(id));
            result = true;
        }
        return result;
    }

    private boolean updateCar() {
        boolean result = false;
        if (CarContract.updateCar(this, car)) {
            EventBus.getDefault().post(new CarIdEvent(car.getId()));
            result = true;
        }
        return result;
    }

    /**
     * Event posted on the default EventBus after a car is inserted or updated, carrying that car's
     * id.
     */
    public class CarIdEvent {
        public CarIdEvent(long id) {
            this.id = id;
        }

        public long id;
    }

    /**
     * Downloads one model's spec, checks its status field, stores the model id and parsed spec on
     * success and refreshes the table; the raw text is also cached per model id.
     */
    private class ModelSpecTask extends AsyncTask<Long, Void, Boolean> {
        private long modelId;
        private StringBuffer body;

        @Override
        protected void onPreExecute() {
            // Disable the spinner while downloading
            modelSpinner.setEnabled(false);
        }

        @Override
        protected Boolean doInBackground(Long... cheXing) {
            modelId = cheXing[0];
            try {
                // Runs on the worker thread; the result flag tells onPostExecute whether body was
                // filled.
                body = download("http://www.carspec.example/models/spec.php?cheXing=" + modelId);
            } catch (NetworkException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Re-enable the spinner
            modelSpinner.setEnabled(true);
            if (result == false) {
                // IO or network error
                notifier.showHint(R.string.carmgt_failure_fetch_data);

            } else {
                // Parse the body
                while (body.length() > 0 && body.charAt(0) != '{') {
                    body.deleteCharAt(0);
                }
                try {
                    JSONObject json = new JSONObject(body.toString());
                    int status = json.getInt("status");
                    // Status 0 means the server rejected the query; the model stays -1 and the
                    // return also skips the cache write below.
                    if (status == 0) {
                        // Failed to query
                        Log.v(TAG, "status=" + status);
                        notifier.showHint(R.string.carmgt_failure_query);
                        return;
                    }

                    // Cache the spec
                    car.setModel(modelId);
                    // The spec is parsed from the trimmed body, so carSpec and the cached text
                    // match what passed the status check.
                    carSpec = CarModel.fromJson(body.toString());

                    // Refresh the showing table
                    showSpec();
                } catch (JSONException e) {
                    notifier.showHint(R.string.carmgt_failure_invalid_data);
                    e.printStackTrace();
                }
                // Reached whenever the status check did not return early; the stored text is the
                // trimmed body, keyed by model id.
                CarModelLookup.cacheCarSpec(CarSpecAct.this, modelId, body.toString());
            }
        }

    }

    /**
     * Downloads the model list of one series, shows progress in the car_model row while the series
     * spinner is disabled, then fills the model spinner and caches the text per series id.
     */
    private class SeriesSpecTask extends AsyncTask<Long, Void, Boolean> {
        private long brandId;
        private long seriesId;
        private StringBuffer body;

        @Override
        protected void onPreExecute() {
            // Show a progress bar
            setProgressVisible(R.id.car_model, true);
            seriesSpinner.setEnabled(false);
        }

        @Override
        protected Boolean doInBackground(Long... cheXi) {
            brandId = cheXi[0];
            seriesId = cheXi[1];
            try {
                body = download("http://www.carspec.example/models/" + brandId + "/che_xing_" + seriesId
                        + ".json");
            } catch (NetworkException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismiss the progress
            seriesSpinner.setEnabled(true);
            setProgressVisible(R.id.car_model, false);

            if (result == false) {
                notifier.showHint(R.string.carmgt_failure_fetch_data);

            } else {
                // Parse the body
                if (parseModels(body.toString())) {
                    // Save into cache
                    CarModelLookup.cacheCheXingOnCheXi(CarSpecAct.this, seriesId, body.toString());
                } else {
                    notifier.showHint(R.string.carmgt_failure_invalid_data);
                }
            }
        }
    }

    /**
     * Both the car_series and car_model rows include a child with id progress; this toggles that
     * child for the row given.
     */
    private void setProgressVisible(int id, boolean shown) {
        View layout = findViewById(id);
        View progress = layout.findViewById(R.id.progress);
        progress.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Downloads the series list of one brand, keeping the brand spinner disabled and a progress
     * bar visible in the car_series row until it finishes.
     */
    private class SeriesListTask extends AsyncTask<Long, Void, Boolean> {
        private long brandId = -1;
        private StringBuffer body;

        @Override
        protected void onPreExecute() {
            // Show a progress bar
            setProgressVisible(R.id.car_series, true);
            brandSpinner.setEnabled(false);
        }

        @Override
        protected Boolean doInBackground(Long... pinPai) {
            brandId = pinPai[0];
            try {
                body = download("http://www.carspec.example/models/" + brandId + "/che_xi.json");
            } catch (NetworkException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismiss the progress
            brandSpinner.setEnabled(true);
            // The brand spinner is re-enabled whether or not the download worked, so the user can
            // retry by choosing again.
            setProgressVisible(R.id.car_series, false);

            if (result == false) {
                // IO or network error
                notifier.showHint(R.string.carmgt_failure_fetch_data);

            } else {
                // Parse the body
                if (parseSeries(body.toString())) {
                    // Save into cache
                    CarModelLookup.cacheCheXiOnPinPai(CarSpecAct.this, brandId, body.toString());

                }
            }
        }

    }

    /**
     * Refreshes the brand list from the server; on failure the brands already loaded from cache or
     * assets stay in place.
     */
    private class BrandListTask extends AsyncTask<Void, Void, Boolean> {
        private StringBuffer body;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            try {
                body = download("http://www.carspec.example/models/pinpai.json");
            } catch (NetworkException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result == false) {
                // IO or network error, keep the cached brands

            } else {
                // Check if pinpai.json is changed
                String old = CarModelLookup.getCachedPinPaiSpec(CarSpecAct.this);
                // The comparison ignores case; if nothing was cached, old differs from the body
                // and the new text is stored.
                if (!body.toString().equalsIgnoreCase(old)) {
                    // Update the pinpai.json in cache
                    CarModelLookup.cachePinPaiSpec(CarSpecAct.this, body.toString());

                    // Reload the cached brands
                    if (loadCachedBrands()) {
                        // Reset the pin pai selection
                        restoreBrand();
                    }
                }
            }
        }

    }

    /** Downloads the text at the given URL. */
    private StringBuffer download(String strUrl) throws NetworkException {
        // Fetches a URL and returns the whole response as one buffer; lines are joined without
        // separators, so "a\nb" becomes "ab". Each connect and read waits at most 5000 ms.
        URL url = null;
        try {
            url = new URL(strUrl);

        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new NetworkException("Malformed URL");
        }

        HttpURLConnection urlConnection = null;
        StringBuffer token = new StringBuffer();
        Log.v(TAG, "------ connecting to " + url);
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();

            Log.v(TAG, "connected to " + url);
            // getInputStream throws IOException on failure, and every such error reaches the catch
            // below as a NetworkException.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                token.append(line);
            }
            Log.v(TAG, "Got response:" + token.toString());

            reader.close();
            in.close();
            urlConnection.disconnect();

        } catch (IOException e) {
            e.printStackTrace();
            throw new NetworkException("IO exception");
        }

        return token;
    }

    /**
     * Expects an object with parallel arrays "idxes" and "names"; index i of the JSON becomes list
     * index i+1 because the placeholder occupies index 0. Returns false and shows a hint on any
     * JSON error.
     */
    private boolean parseBrands(String jsonStr) {
        boolean result = true;

        try {
            JSONObject allBrand = new JSONObject(jsonStr);

            JSONArray jsonIdxes = allBrand.getJSONArray("idxes");
            JSONArray jsonNames = allBrand.getJSONArray("names");

            // Lists are cleared only after both arrays were found, so a document missing either
            // key leaves the previous brands in place.
            resetBrands();

            for (int i = 0; i < jsonIdxes.length(); i++) {
                int id = jsonIdxes.getInt(i);
                brandIds.add((long) id);
                // The names array must be at least as long as idxes, or getString throws and the
                // method returns false with the lists partly filled.
                brandNames.add(jsonNames.getString(i));
            }

            // Send the job to spinner
            fillAdapter(brandAdapter, brandNames);
            // Activate the spinners
            brandSpinner.setEnabled(true);

        } catch (JSONException e) {
            result = false;
            notifier.showHint(R.string.carmgt_failure_invalid_pinpai_data);

        }
        return result;
    }

    private boolean parseSeries(String jsonStr) {

        boolean result = true;

        try {
            JSONObject allChexi = new JSONObject(jsonStr);
            // The total is only logged, but a missing key still throws and makes the parse fail.
            int num = allChexi.getInt("total");
            Log.v(TAG, "che xi number = " + num);
            JSONArray jsonIdxes = allChexi.getJSONArray("idxes");
            JSONArray jsonNames = allChexi.getJSONArray("names");

            resetSeries();

            for (int i = 0; i < jsonIdxes.length(); i++) {
                int id = jsonIdxes.getInt(i);
                seriesIds.add((long) id);
                seriesNames.add(jsonNames.getString(i));
            }

            // Send the job to spinner
            fillAdapter(seriesAdapter, seriesNames);
            seriesSpinner.setEnabled(true);

        } catch (JSONException e) {
            result = false;
            Log.w(TAG, "Failed to deploy che xi :[" + (jsonStr == null ? "null" : "") + "]");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same layout as the brand and series data: parallel "idxes" and "names" arrays, with the
     * placeholder added first at index 0.
     */
    private boolean parseModels(String jsonStr) {
        boolean result = true;

        try {
            JSONObject allChexi = new JSONObject(jsonStr);
            JSONArray jsonIdxes = allChexi.getJSONArray("idxes");
            JSONArray jsonNames = allChexi.getJSONArray("names");

            resetModels();

            for (int i = 0; i < jsonIdxes.length(); i++) {
                int id = jsonIdxes.getInt(i);
                modelIds.add((long) id);
                modelNames.add(jsonNames.getString(i));
            }

            // Send the job to spinner
            fillAdapter(modelAdapter, modelNames);
            modelSpinner.setEnabled(true);

        } catch (JSONException e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Change notifications are turned off during the refill so the spinner updates once;
     * ArrayAdapter's notifyDataSetChanged turns them back on.
     */
    private void fillAdapter(ArrayAdapter<String> adapter, ArrayList<String> names) {
        // Send the job to spinner
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (String name : names) {
            adapter.add(name);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Three outcomes: no chosen model, a model without a parsed spec (both show a hint and hide
     * the table), or a visible table filled from the spec.
     */
    private void showSpec() throws JSONException {
        long cheXing = car.getModel();

        if (cheXing == -1) {
            // No spec
            notifier.showHint(R.string.carmgt_hint_uncompleted_chexing_spec);
            Log.w(TAG, "model == -1");
            specTable.setVisibility(View.INVISIBLE);// 表格隐蔽
        } else {
            if (carSpec == null) {
                Log.w(TAG, "No json specification cached");
                notifier.showHint(R.string.carmgt_hint_uncompleted_chexing_spec);
                specTable.setVisibility(View.INVISIBLE);// 表格隐蔽
            } else {
                specTable.setVisibility(View.VISIBLE);
                TextView tv;

                tv = (TextView) findViewById(R.id.tv_engine);
                tv.setText("" + carSpec.engine);
                tv = (TextView) findViewById(R.id.tv_gearbox);
                tv.setText("" + carSpec.gearbox);

            }
        }

    }

    /**
     * A null or empty cached string skips parsing and returns false, letting onCreate fall back to
     * the bundled asset.
     */
    private boolean loadCachedBrands() {
        String brandJson = CarModelLookup.getCachedPinPaiSpec(this);
        boolean result = false;
        if (!TextUtils.isEmpty(brandJson)) {
            // Parse the json
            result = parseBrands(brandJson);
        }
        return result;
    }

    private boolean loadBrandsFromAssets() {

        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        try {
            inputStreamReader = new InputStreamReader(getResources().getAssets().open("pinpai.json"));
            bufferedReader = new BufferedReader(inputStreamReader);

            // Only the first line is read, so the bundled file has to hold its JSON on a single
            // line.
            String jsonStr = bufferedReader.readLine();

            bufferedReader.close();
            inputStreamReader.close();

            return parseBrands(jsonStr);

        } catch (IOException e) {
            e.printStackTrace();
            notifier.showHint(R.string.carmgt_failure_loading_pinpai_data);
        }
        return false;
    }

    /**
     * Series are keyed by the spec's brand id; the result decides in onCreate whether to restore
     * the saved series or start over with selectBrand.
     */
    private boolean loadCachedSeries() {
        if (carSpec == null) {
            return false;
        }
        String chexiStr = CarModelLookup.getCachedCheXiOnPinPai(this, carSpec.brandId);
        return parseSeries(chexiStr);
    }

    private boolean loadCachedModels() {
        if (carSpec == null) {
            return false;
        }
        String chexingStr = CarModelLookup.getCachedCheXingOnCheXi(this, carSpec.seriesId);
        return parseModels(chexingStr);
    }

    /**
     * Index 0 always holds id 0 and the no-selection label, which is why every listener treats
     * position 0 as unselected.
     */
    private void resetBrands() {
        brandIds.clear();
        brandNames.clear();

        brandIds.add(0L);
        brandNames.add(getString(R.string.carmgt_no_selection));
    }

    private void resetSeries() {
        seriesIds.clear();
        seriesNames.clear();

        seriesIds.add(0L);
        seriesNames.add(getString(R.string.carmgt_no_selection));
    }

    private void resetModels() {
        modelIds.clear();
        modelNames.clear();

        modelIds.add(0L);
        modelNames.add(getString(R.string.carmgt_no_selection));
    }

    private void restoreBrand() {
        if (carSpec == null) {
            return;
        }
        // The search starts at 1 to skip the placeholder; if the spec's brand is not in the list,
        // brandPosition is left unchanged.
        for (int i = 1; i < brandIds.size(); i++) {
            long id = brandIds.get(i);
            if (id == carSpec.brandId) {
                brandPosition = i;
                // The spinner is only moved when the adapter already holds that many entries; the
                // position field is set regardless.
                if (brandSpinner.getCount() > i) {
                    brandSpinner.setSelection(i);
                }
                return;
            }
        }

    }

    private void restoreSeries() {
        if (carSpec == null) {
            return;
        }
        for (int i = 1; i < seriesIds.size(); i++) {
            long id = seriesIds.get(i);
            if (id == carSpec.seriesId) {
                seriesPosition = i;
                if (seriesSpinner.getCount() > i) {
                    seriesSpinner.setSelection(i);
                }
                // The series spinner is enabled only when the saved series is found in the list.
                seriesSpinner.setEnabled(true);
                return;
            }
        }

    }

    private void restoreModel() {
        if (carSpec == null) {
            return;
        }
        for (int i = 1; i < modelIds.size(); i++) {
            long id = modelIds.get(i);
            if (id == carSpec.modelId) {
                modelPosition = i;
                if (modelSpinner.getCount() > i) {
                    modelSpinner.setSelection(i);
                }
                // Unlike brand and series, finding the model here does not trigger a download; the
                // spec already came from the local lookup in onCreate.
                modelSpinner.setEnabled(true);
                return;
            }
        }

    }

    /**
     * Falls back to a generic name when there is no record; the listener finishes the activity
     * only when deletion succeeds, otherwise the screen stays open after the failure message.
     */
    private void confirmDelete() {
        String carName = (car != null) ? car.getName() : getString(R.string.unknown_car_name);
        AppInfoUtil.showConfirmDialog(this, getString(R.string.carmgt_delete_car),
                getString(R.string.carmgt_delete_car_confirmation, carName),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (deleteCar()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Deletes by the record's id and reports the outcome to the user before returning it.
     */
    private boolean deleteCar() {
        boolean result = CarContract.deleteCar(this, car.getId());
        notifier.showResult(result ? R.string.carmgt_msg_delete_successfully
                : R.string.carmgt_msg_delete_unsuccessfully);

        return result;
    }
}
