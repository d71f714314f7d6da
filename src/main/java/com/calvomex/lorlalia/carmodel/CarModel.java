package com.calvomex.lorlalia.carmodel;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One car model (chexing) as the car model server describes it: its ids in the brand (pinpai) /
 * series (chexi) / model tree, names, engine data and the consumption range expected of it
 * (minConsumption/maxConsumption in litres per 100 km, 0 when not known).
 */
public class CarModel {
    private static final String TAG = "CarModel";

    public long modelId = -1;
    public long seriesId = -1;
    public long brandId = -1;
    public String model = "";
    public String series = "";
    public String brand = "";
    public String year = "";
    public String displacement = "";
    public String engine = "";
    public String gearbox = "";
    public int tank = -1;
    public float minConsumption;
    public float maxConsumption;

    /** The model in the spec JSON ("id", "chexi", "pinpai", "name", …); null when it can't be read. */
    public static CarModel fromJson(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            CarModel m = new CarModel();
            m.modelId = o.getLong("id");
            m.seriesId = o.optLong("chexi", -1);
            m.brandId = o.optLong("pinpai", -1);
            m.model = o.optString("name", "");
            m.series = o.optString("chexiName", "");
            m.brand = o.optString("pinpaiName", "");
            m.year = o.optString("year", "");
            m.displacement = o.optString("displacement", "");
            m.engine = o.optString("engine", "");
            m.gearbox = o.optString("gearbox", "");
            m.tank = o.optInt("tank", -1);
            m.minConsumption = (float) o.optDouble("minConsumption", 0);
            m.maxConsumption = (float) o.optDouble("maxConsumption", 0);
            return m;
        } catch (JSONException e) {
            Log.w(TAG, "Unable to read the car model: " + json);
            return null;
        }
    }
}
