/*
 * Ranking-list screen for the most recent fill-up's consumption, using the same BaseRankingListAct
 * hooks as the average list. onCreate creates the RecentRankCounter. onCursorLoaded wraps the
 * loaded cursor in ConsumptionData. getShareText puts the car's model data, the newest consumption
 * and the model and brand ranks into the share message. onResume and onPause send page tracking
 * and a browse event to analytics.
 */
package com.calvomex.lorlalia.consumption;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.carmodel.CarModel;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.umeng.analytics.MobclickAgent;

public class ConsumptionRankingListRecentAct extends BaseRankingListAct{
    private final static String tag = ConsumptionRankingListRecentAct.class.getSimpleName();
    private RecentRankCounter rankQuery;
    private ConsumptionData recentStats;

    @Override
    protected void onCursorLoaded(Cursor cursor) {
        try {
            recentStats = new ConsumptionData(cursor);
        } catch (Exception e) {
            // A null here makes getShareText return an empty string.
            recentStats = null;
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageUrl() {
        return "https://www.fuel-log.example/rank_list_index_recent.php";
    }

    @Override
    protected String getShareTitle() {
        return getString(R.string.carRank_share_title_rank_recent);
    }

    @Override
    protected String getShareText() {
        MobclickAgent.onEvent(this, "share_recent_consumption");

        String shareText = getString(R.string.carRank_share_text_rank);
        long carUUID, modelID;

        // Same fallbacks as the average list: generic text for no car or an id of -1, and empty
        // text when the model lookup or the consumption data is missing.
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

        if (recentStats == null)
            return "";

        float recentConsumption = recentStats.getNewestConsumption();
        // Ranks are looked up by numeric model id, while the average list passes the model name.
        int modelRank = rankQuery.getModelRank(carUUID, modelID);
        int brandRank = rankQuery.getBrandRank(carUUID, modelID);

        String unknown = getString(R.string.carRank_share_unknown);
        // This format takes six arguments, with no day or fill-up counts. A consumption or rank of
        // 0 or less shows as the unknown word, and a value such as 6.2 formats as "6.20".
        shareText = getString(R.string.carRank_share_text_rank_recent,
                TextUtils.isEmpty(strBrand) ? unknown : strBrand,
                TextUtils.isEmpty(strModel) ? unknown : strModel,
                TextUtils.isEmpty(strYear) ? unknown : strYear,
                (recentConsumption > 0) ? String.format("%.2f", recentConsumption) : unknown,
                (modelRank > 0) ? "" + modelRank : unknown,
                (brandRank > 0) ? "" + brandRank : unknown
        );

        return shareText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rankQuery = new RecentRankCounter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "browse_recent_consumption_rank_list");
    }
}
