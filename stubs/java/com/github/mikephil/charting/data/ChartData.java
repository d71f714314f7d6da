// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart; the value settings apply to each of them. */
public class ChartData<T extends IDataSet> {
    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData() { }

    public ChartData(List<? extends T> sets) {
        if (sets != null) mDataSets.addAll(sets);
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int index) { return mDataSets.get(index); }
    public void addDataSet(T set) { mDataSets.add(set); }

    /** The data sets as drawable DataSets. */
    public List<DataSet<?>> sets() {
        List<DataSet<?>> list = new ArrayList<>();
        for (T s : mDataSets) if (s instanceof DataSet) list.add((DataSet<?>) s);
        return list;
    }

    public void setValueTextSize(float size) { for (DataSet<?> s : sets()) s.setValueTextSize(size); }
    public void setValueTextColor(int color) { for (DataSet<?> s : sets()) s.setValueTextColor(color); }
    public void setDrawValues(boolean enabled) { for (DataSet<?> s : sets()) s.setDrawValues(enabled); }
    public void setValueFormatter(ValueFormatter f) { for (DataSet<?> s : sets()) s.setValueFormatter(f); }

    public int getEntryCount() {
        int n = 0;
        for (DataSet<?> s : sets()) n += s.getEntryCount();
        return n;
    }
}
