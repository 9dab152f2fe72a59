/*
 * Answers device capability questions: whether any installed app can open a PDF, whether the
 * screen is in the small size class, whether a permission is granted, and whether an editor action
 * ID finishes input. Each method reads the platform state on every call and keeps nothing.
 */
package com.telnetec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

import com.telnetec.PeopleApplication;

import java.util.List;

public class DeviceUtil {

    public static final String INTERNET_PERMISSION = "android.permission.INTERNET";

    // Name of mime types we want to use.
    private static final String MIME_TYPE_PDF = "application/pdf";

    // Name of screen sizes we will want to use.
    private static final String LARGE = "large";
    private static final String XLARGE = "xlarge";
    private static final String NORMAL = "normal";
    private static final String SMALL = "small";
    private static final String UNDEFINED = "undefined";

    public static boolean canDisplayPdf() {
        Context context = PeopleApplication.getPeopleApplication().getApplicationContext();
        PackageManager packageManager = context.getPackageManager();

        // Check if there are any apps available to open PDF files.
        Intent openPdf = new Intent(Intent.ACTION_VIEW);
        openPdf.setType(MIME_TYPE_PDF);
        // MATCH_DEFAULT_ONLY keeps only activities in CATEGORY_DEFAULT, the ones an implicit
        // intent can start; an empty list means no viewer.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(openPdf, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * Maps the screen layout size of the given context to a size name.
     */
    private static String getSizeName(Context context) {
        // The mask keeps only the size bits of screenLayout; an unset size falls through to
        // "undefined".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE: return LARGE;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: return NORMAL;
            case Configuration.SCREENLAYOUT_SIZE_SMALL: return SMALL;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: return XLARGE;
        }
        return UNDEFINED;
    }

    public static boolean isSmallScreen(Context context) {
        return getSizeName(context).equals(SMALL);
    }

    /**
     * Checks if user has been granted a particular permission.
     * @param permission The name of the permission we want to check
     * @see PackageManager
     */
    public static boolean hasPermission(Context context, String permission) {
        // In the app's own process this checks the app itself; while the app is serving a call
        // from another process, it checks that caller.
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Done, Next and Go count as completion; other actions, such as Search or Send, return false.
     */
    public static boolean performedCompletionAction(int actionId) {
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO;
    }

}
