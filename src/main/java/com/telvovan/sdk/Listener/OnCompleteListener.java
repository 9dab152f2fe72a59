package com.telvovan.sdk.Listener;

/**
 * Complete listener interface for callback when the Challenge was completed successfully.
 *
 * @param <TResult> result type passed to the listener
 */
public interface OnCompleteListener<TResult> {
    /**
     * Return when the Challenge was completed, with the response that carries its token.
     *
     */
    void onComplete(TResult result);
}
