package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's bar data (the library is served from JitPack only, so it is not in
 * this build): the data sets a bar chart draws.
 */
public class BarData {

    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public BarData(List<BarDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
