package com.telnetec.utils;

/**
 * Source of the current time. Code asks {@code Dependencies.instance().wallClock()} instead of the
 * system so that another clock can stand in for it.
 */
public interface WallClock {

    /**
     * @return the current time in milliseconds since the epoch
     */
    long currentTimeMillis();
}
