package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data set (the library is served from JitPack only, so it is
 * not in this build): the bars of one series and the label the legend shows for it.
 */
public class BarDataSet {

    private final List<BarEntry> entries;

    private final String label;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }
}
