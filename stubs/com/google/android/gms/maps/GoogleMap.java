package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Maps' GoogleMap (play-services-maps, not in this build): the map of a
 * {@link MapView}. It keeps where the camera looks and whether the user's own location is shown,
 * and has the view draw them again when they change. As with the real map, showing the user's
 * location needs the location permission.
 */
public final class GoogleMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private boolean myLocationEnabled;

    GoogleMap(MapView view) {
        this.view = view;
    }

    /**
     * @throws SecurityException when enabling without the fine or coarse location permission
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Showing the user's location needs the location permission");
        }
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Moves the camera to the update's position; the stand-in shows no animation.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getPosition();
        view.invalidate();
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
