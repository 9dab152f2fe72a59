/*
 * Holds a process-wide boolean in a static field, false until setIsRunningTest changes it.
 */
package com.telnetec.utils;

public class TestUtil {

    private static boolean isRunningTest;

    public static boolean isRunningTest() {
        return isRunningTest;
    }

    public static void setIsRunningTest(boolean isRunningTest) {
        TestUtil.isRunningTest = isRunningTest;
    }
}
