/*
 * Lets the user pick a point on a map. onCreate reads the start coordinates and the "ss9" flag
 * from the extras, then asks for the map asynchronously. onMapReady keeps the map and centres it
 * on the start point. The confirm button returns the camera's target; back returns cancelled with
 * only "ss9".
 */
package com.evlerix.imi24.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Picks a point on the map: it opens at "ss88"/"ss99" (the address's lat/lng) and gives back the
 * point under the map's centre as "ss8". "ss9" (asked from the save dialog) goes back as it came,
 * so the address screen saves even when no point is picked.
 */
public class SelectLocationActivity extends StatusBarBaseActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; confirm does nothing until then.
     */
    private GoogleMap map;
    /**
     * Stays null when either coordinate is blank or unparsable, and the map then keeps its default
     * camera.
     */
    private LatLng start;
    private boolean fromSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        setupHomeToolbar(getString(R.string.select_location_title), true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSave = bundle.getBoolean("ss9", false);
            // Both default to "" so that missing extras skip the parse.
            String lat = bundle.getString("ss88", ""), lng = bundle.getString("ss99", "");
            if (AppUtils.isNotBlank(lat) && AppUtils.isNotBlank(lng)) {
                try {
                    // For example, "41.3" and "69.2" give LatLng(41.3, 69.2); a value like "abc"
                    // throws, and start stays null.
                    start = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady is called later, once the map is loaded.
            mapFragment.getMapAsync(this);
        }
        findViewById(R.id.asl_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map == null) return;
                Intent result = new Intent();
                // The camera target is the point under the map's centre, a parcelable LatLng.
                result.putExtra("ss8", map.getCameraPosition().target);
                result.putExtra("ss9", fromSave);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Zoom level 15 around the start point.
        if (start != null) googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15F));
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // "ss9" goes back even on cancel, so the caller still sees the flag it sent.
        result.putExtra("ss9", fromSave);
        setResult(RESULT_CANCELED, result);
        super.onBackPressed();
    }
}
