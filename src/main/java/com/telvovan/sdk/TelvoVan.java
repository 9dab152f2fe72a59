package com.telvovan.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telvovan.sdk.Listener.Task;
import com.telvovan.sdk.Model.ArkoseECResponse;

import org.json.JSONObject;

public class TelvoVan extends Task<ArkoseECResponse>{

    /**
     * Logs under the dialog class's simple name, so entries from this class and the dialog share
     * one tag.
     */
    public static final String TAG = TelvoVanEnforcementChallenge.class.getSimpleName();
    /**
     * Static, so it holds the last activity passed to getActivityClient; getContext leaves it
     * unchanged.
     */
    private static Context _context;
    private final FragmentManager fragmentManager;

    private TelvoVan(Activity activity) {
        // Goes through the Context constructor, so the activity must also be a FragmentActivity.
        this((Context) activity);
    }

    private TelvoVan(Context context) {
        // Throws ClassCastException unless the context is a FragmentActivity; its support fragment
        // manager hosts the dialog.
        this(((FragmentActivity) context).getSupportFragmentManager());
    }

    private TelvoVan(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static TelvoVan getActivityClient(Activity activity) {
        _context = activity;
        return new TelvoVan(activity);
    }

    public static TelvoVan getContext(Context context) {
        return new TelvoVan(context);
    }

    /**
     * Returns this Task right away; outcomes arrive later through the listener below.
     */
    public TelvoVan ShowEnforcementChallenge(ArkoseConfig config) {
        try {
            // Each dialog callback is forwarded to the matching setter of this Task, so results,
            // errors and lifecycle events reach whoever holds the returned object.
            TelvoVanEnforcementChallenge.newInstance(config, new ArkoseECDialogListener() {
                        /**
                         * Callback for when Enforcement Challenge was completed successfully.
                         */
                        @Override
                        public void onComplete(ArkoseECResponse response) {
                            setResult(response);
                        }

                        /**
                         * Callback for when Enforcement Challenge failed
                         */
                        @Override
                        public void onFailure(ArkoseECResponse response) {
                            setFailedException(response);
                        }

                        /**
                         * Callback for when Enforcement Challenge encounter error
                         */
                        @Override
                        public void onError(ArkoseECResponse response) {
                            setError(response);
                        }

                        /**
                         * Callback for when Enforcement Challenge dialog is resized
                         */
                        @Override
                        public void onResize(ArkoseECResponse response) {
                            setResize(response);
                        }

                        /**
                         * Callback for when Enforcement Challenge ready to view
                         */
                        @Override
                        public void onReady() {
                            setReady();
                        }

                        /**
                         * Callback for when Enforcement Challenge about to show
                         */
                        @Override
                        public void onShow() {
                            setShow();
                        }

                        /**
                         * Callback for when Enforcement Challenge is shown
                         */
                        @Override
                        public void onShown() {
                            setShown();
                        }

                        /**
                         * Callback for when Enforcement dialog is hidden
                         */
                        @Override
                        public void onHide() {
                            setHide();
                        }

                        /**
                         * Callback when Enforcement dialog about to reset.
                         */
                        @Override
                        public void onReset() {
                            setReset();
                        }

                        /**
                         * Callback when Enforcement event is suppressed
                         */
                        @Override
                        public void onSuppress() {
                            setSuppress();
                        }
                    })
                    .show(fragmentManager, TelvoVanEnforcementChallenge.TAG);
        } catch (Exception e) {
            // Any exception from building or showing the dialog is logged and reaches the error
            // listeners; the method still returns this.
            Log.e(TAG, String.valueOf(e.getMessage()));
            setError(new ArkoseECResponse(new JSONObject()));
        }
        return this;
    }
}
