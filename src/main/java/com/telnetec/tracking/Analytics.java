/*
 * Routes analytics events to the shared ZLogger. Every track overload ends in the three-argument
 * form, which adds a "demo_" prefix to the event name while a demo is running. A timing helper
 * turns a start time into elapsed seconds before tracking.
 */
package com.telnetec.tracking;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.telnetec.utils.DemoUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private ZLogger zlogger = ZLogger.sharedInstance();

    public void track(String event) {
        track(event, null, null);
    }

    public void track(String event, Map<String, Object> properties) {
        track(event, properties, null);
    }

    public void trackPerformanceWithEvent(String event, Date startTime) {
        if (event == null || startTime == null) {
            // Ignore invalid input
            return;
        }
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        // Dividing the milliseconds by 1000.0 keeps the fraction, so a start 1500 ms ago gives 1.5
        // seconds.
        double elapsedTimeSeconds = (now.getTime() - startTime.getTime()) / 1000.0;
        if (elapsedTimeSeconds < 0) {
            // Elapsed time should never be negative.
            return;
        }

        Properties properties = new Properties().putValue("time", elapsedTimeSeconds);
        track(event, properties);
    }

    /**
     * Builds a mutable map with one entry, usable as the properties argument of track.
     */
    public static Map<String, Object> getProperties(final String key, final String value) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(key, value);
        return properties;
    }

    public void track(String event, Map<String, Object> properties, Options options) {
        if (DemoUtil.isRunningDemo()) {
            zlogger.log("demo_" + event, properties);
        } else {
            zlogger.log(event, properties);
        }
    }
}
