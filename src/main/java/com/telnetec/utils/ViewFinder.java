package com.telnetec.utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed {@code findViewById}: the found view is returned as whatever view type the caller assigns
 * it to, so no cast is needed at the call site. A wrong type fails there with a ClassCastException.
 */
public class ViewFinder {

    /**
     * Finds a view in the activity's content view.
     */
    public static <T extends View> T byId(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Finds a view in the given view's hierarchy, the view itself included.
     */
    public static <T extends View> T byId(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Finds a view in the holder's item view.
     */
    public static <T extends View> T byId(RecyclerView.ViewHolder viewHolder, int id) {
        return byId(viewHolder.itemView, id);
    }
}
