// Stands in for OnMapReadyCallback of Google Maps for Android (play-services-maps): a plain stand-in, the map service can't be reached here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
