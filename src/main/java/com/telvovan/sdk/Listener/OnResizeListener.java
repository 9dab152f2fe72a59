package com.telvovan.sdk.Listener;

/**
 * Resize listener interface for callback when the Challenge asks for a new size.
 *
 * @param <TResult> result type passed to the listener
 */
public interface OnResizeListener<TResult> {
    /**
     * Return when the Challenge asks for a new size.
     *
     */
    void onResize(TResult result);
}
