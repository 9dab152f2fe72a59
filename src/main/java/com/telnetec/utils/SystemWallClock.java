package com.telnetec.utils;

/**
 * WallClock that uses the system clock
 */
public class SystemWallClock implements WallClock {
    /**
     * Production clock. Tests can substitute another WallClock to control time.
     */
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
