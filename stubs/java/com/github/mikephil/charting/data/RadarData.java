// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served on Maven Central): only the
// members the app calls; charts draw the data they are given plainly (axes, lines, bars, radar polygons).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.Arrays;
import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {
    private List<String> mLabels;

    public RadarData() { }

    public RadarData(IRadarDataSet... sets) { super(Arrays.asList(sets)); }

    public RadarData(List<? extends IRadarDataSet> sets) { super(sets); }

    public void setLabels(String... labels) { mLabels = Arrays.asList(labels); }
    public List<String> getLabels() { return mLabels; }
}
