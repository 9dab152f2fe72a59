package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's x axis (the library is served from JitPack only, so it is not in
 * this build). It keeps whether the axis is shown; when it is, the stand-in chart draws the axis
 * line under the bars.
 */
public class XAxis {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
