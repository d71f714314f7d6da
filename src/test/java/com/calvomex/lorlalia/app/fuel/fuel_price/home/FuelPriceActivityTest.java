package com.calvomex.lorlalia.app.fuel.fuel_price.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.fuel_price.station.StationDetailActivity;
import com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.StationMostChipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;

/** Job 12: the fuel-price screen shows the city's prices and the stations found around it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FuelPriceActivityTest {

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300 && findText(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return findText(root, text);
    }

    @Test
    public void startShowsCityPricesAndNearbyStations() throws Exception {
        BackendServer.start();
        KeyValueUtils.INSTANCE.writeKeyValue("USER_TOKEN_KEY", "token-fprice");
        KeyValueUtils.INSTANCE.writeKeyValue("USER_SET_LOCATION_KEY", "{\"city_name\":\"北京市\",\"province_name\":\"北京市\"}");
        FuelPriceActivity activity = Robolectric.buildActivity(FuelPriceActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        activity.getBinding().startBtn.performClick();

        // The stations of the city (no device location here), each with its 92# driver price.
        assertNotNull(waitForText(root, "中国石化朝阳路加油站"));
        assertNotNull(findText(root, "中国石油东三环加油站"));
        assertNotNull("the head names the city", findText(root, "北京市油价"));
        // 92#: official 7.95 against the station's 7.62.
        assertNotNull("the official 92# price is listed", findText(root, "7.95"));
        assertNotNull(findText(root, "降价0.33元"));
        assertEquals(View.GONE, activity.getBinding().tipLay.getVisibility());
        assertNull(findText(root, "获取油价信息失败"));

        // The head's "cheapest stations" entry opens that list: the city's 92# stations, cheapest first.
        root.findViewById(R.id.yhpmLay).performClick();
        Intent cheapest = shadowOf(activity).getNextStartedActivity();
        StationMostChipActivity chip = Robolectric.buildActivity(StationMostChipActivity.class, cheapest).setup().get();
        View chipRoot = chip.getWindow().getDecorView();
        assertNotNull(waitForText(chipRoot, "中国石油东三环加油站"));
        assertNotNull(findText(chipRoot, "7.58"));

        // Tapping a station opens its detail page, which loads and names it.
        View row = findText(root, "中国石化朝阳路加油站");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        StationDetailActivity detailActivity = Robolectric.buildActivity(StationDetailActivity.class, detail).setup().get();
        View detailRoot = detailActivity.getWindow().getDecorView();
        assertNotNull(waitForText(detailRoot, "中国石化朝阳路加油站"));
        assertNotNull(findText(detailRoot, "朝阳区朝阳路88号"));
    }
}
