package com.telvovan.sdk.Listener;

/**
 * Suppress listener interface for callback when invisible arkose response finish.
 */
public interface OnSuppressListener {
    /**
     * Return when invisible arkose response finish.
     *
     */
    void onSuppress();
}
