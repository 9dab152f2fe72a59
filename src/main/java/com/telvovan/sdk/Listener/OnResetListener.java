package com.telvovan.sdk.Listener;

/**
 * Reset listener interface for callback when Challenge reset itself
 */
public interface OnResetListener {
    /**
     * Return when Challenge reset itself.
     *
     */
    void onReset();
}
