/*
 * Lets the user confirm their current position on a map before a time action, or skip it. The
 * accuracy threshold and the required flag come from the launching intent. displayCorrectScreen
 * then chooses among four ViewFlipper children from the SDK level, the permission state and
 * whether location services are on. renderMap reads the cached fix from the app's LocationManager;
 * if there is none it shows the loading child and fetches one, and onLocationFetchSuccess calls
 * renderMap again. With a fix, the map centres on it and the confirm button is revealed once the
 * fix is accurate enough; otherwise the fix is fetched again after 500 ms. Confirming writes the
 * coordinates and accuracy into the shared EssentialTimekeeperData report, and skipping sets its
 * geolocationSkipped flag. Both return RESULT_OK and finish.
 */
package com.telnetec.components.ta.timekeeper;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.OnLocationFetchCallback;
import com.telnetec.managers.PermissionManager;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class ConfirmLocationActivity extends BaseActivity implements OnLocationFetchCallback {

    /**
     * Intent extra keys read in onCreate.
     */
    public static final String LOCATION_ACCURACY = "location_accuracy";
    public static final String IS_LOCATION_REQUIRED = "is_location_required";

    private MapView mMapView;
    private GoogleMap googleMap;
    private LocationManager locationManager;
    private Location currentLocation;
    /**
     * Largest acceptable accuracy radius, compared with Location.getAccuracy(), which is in
     * metres. With the default of 100, a 35 m fix qualifies and a 150 m fix triggers another
     * fetch.
     */
    private float accuracy;
    private ViewFlipper viewFlipper;
    private TextView confirmLocation;
    private TextView locationInaccurateText;
    private TextView continueWithoutLocation;
    private TextView continueWithoutLocationServices;
    private TextView continueWithoutLocationSettings;
    private TextView enableLocationServices;
    private TextView enableLocationServicesText;
    private TextView openSettings;
    private TextView openSettingsText;

    /**
     * When true, the skip buttons on the permission and settings screens are hidden and their
     * texts use the required wording.
     */
    boolean isLocationRequired;

    /**
     * Child indices of the ViewFlipper. They must match the order of its children in the layout.
     */
    private static final int LOADING_VIEW = 0;
    private static final int CONFIRM_LOCATION = 1;
    private static final int LOCATION_ACCESS_EXPLANATION = 2;
    private static final int LOCATION_ACCESS_SETTINGS = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_activity);

        getSupportActionBar().setTitle(ResUtil.getString(R.string.confirm_location));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mMapView = ViewFinder.byId(this, R.id.map_view);
        // MapView needs its host's lifecycle forwarded: onCreate with the saved bundle here, then
        // onResume, onPause, onDestroy and onLowMemory in the overrides below.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();

        viewFlipper = ViewFinder.byId(this, R.id.view_flipper);
        confirmLocation = ViewFinder.byId(this, R.id.confirm_location);
        locationInaccurateText = ViewFinder.byId(this, R.id.location_inaccurate_text);
        continueWithoutLocation = ViewFinder.byId(this, R.id.continue_without_location);

        continueWithoutLocationServices = ViewFinder.byId(this, R.id.continue_without_location_services);
        continueWithoutLocationSettings = ViewFinder.byId(this, R.id.continue_without_location_services_settings);
        enableLocationServices = ViewFinder.byId(this, R.id.enable_location_services);
        enableLocationServicesText = ViewFinder.byId(this, R.id.enable_location_services_text);
        openSettings = ViewFinder.byId(this, R.id.open_settings);
        openSettingsText = ViewFinder.byId(this, R.id.open_settings_text);

        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        // Defaults are 100 for accuracy and false for required when the extras are absent.
        accuracy = getIntent().getFloatExtra(LOCATION_ACCURACY, 100);
        isLocationRequired = getIntent().getBooleanExtra(IS_LOCATION_REQUIRED, false);

        try {
            // Prepares the Maps SDK before the map is used. A failure is only printed, and the
            // screen carries on.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupWithEventBus();
        displayCorrectScreen();

        // Copies the displayed fix's coordinates and accuracy into the shared report, then returns
        // RESULT_OK.
        confirmLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("confirm_location_primary_pressed");
                EssentialTimekeeperData.sharedInstance().setLocation(currentLocation);
                EssentialTimekeeperData.sharedInstance().setAccuracy(currentLocation.getAccuracy());
                setResult(RESULT_OK);
                finish();
            }
        });

        // One listener serves all three skip buttons. It also returns RESULT_OK, so the caller can
        // tell the two outcomes apart only through the skipped flag on the shared ReportTime.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("confirm_location_skip_pressed");
                EssentialTimekeeperData.sharedInstance().setGeolocationSkipped(true);
                setResult(RESULT_OK);
                finish();
            }
        };

        continueWithoutLocation.setOnClickListener(clickListener);
        continueWithoutLocationServices.setOnClickListener(clickListener);
        continueWithoutLocationSettings.setOnClickListener(clickListener);

        enableLocationServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableLocationServices();
            }
        });

        openSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });
    }

    /**
     * Below API 23 the permission is granted at install, so only the services switch is checked.
     * From API 23 on, a granted permission leads to the map or a GPS prompt. A missing one leads
     * to the settings screen if a rationale should be shown, otherwise to the explanation screen,
     * whose button requests the permission.
     */
    private void displayCorrectScreen() {
        PermissionManager permissionManager = PermissionManager.sharedInstance();
        if (Build.VERSION.SDK_INT < 23) {
            if (permissionManager.isLocationServicesEnabled()) {
                renderMap();
            } else {
                presentOpenSettingsView();
            }
        } else {
            int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                if (permissionManager.isLocationServicesEnabled()) {
                    renderMap();
                } else {
                    // The permission is granted but services are off, so enabling GPS is requested
                    // through the app's location manager. No flipper child is chosen here.
                    com.telnetec.managers.LocationManager.sharedInstance().requestToEnableGPS(this);
                }
            } else {
                // Android reports true here after an earlier denial of the permission. In that
                // case the user is sent to the settings screen instead of being asked again.
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (shouldShowRequestPermissionRationale) {
                    presentOpenSettingsView();
                } else {
                    presentEnableLocationServiceView();
                }
            }
        }
    }

    private void presentOpenSettingsView() {
        continueWithoutLocationSettings.setVisibility(isLocationRequired ? View.GONE : View.VISIBLE);
        openSettingsText.setText(isLocationRequired ? R.string.open_settings_location_body : R.string.open_settings_location_body_optional);
        viewFlipper.setDisplayedChild(LOCATION_ACCESS_SETTINGS);
    }

    private void presentEnableLocationServiceView() {
        continueWithoutLocationServices.setVisibility(isLocationRequired ? View.GONE : View.VISIBLE);
        enableLocationServicesText.setText(isLocationRequired ? R.string.enable_location_services_body : R.string.enable_location_services_body_optional);
        viewFlipper.setDisplayedChild(LOCATION_ACCESS_EXPLANATION);
    }

    /**
     * From API 23 the answer arrives in onRequestPermissionsResult under the same request code.
     * Below that, the user is routed to settings.
     */
    private void enableLocationServices() {
        if (Build.VERSION.SDK_INT >= 23) {
            Dependencies.instance().analytics().track("confirm_location_enable_services_pressed");
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PermissionManager.PERMISSION_ACCESS_LOCATION);
        } else {
            presentOpenSettingsView();
        }
    }

    /**
     * The activity finishes before settings open, with no result set, so the caller receives the
     * default RESULT_CANCELED. When the user leaves settings, they return to the caller and not to
     * this screen.
     */
    private void openSettings() {
        Dependencies.instance().analytics().track("confirm_location_open_settings_pressed");
        finish();
        if (Build.VERSION.SDK_INT >= 23) {
            startActivity(IntentUtil.getAppSettings(this));
        } else {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * A location request is started first and then the cached fix is read. A null fix shows the
     * loading child and fetches one; its success callback re-enters this method.
     */
    private void renderMap() {
        com.telnetec.managers.LocationManager.sharedInstance().requestLocation();

        currentLocation = com.telnetec.managers.LocationManager.sharedInstance().getCurrentLocation();

        if (currentLocation == null) {
            viewFlipper.setDisplayedChild(LOADING_VIEW);
            com.telnetec.managers.LocationManager.sharedInstance().fetchLocation(this);
        } else {

            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    googleMap = mMap;

                    try {
                        // setMyLocationEnabled throws SecurityException when the location
                        // permission is missing. The exception is swallowed, so the camera is
                        // still moved to the fix. Scrolling is disabled so the view stays on that
                        // point.
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    } catch (SecurityException securityException) {
                    }

                    LatLng currentLocationLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLocationLatLng).zoom(18).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    viewFlipper.setDisplayedChild(CONFIRM_LOCATION);

                    // Example: with a threshold of 50, a fix accurate to 35 m hides the warning
                    // and skip button and shows confirm. A fix of 80 m fetches again after 500 ms,
                    // and each successful fetch re-runs renderMap until a fix meets the threshold.
                    if (currentLocation.getAccuracy() <= accuracy) {
                        locationInaccurateText.setVisibility(View.GONE);
                        continueWithoutLocation.setVisibility(View.GONE);
                        confirmLocation.setVisibility(View.VISIBLE);
                    } else {

                        // Not accurate enough yet, fetch the location again shortly
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                com.telnetec.managers.LocationManager.sharedInstance().fetchLocation(ConfirmLocationActivity.this);
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        Dependencies.instance().analytics().track("confirm_location");
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // grantResults is checked for emptiness before indexing. On a grant, the decision tree
        // runs again to reach the map or the GPS prompt; a denial shows the settings screen.
        if (requestCode == PermissionManager.PERMISSION_ACCESS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                displayCorrectScreen();
            } else {
                presentOpenSettingsView();
            }
        }
    }

    /**
     * Any dismissal, including the OK button, which has no listener of its own, finishes the
     * activity.
     */
    private void displayFetchingLocationError() {
        new AlertDialog.Builder(this)
                .setTitle(ResUtil.getString(R.string.error_fetch_location))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ConfirmLocationActivity.this.finish();
                    }
                })
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .show();
    }

    @Override
    public void onLocationFetchSuccess() {
        renderMap();
    }

    @Override
    public void onLocationFetchFailure() {
        // Switches away from the loading child, so the confirm panel sits behind the error dialog.
        viewFlipper.setDisplayedChild(CONFIRM_LOCATION);
        displayFetchingLocationError();
    }

}
