/*
 * Hosts a WebView for a URL passed through newInstance arguments and links the page to native
 * code. initializeFragment enables JavaScript and DOM storage and exposes WebAppInterface as the
 * "Android" global. When each page starts, a script marks the page as embedded in a native view.
 * When it finishes, scripts register listeners: session expiry calls back to refreshToken, and the
 * first setup page view calls back to onSuccessCheckout. File-chooser requests from the page open
 * a system image picker, and the chosen file goes back through the stored WebView callback.
 */
package com.telnetec.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginActivity;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import org.json.JSONObject;

public class WebViewFragment extends BaseNetworkFragment {

    /**
     * Request code matched in onActivityResult; STORAGE_PERMISSION_CODE is matched in
     * onRequestPermissionsResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int STORAGE_PERMISSION_CODE = 123;
    private WebView webView;
    /**
     * Pending callback from onShowFileChooser, held until onActivityResult delivers a value and
     * clears it.
     */
    private ValueCallback<Uri[]> fileUploadCallback;
    private String url;
    private static final String WEB_VIEW_URL = "WEB_VIEW_URL";

    /**
     * The "|| {}" creates the integration object when the page has not defined it yet, so setting
     * the flag cannot throw at page start.
     */
    private static final String WINDOW_MOBILE_INTEGRATION_JAVASCRIPT = "" +
        "window.ZENEFITS_MOBILE_INTEGRATION = window.ZENEFITS_MOBILE_INTEGRATION || {};\n" +
        " window.ZENEFITS_MOBILE_INTEGRATION.isEmbeddedNativeView = true;";

    /**
     * Relies on the integration object created at page start; if the page has no sessionTimer, the
     * missing timer is reported through logNoSessionTimerError instead.
     */
    private static final String EXPIRE_EVENT_LISTENER = "" +
            "if (window.ZENEFITS_MOBILE_INTEGRATION.sessionTimer) {\n" +
            "   window.ZENEFITS_MOBILE_INTEGRATION.sessionTimer.on('willExpire', function () { Android.refreshToken(); });\n" +
            "   window.ZENEFITS_MOBILE_INTEGRATION.sessionTimer.on('expired', function () { Android.refreshToken(); });\n" +
            "} else {\n" +
            "   Android.logNoSessionTimerError();\n" +
            "}";

    /**
     * The listener is registered before setIsNativeReady is called, so the page only signals
     * readiness once native code is listening.
     */
    private static final String SUCCESS_CHECKOUT_LISTENER = "" +
            "window.ZENEFITS_MOBILE_INTEGRATION.on('company-setup.firstPageView', function() { Android.onSuccessCheckout(); });\n" +
            "window.ZENEFITS_MOBILE_INTEGRATION.setIsNativeReady();";

    /**
     * Storing the URL in the arguments lets it survive fragment recreation; onCreate reads it
     * back.
     */
    public static WebViewFragment newInstance(String str){
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WEB_VIEW_URL, str);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(WEB_VIEW_URL);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initializeFragment() {
        webView = ViewFinder.byId(view, R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // The name "Android" must match the global used inside EXPIRE_EVENT_LISTENER and
        // SUCCESS_CHECKOUT_LISTENER.
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // evaluateJavascript exists from KitKat on; older versions run the same script
                // through a "javascript:" URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(WINDOW_MOBILE_INTEGRATION_JAVASCRIPT, null);
                } else {
                    webView.loadUrl("javascript: " + WINDOW_MOBILE_INTEGRATION_JAVASCRIPT);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every page finish, including in-page navigations, so the listeners are
                // registered again on each loaded page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(EXPIRE_EVENT_LISTENER, null);
                    webView.evaluateJavascript(SUCCESS_CHECKOUT_LISTENER, null);
                } else {
                    webView.loadUrl("javascript: " + EXPIRE_EVENT_LISTENER);
                    webView.loadUrl("javascript: " + SUCCESS_CHECKOUT_LISTENER);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Every navigation is loaded in this same WebView rather than handed to another
                // app; returning true marks it as handled here.
                webView.loadUrl(request);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to calling filePathCallback later, which onActivityResult
                // does once the picker returns.
                fileUploadCallback = filePathCallback;
                openFileExplorer();
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    /**
     * Left empty because the WebView loads its own content in initializeFragment; auto refresh is
     * also turned off above.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public long getRefreshTime() {
        return 0;
    }

    @Override
    public void fetchEmptyState() {

    }

    /**
     * Used by the activity for back navigation; null until initializeFragment has run.
     */
    public WebView getWebView(){
        return this.webView;
    }

    /**
     * If the permission is already granted, the picker opens at once; otherwise the flow continues
     * in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            //If the user has already granted the permission at runtime
            openFileExplorer();
            return;
        }

        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        //Request the storage permission
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only one permission is requested, so only the first grant result is checked.
                openFileExplorer();
            }
        }
    }

    private void openFileExplorer() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Limits the chooser to images.
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // A result with no pending page request is ignored.
            if (null == fileUploadCallback) return;
            // If the user backs out, resultCode is not RESULT_OK and result becomes null; passing
            // null tells the WebView the choice was cancelled.
            Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null : intent.getData();
            if (result == null) {
                fileUploadCallback.onReceiveValue(null);
            } else {
                fileUploadCallback.onReceiveValue(new Uri[]{result});
            }
            // Cleared so a later result cannot reach the same callback twice.
            fileUploadCallback = null;
        }
    }

    public class WebAppInterface {

        WebAppInterface() {
        }

        @JavascriptInterface
        public void refreshToken() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // post moves the call to the UI thread. JSONObject.quote turns the current URL
                // into a valid JavaScript string literal.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("window.ZENEFITS_MOBILE_INTEGRATION.sessionTimer.callWebSessionHandoff(" + JSONObject.quote(webView.getUrl()) + ")", null);
                    }
                });
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript: window.ZENEFITS_MOBILE_INTEGRATION.sessionTimer.callWebSessionHandoff(" + JSONObject.quote(webView.getUrl()) + ")");
                    }
                });
            }
        }

        @JavascriptInterface
        public void logNoSessionTimerError() {
            // Recorded as a non-fatal exception; nothing changes in the page.
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("No sessionTimer !"));
        }

        @JavascriptInterface
        public void onSuccessCheckout() {
            // In demo mode, the dialog's sign-out button opens the login screen and finishes this
            // activity. Otherwise the dialog has no click action and a success-checkout event is
            // posted on the event bus.
            if (DemoUtil.isRunningDemo()) {
                presentSuccessCheckoutDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final Activity activity = getActivity();
                        // Checked again at click time because the activity may have finished after
                        // the dialog appeared.
                        if (activity != null && !activity.isFinishing()) {
                            final Intent intent = new Intent(activity, LoginActivity.class);
                            WebViewFragment.this.startActivity(intent);
                            activity.finish();
                        }
                    }
                });
            } else {
                presentSuccessCheckoutDialog(null);
                EventBusUtil.getSharedInstance().post(new DemoUtil.TrialAccountSuccessCheckoutEvent());
            }
        }

        private void presentSuccessCheckoutDialog(final DialogInterface.OnClickListener OnClickListener) {
            final Activity activity = getActivity();
            // Nothing is shown when the fragment is detached or its activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                // JavaScript interface calls arrive on a background thread; dialogs must be shown on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity)
                                .setTitle(ResUtil.getString(R.string.success_checkout_dialog_title))
                                .setMessage(ResUtil.getString(R.string.success_checkout_dialog_message))
                                .setPositiveButton(ResUtil.getString(R.string.sign_out), OnClickListener)
                                .create().show();
                    }
                });
            }
        }
    }
}
