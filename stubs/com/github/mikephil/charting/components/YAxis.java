package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y axis (the library is served from JitPack only, so it is not in
 * this build). It keeps whether the axis is shown (the stand-in chart then draws the axis line on
 * its side) and the lowest value the axis starts at. Until a minimum is set, {@link
 * #getAxisMinimum()} gives NaN and the chart starts the axis a little below the smallest value.
 */
public class YAxis {

    private boolean enabled = true;

    private float axisMinimum = Float.NaN;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }
}
