/*
 * Shows how the selected car ranks against stored comparison data. calcByCursor computes the car's
 * average and newest consumption from the fill-up cursor into staging fields. calcDone copies them
 * to the fields updateData reads. updateData builds each chart's data from the stored comparison
 * for the car, with the car's own value as the first bar when it is positive. refresh then draws
 * both charts and their messages. Keeping the worker's results in staging fields means the shown
 * values change only when calcDone runs.
 */
package com.calvomex.lorlalia.rank;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.TabFragment;
import com.calvomex.lorlalia.consumption.AvgConsumption;
import com.calvomex.lorlalia.consumption.ConsumptionData;
import com.calvomex.lorlalia.consumption.ConsumptionRecords;
import com.calvomex.lorlalia.consumption.ConsumptionUnits;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.share.ViewShareEngine;

/**
 * The ranking tab of the older main screen: the selected car's average and most recent
 * consumption, each beside the comparison data kept for the car (AvgConsumptionComparison,
 * RecentConsumptionComparison), drawn as bar charts (RankView).
 */
public class RankFragment extends TabFragment {
    /**
     * -1 means no value yet; load leaves any value of zero or below out of the chart.
     */
    private float avgConsumption = -1f, recentConsumption = -1f;
    /**
     * Written on the loader thread and reset to -1 at each run, so a failed calculation leaves -1
     * rather than an older result.
     */
    private float newAvg = -1f, newRecent = -1f;
    private RankComparisonInfo avgInfo, recentInfo;
    private CarRecord car;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.old_rank_tab, container, false);
    }

    /** Runs on the loader's worker thread: the consumptions of the selected car's fill-ups. */
    @Override
    public boolean calcByCursor(int id, Cursor c) {
        // Returns false for any loader other than 81, for a missing or closed cursor, and when the
        // fragment has no activity.
        if (id != 81 || c == null || c.isClosed() || getActivity() == null) {
            return false;
        }
        newAvg = -1f;
        newRecent = -1f;
        try {
            // The range from 0 to Long.MAX_VALUE takes in every record in the cursor.
            AvgConsumption avg = new AvgConsumption(c, 0, Long.MAX_VALUE);
            // The algorithm name comes from shared preferences, with "weighted" when it is unset.
            avg.setAlgorithmType(getActivity().getSharedPreferences(getString(R.string.shared_preference_name), 0)
                    .getString("key_avg_consumption_algorithm", "weighted"));
            newAvg = avg.getConsumption(0);
            // If the average throws first, this line is skipped and newRecent stays -1.
            newRecent = new ConsumptionData(c).getNewestConsumption();
        } catch (ConsumptionRecords.ConsumptionException e) {
            // Only the calculation's own failure: a cursor the loader closed under this load ends it as
            // StatAct's does (LorlaliaAct has already cancelled it and reloads on the new cursor).
            e.printStackTrace();
        }
        // True is returned even after a ConsumptionException, with -1 left in the values that
        // failed.
        return true;
    }

    @Override
    protected void calcDone() {
        avgConsumption = newAvg;
        recentConsumption = newRecent;
    }

    @Override
    protected void updateData(View root) {
        car = CarContract.getSelectedCar(getActivity());
        // With no selected car, -1 is passed as the uuid to both loads.
        long uuid = car == null ? -1 : car.getUUID();
        avgInfo = load(new AvgConsumptionComparison(getActivity()), uuid, avgConsumption);
        recentInfo = load(new RecentConsumptionComparison(getActivity()), uuid, recentConsumption);
    }

    /** The stored comparison of the car with the car's own value as the first bar. */
    private RankComparisonInfo load(ConsumptionComparison cmp, long uuid, float mine) {
        // A new info is built instead of changing the stored one, so the car's own bar comes
        // before the stored categories. For example, with mine at 7.2 the bars are the car's 7.2
        // and then each stored one; with -1 only the stored bars remain.
        RankComparisonInfo stored = cmp.load(uuid);
        RankComparisonInfo info = new RankComparisonInfo(stored.getTitle(), stored.getSubTitle());
        info.setMsg(stored.getMsg());
        // Only a positive value of the car's own marks the chart as available, and that hides the
        // stored message.
        if (mine > 0) {
            info.addData(getString(R.string.old_rank_mine), mine);
            info.setAvailble(true);
        }
        for (RankComparisonInfo.Data d : stored.getAllData()) {
            info.addData(d.getCategory(), d.getValue());
        }
        return info;
    }

    @Override
    protected void refresh(View root) {
        // avgInfo is null until updateData has run; recentInfo is set alongside it.
        if (root == null || avgInfo == null) {
            return;
        }
        ConsumptionUnits.UnitConverter converter = ConsumptionUnits.getConverter(getActivity());
        show(root, R.id.rank_view_avg, R.id.tv_rank_avg_msg, avgInfo, converter);
        show(root, R.id.rank_view_recent, R.id.tv_rank_recent_msg, recentInfo, converter);
    }

    private void show(View root, int viewId, int msgId, RankComparisonInfo info, ConsumptionUnits.UnitConverter converter) {
        RankView view = (RankView) root.findViewById(viewId);
        view.setConverter(converter);
        view.setData(info);
        TextView msg = (TextView) root.findViewById(msgId);
        // An available chart shows only its title; otherwise the stored message follows on a new
        // line.
        msg.setText(info.getTitle() + (info.isAvailble() ? "" : "\n" + info.getMsg()));
    }

    @Override
    public boolean processMenu(FragmentActivity act, MenuItem item) {
        // This tab adds no menu items and handles none.
        return false;
    }

    @Override
    public void insertMenu(Menu menu, int group) {
    }

    @Override
    public void share(ViewShareEngine engine) {
        engine.setSubject(getString(R.string.rank));
        // The text is the average comparison's title, and the view is shared only while it exists.
        engine.setText(avgInfo == null ? "" : avgInfo.getTitle());
        if (getView() != null) {
            engine.share(getView());
        }
    }
}
