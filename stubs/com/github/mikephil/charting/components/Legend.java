package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend (the library is served from JitPack only, so it is not in
 * this build). It keeps whether the legend is shown; when it is, the stand-in chart writes the
 * labels of its data sets under the bars.
 */
public class Legend {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
