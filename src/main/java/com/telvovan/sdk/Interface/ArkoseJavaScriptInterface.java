package com.telvovan.sdk.Interface;

import android.webkit.JavascriptInterface;

import com.telvovan.sdk.Listener.OnCompleteListener;
import com.telvovan.sdk.Listener.OnErrorListener;
import com.telvovan.sdk.Listener.OnFailedListener;
import com.telvovan.sdk.Listener.OnHideListener;
import com.telvovan.sdk.Listener.OnReadyListener;
import com.telvovan.sdk.Listener.OnResetListener;
import com.telvovan.sdk.Listener.OnResizeListener;
import com.telvovan.sdk.Listener.OnShowListener;
import com.telvovan.sdk.Listener.OnShownListener;
import com.telvovan.sdk.Listener.OnSuppressListener;
import com.telvovan.sdk.Model.ArkoseECResponse;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * This interface provides a javascript communication
 * between the native SDK and the arkose javascript sdk and forwards
 * the javascript events to the registered listeners.
 */
public class ArkoseJavaScriptInterface implements Serializable {

    // callback from the java script
    private final OnReadyListener onReadyListener;
    private final OnShownListener onShownListener;
    private final OnCompleteListener<ArkoseECResponse> onCompleteListener;
    private final OnResetListener onResetListener;
    private final OnHideListener onHideListener;
    private final OnSuppressListener onSuppressListener;
    private final OnFailedListener<ArkoseECResponse> onFailedListener;
    private final OnShowListener onShowListener;
    private final OnErrorListener<ArkoseECResponse> onErrorListener;
    private final OnResizeListener<ArkoseECResponse> onResizeListener;

    /**
     * Every listener passed here is called from JavaScript, on the thread the WebView uses for
     * interface calls rather than necessarily the UI thread, so listeners that touch views must
     * switch threads themselves.
     */
    public ArkoseJavaScriptInterface(OnReadyListener onReadyListener,
                                     OnShownListener onShownListener,
                                     OnCompleteListener<ArkoseECResponse> onCompleteListener,
                                     OnResetListener onResetListener,
                                     OnHideListener onHideListener,
                                     OnSuppressListener onSuppressListener,
                                     OnFailedListener<ArkoseECResponse> onFailedListener,
                                     OnShowListener onShowListener,
                                     OnErrorListener<ArkoseECResponse> onErrorListener,
                                     OnResizeListener<ArkoseECResponse> onResizeListener) {
        this.onReadyListener = onReadyListener;
        this.onShownListener = onShownListener;
        this.onCompleteListener = onCompleteListener;
        this.onResetListener = onResetListener;
        this.onHideListener = onHideListener;
        this.onSuppressListener = onSuppressListener;
        this.onFailedListener = onFailedListener;
        this.onShowListener = onShowListener;
        this.onErrorListener = onErrorListener;
        this.onResizeListener = onResizeListener;
    }

    /**
     * Forwards the completed event to the complete listener.
     *
     * @param response JSON string of the completed event
     */
    @JavascriptInterface
    public void onCompleted(String response) {
        // An unparseable response still reaches the listener, wrapped around a null JSONObject, so
        // the wrapper must tolerate null data.
        this.onCompleteListener.onComplete(new ArkoseECResponse(getJSONTData(response)));
    }

    /**
     * Forwards the ready event to the ready listener.
     */
    @JavascriptInterface
    public void onReady() {
        this.onReadyListener.onReady();
    }

    /**
     * Forwards the show event to the show listener.
     */
    @JavascriptInterface
    public void onShow() {
        this.onShowListener.onShow();
    }

    /**
     * Forwards the reset event to the reset listener.
     */
    @JavascriptInterface
    public void onReset() {
        this.onResetListener.onReset();
    }

    /**
     * Forwards the hide event to the hide listener.
     */
    @JavascriptInterface
    public void onHide() {
        this.onHideListener.onHide();
    }

    /**
     * Forwards the suppress event to the suppress listener.
     */
    @JavascriptInterface
    public void onSuppress() {
        this.onSuppressListener.onSuppress();
    }

    /**
     * Forwards the shown event to the shown listener.
     */
    @JavascriptInterface
    public void onShown() {
        this.onShownListener.onShown();
    }

    /**
     * Forwards the failed event to the failed listener.
     *
     * @param response JSON string of the failed event
     */
    @JavascriptInterface
    public void onFailed(String response) {
        this.onFailedListener.onFailed(new ArkoseECResponse(getJSONTData(response)));
    }

    /**
     * Each listener is dereferenced without a null check, so every one of the ten constructor
     * arguments must be non-null or the matching JavaScript event throws.
     */
    @JavascriptInterface
    public void onError(String data) {
        this.onErrorListener.onError(new ArkoseECResponse(getJSONTData(data)));
    }

    @JavascriptInterface
    public void onResize(String data) {
        this.onResizeListener.onResize(new ArkoseECResponse(getJSONTData(data)));
    }

    /**
     * Parses the given string as JSON; returns null if it cannot be parsed.
     */
    public JSONObject getJSONTData(String responseJSONString) {
        try {
            // Any parse failure, including a null or empty string, is swallowed and turns into a
            // null return instead of an exception crossing back into JavaScript.
            JSONObject responseJSON = new JSONObject(responseJSONString);
            return responseJSON;
        } catch (Exception ex) {
        }
        return null;
    }
}
