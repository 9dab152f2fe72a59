/*
 * Decides whether the build counts as release from a configuration string read from developer
 * settings, with fixed answers for the flavor checks.
 */
package com.telnetec.utils;

import com.telnetec.components.developer.DeveloperSettingsUtil;

public class BuildUtil {

    public static final String DEBUG = "Debug";
    public static final String RELEASE = "Release";

    public static boolean isNonReleaseBuild() {
        boolean isNonReleaseBuild = false;
        String configuration = DeveloperSettingsUtil.getConfiguration();
        // A null configuration throws NullPointerException here. "Release" gives false, "Default"
        // defers to the flavor checks, and "Debug" or any other value gives true.
        switch(configuration) {
            case "Default":
                // All three checks return false, so "Default" yields false.
                isNonReleaseBuild = isAlphaBuild() || isBetaBuild() || isDevBuild();
                break;
            case RELEASE:
                isNonReleaseBuild = false;
                break;
            case DEBUG:
            default:
                isNonReleaseBuild = true;
                break;
        }
        return isNonReleaseBuild;
    }

    public static boolean isReleaseBuild() {
        return !isNonReleaseBuild();
    }

    public static boolean isAlphaBuild() {
        return false;
    }

    public static boolean isBetaBuild() {
        return false;
    }

    public static boolean isDevBuild() {
        return false;
    }

    public static boolean isSpoofBuild () {
        isNonReleaseBuild();
        return false;
    }
}
