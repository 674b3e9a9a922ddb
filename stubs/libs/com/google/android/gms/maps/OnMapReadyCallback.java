// Stands in for OnMapReadyCallback of Google Maps for Android (play-services-maps): play-services-maps 17.0.0 is served, but its map is drawn by the Google Play services app, which these machines lack.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
