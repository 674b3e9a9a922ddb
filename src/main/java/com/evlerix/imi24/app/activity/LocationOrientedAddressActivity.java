/*
 * Creates or edits a delivery address whose point is wherever the map is centered when the user
 * saves. Intent extras give an existing address, the edit flag, its list position and an optional
 * start point, which the camera moves to once the map is ready. Saving checks the text, builds or
 * updates the Address, and passes it with the LOCATION scope to ChangeAddressActivity's submit or
 * edit request. Deleting uses that screen's delete request with the same position.
 */
package com.evlerix.imi24.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlerix.imi24.app.model.Address;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.indiv.hardgees.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * An address for the location-based delivery: its point comes from the map, its text and postal
 * code from the form. "ss7" edits the address in "ss5" (at list position "q12"); saving and
 * deleting go through the address screen's requests, which give the result back to the list.
 */
public class LocationOrientedAddressActivity extends StatusBarBaseActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady runs; save does nothing while it is null.
     */
    private GoogleMap map;
    /**
     * Stays null when "ss88" or "ss99" is missing, blank or not a number, so the map keeps its
     * default view.
     */
    private LatLng start;
    private Address address;
    private boolean editMode;
    private int addressId;
    private EditText addressEdit, postalCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_oriented_address);
        settings = AppUtils.getOrCreateSettings(this, settings);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("ss5");
            if (serializable instanceof Address) address = (Address) serializable;
            editMode = bundle.getBoolean("ss7", false);
            addressId = bundle.getInt("q12");
            // The coordinates arrive as strings. The empty defaults make missing extras fail the
            // blank check instead of reaching the parser.
            String lat = bundle.getString("ss88", ""), lng = bundle.getString("ss99", "");
            if (AppUtils.isNotBlank(lat) && AppUtils.isNotBlank(lng)) {
                try {
                    start = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        setupHomeToolbar(getString(editMode ? R.string.edit_address : R.string.new_address), true);
        addressEdit = findViewById(R.id.loa_et_address);
        postalCodeEdit = findViewById(R.id.loa_et_postal_code);
        TextView deleteButton = findViewById(R.id.loa_delete_address);
        // Edit mode alone is not enough: without an Address object there is nothing to prefill or
        // delete, so the screen acts as a new address.
        if (editMode && address != null) {
            addressEdit.setText(address.getAddress());
            postalCodeEdit.setText(address.getPostalCode());
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeAddressActivity.deleteAddress(LocationOrientedAddressActivity.this, address, settings, progressFrame, progressBar, addressId);
                }
            });
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        findViewById(R.id.loa_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // The progress overlay starts hidden.
        AppUtils.hideViews(this, progressFrame, progressBar);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Zoom 15 centers the camera on the start point. Without a start point, the user pans from
        // the map's default view.
        if (start != null) googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15F));
    }

    private void save() {
        String text = addressEdit.getText().toString();
        // The address text must be 8 to 199 characters long. For example, 7 characters puts an
        // error on the field and nothing is sent.
        if (text.length() < 8 || text.length() > 199) {
            addressEdit.setError(getString(R.string.plz_enter_valid_address));
            return;
        }
        // Tapping save before the map is ready returns without saving and without any message.
        if (map == null) return;
        // In edit mode the passed Address itself is changed, which keeps its other fields;
        // otherwise a new one is filled.
        Address toSave = editMode && address != null ? address : new Address();
        // The saved point is the camera's target, that is, the map's center.
        LatLng point = map.getCameraPosition().target;
        toSave.setLat(String.valueOf(point.latitude));
        toSave.setLng(String.valueOf(point.longitude));
        toSave.setAddress(text);
        toSave.setPostalCode(postalCodeEdit.getText().toString());
        if (editMode && address != null)
            ChangeAddressActivity.editAddress(this, toSave, settings, progressFrame, progressBar, addressId, AppUtils.AddressScope.LOCATION.name());
        else
            ChangeAddressActivity.submitAddress(this, toSave, settings, progressFrame, progressBar, AppUtils.AddressScope.LOCATION.name());
    }
}
