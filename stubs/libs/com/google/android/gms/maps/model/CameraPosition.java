// Stands in for CameraPosition of Google Maps for Android (play-services-maps): a plain stand-in, the map service can't be reached here.
package com.google.android.gms.maps.model;

/** The point the map's camera looks at and its zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
