/*
 * Wraps the location_activity layout, whose root is a ViewFlipper, so callers reach its map,
 * progress bar and prompt texts as typed fields instead of repeating lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves all eleven child IDs and casts
 * the root before calling the private constructor, so every field is set once and is non-null
 * afterwards. A layout missing any of those IDs makes bind throw rather than return a partly
 * filled object, and a root that is not a ViewFlipper fails at the cast.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.telnetec.components.R;

public final class LocationActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as viewFlipper, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView confirmLocation;

  @NonNull
  public final TextView continueWithoutLocation;

  @NonNull
  public final TextView continueWithoutLocationServices;

  @NonNull
  public final TextView continueWithoutLocationServicesSettings;

  @NonNull
  public final TextView enableLocationServices;

  @NonNull
  public final TextView enableLocationServicesText;

  @NonNull
  public final TextView locationInaccurateText;

  /**
   * Only looked up here; no method in this class forwards activity lifecycle calls to the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView openSettings;

  @NonNull
  public final TextView openSettingsText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the root view itself rather than a child found by ID, so it is always identical to what
   * getRoot returns.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private LocationActivityBinding(@NonNull ViewFlipper rootView, @NonNull TextView confirmLocation,
      @NonNull TextView continueWithoutLocation,
      @NonNull TextView continueWithoutLocationServices,
      @NonNull TextView continueWithoutLocationServicesSettings,
      @NonNull TextView enableLocationServices, @NonNull TextView enableLocationServicesText,
      @NonNull TextView locationInaccurateText, @NonNull MapView mapView,
      @NonNull TextView openSettings, @NonNull TextView openSettingsText,
      @NonNull ProgressBar progressBar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.confirmLocation = confirmLocation;
    this.continueWithoutLocation = continueWithoutLocation;
    this.continueWithoutLocationServices = continueWithoutLocationServices;
    this.continueWithoutLocationServicesSettings = continueWithoutLocationServicesSettings;
    this.enableLocationServices = enableLocationServices;
    this.enableLocationServicesText = enableLocationServicesText;
    this.locationInaccurateText = locationInaccurateText;
    this.mapView = mapView;
    this.openSettings = openSettings;
    this.openSettingsText = openSettingsText;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent but
    // leaves the adding to the next step. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // On break, id still holds the ID whose lookup returned null, and the code after the block
    // turns it into the error text. For example, a layout lacking map_view passes seven lookups,
    // breaks at the eighth and reports map_view.
    missingId: {
      id = R.id.confirm_location;
      TextView confirmLocation = rootView.findViewById(id);
      if (confirmLocation == null) {
        break missingId;
      }

      id = R.id.continue_without_location;
      TextView continueWithoutLocation = rootView.findViewById(id);
      if (continueWithoutLocation == null) {
        break missingId;
      }

      id = R.id.continue_without_location_services;
      TextView continueWithoutLocationServices = rootView.findViewById(id);
      if (continueWithoutLocationServices == null) {
        break missingId;
      }

      id = R.id.continue_without_location_services_settings;
      TextView continueWithoutLocationServicesSettings = rootView.findViewById(id);
      if (continueWithoutLocationServicesSettings == null) {
        break missingId;
      }

      id = R.id.enable_location_services;
      TextView enableLocationServices = rootView.findViewById(id);
      if (enableLocationServices == null) {
        break missingId;
      }

      id = R.id.enable_location_services_text;
      TextView enableLocationServicesText = rootView.findViewById(id);
      if (enableLocationServicesText == null) {
        break missingId;
      }

      id = R.id.location_inaccurate_text;
      TextView locationInaccurateText = rootView.findViewById(id);
      if (locationInaccurateText == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.open_settings;
      TextView openSettings = rootView.findViewById(id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.open_settings_text;
      TextView openSettingsText = rootView.findViewById(id);
      if (openSettingsText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ViewFlipper, even after every
      // child lookup has passed.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new LocationActivityBinding((ViewFlipper) rootView, confirmLocation,
          continueWithoutLocation, continueWithoutLocationServices,
          continueWithoutLocationServicesSettings, enableLocationServices,
          enableLocationServicesText, locationInaccurateText, mapView, openSettings,
          openSettingsText, progressBar, viewFlipper);
    }
    // Reached only through a break; each step assigns id before its lookup, so this names the view
    // that failed, as a package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
