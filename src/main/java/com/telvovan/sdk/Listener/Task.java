package com.telvovan.sdk.Listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Task class to interact Arkose actions
 *
 * @param <TResult> result type passed to the listeners
 */
public abstract class Task<TResult> {

    /**
     * Values typed as the task's result mark the value events; a null field means that event has
     * not happened yet.
     */
    private TResult arkoseComplete;
    private TResult arkoseError,arkoseFailed,arkoseResize;
    /**
     * Flags start false and are set only by the protected setters, never cleared.
     */
    private boolean arkoseReady = false ,arkoseShow= false,arkoseShown= false,arkoseReset= false, arkoseSuppress = false,arkoseHide= false;

    private final List<OnCompleteListener<TResult>> onSuccessListeners =
            new ArrayList<>();

    private final List<OnFailedListener<TResult>> onFailedListeners =
            new ArrayList<>();

    private final List<OnErrorListener<TResult>> onErrorListeners =
            new ArrayList<>();

    private final List<OnResizeListener<TResult>> onResizeListeners =
            new ArrayList<>();

    private final List<OnReadyListener> onReadyListeners =
            new ArrayList<>();

    private final List<OnShowListener> onShowListeners =
            new ArrayList<>();

    private final List<OnShownListener> onShownListeners =
            new ArrayList<>();

    private final List<OnResetListener> onResetListeners =
            new ArrayList<>();

    private final List<OnSuppressListener> onSuppressListeners =
            new ArrayList<>();

    private final List<OnHideListener> onHideListeners =
            new ArrayList<>();

    /**
     * The protected constructor leaves creation to subclasses, which feed events through the
     * protected setters.
     */
    protected Task() {

    }

    /**
    * Gets the result of Complete
    *
    * @return complete result
    */
    protected TResult getResult() {
        return arkoseComplete;
    }

    /**
     * Gets the result of a failed task if applicable
     *
     * @return failed result
     */
    public TResult getFailedException() {
        return arkoseFailed;
    }
    /**
     * Gets the result of an error task if applicable
     *
     * @return error result
     */
    public TResult getError() {
        return arkoseError;
    }
    /**
     * Gets the result of a resize task if applicable
     *
     * @return resize result
     */
    public TResult getResize() {
        return arkoseResize;
    }
    /**
     * Gets ready listener result.
     *
     * @return boolean
     */
    public boolean getReady() {
        return arkoseReady;
    }
    /**
     * Gets show listener result.
     *
     * @return boolean
     */
    public boolean getShow() {
        return arkoseShow;
    }
    /**
     * Gets shown listener result.
     *
     * @return boolean
     */
    public boolean getShown() {
        return arkoseShown;
    }
    /**
     * Gets reset listener result.
     *
     * @return boolean
     */
    public boolean getReset() {
        return arkoseReset;
    }
    /**
     * Gets suppress listener result.
     *
     * @return boolean
     */
    public boolean getSuppress() {
        return arkoseSuppress;
    }
    /**
     * Gets hide listener result.
     *
     * @return boolean
     */
    public boolean getHide() {
        return arkoseHide;
    }

    /**
     * Save the result of Complete
     */
    protected void setResult(TResult arkoseComplete) {
        // Passing null stores null, after which success listeners stay pending because delivery
        // needs a non-null value.
        this.arkoseComplete = arkoseComplete;
        arkoseTryCb();
    }

    /**
     * Save the result of Failed
     */
    protected void setFailedException(TResult arkoseFailed) {
        // A second call replaces the earlier value, but only listeners added since the last
        // delivery receive the new one.
        this.arkoseFailed = arkoseFailed;
        arkoseTryCb();
    }

    /**
     * Save the result of Resize
     */
    protected void setResize(TResult arkoseResize) {
        this.arkoseResize = arkoseResize;
        arkoseTryCb();
    }

    /**
     * Save the result of Error
     */
    protected void setError(TResult arkoseError) {
        this.arkoseError = arkoseError;
        arkoseTryCb();
    }

    /**
     * Save the result of Ready
     */
    protected void setReady() {
        this.arkoseReady = true;
        arkoseTryCb();
    }
    /**
     * Save the result of show
     */
    protected void setShow() {
        this.arkoseShow = true;
        arkoseTryCb();
    }

    /**
     * Save the result of shown
     */
    protected void setShown() {
        this.arkoseShown = true;
        arkoseTryCb();
    }

    /**
     * Save the result of reset
     */
    protected void setReset() {
        this.arkoseReset = true;
        arkoseTryCb();
    }

    /**
     * Save the result of suppress
     */
    protected void setSuppress() {
        this.arkoseSuppress = true;
        arkoseTryCb();
    }

    /**
     * Save the result of hide
     */
    protected void setHide() {
        this.arkoseHide = true;
        arkoseTryCb();
    }

    /**
     * Add a listener that will be called if the Arkose task completes.
     *
     * @param listener listener for complete event
     * @return this task
     */
    public Task<TResult> addOnSuccessListener(OnCompleteListener<TResult> listener) {
        // A listener added after completion is called here, before this method returns, not
        // deferred to a later event.
        onSuccessListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called if the Arkose task failed.
     *
     * @param listener listener for failed event
     * @return this task
     */
    public Task<TResult> addOnFailureListener(OnFailedListener<TResult> listener) {
        onFailedListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called if the Arkose task has error.
     *
     * @param listener listener for error event
     * @return this task
     */
    public Task<TResult> addOnErrorListener(OnErrorListener<TResult> listener) {
        onErrorListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called on a resize event.
     *
     * @param listener listener for resize event
     * @return this task
     */
    public Task<TResult> addOnResizeListener(OnResizeListener<TResult> listener) {
        onResizeListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called on the ready event
     *
     */
    public Task<TResult> addOnReadyListener(OnReadyListener listener) {
        onReadyListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called on the show event
     *
     */
    public Task<TResult> addOnShowListener(OnShowListener listener) {
        onShowListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called on the shown event
     *
     */
    public Task<TResult> addOnShownListener(OnShownListener listener) {
        onShownListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called on the reset event
     *
     */
    public Task<TResult> addOnResetListener(OnResetListener listener) {
        onResetListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called when an invisible arkose response has been submitted.
     *
     */
    public Task<TResult> addOnSuppressListener(OnSuppressListener listener) {
        onSuppressListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Add a listener that will be called on the hide event
     *
     */
    public Task<TResult> addOnHideListener(OnHideListener listener) {
        onHideListeners.add(listener);
        arkoseTryCb();
        return this;
    }
    /**
     * Calls and clears the pending listeners of every event that has already happened.
     */
    private void arkoseTryCb(){
        // Each event is delivered at most once to each listener: the list is cleared after the
        // calls, so a listener added later is called straight away from its add method because the
        // stored state stays set.
        if(getResult()!=null){
            // The index loop reads the size on every pass, so a listener that adds another
            // listener of the same kind during its call is reached in this same pass; adding it
            // mid-pass makes the nested call see the event too, giving duplicate delivery.
            for(int i=0;i<onSuccessListeners.size();i++) {
                onSuccessListeners.get(i).onComplete(getResult());
            }
            onSuccessListeners.clear();
        }
        if(getFailedException()!=null){
            for(int i=0;i<onFailedListeners.size();i++) {
                onFailedListeners.get(i).onFailed(getFailedException());
            }
            onFailedListeners.clear();
        }
        if(getError()!=null){
            for(int i=0;i<onErrorListeners.size();i++) {
                onErrorListeners.get(i).onError(getError());
            }
            onErrorListeners.clear();
        }
        // Only the latest resize value is kept; listeners added after several resizes see just the
        // last one, and a later resize never reaches listeners already cleared.
        if(getResize()!=null){
            for(int i=0;i<onResizeListeners.size();i++) {
                onResizeListeners.get(i).onResize(getResize());
            }
            onResizeListeners.clear();
        }
        // Ready, show, shown, reset, suppress and hide are latched flags that never go back to
        // false, so a listener registered after a reset still hears about the old ready and show
        // events.
        if(getReady()){
            for(int i=0;i<onReadyListeners.size();i++) {
                onReadyListeners.get(i).onReady();
            }
            onReadyListeners.clear();
        }
        if(getShow()){
            for(int i=0;i<onShowListeners.size();i++) {
                onShowListeners.get(i).onShow();
            }
            onShowListeners.clear();
        }
        if(getShown()){
            for(int i=0;i<onShownListeners.size();i++) {
                onShownListeners.get(i).onShown();
            }
            onShownListeners.clear();
        }
        if(getReset()){
            for(int i=0;i<onResetListeners.size();i++) {
                onResetListeners.get(i).onReset();
            }
            onResetListeners.clear();
        }
        if(getSuppress()){
            for(int i=0;i<onSuppressListeners.size();i++) {
                onSuppressListeners.get(i).onSuppress();
            }
            onSuppressListeners.clear();
        }
        if(getHide()){
            for(int i=0;i<onHideListeners.size();i++) {
                onHideListeners.get(i).onHide();
            }
            onHideListeners.clear();
        }
    }
}
