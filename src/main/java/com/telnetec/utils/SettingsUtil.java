/*
 * Fixes the three settings labels in the order Settings, Contact Us, About, and maps each label to
 * its drawable icon.
 */
package com.telnetec.utils;

import com.telnetec.components.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsUtil {

    public static final String settings = "Settings";
    public static final String contact_us = "Contact Us";
    public static final String about = "About";

    public static List<String> getAllSettings(){
        // A new list is built on each call, so a caller's changes never reach other callers.
        List<String> result = new ArrayList<>();
        result.add(settings);
        result.add(contact_us);
        result.add(about);
        return result;
    }


    /**
     * The parameter shadows the settings field, hence the SettingsUtil. prefix on the cases; any
     * other label throws RuntimeException.
     */
    public static int getDrawableId(String settings) {
        switch (settings) {
            case SettingsUtil.settings:
                return R.drawable.icon_settings;
            case SettingsUtil.contact_us:
                return R.drawable.icons_help;
            case SettingsUtil.about:
                return  R.drawable.icons_info;
            default:
                throw new RuntimeException("Feature not supported");
        }
    }
}
