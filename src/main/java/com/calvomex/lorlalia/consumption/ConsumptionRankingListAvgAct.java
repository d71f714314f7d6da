/*
 * Ranking-list screen for average fuel consumption, built on BaseRankingListAct, which supplies
 * the car, tripStats and the page and share hooks. onCreate opens the app preferences and the
 * AvgRankCounter. When onCursorLoaded gets a cursor, it builds an AvgConsumption set to the user's
 * chosen algorithm. getShareText combines the car's model data, the day and fill-up counts, the
 * average and the two ranks into the share message. onResume and onPause send page tracking and a
 * browse event to analytics.
 */
package com.calvomex.lorlalia.consumption;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.umeng.analytics.MobclickAgent;

public class ConsumptionRankingListAvgAct extends BaseRankingListAct {
    private final static String TAG = ConsumptionRankingListAvgAct.class.getSimpleName();
    private AvgConsumption avgCalculator;
    private AvgRankCounter rankCounter;
    private SharedPreferences prefs;

    @Override
    protected void onCursorLoaded(Cursor cursor) {
        try {
            // Uses "weighted" when the user has never chosen an algorithm.
            String strAlgorithm = prefs.getString("key_avg_consumption_algorithm", "weighted");
            avgCalculator = new AvgConsumption(cursor, 0, Long.MAX_VALUE);
            avgCalculator.setAlgorithmType(strAlgorithm);
        } catch (Exception e) {
            e.printStackTrace();
            // A null calculator makes getShareText return an empty string instead of failing.
            avgCalculator = null;
        }
    }

    @Override
    protected String getPageUrl() {
        return "https://www.fuel-log.example/rank_list_index_avg.php";
    }

    @Override
    protected String getShareTitle() {
        return getString(R.string.carRank_share_title_rank_avg);
    }

    @Override
    protected String getShareText() {
        MobclickAgent.onEvent(this, "share_avg_consumption");

        String shareText = getString(R.string.carRank_share_text_rank);
        long carUUID, modelID;

        // No car, or a model or car id of -1, yields the generic rank text. A model that cannot be
        // found, or a missing calculator, yields an empty string.
        if (car == null) {
            return shareText;
        }

        carUUID = car.getUUID();
        modelID = car.getModel();

        if (modelID == -1 || carUUID == -1) {
            return shareText;
        }

        CarModel model = CarModelLookup.find(this, modelID);
        if (model == null) {
            return "";
        }

        String strBrand = model.brand;
        String strModel = model.model;
        String strYear = model.year;

        int days = tripStats.getDayCount();
        int fillUps = tripStats.getFillUpCount();

        if (avgCalculator == null) {
            return "";
        }

        float avgConsumption = avgCalculator.getConsumption(0);
        // rankCounter is created in onCreate, so this relies on that having run first.
        int modelRank = rankCounter.getModelRank(carUUID, strModel);
        int brandRank = rankCounter.getBrandRank(carUUID, strModel);

        String unknown = getString(R.string.carRank_share_unknown);
        // Any missing part is replaced by the localized "unknown" word: an empty brand, model or
        // year, an average of 0 or less, or a rank of 0 or less. An average of 7.456 formats as
        // "7.46" with the default locale's decimal separator.
        shareText = getString(R.string.carRank_share_text_rank_avg,
                TextUtils.isEmpty(strBrand) ? unknown : strBrand,
                TextUtils.isEmpty(strModel) ? unknown : strModel,
                TextUtils.isEmpty(strYear) ? unknown : strYear,
                days, fillUps,
                (avgConsumption > 0) ? String.format("%.2f", avgConsumption) : unknown,
                (modelRank > 0) ? "" + modelRank : unknown,
                (brandRank > 0) ? "" + brandRank : unknown
        );

        return shareText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(getString(R.string.shared_preference_name),
                MODE_PRIVATE);
        rankCounter = new AvgRankCounter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "browse_avg_consumption_rank_list");
    }

}
