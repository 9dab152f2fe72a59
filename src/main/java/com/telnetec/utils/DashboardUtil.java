package com.telnetec.utils;

import android.view.View;

/**
 * Helpers for the dashboard's card views.
 */
public class DashboardUtil {

    /**
     * Gives the id a dashboard view is to carry, so that its siblings in a RelativeLayout can be
     * placed relative to it: the view's own id when it has one, otherwise a new one that no other
     * view uses.
     */
    public static int generateViewId(View view) {
        if (view.getId() != View.NO_ID) {
            return view.getId();
        }
        return View.generateViewId();
    }
}
