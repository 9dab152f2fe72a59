package com.telvovan.sdk.Listener;

/**
 * Failed listener interface for callback when the Challenge was not passed.
 *
 * @param <TResult> result type passed to the listener
 */
public interface OnFailedListener<TResult> {
    /**
     * Return when the Challenge was not passed.
     *
     */
    void onFailed(TResult result);
}
