/*
 * Single-method callback through which a selected FilterDataBubble is handed to a listener.
 */
package com.telnetec.interfaces;

import com.telnetec.models.FilterDataBubble;

public interface FilterBubbleSelectedListener {

    void onFilterBubbleSelected(FilterDataBubble filterDataBubble);
}
