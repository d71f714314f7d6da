/*
 * Base class for tab pages. onCreateView hands off to createView, and subclasses do cursor work in
 * calcByCursor. finishCalc then publishes the results through calcDone and redraws with updateData
 * and refresh, and each resume calls refresh again, so settings changed on other screens are
 * picked up.
 */
package com.calvomex.lorlalia;

import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import android.view.Menu;
import android.view.MenuItem;
import com.calvomex.lorlalia.share.ViewShareEngine;

public abstract class TabFragment extends SherlockFragment {

    private static final String _TAG = TabFragment.class.getSimpleName();

    protected abstract void updateData(View root);

    protected abstract void calcDone();

    public abstract boolean calcByCursor(int id, Cursor c);

    protected abstract void refresh(View root);

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract boolean processMenu(FragmentActivity act, MenuItem item);

    public abstract void insertMenu(Menu menu, int group);

    public abstract void share(ViewShareEngine engine);

    /**
     * Results are published even when the view is gone; only the redraw is skipped, and an error
     * is logged.
     */
    public void finishCalc() {
        calcDone();
        //notify the fragment view to refresh
        if (getView() != null) {
            updateData(getView());
            refresh(getView());
        } else {
            Log.e(_TAG, "the view is null to be refreshed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh(getView());
    }
}
