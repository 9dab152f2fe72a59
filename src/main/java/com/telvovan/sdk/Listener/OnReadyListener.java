package com.telvovan.sdk.Listener;

/**
 * Ready listener interface for callback when Challenge is loaded and ready to display
 */
public interface OnReadyListener {
    /**
     * Return When Challenge is loaded and ready to display
     *
     */
    void onReady();
}
