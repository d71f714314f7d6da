/*
 * Reads and writes a car's reminder settings as named sub-objects of one per-car JSON object held
 * by MaintModelManager, converting each model to and from JSON with Gson. Each save reads the
 * whole object, replaces one key and writes the whole object back, so the other settings are kept.
 * Getters fall back to a fresh default model when the key is absent. The insurance getter returns
 * null instead.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.database.model.DateMaintModel;
import com.calvomex.lorlalia.database.model.InsuranceReminderModel;
import com.calvomex.lorlalia.database.model.OdometerMaintModel;
import com.calvomex.lorlalia.database.model.PeriodicalMaintModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The maintenance and insurance reminder settings of a car, kept as one JSON object per car by
 * MaintModelManager (the object the JSON backup saves as "maintModels"): "dateMaint",
 * "odometerMaint", "periodicalMaint" and "insuranceReminder". A setting never saved reads as the
 * model's defaults (insurance: null).
 */
public class MaintDao {
    private static final String OBJ_DATE_MAINT = "dateMaint";
    private static final String OBJ_ODOMETER_MAINT = "odometerMaint";
    private static final String OBJ_PERIODICAL_MAINT = "periodicalMaint";
    private static final String OBJ_INSURANCE = "insuranceReminder";

    /**
     * Each MaintDao takes its manager from MaintModelManager.getInstance, and getInstance below
     * builds a new MaintDao on every call, so this class caches nothing between calls.
     */
    private final MaintModelManager manager;
    private final Gson gson = new Gson();

    private MaintDao(Context context) {
        manager = MaintModelManager.getInstance(context);
    }

    public static MaintDao getInstance(Context context) {
        return new MaintDao(context);
    }

    private <T> T load(String name, long carId, Class<T> type) {
        // optJSONObject yields null both when the key was never saved and when its value is not a
        // JSON object; either way the caller gets its default.
        JSONObject obj = manager.getModelObjectFromPreferencesForCar(carId).optJSONObject(name);
        return obj == null ? null : gson.fromJson(obj.toString(), type);
    }

    private boolean save(String name, Object model, long carId) {
        JSONObject all = manager.getModelObjectFromPreferencesForCar(carId);
        try {
            // The Gson string is reparsed by org.json so the setting nests as an object rather
            // than a quoted string; a JSONException returns false before anything is written.
            all.put(name, new JSONObject(gson.toJson(model)));
        } catch (JSONException e) {
            return false;
        }
        // The result is whatever the manager reports for writing the full per-car object.
        return manager.putModelStringToPreferences(all.toString(), carId);
    }

    public DateMaintModel loadDateMaint(long carId) {
        DateMaintModel m = load(OBJ_DATE_MAINT, carId, DateMaintModel.class);
        // A default model returned here is not stored until a save call writes it.
        return m == null ? new DateMaintModel() : m;
    }

    public boolean saveDateMaint(DateMaintModel model, long carId) {
        return save(OBJ_DATE_MAINT, model, carId);
    }

    public OdometerMaintModel getOdometerMaintModel(long carId) {
        OdometerMaintModel m = load(OBJ_ODOMETER_MAINT, carId, OdometerMaintModel.class);
        return m == null ? new OdometerMaintModel() : m;
    }

    public boolean saveOdometerMaintModel(OdometerMaintModel model, long carId) {
        return save(OBJ_ODOMETER_MAINT, model, carId);
    }

    public PeriodicalMaintModel getPeriodicalMaintModel(long carId) {
        PeriodicalMaintModel m = load(OBJ_PERIODICAL_MAINT, carId, PeriodicalMaintModel.class);
        return m == null ? new PeriodicalMaintModel() : m;
    }

    public boolean savePeriodicalMaintModel(PeriodicalMaintModel model, long carId) {
        return save(OBJ_PERIODICAL_MAINT, model, carId);
    }

    /**
     * Unlike the other getters, an unsaved insurance reminder yields null, so callers must check
     * for it.
     */
    InsuranceReminderModel loadInsurance(long carId) {
        return load(OBJ_INSURANCE, carId, InsuranceReminderModel.class);
    }

    boolean saveInsurance(InsuranceReminderModel model, long carId) {
        return save(OBJ_INSURANCE, model, carId);
    }
}
