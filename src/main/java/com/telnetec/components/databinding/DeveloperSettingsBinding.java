/*
 * Binds the developer_settings layout, a LinearLayout root with two CardViews found by the ids
 * configuration_card_view and server_card_view. inflate produces the tree and hands it to bind.
 * bind returns a binding only after both cards are found, and otherwise throws an exception that
 * names the missing id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DeveloperSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView configurationCardView;

  @NonNull
  public final CardView serverCardView;

  private DeveloperSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView configurationCardView, @NonNull CardView serverCardView) {
    this.rootView = rootView;
    this.configurationCardView = configurationCardView;
    this.serverCardView = serverCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the root's layout params sized for
    // that parent and leaves the adding to the attachToParent flag.
    View root = inflater.inflate(R.layout.developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The configuration card is looked up before the server card, so if both are missing the
      // message names configuration_card_view.
      id = R.id.configuration_card_view;
      CardView configurationCardView = rootView.findViewById(id);
      if (configurationCardView == null) {
        break missingId;
      }

      id = R.id.server_card_view;
      CardView serverCardView = rootView.findViewById(id);
      if (serverCardView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes last, so a root of another type gets through
      // the lookups and then throws ClassCastException here.
      return new DeveloperSettingsBinding((LinearLayout) rootView, configurationCardView,
          serverCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
