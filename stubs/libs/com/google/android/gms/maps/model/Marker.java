// Stands in for Marker of Google Maps for Android (play-services-maps): a plain stand-in, the map service can't be reached here.
package com.google.android.gms.maps.model;

/** A marker placed on a map. */
public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
