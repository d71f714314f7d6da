/*
 * Handles a tap on a station row in the station comparison screen. It flips the item's selected
 * flag, rebinds the row for the host's current compare type, redraws the chart from the shared
 * station list, then stores the selection in a name-to-selected map and saves the whole map as
 * JSON under StationHistoryMap. The map is passed in by the caller, so every listener built with
 * the same map adds to one history.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationItemInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 站点选中状态切换的点击监听器。
 *
 * 用户点击某个站点时：
 * 1. 翻转该站点的选中状态
 * 2. 按当前对比方式刷新
 * 3. 在 Activity 的协程作用域中启动任务
 * 4. 将站点名 → 选中状态的映射写入 "StationHistoryMap"
 */
public final class StationToggleClickListener implements View.OnClickListener {

    /** 要切换选中状态的站点数据模型 */
    public final StationItemInfo item;

    public final StationItemView presenter;

    /** 宿主 Activity，用于获取协程作用域 */
    public final StationCompareStatisticsActivity activity;

    /**
     * 站点名 → 选中状态的内存映射表。
     */
    public final HashMap stationMap;

    /** 站点列表 */
    public final List stations;

    public StationToggleClickListener(StationItemInfo item, StationItemView presenter, StationCompareStatisticsActivity activity, HashMap stationMap, List stations) {
        this.item = item;
        this.presenter = presenter;
        this.activity = activity;
        this.stationMap = stationMap;
        this.stations = stations;
    }

    /**
     * 点击回调：
     *
     * 1. 翻转选中状态
     * 2. 调用 presenter.refresh 传入 Activity 的对比方式
     * 3. 在 Activity 的作用域中启动任务
     * 4. 将当前站点名和选中状态写入 stationMap 并持久化
     */
    @Override
    public final void onClick(View v) {
        StationItemInfo station = this.item;
        // Each tap inverts the flag, so two taps return the station to its previous state.
        station.setSelected(!station.getSelected());

        StationCompareStatisticsActivity host = this.activity;
        CompareType mode = host.getCompareType();
        this.presenter.bindMetric(mode);

        host.showChart(this.stations);

        String name = station.getSname();
        // A null station name is stored under the empty key, so all unnamed stations share a
        // single entry.
        String key = name != null ? name : "";
        this.stationMap.put(key, station.getSelected());
        // The whole map is written on every tap, replacing the earlier saved value.
        KeyValueUtils.writeKeyValue("StationHistoryMap", DateUtils.INSTANCE.toJson(this.stationMap));
    }
}
