/*
 * Wraps the single-sign-on layout, whose FrameLayout root holds one required WebView. inflate
 * creates the tree and hands it to bind, which returns a binding only if the WebView is found.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FragmentSsoOktaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView ssoWebView;

  private FragmentSsoOktaBinding(@NonNull FrameLayout rootView, @NonNull WebView ssoWebView) {
    this.rootView = rootView;
    this.ssoWebView = ssoWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoOktaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoOktaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_sso_okta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoOktaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.sso_web_view;
      WebView ssoWebView = rootView.findViewById(id);
      if (ssoWebView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSsoOktaBinding((FrameLayout) rootView, ssoWebView);
    }
    // The only id that can fail is sso_web_view, so the error always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
