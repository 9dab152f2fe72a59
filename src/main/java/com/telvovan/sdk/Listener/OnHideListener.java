package com.telvovan.sdk.Listener;

/**
 * Hide listener interface for callback when the hide event is triggered.
 */
public interface OnHideListener {
    /**
     * Return when the hide event is triggered.
     *
     */
    void onHide();
}
