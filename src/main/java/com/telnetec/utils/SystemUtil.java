/*
 * Casts a Context system service, unchecked, to whatever type the caller assigns it to.
 */
package com.telnetec.utils;

import android.content.Context;

/**
 * Wrapper for android system features
 */
public class SystemUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getSystemService(Context context, String serviceConstant) {
        return (T) context.getSystemService(serviceConstant);
    }
}
