package com.telvovan.sdk.Listener;

/**
 * Show listener interface for callback when the show event is triggered
 */
public interface OnShowListener {
    /**
     * Return when the show event is triggered
     *
     */
    void onShow();
}
