/*
 * Reports whether the app holds a feature's runtime permissions and whether the GPS provider is
 * on, through a lazily created shared instance. Each PermissionReq value pairs the permissions a
 * feature needs with the request code callers use when asking for them. isPermissionEnabled
 * gathers the permissions not granted to the given context and is true only when none remain. The
 * system location service is looked up once, from the application context, when the instance is
 * built.
 */
package com.telnetec.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.telnetec.PeopleApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public static final int PERMISSION_ACCESS_LOCATION = 0;

  /**
   * The permissions and requestCode fields are public and assigned directly from the constructor
   * arguments.
   */
  public enum PermissionReq {
    ACCESS_LOCATION(
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        PERMISSION_ACCESS_LOCATION);

    public String[] permissions;
    public int requestCode;

    PermissionReq(String[] permissions, int reqCode) {
      this.permissions = permissions;
      this.requestCode = reqCode;
    }
  }

  static PermissionManager instance;

  private static final String TAG = LocationManager.class.getSimpleName();

  private android.location.LocationManager locationManager;

  public PermissionManager() {
    locationManager = (android.location.LocationManager)
        PeopleApplication.getPeopleApplication().getSystemService(Context.LOCATION_SERVICE);
  }

  public static PermissionManager sharedInstance() {
    if (instance == null) {
      instance = new PermissionManager();
    }

    return instance;
  }

  /**
   * An empty permission array gives an empty denied list, so it counts as enabled.
   */
  public boolean isPermissionEnabled(Context context, PermissionReq permissionReq) {
    List<String> deniedList = allDeniedPermissions(context, permissionReq.permissions);
    return deniedList.isEmpty();
  }

  /**
   * Checks only the GPS provider, so a device with network location alone reports false.
   */
  public boolean isLocationServicesEnabled() {
    return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
  }

  /**
   * Collects each permission that checkSelfPermission does not report as granted, keeping the
   * input order.
   */
  private List<String> allDeniedPermissions(Context context, String[] permissions) {
    List<String> notAllowedPermissions = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission)
          != PackageManager.PERMISSION_GRANTED) {
        notAllowedPermissions.add(permission);
      }
    }

    return notAllowedPermissions;
  }
}
