package com.telvovan.sdk;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telnetec.components.developer.DeveloperSettingsUtil;
import com.telvovan.sdk.Interface.ArkoseJavaScriptInterface;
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

/**
 * Stand-in for the bot-check SDK's Enforcement Challenge dialog, whose page and script come from
 * the vendor's service, which cannot be reached here.
 *
 * The dialog holds a WebView that loads the challenge page from the server set in the developer
 * settings, at {@link #PAGE_PATH}, with the config's API key, data and language as the query
 * parameters "key", "data" and "language". The page reports back through the JavaScript object
 * named {@link #JAVASCRIPT_INTERFACE_NAME} (an {@link ArkoseJavaScriptInterface}): onReady(),
 * onShow(), onShown(), onCompleted(json), onFailed(json), onError(json), onResize(json),
 * onHide(), onReset() and onSuppress(). Each event goes on to the dialog listener; a completed,
 * failed or errored challenge and a hide event close the dialog.
 */
public class TelvoVanEnforcementChallenge extends DialogFragment {

    public static final String TAG = TelvoVanEnforcementChallenge.class.getSimpleName();

    private static final String PAGE_PATH = "/enforcement-challenge";
    private static final String JAVASCRIPT_INTERFACE_NAME = "EnforcementChallenge";

    private static final String CONFIG = "CONFIG";
    private static final String LISTENER = "LISTENER";

    private ArkoseECDialogListener listener;

    /**
     * The config and the listener travel in the arguments, as both are Parcelable.
     */
    public static TelvoVanEnforcementChallenge newInstance(ArkoseConfig config, ArkoseECDialogListener listener) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CONFIG, config);
        arguments.putParcelable(LISTENER, listener);
        TelvoVanEnforcementChallenge challenge = new TelvoVanEnforcementChallenge();
        challenge.setArguments(arguments);
        return challenge;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArkoseConfig config = requireArguments().getParcelable(CONFIG);
        listener = requireArguments().getParcelable(LISTENER);
        setCancelable(Boolean.TRUE.equals(config.getEnableBackButton()));
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ArkoseConfig config = requireArguments().getParcelable(CONFIG);

        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(createJavaScriptInterface(), JAVASCRIPT_INTERFACE_NAME);
        webView.loadUrl(getPageUrl(config));
        return webView;
    }

    /**
     * The challenge page on the configured server, for example
     * http://localhost:8080/enforcement-challenge?key=...&data=&language=
     */
    private static String getPageUrl(ArkoseConfig config) {
        return Uri.parse(DeveloperSettingsUtil.getServerUrl() + PAGE_PATH).buildUpon()
                .appendQueryParameter("key", config.getAPI_KEY())
                .appendQueryParameter("data", config.getDATA())
                .appendQueryParameter("language", config.getLanguage())
                .build()
                .toString();
    }

    /**
     * The page calls in on a WebView thread, so closing the dialog is posted to the main thread.
     */
    private void close() {
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    private ArkoseJavaScriptInterface createJavaScriptInterface() {
        return new ArkoseJavaScriptInterface(
                new OnReadyListener() {
                    @Override
                    public void onReady() {
                        listener.onReady();
                    }
                },
                new OnShownListener() {
                    @Override
                    public void onShown() {
                        listener.onShown();
                    }
                },
                new OnCompleteListener<ArkoseECResponse>() {
                    @Override
                    public void onComplete(ArkoseECResponse response) {
                        listener.onComplete(response);
                        close();
                    }
                },
                new OnResetListener() {
                    @Override
                    public void onReset() {
                        listener.onReset();
                    }
                },
                new OnHideListener() {
                    @Override
                    public void onHide() {
                        listener.onHide();
                        close();
                    }
                },
                new OnSuppressListener() {
                    @Override
                    public void onSuppress() {
                        listener.onSuppress();
                    }
                },
                new OnFailedListener<ArkoseECResponse>() {
                    @Override
                    public void onFailed(ArkoseECResponse response) {
                        listener.onFailure(response);
                        close();
                    }
                },
                new OnShowListener() {
                    @Override
                    public void onShow() {
                        listener.onShow();
                    }
                },
                new OnErrorListener<ArkoseECResponse>() {
                    @Override
                    public void onError(ArkoseECResponse response) {
                        listener.onError(response);
                        close();
                    }
                },
                new OnResizeListener<ArkoseECResponse>() {
                    @Override
                    public void onResize(ArkoseECResponse response) {
                        listener.onResize(response);
                    }
                });
    }
}
