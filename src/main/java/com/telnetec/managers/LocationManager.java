/*
 * Obtains the device location through the Google Play services fused provider and caches the
 * latest fix in one shared instance reached through sharedInstance(). fetchLocation reads the
 * provider's last known location asynchronously and reports completion through
 * OnLocationFetchCallback. requestLocation registers this object as a LocationCallback for a
 * single high-accuracy update, which onLocationResult stores before unregistering.
 * requestToEnableGPS checks the device location settings and, when the user must change them, asks
 * the activity to show the system dialog. Both update paths write currentLocation, and
 * getCurrentLocation returns it without starting any lookup; the location calls suppress the
 * permission lint check, so callers are expected to hold location permission first.
 */
package com.telnetec.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.PeopleApplication;
import com.telnetec.loaders.Dependencies;

/**
 * Extends LocationCallback so the same instance can be both registered with and removed from the
 * fused client; the GoogleApiClient callbacks are needed by the builder in requestToEnableGPS and
 * do nothing.
 */
public class LocationManager extends LocationCallback implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

  static LocationManager instance;

  /**
   * Written by fetchLocation's success path or by onLocationResult; it stays null until one of
   * them delivers a fix.
   */
  private Location currentLocation;
  private FusedLocationProviderClient fusedLocationProviderClient;

  public LocationManager() {
    // Built from the application context, so the application object must already exist when the
    // first instance is created.
    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
        PeopleApplication.getPeopleApplication().getApplicationContext());
  }

  /**
   * Created on the first call; every later call returns the same object, so callers share the
   * cached location and the callback registration.
   */
  public static LocationManager sharedInstance() {
    if (instance == null) {
      instance = new LocationManager();
    }

    return instance;
  }


  // Returns cached location, may be null
  @Nullable
  public Location getCurrentLocation() {
    return currentLocation;
  }

  @SuppressLint("MissingPermission")
  public void requestLocation() {
    Dependencies.instance().analytics().track("location_manager_request_location");
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // Updates are delivered on the calling thread's Looper, so call this from a thread that has
    // one, such as the main thread; onLocationResult removes the registration after the first
    // result.
    fusedLocationProviderClient.requestLocationUpdates(locationRequest, this, Looper.myLooper());
  }

  @SuppressLint("MissingPermission")
  public void fetchLocation(final OnLocationFetchCallback callback) {

    Dependencies.instance().analytics().track("location_manager_fetch_current_location");
    // getLastLocation returns the provider's cached fix without starting a new lookup, so it can
    // complete successfully with null.
    Task<Location> task = fusedLocationProviderClient.getLastLocation();

    task.addOnSuccessListener(new OnSuccessListener<Location>() {
      @Override
      public void onSuccess(Location location) {
        // A null result still counts as success: the callback's success method runs, but
        // currentLocation keeps its earlier value, so callers must still null-check
        // getCurrentLocation.
        if (location != null) {
          Dependencies.instance().analytics().track("location_manager_fetch_current_location_nonnull");
          currentLocation = location;
        } else {
          Dependencies.instance().analytics().track("location_manager_fetch_current_location_null");
        }
        // The callback is optional; with null only the cache and analytics are updated.
        if(callback != null) {
          callback.onLocationFetchSuccess();
        }
      }
    }).addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(@NonNull Exception e) {
        Dependencies.instance().analytics().track("location_manager_fetch_current_location_failed");
        FirebaseCrashlytics.getInstance().recordException(e);
        if(callback != null) {
          callback.onLocationFetchFailure();
        }
      }
    });
  }

  public void requestToEnableGPS(final Activity activity) {
    final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this).build();
    mGoogleApiClient.connect();

    // This request only shapes the settings check (high accuracy, 30,000 ms interval, 5,000 ms
    // fastest interval); no locations are received through it.
    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(30 * 1000);
    locationRequest.setFastestInterval(5 * 1000);
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest);

    // Marks location as required to continue, which changes the wording of the resolution dialog.
    builder.setAlwaysShow(true);

    PendingResult<LocationSettingsResult> result =
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
      @Override
      public void onResult(LocationSettingsResult result) {
        mGoogleApiClient.disconnect();
        final Status status = result.getStatus();

        final LocationSettingsStates locState = result.getLocationSettingsStates();
        // Only RESOLUTION_REQUIRED is acted on; any other status, including success, ends the
        // check with no action.
        switch (status.getStatusCode()) {
          // The user's choice goes back to the activity's onActivityResult with request code 1000;
          // this class does not react to it.
          case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
            try {
              // Show the dialog by calling startResolutionForResult()
              status.startResolutionForResult(activity, 1000);
            } catch (IntentSender.SendIntentException e) {
              // Ignore the error.
            }
            break;
        }
      }
    });
  }

  @Override
  public void onLocationResult(LocationResult locationResult) {
    Dependencies.instance().analytics().track("location_manager_remove_location_updates");
    // Unlike fetchLocation, this assigns whatever the result holds as its newest location, and
    // removing the registration right after makes each requestLocation call yield at most one
    // update.
    currentLocation = locationResult.getLastLocation();
    fusedLocationProviderClient.removeLocationUpdates(this);
  }

  /**
   * Availability changes are ignored; only delivered results update the cache.
   */
  public void onLocationAvailability(LocationAvailability availability) {
  }

  /**
   * The connection callbacks are empty; the settings check relies only on its own result callback.
   */
  @Override
  public void onConnected(@Nullable Bundle bundle) {
  }

  @Override
  public void onConnectionSuspended(int i) {
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
  }
}
