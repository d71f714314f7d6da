/*
 * Turns the app's cars, fuel records, expense records, expense types, maintenance models, triad
 * preferences and saved stations into one JSON text to send over HTTP, and rebuilds that data from
 * such a text. Encoding runs encodeDataForHttp into createDataObject, which builds the header
 * fields, then one object per car with its fuel and expense records, average consumption and
 * maintenance models, then the shared tables. Restoring runs restoreDataFromHttp into
 * restoreFromJsonObject, which signals the content provider that a restore begins, inserts cars
 * and records through temporary-table URIs, restores preferences and stations, and then signals
 * that the restore is done. One instance holds the application context, and both the encode and
 * restore entry points synchronize on it.
 */
package com.calvomex.lorlalia;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.appEngine.sinaapp.CarModelAPI;
import com.calvomex.lorlalia.consumption.AvgConsumption;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.consumption.ConsumptionRecords;
import com.calvomex.lorlalia.consumption.SingleConsumption;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.DataProvider;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.database.OilDB;
import com.calvomex.lorlalia.maintenance.MaintModelManager;
import com.calvomex.lorlalia.database.model.MyStations;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.calvomex.lorlalia.util.LorlaliaUtils;
import com.calvomex.lorlalia.util.SoftwareUtil;
import com.calvomex.lorlalia.util.TriadPreference;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDataManager {
    /** Hears how a restore from a JSON backup ended. */
    public interface RestoreListener {
        void onSuccess();

        void onFailure(String msg);
    }


    /**
     * Log tag shared by every message from this class, including those logged from the car-spec
     * background thread.
     */
    private static final String _TAG = JSONDataManager.class.getSimpleName();

    /**
     * Top-level and per-car JSON keys used by both the encoder and the restorer. Renaming one
     * makes backups written with the old key fail to restore, because the restore reads them with
     * get* calls that throw when a key is absent.
     */
    private static final String DATA_VER = "dataVer";
    private static final String APP_VER = "appVer";
    private static final String DEV_ID = "devId";
    private static final String CHANNEL = "channel";
    private static final String CHANNEL_DEFAULT = "default";
    private static final String AVG_CONSUMPTION = "avgConsumption";
    private static final String CARS = "cars";
    private static final String FUEL_RECORDS = "fuelRecords";
    private static final String EXPENSE_RECORDS = "expenseRecords";
    private static final String EXPENSE_TYPES = "expenseTypes";
    private static final String CONSUMPTION = "consumption";
    private static final String TRIAD_PREFERENCES = "triadPreferences";
    private static final String MY_STATIONS = "myStations";
    private static final String MAINT_MODELS = "maintModels";

    /**
     * Lazily created singleton, guarded by _instanceSync as well as the class lock taken by the
     * synchronized getInstance.
     */
    private static JSONDataManager _instance = null;
    private static final Object _instanceSync = new Object();

    /**
     * Returns null for a null context instead of throwing. The first non-null call creates the
     * instance, and later calls return it whatever context they pass.
     */
    public synchronized static JSONDataManager getInstance(Context context) {
        if(context == null){
            return null;
        }

        synchronized (_instanceSync) {
            if (_instance != null) {
                return _instance;
            }
            _instance = new JSONDataManager(context);
            return _instance;
        }
    }

    private Context mContext;
    private JSONDataManager(Context context) {
        // Keeps the application context so the singleton does not hold a reference to the caller's
        // activity or service.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the whole data set as compact JSON text, or null when building any part of it throws
     * JSONException. Callers must check for null before sending.
     */
    public String encodeDataForHttp() {
        Log.i(_TAG, "Encode Data for HTTP");

        String dataStr = null;
        try {
            JSONObject rootObj = createDataObject();
            dataStr = rootObj.toString();
        } catch (JSONException e) {
            Log.e(_TAG, "Failed to create json object for the data");
            e.printStackTrace();
        }

        return dataStr;
    }

    /**
     * Writes the header fields first: data version, app version, device id and channel. The
     * restore reads dataVer to tag the begin and done signals it sends to the provider.
     */
    private synchronized JSONObject createDataObject() throws JSONException {
        // create the root object and read data version of the db file
        JSONObject rootObj = new JSONObject();
        rootObj.put(DATA_VER, DataFile.getVersion());

        // read the app version
        rootObj.put(APP_VER, SoftwareUtil.getClientVersionNumber(mContext));

        // read the device ID
        rootObj.put(DEV_ID, SoftwareUtil.getLorlaliaDevId(mContext));

        // read the channel name
        rootObj.put(CHANNEL, readChannelNameInMetaData());

        // create cars list and read car data from the database
        JSONArray carsArray = createJsonCars();
        // Each car object starts with only its table columns, and this loop adds the nested data
        // keyed by the car's _id. That same _id is used again on restore to put the maintenance
        // models back under the right car.
        int cnt = carsArray.length();
        for(int i = 0; i < cnt; i++){
            JSONObject carObj = carsArray.getJSONObject(i);
            int carId = carObj.getInt("_id");
            carObj.put(FUEL_RECORDS, createJsonGasolinRecords(carId));
            carObj.put(EXPENSE_RECORDS, createJsonExpenseRecords(carId));
            carObj.put(AVG_CONSUMPTION, calculateAvgConsumption(carId));
            carObj.put(MAINT_MODELS,
                    MaintModelManager.getInstance(mContext).getModelObjectFromPreferencesForCar(carId)
            );
        }
        rootObj.put(CARS, carsArray);

        rootObj.put(EXPENSE_TYPES, createJsonExpenseTypes());

        TriadPreference triadPref = TriadPreference.getInstance(mContext);
        triadPref.load();
        rootObj.put(TRIAD_PREFERENCES, triadPref.toJsonObj());

        // The stations are stored as a nested object parsed from their stringified form, so the
        // restore can turn the object back into text with toString.
        rootObj.put(MY_STATIONS, new JSONObject(MyStations.getInstance(mContext).stringify()));

        return rootObj;
    }

    /**
     * Looks up the channel string from the application's manifest meta-data. If the package cannot
     * be found, it falls back to "default".
     */
    private Object readChannelNameInMetaData() {

        String channelName;
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(_TAG, "Failed to read channel name from meta data");
            e.printStackTrace();
            channelName = CHANNEL_DEFAULT;
        }

        return  channelName;
    }

    /**
     * Builds one JSON object per car row with the five columns that readCars writes back. Without
     * a cursor or with no rows it returns an empty array, which gives a backup with an empty cars
     * list.
     */
    private JSONArray createJsonCars() throws JSONException {
        JSONArray carsJsonArray = new JSONArray();

        String[] prj = {"_id", "name", "selected", "model", "uuid"};
        Cursor c = CarDB.fetchAllCars(mContext, prj);
        if(c != null && c.getCount() != 0) {
            do {
                JSONObject carJsonObj = new JSONObject();
                carJsonObj.put("_id", c.getLong(c.getColumnIndex("_id")));
                carJsonObj.put("name", c.getString(c.getColumnIndex("name")));
                carJsonObj.put("selected", c.getInt(c.getColumnIndex("selected")));
                carJsonObj.put("model", c.getInt(c.getColumnIndex("model")));
                carJsonObj.put("uuid", c.getLong(c.getColumnIndex("uuid")));

                carsJsonArray.put(carJsonObj);
            } while (c.moveToNext());
            c.close();

        } else {
            Log.w(_TAG, "No car to backup");
        }

        return carsJsonArray;
    }

    /**
     * Returns -1 when the car has no fuel records or when the consumption calculation throws. A
     * real average is never negative, so the sentinel can be told apart in the backup.
     */
    private float calculateAvgConsumption(int carId) throws JSONException {

        float avgCspt = -1.0F;
        String[] prj = {"date", "odometer", "price", "type",
                "yuan", "gassup", "remark", "carId", "forget",
                "lightOn", "stationId"};
        Cursor c = OilDB.getRecordsOfCar(mContext, prj, carId, "date DESC");

        if(c != null && c.getCount() != 0) {
            // The time window runs from epoch 0 to the end of the current month, so every record
            // up to now counts toward the average.
            Calendar end_of_month = LorlaliaUtils.getLastDayOfMonth(Calendar.getInstance());
            try {
                AvgConsumption avgConsumption = new AvgConsumption(
                        c,
                        0L,
                        end_of_month.getTimeInMillis()
                );
                // Index 0 is the first consumption value that AvgConsumption produces for this
                // window.
                avgCspt = avgConsumption.getConsumption(0);

            } catch (ConsumptionRecords.ConsumptionException e) {
                Log.w(_TAG, "Failed to calculate the average consumption for car " + carId);
                e.printStackTrace();
            }

        } else {
            Log.w(_TAG, "record is expected in the dabase to backup");
        }

        return avgCspt;
    }

    /**
     * Exports every fuel record of a car, newest first, the same order calculateAvgConsumption
     * queries. Each record carries its per-fill consumption from SingleConsumption.
     */
    private JSONArray createJsonGasolinRecords(int carId) throws JSONException {
        JSONArray gasRecordJsonArray = new JSONArray();

        String[] prj = {"date", "odometer", "price", "type",
                "yuan", "gassup", "remark", "carId", "forget",
                "lightOn", "stationId"};
        Cursor c = OilDB.getRecordsOfCar(mContext, prj, carId, "date DESC");

        if(c != null && c.getCount() != 0) {
            SingleConsumption singleConsumption = null;
            try {
                // SingleConsumption reads through the cursor, so the cursor is moved back to the
                // first row below before records are exported. If the constructor throws, every
                // record gets consumption -1.
                singleConsumption = new SingleConsumption(c);
            } catch (ConsumptionRecords.ConsumptionException e) {
                Log.w(_TAG, "Failed to calculate the single consumption");
                e.printStackTrace();
            }

            c.moveToFirst();
            // Advances once per row, so in date-DESC order the third row exported gets
            // getConsumption(2).
            int idxSingleCspt = 0;
            do {
                JSONObject gasRecordObj = new JSONObject();
                gasRecordObj.put("date", c.getLong(c.getColumnIndex("date")));
                gasRecordObj.put("odometer", c.getInt(c.getColumnIndex("odometer")));
                gasRecordObj.put("price", c.getFloat(c.getColumnIndex("price")));
                gasRecordObj.put("type", c.getInt(c.getColumnIndex("type")));
                gasRecordObj.put("yuan", c.getFloat(c.getColumnIndex("yuan")));
                // Integer flags become JSON booleans, and any value other than 1 counts as false.
                // readGasolineRecords turns them back into 1 or 0.
                gasRecordObj.put("gassup", c.getInt(c.getColumnIndex("gassup"))==1);

                String remarkStr = c.getString(c.getColumnIndex("remark"));
                if(remarkStr == null) {
                    remarkStr = "";
                }
                gasRecordObj.put("remark", remarkStr);

                gasRecordObj.put("carId", c.getLong(c.getColumnIndex("carId")));
                gasRecordObj.put("forget", c.getInt(c.getColumnIndex("forget"))==1);
                gasRecordObj.put("lightOn", c.getInt(c.getColumnIndex("lightOn"))==1);

                // Same as remark: the key must exist for the restore to read it. The provider keeps
                // stations by id (records_tbl.stationId); the backup holds the station's JSON text.
                com.calvomex.lorlalia.database.model.MyStations.Station station =
                        com.calvomex.lorlalia.database.model.MyStations.getInstance(mContext)
                                .getStationById(c.getLong(c.getColumnIndex("stationId")));
                String stationStr = station == null ? "" : station.toJsonString();
                gasRecordObj.put("station", stationStr);

                // -1 marks a record with no computed consumption.
                float consumption = -1.0F;
                if(singleConsumption != null) {
                    consumption = singleConsumption.getConsumption(idxSingleCspt++);
                }
                gasRecordObj.put(CONSUMPTION, consumption);

                gasRecordJsonArray.put(gasRecordObj);

            } while (c.moveToNext());

            c.close();

        } else {
            Log.w(_TAG, "record is expected in the dabase to backup");
        }

        return gasRecordJsonArray;
    }

    /**
     * Exports all expense types with the same four keys that readExpenseTypes reads back. A null
     * description becomes an empty string so the key is always present.
     */
    private JSONArray createJsonExpenseTypes() throws JSONException {

        JSONArray expTypeArray = new JSONArray();

        String[] prj = {"_id", "name", "description", "color"};
        Cursor c = ExpenseDB.Type.fetchAllExpTypes(mContext, prj);

        if(c != null && c.getCount() != 0) {
            do{
                JSONObject expTypeObj = new JSONObject();

                expTypeObj.put("_id", c.getLong(c.getColumnIndex("_id")));
                expTypeObj.put("name", c.getString(c.getColumnIndex("name")));
                String typeDescStr = c.getString(c.getColumnIndex("description"));
                expTypeObj.put("description", typeDescStr == null ? "" : typeDescStr);
                expTypeObj.put("color", c.getInt(c.getColumnIndex("color")));

                expTypeArray.put(expTypeObj);

            }while(c.moveToNext());
            c.close();
        } else {
            Log.w(_TAG, "No expense type to backup");
        }

        return expTypeArray;
    }

    /**
     * Exports one car's expense records. The type column is written as a long, matching the
     * expense-type _id it refers to, and readExpenseRecords reads it back the same way.
     */
    private JSONArray createJsonExpenseRecords(int carId) throws JSONException {
        JSONArray expRecordArray = new JSONArray();

        String[] prj = {"date", "expense", "type", "description", "carId"};
        Cursor c = ExpenseDB.Data.fetchAllExpOfCar(mContext, prj, carId);

        if(c != null && c.getCount() !=0) {
            c.moveToFirst();
            do {
                JSONObject expRecordObj = new JSONObject();

                int columnIdx = c.getColumnIndex("date");
                expRecordObj.put("date", c.getLong(columnIdx));
                expRecordObj.put("expense", c.getFloat(c.getColumnIndex("expense")));
                expRecordObj.put("type", c.getLong(c.getColumnIndex("type")));
                String recordDescStr = c.getString(c.getColumnIndex("description"));
                expRecordObj.put("description", recordDescStr == null ? "" : recordDescStr);
                expRecordObj.put("carId", c.getLong(c.getColumnIndex("carId")));

                expRecordArray.put(expRecordObj);

            }while(c.moveToNext());
            c.close();
        }else {
            Log.w(_TAG, "No expense record to backup");
        }

        return expRecordArray;
    }

    /**
     * Returns false for null or empty text and for text that is not a JSON object. Otherwise the
     * result comes from restoreFromJsonObject.
     */
    public synchronized boolean restoreDataFromHttp(String rspJsonStr) {
        boolean success = false;

        if(rspJsonStr == null || rspJsonStr.length() == 0) {
            return success;
        }

        Log.i(_TAG, "Loading data from http resposne. size: " + rspJsonStr.length());
        JSONObject rootObj = new JSONObject();
        try {
            rootObj = new JSONObject(rspJsonStr);
        } catch (JSONException e) {
            Log.w(_TAG, "Failed to decode the data in json");
            e.printStackTrace();
            return success;
        }

        success = restoreFromJsonObject(rootObj);

        return success;
    }

    /**
     * Brackets the whole restore between a begin insert and a done insert on provider URIs that
     * carry the data version as the appended id, for example .../5 for dataVer 5. Any
     * JSONException or NumberFormatException thrown in between skips the done insert and returns
     * false. Rows already inserted before the failure are not removed here.
     */
    private synchronized boolean restoreFromJsonObject(JSONObject rootObj) {

        boolean success = false;

        if (rootObj == null) {
            Log.w(_TAG, "Failed to restore data from Json Object of null");
            return success;
        }

        try {
            int version = rootObj.getInt(DATA_VER);

            ContentResolver resolver = mContext.getContentResolver();
            resolver.insert(ContentUris.withAppendedId(DataProvider.RESTORE_BEGIN_URI, version),
                    null);

            Log.v(_TAG, "Restore from data object of version " + version);

            // Cars go in before their records so that every record's carId already has a car row
            // in the temporary tables.
            JSONArray carArray = rootObj.getJSONArray(CARS);

            if (carArray == null) {
                Log.w(_TAG, "No card found. Abort restoring");
                return success;
            }
            readCars(carArray);

            int cnt = carArray.length();
            for (int i = 0; i < cnt; i++) {
                JSONObject carObj = carArray.getJSONObject(i);

                // getJSONArray throws if a car object lacks the fuelRecords or expenseRecords key,
                // so a car written without these keys fails the whole restore.
                readGasolineRecords(carObj.getJSONArray(FUEL_RECORDS));

                readExpenseRecords(carObj.getJSONArray(EXPENSE_RECORDS));

                // The maintenance models are stored under the car's _id from the backup, the same
                // id readCars inserted, so they stay tied to the restored car.
                int carId = carObj.getInt("_id");
                JSONObject maintModelsObj = carObj.getJSONObject(MAINT_MODELS);
                if(maintModelsObj != null) {
                    MaintModelManager
                            .getInstance(mContext)
                            .putModelStringToPreferences(
                                    maintModelsObj.toString(),
                                    carId
                            );
                }
            }

            // Expense types are global, not per car, so they are restored once after the car loop.
            readExpenseTypes(rootObj.getJSONArray(EXPENSE_TYPES));


            // TriadPreference.restore takes the preferences as text, so the nested object is read
            // through getString, which returns its JSON text.
            TriadPreference.getInstance(mContext).restore(rootObj.getString(TRIAD_PREFERENCES));

            JSONObject myStationObj = rootObj.getJSONObject(MY_STATIONS);
            if(myStationObj != null) {
                MyStations.restore(mContext, myStationObj.toString());
            }

            // Sent only after every section has been read without throwing. It carries the same
            // version as the begin insert.
            resolver.insert(ContentUris.withAppendedId(DataProvider.RESTORE_DONE_URI, version),
                    null);

            Log.v(_TAG, "Succeeded to restore from data object of version " + version);
            success = true;

        } catch (NumberFormatException e) {
            // The message is built from a localized format string with a short cause label. It is
            // only logged here, not returned to the caller.
            String errMsg = mContext.getResources().getString(R.string.invalid_backup_data, "Number Format Exception");
            Log.e(_TAG, errMsg);
            e.printStackTrace();
        } catch (JSONException e) {
            String errMsg = mContext.getResources().getString(R.string.invalid_backup_data, "HTTP JSON");
            Log.e(_TAG, errMsg);
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Inserts each car into the temporary car table with its backed-up _id kept, so records and
     * maintenance models that refer to that id still match. One ContentValues is reused, which
     * works because every row sets all five keys.
     */
    private void readCars(final JSONArray carArray) throws JSONException {
        if (carArray == null || carArray.length() == 0) {
            Log.w(_TAG, "No car to restore");
            return;
        }

        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(5);
        int carNum = carArray.length();
        Log.v(_TAG, "Read " + carNum+ " cars from backup file ...");

        for (int idx = 0; idx < carNum; idx++) {
            JSONObject carObj = carArray.getJSONObject(idx);

            if (carObj == null) {
                continue;
            }

            cv.put("_id", carObj.getLong("_id"));
            cv.put("name", carObj.getString("name"));
            cv.put("selected", carObj.getInt("selected"));
            cv.put("model", carObj.getLong("model"));
            cv.put("uuid", carObj.getLong("uuid"));
            resolver.insert(DataProvider.CAR_TMP_URI, cv);

            // Starts a spec download for the car's model if needed. The restore does not wait for
            // it and does not depend on its result.
            restoreCarSpec(carObj.getLong("model"));
        }
    }

    /**
     * Skips model ids of zero or below and models whose spec is already stored in settings.
     * Otherwise it asks CarModelAPI for the spec on a new background thread, so the network call
     * stays off the restoring thread.
     */
    private void restoreCarSpec(long model) {
        if(model <= 0) {
            return;
        }
        CarSpec carSpec = LorlaliaSettings.getCarSpec(mContext, model);
        if(carSpec != null) {
            return; // nothing to do, if the spec already exist.
        }
        new Thread() {
            @Override
            public void run() {
                // The callbacks only log the outcome, so a failed spec download leaves the
                // restore's result unchanged.
                CarModelAPI carModelApi = new CarModelAPI(mContext, new CarModelAPI.RequestCallback() {
                    @Override
                    public void onSucceeded() {
                        Log.i(_TAG, "Succeeded to update the car specification for model " + model);
                    }

                    @Override
                    public void onFailed() {
                        Log.w(_TAG, "Failed to send request to update the car specification");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(_TAG, "Error to update the car specification for model " + model);
                        Log.e(_TAG, "Error code: " + errorCode + ", Msg: " + errorMsg);
                    }
                });
                carModelApi.updateCarSpec(model);
            }
        }.start();
    }

    /**
     * Writes each backed-up fuel record into the temporary records table. price and yuan go
     * through validateFloatValue, so one out-of-range value throws NumberFormatException and
     * aborts the restore.
     */
    private void readGasolineRecords(JSONArray recordArray) throws JSONException {
        if (recordArray == null || recordArray.length() == 0) {
            Log.w(_TAG, "No fuel record found");
            return;
        }

        int recordNum = recordArray.length();
        Log.v(_TAG, "Read " + recordNum + " gasoline records from backup file ...");
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(11);
        for (int idx = 0; idx < recordNum; idx++) {
            JSONObject recordObj = recordArray.getJSONObject(idx);

            if (recordObj == null) {
                continue;
            }

            cv.put("date", recordObj.getLong("date"));
            cv.put("odometer", recordObj.getInt("odometer"));
            cv.put("price", validateFloatValue((float) recordObj.getDouble("price")));
            cv.put("type", recordObj.getInt("type"));
            cv.put("yuan", validateFloatValue((float) recordObj.getDouble("yuan")));
            cv.put("gassup", recordObj.getBoolean("gassup") ? 1 : 0);
            cv.put("remark", recordObj.getString("remark"));
            cv.put("carId", recordObj.getLong("carId"));
            boolean bForgetLastTime = recordObj.getBoolean("forget");
            boolean bLightOn = recordObj.getBoolean("lightOn");
            cv.put("forget", bForgetLastTime ? 1 : 0);
            cv.put("lightOn", bLightOn ? 1 : 0);
            // The backup holds the station as JSON text, and only its id is written back into the
            // record. An empty or unparsable station gives a null Station, and the record then
            // gets stationId -1.
            com.calvomex.lorlalia.database.model.MyStations.Station station =
                    com.calvomex.lorlalia.database.model.MyStations.Station.fromJsonString(recordObj.getString("station"));
            cv.put("stationId", station == null ? -1L : station.getId());

            resolver.insert(DataProvider.RECORD_TMP_URI, cv);
        }
    }

    /**
     * Writes each backed-up expense record into the temporary expense table. The amount is checked
     * by validateFloatValue. A missing description key throws JSONException, which is why the
     * encoder always writes an empty string in its place.
     */
    private void readExpenseRecords(JSONArray recordArray) throws JSONException {
        if (recordArray == null || recordArray.length() == 0) {
            Log.w(_TAG, "No expene record found to restore");
            return;
        }

        int recordNum = recordArray.length();
        Log.v(_TAG, "read " + recordNum + " expense records from backup file ...");
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(5);
        for (int idx = 0; idx < recordNum; idx++) {
            JSONObject recordObj = recordArray.getJSONObject(idx);

            if (recordObj == null) {
                continue;
            }

            cv.put("date", recordObj.getLong("date"));
            cv.put("expense", validateFloatValue((float) recordObj.getDouble("expense")));
            cv.put("type", recordObj.getLong("type"));
            cv.put("description", recordObj.getString("description"));
            cv.put("carId", recordObj.getLong("carId"));
            resolver.insert(DataProvider.EXP_TMP_URI, cv);
        }
    }

    /**
     * Restores expense types with their original _id so the type ids stored in expense records
     * still point at the right type.
     */
    private void readExpenseTypes(JSONArray expTypeArray) throws JSONException {
        if (expTypeArray == null || expTypeArray.length() == 0) {
            Log.w(_TAG, "No expense type found");
            return;
        }

        int recordNum = expTypeArray.length();
        Log.v(_TAG, "Read " + recordNum+ " expense types from backup file ...");
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues cv = new ContentValues(5);
        for (int idx = 0; idx < recordNum; idx++) {
            JSONObject expTypeObj = expTypeArray.getJSONObject(idx);
            if (expTypeObj == null) {
                continue;
            }

            cv.put("_id", expTypeObj.getLong("_id"));
            cv.put("name", expTypeObj.getString("name"));
            cv.put("description", expTypeObj.getString("description"));
            cv.put("color", expTypeObj.getInt("color"));
            resolver.insert(DataProvider.EXP_TYPE_TMP_URI, cv);
        }
    }

    /**
     * Accepts only finite values from 0 up to about 1e10. For example, 12.5 is returned unchanged,
     * while -1, NaN or 2e10 throw NumberFormatException, which restoreFromJsonObject turns into a
     * failed restore.
     */
    private float validateFloatValue(float f) {
        if(Float.isInfinite(f) || Float.isNaN(f)
                || f < 0 || f > 9.9999999999E09
                ){
            throw new NumberFormatException("Invalid float value");
        }
        return f;
    }
}
