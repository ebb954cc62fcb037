/*
 * Lets the user drop a single marker on a Google Map and returns its coordinates to the calling
 * activity. onCreate reads an optional name and starting point from the intent, then asks the map
 * fragment for the map; onMapReady draws any starting marker and attaches all listeners. Tapping
 * the map moves the one marker and records it in currentLocation, which Confirm checks before
 * returning lat/lng. Clear returns a clearLocation flag and Cancel finishes without setting a
 * result. updateLocationUI and onRequestPermissionsResult share mLocationPermissionGranted to
 * switch the my-location layer on once fine-location permission is held.
 */
package com.dramevio.propertyleasemanager.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkOnMapActivity extends FragmentActivity implements
        OnMapReadyCallback {

    public static final String TAG = "MarkOnMapActivity";
    private GoogleMap mMap;
    /**
     * Index order matters: item i maps to map-type constant i + 1 (normal 1, satellite 2, terrain
     * 3, hybrid 4), which both the preselection and the switch in showMapTypeSelectorDialog rely
     * on.
     */
    private static final CharSequence[] MAP_TYPE_ITEMS =
            {"Road Map", "Satellite", "Terrain", "Hybrid"};

    @BindView(R.id.btnChangeMapType) Button btnChangeMapType;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.btnConfirm) Button btnConfirm;
    @BindView(R.id.btnClear) Button btnClear;
    @BindView(R.id.root) LinearLayout root;
    @BindView(R.id.tvInstructions) TextView tvInstructions;

    /**
     * Set to true once permission is seen or granted; nothing sets it back to false while the
     * activity lives.
     */
    private boolean mLocationPermissionGranted = false;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out this request.
     */
    private static final int RC_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1000;
    private String propertyName = "Property Location";
    /**
     * Only a map tap sets this, so a starting location from the intent still counts as unset until
     * the user taps; Confirm then shows the "not set" alert.
     */
    private LatLng currentLocation = null;
    /**
     * Starting point from the intent, used once in onMapReady to draw a marker and move the
     * camera, then set to null.
     */
    private LatLng intentCurrLocation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_on_map);
        ButterKnife.bind(this);
        Intent i = getIntent();
        // Without this extra the marker title stays "Property Location".
        if(i.hasExtra("propertyName")){
            propertyName = i.getStringExtra("propertyName");
        }
        // Only "lat" is tested; if "lng" is absent its default of 0 is used as the longitude.
        if(i.hasExtra("lat")){
            intentCurrLocation = new LatLng(i.getDoubleExtra("lat", 0),
                    i.getDoubleExtra("lng", 0));
        }
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        // Requires the layout to hold a SupportMapFragment with id map; onMapReady runs once the
        // map is available.
        mapFragment.getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * If a location was passed in, a marker is placed there and the camera moves to it;
     * then the click listeners are set up and the location UI is updated.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Log.d(TAG, "Map Ready");
        if(intentCurrLocation != null) {
            tvInstructions.setVisibility(View.GONE);

            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(intentCurrLocation)
                    .title(propertyName));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(intentCurrLocation, 15), 1000,
                    null);
            intentCurrLocation = null;
        }
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Returning false keeps the map's default behaviour of moving the camera to the device
        // location after the settings check.
        mMap.setOnMyLocationButtonClickListener(() -> {
            checkIfLocationServicesIsEnabled();
            return false;
        });
        // Clearing first keeps at most one marker on the map; each tap replaces the previous pick
        // and buzzes for 200 ms.
        mMap.setOnMapClickListener(loc -> {
            tvInstructions.setVisibility(View.GONE);
            TransitionManager.beginDelayedTransition(root);
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(loc)
                    .title(propertyName));
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            currentLocation = loc;
        });
        btnChangeMapType.setOnClickListener(v -> {
            showMapTypeSelectorDialog();
        });
        // Returns RESULT_OK with clearLocation=true and no coordinates, so the caller must check
        // this extra before reading lat/lng.
        btnClear.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("clearLocation", true);
                setResult(Activity.RESULT_OK,intent);
                finish();
        });
        // No setResult call, so the caller receives the default RESULT_CANCELED.
        btnCancel.setOnClickListener(v -> {
                finish();
        });
        btnConfirm.setOnClickListener(v -> {
            if(currentLocation == null){
                AlertDialogs.alert(MarkOnMapActivity.this,
                        "Property Location not set",
                        "You did not set your property's location. Long press on the map to" +
                                "place the marker on your property's location and then click" +
                                " 'Confirm'.");
            }else if(mMap.getCameraPosition().zoom < 10){
                AlertDialogs.alert(MarkOnMapActivity.this, "Zoom Level is Low",
                        "You did not zoom enough in the map." +
                                "\n\nZoom in to give a clearer idea of your location on the map" +
                                " before confirming your property's location.");
                mMap.clear();
                currentLocation = null;
            }else {
                Intent intent = new Intent();
                // Uses the same "lat"/"lng" keys that onCreate reads, so the result can be passed
                // back in to show the saved location.
                intent.putExtra("lat", currentLocation.latitude);
                intent.putExtra("lng", currentLocation.longitude);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        // Runs after the listeners are attached and may start the permission request when fine
        // location is not yet held.
        updateLocationUI();
    }

    private void showMapTypeSelectorDialog() {
        // Prepare the dialog by setting up a Builder.
        final String fDialogTitle = "Select Map Type";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(fDialogTitle);

        // Find the current map type to pre-check the item representing the current state.
        int checkItem = mMap.getMapType() - 1;//GoogleMap.MAP_TYPE_NORMAL starts from 1. But
        //the choices start with 0.

        // Add an OnClickListener to the dialog, so that the selection will be handled.
        builder.setSingleChoiceItems(
                MAP_TYPE_ITEMS,
                checkItem,
                (dialog, item) -> {
                    // Index 0, or any other value, falls to the default and sets the normal road
                    // map.
                    switch (item) {
                        case 1:
                            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            break;
                        case 2:
                            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                            break;
                        case 3:
                            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            break;
                        default:
                            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                    dialog.dismiss();
                }
        );
        AlertDialog dialog = builder.create();
        // A touch outside closes the dialog and leaves the map type unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Check if device's location services is turned on
     */
    private void checkIfLocationServicesIsEnabled() {
        LocationManager lm = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        // Both flags default to false, so a provider that throws when queried counts as disabled.
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // The alert appears only when both GPS and network providers are off; its callback opens
        // the system location settings.
        if (!gpsEnabled && !networkEnabled) {
            // Notify user
            AlertDialogs.alert(this,
                    "Location Services not enabled",
                    "Your device's Location Services is not enabled.\n\n" +
                            "Would you like to turn on Location Services to get " +
                            "your current location?",
                    (dialog, which) -> {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    });
        }
    }

    /**
     * Receives the results from requestPermissions()
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RC_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                    // Applies the grant to the my-location layer. On denial the layer stays
                    // disabled and permission is not requested again.
                    updateLocationUI();
                } else {
                    // On denial the flag stays false, so the location layer remains off.
                    AlertDialogs.alert(MarkOnMapActivity.this,
                            "Current Location Unknown",
                            "Can't get your current location. "+ "Permission denied by user");
                }
            }
        }
    }

    /**
     * Prompts the user for permission to use the device location and
     * enables or disables the my-location layer accordingly.
     */
    @SuppressLint("MissingPermission")
    private void updateLocationUI() {
        // Returns early until onMapReady has stored the map, because the calls below need it.
        if (mMap == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            // The request is asynchronous, so this pass still sees the flag as false and disables
            // the layer; onRequestPermissionsResult calls back here after a grant.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    RC_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
        // The flag, not a fresh permission check, decides the state; once it is true it stays
        // true, so the layer is enabled on every later call.
        if (mLocationPermissionGranted) {
            // Access to the location has been granted to the app.
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }
}
