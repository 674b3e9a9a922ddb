/*
 * Shows a single address on a Google map, or leaves at once if it has no usable coordinates.
 * onCreate reads the serialized Address under "ss6" and parses its latitude and longitude strings
 * into location before requesting the map. onMapReady then pins and zooms to that point, or shows
 * a toast and finishes.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.evlerix.imi24.app.model.Address;
import com.evlerix.indiv.hardgees.R;

import com.google.android.gms.maps.model.MarkerOptions;

public class ShowLocationOnMapsActivity extends StatusBarBaseActivity implements OnMapReadyCallback {
    private GoogleMap map;
    /**
     * Null when the extras, the address or either coordinate is missing or unparsable; onMapReady
     * treats null as nothing to show.
     */
    private LatLng location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_on_maps);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Address address = (Address) bundle.getSerializable("ss6");
            if (address != null) {
                String lat = address.getLat(), lng = address.getLng();
                // Both strings must parse as numbers. A null or non-numeric value leaves the
                // location unset.
                try {
                    double latitude = Double.parseDouble(lat), longitude = Double.parseDouble(lng);
                    location = new LatLng(latitude, longitude);
                } catch (NumberFormatException | NullPointerException e) {
                    location = null;
                }
            }
        }
        // location is already settled here, before the map callback that reads it is requested.
        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;
        MarkerOptions yourLocation;
        if (location != null) {
            yourLocation = new MarkerOptions().position(location).title(getString(R.string.app_name));
            googleMap.addMarker(yourLocation);
            // Marker and camera share the parsed point, so the pin is centred at zoom 15.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15F));
        } else {
            Toast.makeText(this,
                    getString(R.string.have_not_location), Toast.LENGTH_SHORT).show();
            // The toast is queued before finish, so the message still appears as the activity
            // closes.
            finish();
        }
    }
}
