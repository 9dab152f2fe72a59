package com.telvovan.sdk.Listener;

/**
 * Shown listener interface for callback when Challenge displayed into screen upon user's action.
 */
public interface OnShownListener {
    /**
     * Return when Challenge displayed into screen upon user's action.
     *
     */
    void onShown();
}
