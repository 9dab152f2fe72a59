/*
 * Binds a layout whose only view is a WebView that is also its root. inflate builds that view and
 * passes it to bind, which wraps it without any id lookup.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    @NonNull
    public final WebView webview;

    private FragmentWebViewBinding(@NonNull WebView rootView, @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the WebView itself. attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the casts silently and yield a binding with
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // webview and rootView are the same object. A root of any other type throws
        // ClassCastException.
        WebView webview = (WebView) rootView;
        return new FragmentWebViewBinding((WebView) rootView, webview);
    }
}
