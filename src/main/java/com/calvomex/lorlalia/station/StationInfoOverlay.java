package com.calvomex.lorlalia.station;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.MyStations.Station;

/**
 * The panel over the station map that shows one station (name, address) with its actions: rename,
 * and either take it (MODE_ADD) or remove it (MODE_REMOVE). It fills the given panel view when that
 * is a ViewGroup and shows or hides it.
 */
public class StationInfoOverlay {
    public static final int MODE_ADD = 1;
    public static final int MODE_REMOVE = 2;

    /** What the panel's buttons ask for. */
    public interface StationInfoCallbacks {
        void onEditName();

        void onConfirm();

        void onRemove();
    }

    private final View panel;
    private final BaiduMap map;
    private final StationInfoCallbacks callbacks;
    private TextView infoText;
    private Station station;

    public StationInfoOverlay(Activity activity, int mode, BaiduMap map, View panel,
            final StationInfoCallbacks callbacks) {
        this.panel = panel;
        this.map = map;
        this.callbacks = callbacks;
        if (panel instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) panel;
            if (group instanceof LinearLayout) {
                ((LinearLayout) group).setOrientation(LinearLayout.VERTICAL);
            }
            infoText = new TextView(activity);
            group.addView(infoText);
            Button rename = new Button(activity);
            rename.setText(R.string.modify_str);
            rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbacks.onEditName();
                }
            });
            group.addView(rename);
            Button action = new Button(activity);
            if (mode == MODE_REMOVE) {
                action.setText(R.string.station_mgt_remove);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbacks.onRemove();
                    }
                });
            } else {
                action.setText(android.R.string.ok);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callbacks.onConfirm();
                    }
                });
            }
            group.addView(action);
        }
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    /** Shows the station; index is the position of its marker (or an offset) and only kept. */
    public void show(Station station, int index) {
        this.station = station;
        refresh();
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public Station getStation() {
        return station;
    }

    /** Shows the station's current name and address again. */
    public void refresh() {
        if (infoText != null && station != null) {
            infoText.setText(station.name + (station.address == null ? "" : "\n" + station.address));
        }
    }
}
