package com.telvovan.sdk.Listener;

/**
 * Error listener interface for callback when the Challenge ran into an error.
 *
 * @param <TResult> result type passed to the listener
 */
public interface OnErrorListener<TResult> {
    /**
     * Return when the Challenge ran into an error.
     *
     */
    void onError(TResult result);
}
