/*
 * Exposes the views of the developer_option layout under a LinearLayout root: three EditTexts with
 * ids client_id, client_secret and server_url, plus a Spinner. bind resolves them in that order
 * from any root that is already inflated, and inflate first creates the root from the layout and
 * then calls bind. This class neither reads nor writes any text or selection; callers use the
 * public fields directly.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DeveloperOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText clientId;

  @NonNull
  public final EditText clientSecret;

  @NonNull
  public final EditText serverUrl;

  @NonNull
  public final Spinner spinner;

  private DeveloperOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText clientId,
      @NonNull EditText clientSecret, @NonNull EditText serverUrl, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.serverUrl = serverUrl;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. With false,
    // parent may be null and the view is returned unattached.
    View root = inflater.inflate(R.layout.developer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.client_id;
      EditText clientId = rootView.findViewById(id);
      if (clientId == null) {
        break missingId;
      }

      id = R.id.client_secret;
      EditText clientSecret = rootView.findViewById(id);
      if (clientSecret == null) {
        break missingId;
      }

      id = R.id.server_url;
      EditText serverUrl = rootView.findViewById(id);
      if (serverUrl == null) {
        break missingId;
      }

      // The Spinner is checked last, so an error that names spinner means all three EditTexts were
      // found.
      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      return new DeveloperOptionBinding((LinearLayout) rootView, clientId, clientSecret, serverUrl,
          spinner);
    }
    // getResourceName gives a string in package:type/entry form, for example one ending in
    // id/server_url when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
