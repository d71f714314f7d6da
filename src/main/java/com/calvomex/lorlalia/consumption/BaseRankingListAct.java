package com.calvomex.lorlalia.consumption;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.util.AppInfoUtil;

/**
 * Base of the consumption ranking pages: shows the ranking web page of the selected car (its uuid
 * and model in the query) and offers a share of the subclass's text. The selected car's fill-ups
 * (newest first) are handed to the subclass once, after its onCreate, and counted in tripStats.
 */
public abstract class BaseRankingListAct extends Activity {
    /** The selected car, or null when there is none. */
    protected CarRecord car;
    /** Days and fill-ups of the selected car's records. */
    protected TripStats tripStats = new TripStats();
    protected WebView webView;

    /** The fill-ups of the selected car, newest first (the cursor is closed afterwards). */
    protected abstract void onCursorLoaded(Cursor cursor);

    protected abstract String getPageUrl();

    protected abstract String getShareTitle();

    protected abstract String getShareText();

    /** The span and number of fill-ups of one car. */
    public static class TripStats {
        private int dayCount;
        private int fillUpCount;

        void load(Cursor cursor) {
            fillUpCount = cursor.getCount();
            dayCount = 0;
            if (cursor.moveToFirst()) {
                long newest = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                cursor.moveToLast();
                long oldest = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                // Both ends count: fill-ups on one day give 1 day.
                dayCount = (int) ((newest - oldest) / (24L * 60 * 60 * 1000)) + 1;
            }
            cursor.moveToPosition(-1);
        }

        public int getDayCount() {
            return dayCount;
        }

        public int getFillUpCount() {
            return fillUpCount;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_ranking_list);
        webView = (WebView) findViewById(R.id.wv_rank_list);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    /** After the subclass's onCreate, so what it sets up there is ready for onCursorLoaded. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        car = CarContract.getSelectedCar(this);
        String url = getPageUrl();
        if (car != null) {
            Cursor cursor = getContentResolver().query(ConsumptionDbContract.CONTENT_URI,
                    new String[] {"_id", "date", "odometer", "yuan", "price", "forget", "gassup",
                            "lightOn", "type", "carId"},
                    "carId=?", new String[] {String.valueOf(car.getId())}, "date DESC");
            if (cursor != null) {
                try {
                    tripStats.load(cursor);
                    onCursorLoaded(cursor);
                } finally {
                    cursor.close();
                }
            }
            url += "?uuid=" + car.getUUID() + "&model=" + car.getModel();
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.old_rank_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            String title = getShareTitle();
            AppInfoUtil.share(this, title, title, getShareText());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
