package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description (the library is served from JitPack only, so it
 * is not in this build). It keeps whether the description is shown; the stand-in chart has no
 * description text, so it draws none either way.
 */
public class Description {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
