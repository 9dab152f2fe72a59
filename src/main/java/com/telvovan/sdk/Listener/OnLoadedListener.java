package com.telvovan.sdk.Listener;

/**
 * Loaded listener interface for callback when loaded webview has done loading.
 */
public interface OnLoadedListener {

    /**
     * Return when loaded webview has done loading
     *
     */
    void onLoaded();
}
