package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's bar entry (the library is served from JitPack only, so it is not
 * in this build): one bar, at position x with height y.
 */
public class BarEntry {

    private final float x;

    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
