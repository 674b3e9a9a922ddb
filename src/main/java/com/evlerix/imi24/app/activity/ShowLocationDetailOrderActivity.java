/*
 * Shows an order's location on a Google map. onCreate reads the target coordinates from the "ss88"
 * and "ss99" extras, keeping fixed defaults unless both are present, requests the map, and shows a
 * toast when the device lists no GPS provider. Once the map is ready, onMapReady settles location
 * permission, positions the camera and hooks camera listeners. It then calls moveCompassButton,
 * which clears the map and pins one marker at the order coordinates.
 */
package com.evlerix.imi24.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;

import java.util.List;

import com.google.android.gms.maps.model.MarkerOptions;

public class ShowLocationDetailOrderActivity extends StatusBarBaseActivity implements OnMapReadyCallback {
    /**
     * Order coordinates, defaulted and then possibly overwritten in onCreate; moveCompassButton
     * and the fallback camera in onMapReady both read them.
     */
    double latitude;
    double longitude;
    SupportMapFragment mapFragment;
    private LatLng currentPosition;
    private GoogleMap map;
    /**
     * Lets the idle listener skip the scale-up call on its first invocation, before any
     * gesture-started move has triggered a scale-down.
     */
    private boolean firstCameraIdle = true;

    /**
     * Checks the full provider list, enabled or not, so it answers whether a GPS provider exists
     * at all; a missing LocationManager or list counts as no.
     */
    private boolean isGpsProviderAvailable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        List<String> providers = lm.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    private void requestLocationPermission() {
        // Asks only for fine location, under request code 1010, which onRequestPermissionsResult
        // checks before acting.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1010);
    }

    private void playScaleAnimation(Context context, boolean shouldScaleDown) {
        if (shouldScaleDown) {
            AnimationUtils.loadAnimation(context, R.anim.scale_down);
        } else {
            AnimationUtils.loadAnimation(context, R.anim.scale_up);
        }
    }

    /**
     * Returns the last cached fix without waiting for a new one: null when neither GPS nor network
     * is enabled, and LatLng(0, 0) when no fix can be read, which onMapReady treats as no fix.
     */
    @SuppressLint("MissingPermission")
    public LatLng getLastKnownLatLng(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            String bestProvider = null;
            Location location = null;
            if (locationManager != null) {
                bestProvider = locationManager.getBestProvider(criteria, false);
            }
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(bestProvider);
            }
            boolean isGpsEnabled = false;
            if (locationManager != null) {
                isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }

            boolean isNetworkEnabled = false;
            if (locationManager != null) {
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }

            if (!isGpsEnabled && !isNetworkEnabled) return null;

            // A network fix replaces the best-provider result whenever that provider is enabled,
            // and GPS is consulted only if no fix is held yet. Example: network enabled with a
            // cached fix returns that fix even if GPS has one; network empty and GPS enabled falls
            // to the GPS fix; both empty leaves location null.
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (isGpsEnabled) {
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            return new LatLng(lat, lon);
        } catch (NullPointerException e) {
            return new LatLng(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new LatLng(0, 0);
    }

    @SuppressLint("MissingPermission")
    public void disableMyLocation() {
        if (map != null) {
            try {
                map.setMyLocationEnabled(false);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Dereferences map, so it must run after onMapReady has assigned it. Clearing first means
     * repeated calls leave exactly one marker; the camera then animates to the order coordinates
     * at zoom 16.
     */
    public void moveCompassButton(View Mapview) {
        MarkerOptions option = new MarkerOptions();

        LatLng tehran = new LatLng(latitude, longitude);

        option.position(tehran);

        map.clear();

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(tehran, 16));

        map.addMarker(option);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location_detail_order);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.sla_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        Bundle bundle = getIntent().getExtras();
        latitude = 26.950871;
        longitude = 55.582542;
        // Both extras must be non-blank before either replaces the defaults, so a half-filled pair
        // keeps both default values.
        if (bundle != null) {
            String ss88 = bundle.getString("ss88", "");
            String ss99 = bundle.getString("ss99", "");
            if (AppUtils.isNotBlank(ss88) && AppUtils.isNotBlank(ss99)) {
                latitude = Double.parseDouble(ss88);
                longitude = Double.parseDouble(ss99);
            }
        }
        // Keeps the activity open when the user touches outside its window.
        setFinishOnTouchOutside(false);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isGpsProviderAvailable(this);
        }

        if (!isGpsProviderAvailable(this)) {
            Toast.makeText(this, "Gps not Supported", Toast.LENGTH_SHORT).show();
        }

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isGpsProviderAvailable(this);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;

        // With either fine or coarse permission granted, the my-location layer is switched off;
        // with neither, fine location is requested and the answer arrives in
        // onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            disableMyLocation();
        } else {
            requestLocationPermission();
        }
        LatLng latLng = getLastKnownLatLng(this);
        // The device fix is used only when the my-location layer is on and neither coordinate is
        // zero; null, (0, 0) or a half-zero result jumps instead to the order coordinates at zoom
        // 15.
        if (map.isMyLocationEnabled() && latLng != null
                && latLng.latitude != 0 && latLng.longitude != 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16F);
            map.animateCamera(cameraUpdate);
        } else {
            LatLng latLng1 = new LatLng(latitude, longitude);
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(latLng1, 15F);
            map.moveCamera(yourLocation);
        }
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // Only gesture-started moves count; camera moves started by the app, such as the
                // animations here, do not trigger the scale-down.
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    playScaleAnimation(ShowLocationDetailOrderActivity.this, true);
                }
            }
        });
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (firstCameraIdle) {
                    firstCameraIdle = false;
                } else {
                    playScaleAnimation(ShowLocationDetailOrderActivity.this, false);
                }
                currentPosition = map.getCameraPosition().target;
            }

        });

        // Runs last, so its animation to the order coordinates follows whichever camera step was
        // chosen above.
        moveCompassButton(mapFragment.getView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1010) {
            return;
        }

        // An empty grantResults array means the request was cancelled; only the first entry is
        // read, matching the single permission requested.
        if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            disableMyLocation();
        }
    }
}
