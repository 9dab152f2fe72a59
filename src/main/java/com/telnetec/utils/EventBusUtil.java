/*
 * Holds one Guava EventBus, created when the class loads and shared by every caller in the
 * process.
 */
package com.telnetec.utils;

import com.google.common.eventbus.EventBus;

public class EventBusUtil {

    private static EventBus instance = new EventBus();

    public static EventBus getSharedInstance() {
        return instance;
    }
}
